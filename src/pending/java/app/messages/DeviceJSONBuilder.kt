/*
 * Converts a Device to and from JSON of the form {"device": {...}}. addAll fills the builder's
 * json object from Device state and platform properties, then merges the custom attributes under
 * "custom", and toJson wraps the result. fillDevice works the other way: it reads a "device"
 * object, rebuilds the attribute map from typed entries, and writes ids, the token and flags back
 * into the Device. Both directions hold a lock on device.attributes while reading or clearing it.
 */
package app.messages

import android.os.Build
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DeviceJSONBuilder(private val device: Device) {

    /**
     * Each put overwrites its key, so calling addAll twice on one builder replaces values rather
     * than duplicating them.
     */
    var json: JSONObject = JSONObject()
        private set

    /**
     * Suspends because the token lookup suspends. Null ids become JSONObject.NULL, so the key is
     * kept with a null value, while the two wrapper keys use putOpt and are left out entirely when
     * null.
     */
    suspend fun addAll(): DeviceJSONBuilder {
        json.put("locale", Locale.getDefault().toString())
        json.put("time_zone", TimeZone.getDefault().id)
        json.put("hardware_name", Build.MODEL)
        json.put("hardware_version", device.hardwareName)
        json.put("os_name", "Android")
        json.put("os_version", Build.VERSION.RELEASE)
        json.put("sdk_version", "17.0.4")
        json.put("platform", "Android")
        json.put("push_platform", "gcm-android")

        json.put("badge", 0)
            .put("app_version", device.appVersion)
            .put("api_version", "7")
        json.put("user_id", device.deviceId.get() ?: JSONObject.NULL)
        json.put("user_email", device.externalId.get() ?: JSONObject.NULL)
        addToken()
        json.put("disabled_geoip_tracking", device.optedOut.get())
        json.putOpt("wrapper_name", device.deviceToken.get())
        json.putOpt("wrapper_version", device.userId.get())
        json.put("notifications_allowed", Device.getNotificationStatus())
        addDeviceAttributes()
        return this
    }

    private fun addDeviceAttributes(): DeviceJSONBuilder {
        // The map is copied under its lock so later iteration cannot see concurrent changes; the
        // copy is then read without the lock.
        return addCustomAttributes(synchronized(device.attributes) { device.attributes.toMap() })
    }

    private fun addCustomAttributes(attributes: Map<String, Attribute<*>?>): DeviceJSONBuilder {
        // An empty map adds no "custom" key at all, rather than an empty object.
        if (attributes.isEmpty()) return this

        // Reusing an existing "custom" object merges new keys into it instead of discarding
        // earlier ones.
        val customJson =
            if (json.has("custom")) json.getJSONObject("custom")
            else JSONObject()

        attributes.forEach {
            // A null attribute is written as JSON null, so its key still appears.
            customJson.put(it.key, it.value?.toJson() ?: JSONObject.NULL)
        }

        json.put("custom", customJson)
        return this
    }

    private suspend fun addToken(): DeviceJSONBuilder {
        json.put("token", device.getLastToken())
        return this
    }

    /**
     * The inner json is stored by reference, so later puts on the builder also show up in a
     * wrapper returned earlier.
     */
    fun toJson() = JSONObject().apply { put("device", json) }

    companion object {

        /**
         * Only these type tags are parsed; any other tag stores a null attribute under its key.
         */
        private val ATTRIBUTE_TYPES = arrayOf(
            "string",
            "integer",
            "float",
            "boolean",
            "date"
        )

        /**
         * "device" and "id" are required. A missing one throws JSONException, which is logged, and
         * the device is returned partly updated. Attributes are replaced before "id" is read, so
         * they change even when a later field fails.
         */
        suspend fun fillDevice(device: Device, json: JSONObject): Device {
            try {
                val deviceJson = json.getJSONObject("device")
                setCustomAttributes(device, deviceJson.optJSONObject("custom"))
                device.setDeviceId(deviceJson.getString("id"))
                device.deviceId.set(readUserId(deviceJson))
                // isNull is true both for a missing key and for JSON null, so either case clears
                // the value.
                device.externalId.set(if (deviceJson.isNull("user_email")) null else deviceJson.getString("user_email"))
                // An absent key leaves the current token alone, while an explicit null clears it.
                if (deviceJson.has("token")) {
                    device.updateToken(if (deviceJson.isNull("token")) null else deviceJson.getString("token"))
                }
                // optBoolean yields false when the key is missing.
                device.optedOut.set(deviceJson.optBoolean("disabled_geoip_tracking"))
                device.deviceToken.set(if (deviceJson.isNull("wrapper_name")) null else deviceJson.getString("wrapper_name"))
                device.userId.set(if (deviceJson.isNull("wrapper_version")) null else deviceJson.getString("wrapper_version"))
            } catch (exception: JSONException) {
                StateHandler.getInstance().logger.error("FentetecMobile", "Failed to build device from JSON: $exception")
            }
            return device
        }

        private fun readUserId(json: JSONObject): String? {
            return if (json.isNull("user_id")) null else json.getString("user_id")
        }

        private fun parseDateAttribute(valueJson: JSONObject, rawValue: Any): Attribute<*> {
            // dates are stored as seconds since the epoch
            return if (valueJson.isNull("value"))
                // A JSON null keeps the date type but holds no Date.
                DateValue(null)
            else if (rawValue is JSONArray) {
                val dates = arrayListOf<Date>()
                for (i in 0 until rawValue.length()) {
                    val timestamp = rawValue.getLong(i)
                    // For example, a value of 2 becomes Date(2000), two seconds after the epoch.
                    dates.add(Date(timestamp * 1000))
                }
                ArrayValueField(dates, "date")
            } else {
                val timestamp = valueJson.getLong("value")
                DateValue(Date(timestamp * 1000))
            }
        }

        private fun parseAttribute(valueJson: JSONObject, rawValue: Any, type: String): Attribute<*> {
            // Other types keep the value exactly as the JSON parser produced it, with no
            // conversion.
            return if (valueJson.isNull("value"))
                TypedValue<Any?>(null, type)
            else if (rawValue is JSONArray) {
                val values = arrayListOf<Any?>()
                for (i in 0 until rawValue.length()) {
                    values.add(rawValue.get(i))
                }
                ArrayValueField(values, type)
            } else
                TypedValue(rawValue, type)
        }

        private fun setCustomAttributes(device: Device, attributes: JSONObject?) {
            synchronized(device.attributes) {
                // Old attributes are reset and removed first, so a response without "custom"
                // leaves the device with no attributes.
                for (value in device.attributes.values) {
                    value?.reset()
                }
                device.attributes.clear()
            }
            if (attributes == null) return
            for (key in attributes.keys()) {
                // Each key is parsed in its own try, so a malformed entry is logged and skipped
                // while the rest still load.
                try {
                    val json = attributes.getJSONObject(key)

                    val type = json.getString("type")
                    // get throws if "value" is absent, so every entry must carry the key, even
                    // when its value is null.
                    val rawValue = json.get("value")

                    val value: Attribute<*>? = when {
                        type !in ATTRIBUTE_TYPES -> null
                        type == "date" -> parseDateAttribute(json, rawValue)
                        else -> parseAttribute(json, rawValue, type)
                    }

                    device.putAttribute(key, value)
                } catch (e: Exception) {
                    StateHandler.getInstance().logger.error("FentetecMobile", "Failed to load custom device attribute $key: ${e.localizedMessage}")
                }
            }
        }

    }
}
