/*
 * Reads a config id from JSON, using -1 for no usable id.
 */
package com.tm.tasks.id

import org.json.JSONObject

class ConfigId(var configId: Long = -1) {

    companion object {

        fun fromJson(jsonObject: JSONObject): ConfigId {
            val configId = ConfigId()
            if (jsonObject.has("configId")) {
                configId.configId = jsonObject.optLong("configId", 0)
            }

            // Zero, negative or non-numeric values (optLong then gives 0) all collapse to -1.
            if (configId.configId <= 0) {
                return ConfigId(-1)
            }

            return configId
        }
    }
}
