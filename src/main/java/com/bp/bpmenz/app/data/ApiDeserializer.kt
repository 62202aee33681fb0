/*
 * Gson deserializer that parses only the envelope's "user" member, or else "sites", into the
 * requested type using a fresh Gson.
 */
package com.bp.bpmenz.app.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ApiDeserializer<T> :
    JsonDeserializer<T> {

    override fun deserialize(
        je: JsonElement,
        type: Type,
        jdc: JsonDeserializationContext
    ): T {
        val j = when {
            je.asJsonObject.has("user") -> je.asJsonObject["user"]
            je.asJsonObject.has("sites") -> je.asJsonObject["sites"]
            else -> null
        }
        // When neither key is present, j is null, so the result is null.
        return Gson().fromJson(j, type)
    }
}
