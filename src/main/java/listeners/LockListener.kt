package listeners

import android.view.MotionEvent
import com.daltador.report.pnetwork.bean.Records

/**
 * One listener for the old journey screens' views (note lock, edit bar, journey card, map card)
 * and the list fragments that host them. Each view calls only its own events, so every event
 * does nothing unless the host overrides it.
 */
interface LockListener {
    fun lock() {}
    fun save() {}
    fun delete() {}

    fun onCardClick(records: Records?) {}
    fun onPrimaryClick(records: Records?) {}
    fun onSecondaryClick() {}
    fun onActionClick() {}
    fun onOptionClick(records: Records?) {}
    fun onExpandClick() {}
    fun onCardTouch(records: Records?, event: MotionEvent) {}
    fun onPrimaryTextChanged(records: Records?, text: String?) {}
    fun onSecondaryTextChanged(records: Records?, text: String?) {}
    fun onTertiaryTextChanged(records: Records?, text: String?) {}

    fun onRecordClick(records: Records?) {}
    fun onJourneyTabSelected(position: Int) {}
    fun onViewMonth() {}
    fun onSendReport() {}

    fun onItemClick(records: Records?) {}
    fun onItemClick(records: Records?, position: Int) {}
    fun onItemSelected(records: Records?) {}
    fun onOpenMap(records: Records?) {}
    fun onQueryTravel(records: Records?) {}
    fun onClassify(records: Records?, isLeasePay: Int) {}
    fun onDelete(id: String) {}
    fun onNoteChanged(records: Records?, note: String) {}
    fun onParkingChanged(records: Records?, parking: String) {}
    fun onTollChanged(records: Records?, tolls: String) {}
    fun onTollsChanged(records: Records?, tolls: String) {}
}
