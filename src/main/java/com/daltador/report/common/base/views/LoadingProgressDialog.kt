package com.daltador.report.common.base.views

typealias LoadingProgressDialog = LoadingDialog
