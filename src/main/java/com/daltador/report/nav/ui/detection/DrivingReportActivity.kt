package com.daltador.report.nav.ui.detection

import androidx.appcompat.app.AppCompatActivity

/**
 * The driving report the detection tab's title opens. Its page is not in this tree, so it opens
 * empty.
 */
class DrivingReportActivity : AppCompatActivity()
