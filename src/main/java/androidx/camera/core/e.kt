package androidx.camera.core

import com.daltador.report.nav.ui.dialogs.DrivesTypeSelectedDialog
import com.daltador.report.nav.ui.drives.DrivesDetailActivity

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

/**
 * The type button of the old drive detail screen (kind 5): opens the type picker, whose choice
 * TypeSelectListener shows and saves.
 */
class e(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ResultConsumer<Any> {
    override fun accept(value: Any) {
        val activity = target as DrivesDetailActivity
        DrivesTypeSelectedDialog.show(activity.supportFragmentManager, DrivesDetailActivity.TypeSelectListener(activity))
    }
}
