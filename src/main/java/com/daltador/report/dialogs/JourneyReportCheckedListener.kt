package com.daltador.report.dialogs

import android.widget.RadioGroup

class JourneyReportCheckedListener(private val report: JourneyReport) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The selection is read elsewhere; nothing to do on change.
    }
}
