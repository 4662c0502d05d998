/*
 * Wraps one shared Gson instance for turning JSON text into objects and objects into JSON. Null
 * fields are written explicitly, and both readers return null for empty text or malformed JSON
 * instead of throwing.
 */
package com.daltador.stepcounter.utils

import android.text.TextUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.ToNumberPolicy
import com.tencent.bugly.crashreport.CrashReport

object GsonUtils {
    val gson: Gson = GsonBuilder()
        .also {
            it.serializeNulls()
            // With this policy, an Any-typed field read from {"n":3,"m":3.5} holds Long 3 and
            // Double 3.5 instead of two Doubles.
            it.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        }
        .create()

    // 排除 Android 系统类型的 Gson
    private val gsonExcludingAndroid: Gson = GsonBuilder()
        .also {
            it.serializeNulls()
            it.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        }
        .also {
            it.setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(attributes: FieldAttributes): Boolean {
                    return attributes.declaredType.toString()
                        .run {
                            startsWith("android.") || startsWith("com.android.") || contains("IIntentExt") || contains("Binder") || contains(
                                "IBinder"
                            ) || contains("IInterface")
                        }
                }

                override fun shouldSkipClass(clazz: Class<*>) = clazz.name.run {
                    startsWith("android.") || startsWith("com.android.") || contains("IIntentExt") || contains("Binder") || contains(
                        "IBinder"
                    ) || contains("IInterface")
                }
            })
        }
        .create()

    /**
     * from json
     * @param json json
     * @param clazz clazz
     * @return clazz 的实例（转换失败会返回null）
     */
    fun <T> fromJsonSafe(json: String, clazz: Class<T>?): T? {
        // Empty text returns null without parsing. Only JsonSyntaxException is caught: it is
        // printed and reported to Bugly with the JSON and class name, then null is returned. Other
        // exceptions propagate.
        try {
            if (!TextUtils.isEmpty(json)) {
                return gson.fromJson(json, clazz)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            CrashReport.postCatchedException(Exception("fromJsonSafe error json:${json},clazz:${clazz!!.name}"))
        }
        return null
    }

    /**
     * Works like fromJsonSafe but is untyped and sends no crash report.
     */
    fun fromJson(json: String, clazz: Class<*>?): Any? {
        try {
            if (!TextUtils.isEmpty(json)) {
                return gson.fromJson(json, clazz)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * to json
     */
    fun toJson(obj: Any): String {
        // Null fields appear as null in the output because the shared gson serializes nulls.
        return gson.toJson(obj)
    }


}
