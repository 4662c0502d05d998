package com.daltador.report.nav.acts

import androidx.appcompat.app.AppCompatActivity

/**
 * The personal centre the feedback screen closes after sending. Its page is not in this tree, so it
 * opens empty.
 */
class PersonalCenterActivity : AppCompatActivity()
