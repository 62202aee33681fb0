/*
 * Supplies a Gson deserializer and serializer that convert between Date and ISO 8601 strings, for
 * use as type adapters on Date fields.
 */
package com.bp.bpmenz.models

import com.google.gson.internal.bind.util.ISO8601Utils
import com.bp.bpmenz.app.AppDependencies
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

object ISO8601Wrapper {

    /**
     * Each read of this property builds a new adapter instance.
     */
    val dateDeserializer: JsonDeserializer<Date>
        get() = object : JsonDeserializer<Date> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): Date? {
                // Parsing starts at position 0. A malformed string is logged and recorded through
                // analytics, and then null is returned instead of throwing, so the field ends up
                // null.
                try {
                    return ISO8601Utils.parse(json.asString, ParsePosition(0))
                } catch (e: ParseException) {
                    AppDependencies.instance.analytics.logMessage("Incorrectly formatted date sent from server: " + json.asString)
                    AppDependencies.instance.analytics.recordException(e)
                }

                return null
            }
        }


    val dateSerializer: JsonSerializer<Date>
        get() = object : JsonSerializer<Date> {
            override fun serialize(
                src: Date?,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement? {
                // A null date becomes a null element rather than a string.
                return if (src == null) {
                    null
                } else JsonPrimitive(ISO8601Utils.format(src))
            }
        }
}
