package com.daltador.report.common.base.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

object GsonUtils {
    var gson: Gson = GsonBuilder().create()
    fun fromJson(json: String, clazz: Class<*>?): Any? {
        try {
            // Empty json returns null unparsed. Only JsonSyntaxException is caught; other
            // exceptions propagate.
            if (!TextUtils.isEmpty(json)) {
                return gson.fromJson(json, clazz)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }
}
