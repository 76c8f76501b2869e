package com.tm.configuration

import org.json.JSONException
import org.json.JSONObject

/** Configuration and task files are UTF-8 JSON text. */
internal object ConfigDecoder {

    @JvmStatic
    @Throws(JSONException::class)
    fun decode(data: ByteArray): JSONObject = JSONObject(String(data, Charsets.UTF_8))
}
