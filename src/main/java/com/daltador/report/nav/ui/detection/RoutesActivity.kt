package com.daltador.report.nav.ui.detection

import androidx.appcompat.app.AppCompatActivity

/**
 * The route list the detection tab's subtitle opens. Its page is not in this tree, so it opens
 * empty.
 */
class RoutesActivity : AppCompatActivity()
