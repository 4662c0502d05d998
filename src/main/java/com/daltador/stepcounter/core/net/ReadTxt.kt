/*
 * Reads the whole file into one string, blocking the calling dispatcher.
 */
package com.daltador.stepcounter.core.net

import java.io.File

suspend fun readTxt(file: File): String = file.readText()
