/*
 * Gson TypeAdapter that turns arbitrary JSON into plain Kotlin values: arrays become lists,
 * objects become insertion-ordered LinkedTreeMaps, and strings, booleans and nulls map directly.
 * read calls itself for each array element and object member, so nesting of any depth is rebuilt
 * in one pass over the JsonReader.
 */
package com.daltador.report.pnetwork

import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class NPParamFixAdapter : TypeAdapter<Any>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Any?) {

    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Any? {
        // Any exception, including the IllegalStateException thrown below for unhandled tokens, is
        // caught here and read returns null.
        try {
            when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    val list: MutableList<Any?> = ArrayList()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(read(reader))
                    }
                    reader.endArray()
                    return list
                }
                JsonToken.BEGIN_OBJECT -> {
                    val map: MutableMap<String, Any?> = LinkedTreeMap()
                    reader.beginObject()
                    while (reader.hasNext()) {
                        map[reader.nextName()] = read(reader)
                    }
                    reader.endObject()
                    return map
                }
                JsonToken.STRING -> return reader.nextString()
                JsonToken.NUMBER -> {
                    // The number is taken as raw text so the branch below can pick Double, Int or
                    // Long from its form.
                    val numberStr: String = reader.nextString()
                    return if (numberStr.contains(".") || numberStr.contains("") || numberStr.contains("")) numberStr.toDouble() else if (numberStr.toLong() <= Int.MAX_VALUE) numberStr
                        .toInt() else numberStr
                        .toLong()
                }
                JsonToken.BOOLEAN -> return reader.nextBoolean()
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                else -> {
                }
            }
            // Reached only for tokens such as NAME or END_DOCUMENT, which have no value to return
            // here.
            throw IllegalStateException()
        } catch (e: Exception) {

        }
        return null
    }
}
