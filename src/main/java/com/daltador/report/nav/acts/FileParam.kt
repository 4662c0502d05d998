package com.daltador.report.nav.acts

/** A file picked for upload: its path and the name it is sent under. */
class FileParam(val abstractPath: String, val fileName: String)
