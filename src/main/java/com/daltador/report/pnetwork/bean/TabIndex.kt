/*
 * Holds a year, a month and a tab index, each starting at zero.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TabIndex : Parcelable{
    var year=0;
    var month=0;
    var index=0;

}
