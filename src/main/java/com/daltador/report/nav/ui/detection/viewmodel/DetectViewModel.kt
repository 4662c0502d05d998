/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.daltador.report.nav.ui.detection.viewmodel

import com.daltador.report.nav.acts.viewmodel.BaseViewModel

class DetectViewModel : BaseViewModel()
