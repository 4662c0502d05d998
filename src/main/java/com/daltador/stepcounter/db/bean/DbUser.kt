/*
 * ObjectBox entity, also Parcelable, that holds a single user record.
 */
package com.daltador.stepcounter.db.bean

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Uid
import kotlinx.parcelize.Parcelize

@Entity
@Parcelize   //序列化
class DbUser : Parcelable {
    //自增长id
    @Id
    var id: Long = 0

    /**
     * Indexed so that ObjectBox queries filtering on userId avoid a full scan.
     */
    @Index
    @Uid
    var userId = 0
}
