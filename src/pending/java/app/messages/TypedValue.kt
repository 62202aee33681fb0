/*
 * Pairs a nullable value with a fixed type label and serializes both to JSON. reset clears only
 * the value.
 */
package app.messages

import org.json.JSONObject

internal class TypedValue<T>(
    var value: T?,
    private val type: String
) : JsonPayload<T> {
    override fun reset() {
        value = null
    }

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // A null value is written as JSONObject.NULL, so the value key is always present.
        jsonObject.put("value", value ?: JSONObject.NULL)
        jsonObject.put("type", type)
        return jsonObject
    }
}
