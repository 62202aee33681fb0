/*
 * Holds an optional list with a type tag and serializes it as a JSON object with value and type
 * keys. A missing list is written as JSON null.
 */
package app.messages

import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

internal class ArrayValueField<T>(
    var value: ArrayList<T>?,
    private val type: String
) : JsonPayload<ArrayList<T>?> {
    override fun reset() {
        value = null
    }

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        val arrayList = value
        if (arrayList == null) {
            jsonObject.put("value", JSONObject.NULL)
        } else if (type == "date") {
            val jsonArray = JSONArray()
            for (item in arrayList) {
                if (item is Date) {
                    // seconds since the epoch
                    jsonArray.put(item.time / 1000)
                }
            }
            jsonObject.put("value", jsonArray)
        } else {
            jsonObject.put("value", JSONArray(arrayList))
        }
        jsonObject.put("type", type)
        return jsonObject
    }
}
