/*
 * Defines suspendable device and message requests, each a RequestRunnable subclass that implements
 * safeRun while callers invoke run to get a Result. run first ensures a StateHandler exists and
 * has a context, then turns any thrown error into an ApiError failure. Shared helpers resolve the
 * current Device by reusing, creating, looking up, registering or patching it, and successful
 * registration, patch and clear responses are parsed back into a Device stored in Device.instance.
 * All network calls go through one lazily built DeviceApiClient kept in the companion object and
 * built from the StateHandler token. Message, event and token subclasses build JSON bodies, call
 * that client and in several cases pass a returned unread count to MessageStream().h.
 */
package app.messages

import carnival.api.DeviceApiClient
import app.fentetec.internal.launchRunnableWithBackoff
import app.tracking.CustomEvent
import app.tracking.SessionEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import kotlinx.coroutines.tasks.await
import notifications.ApiError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base class for device and message requests. [run] executes [safeRun] and wraps
 * its outcome in a [Result].
 */
abstract class RequestRunnable<T> {

    var retryDelayMs = 500
    /**
     * Read once at construction from the monotonic nanoTime clock, so it only measures elapsed
     * time and has no wall-clock meaning.
     */
    val createdAtNanos = System.nanoTime()

    /**
     * Performs the request.
     */
    abstract suspend fun safeRun(): T

    /**
     * Safe execution by catching and wrapping all exceptions.
     */
    suspend fun run(): Result<T> = try {
        // Reuses StateHandler.instance or creates one and stores it there, so later lookups share
        // the same handler; the same pattern recurs throughout this file.
        val sm = StateHandler.instance ?: StateHandler().also {
            StateHandler.instance = it
        }

        // check throws IllegalStateException before safeRun runs, and the catch below reports it
        // as ApiError with code -1.
        check(sm.hasContext) { "startEngine() must be called first. Make sure you're calling startEngine() from your Application's onCreate method." }
        if (BuildConfigs.DEBUG) sm.logger.debug(
            "FentetecMobile",
            "Running RequestRunnable: ${javaClass.canonicalName}"
        )

        Result.success(safeRun())
    } catch (t: Throwable) {
        // Any failure, including one thrown by the setup checks above, is reported as an ApiError.
        // Errors of the d_2 type keep their status code from r, and every other throwable is
        // wrapped with code -1, so a generic failure never carries a success status.
        val error = when (t) {
            is ApiError -> t
            is com.fentetec.mobile.sdk.internal.c.d_2 -> ApiError(t.r, t.message ?: "")
            else -> ApiError(-1, t)
        }

        Result.failure(error)
    }

    /**
     * Fails with ApiError code -1 when the device has no ID yet, and run() passes that error
     * through unchanged.
     */
    suspend fun readDeviceId(device: Device): String =
        device.getDeviceId() ?: throw ApiError(-1, "Device ID is null")

    /**
     * Returns the existing Device.getInstance() when there is one; only a newly created device
     * triggers the token request below.
     */
    suspend fun getDevice(): Device {
        val instance = Device.getInstance()

        return if (instance == null) {
            // createDevice also performs the server lookup or registration, so if it throws, no
            // token request is queued.
            val device = createDevice()

            val sm = StateHandler.instance ?: StateHandler().also {
                StateHandler.instance = it
            }

            // Queue the Firebase token request for the new device
            launchRunnableWithBackoff(
                sm.ioScope,
                "get_token",
                FetchFcmTokenRunnable(),
                FirebaseTokenCallback(device),
                FcmErrorHandler
            )

            device
        } else {
            instance
        }
    }

    /**
     * Same check as readDeviceId, but getDevice runs first, so this can create and register a
     * device as a side effect.
     */
    suspend fun fetchDeviceId(): String =
        getDevice().getDeviceId() ?: throw ApiError(-1, "Device ID is null")

    /**
     * Only a d_2 error whose r is 404 falls back to postDevice; any other failure, for example r
     * of 500 or the null-ID ApiError from readDeviceId, is rethrown.
     */
    suspend fun findOrCreateDevice(device: Device): Device =
        try {
            // Return the device if it exists
            val json = getClient().api.fetchDevice(readDeviceId(device))

            // This branch does not set Device.instance here, unlike postDevice and patchDevice.
            DeviceJSONBuilder.parseDevice(device, json)
        } catch (t: Throwable) {
            if (t is com.fentetec.mobile.sdk.internal.c.d_2 && t.r == 404) {
                postDevice(device)
            } else throw t
        }

    /**
     * Sends the full body built by addAll and replaces Device.instance with the device parsed from
     * the response.
     */
    suspend fun postDevice(device: Device): Device = getClient().api.registerDevice(
        DeviceJSONBuilder(device)
            .addAll()
            .toJson()
    ).let { json ->
        DeviceJSONBuilder.parseDevice(device, json).also {
            Device.instance.set(it)
        }
    }

    /**
     * The fresh Device is stored before any request, so Device.instance already holds it while the
     * lookup or registration runs; a device with an ID is looked up first, one without goes
     * straight to registration.
     */
    suspend fun createDevice(): Device {
        val device = Device()
        Device.instance.set(device)

        return if (device.hasDeviceId()) {
            findOrCreateDevice(device)
        } else {
            postDevice(device)
        }
    }

    /**
     * A null json sends every field via addAll; the subclasses below pass a partial body wrapped
     * under a "device" key instead.
     */
    suspend fun patchDevice(device: Device, json: JSONObject?): Device {
        val body = json ?: DeviceJSONBuilder(device)
            .addAll()
            .toJson()

        return getClient().api.updateDevice(readDeviceId(device), body).let {
            DeviceJSONBuilder.parseDevice(device, it).also { newDevice ->
                Device.instance.set(newDevice)
            }
        }
    }

    class UpdateDeviceRunnable : RequestRunnable<Device>() {

        override suspend fun safeRun() = patchDevice(getDevice(), null)

    }

    /**
     * Put a User ID on the Device object.
     */
    class PutUserIdRunnable constructor(
        private val userId: String?
    ) : RequestRunnable<Unit>() {

        override suspend fun safeRun() {
            // The local userId is changed before the patch, so it stays changed even if the
            // request fails.
            val device = getDevice().also { it.userId.set(userId) }

            val json = JSONObject().also {
                // A null userId is sent as JSONObject.NULL, because put with a null value would
                // remove the key instead of sending null.
                it.put("user_id", device.userId.get() ?: JSONObject.NULL)
            }

            patchDevice(device, JSONObject().also {
                it.put("device", json)
            })
        }

    }

    class ClearDeviceRunnable constructor(
        private val flags: Int
    ) : RequestRunnable<Device>() {

        /**
         * Each bit of flags adds one entry to the clear array: 1 for custom, 2 for message_stream,
         * 4 for events. For example flags 5 gives ["custom","events"], flags 0 sends an empty
         * array, and higher bits are ignored.
         */
        override suspend fun safeRun(): Device {
            val body = JSONObject()
            val clearables = JSONArray()

            try {
                // The array is attached before it is filled; body holds the same JSONArray object,
                // so the later puts still appear in it.
                body.put("clear", clearables)

                if ((flags and 1) == 1) {
                    clearables.put("custom")
                }
                if ((flags and 2) == 2) {
                    clearables.put("message_stream")
                    // The local message cache is cleared, under its own lock, as soon as bit 2 is
                    // seen and before the server request below is sent.
                    synchronized(MessageCache.messageCache) {
                        MessageCache.messageCache.clear()
                    }
                }
                if ((flags and 4) == 4) {
                    clearables.put("events")
                }
            } catch (e: JSONException) {
                val sm = StateHandler.instance ?: StateHandler().also {
                    StateHandler.instance = it
                }

                sm.logger.error(
                    "FentetecMobile",
                    "Failed to clear device: ${e.localizedMessage}"
                )
            }

            val device = getDevice()
            val json = getClient().api.clearDevice(readDeviceId(device), body)

            return DeviceJSONBuilder.parseDevice(device, json).also {
                Device.instance.set(it)
            }
        }

    }

    class GetInAppMessageRunnable : RequestRunnable<Message?>() {

        override suspend fun safeRun(): Message? {
            val json = getClient().api.fetchInAppMessage(fetchDeviceId())

            // unread_count is optional here, but when present it must read as an Int or getOrThrow
            // fails the whole request.
            if (json.has("unread_count")) {
                val unreadCount = json.getSafe<Int>("unread_count").getOrThrow()

                MessageStream().h(unreadCount)
            }

            // isNull is true for both a missing key and an explicit JSON null, and either case
            // yields a null result.
            return if (json.isNull("message")) {
                null
            } else {
                val messageJson = json.getSafe<JSONObject>("message").getOrThrow()

                Message(messageJson)
            }
        }

    }

    class GetMessageRunnable constructor(private val messageId: String) :
        RequestRunnable<Message>() {

        override suspend fun safeRun(): Message {
            return getClient().api.fetchMessage(fetchDeviceId(), messageId).let {
                // Unlike the in-app request, a missing or non-object message fails the request.
                val messageJson = it.getSafe<JSONObject>("message").getOrThrow()

                Message(messageJson)
            }
        }

    }

    class GetMessagesRunnable : RequestRunnable<List<Message>>() {

        override suspend fun safeRun(): List<Message> {
            val response = getClient().api.fetchMessages(
                fetchDeviceId()
            )

            // optInt returns 0 when unread_count is absent or not convertible, so h is called on
            // every successful fetch.
            val unreadCount = response.optInt("unread_count")

            MessageStream().h(unreadCount)

            val items = ArrayList<Message>()

            // A missing or invalid messages array fails the whole request, after the full response
            // is logged in debug builds.
            val messages = response.getSafe<JSONArray>("messages").getOrElse { t ->
                if (BuildConfigs.DEBUG) {
                    val sm = StateHandler.instance ?: StateHandler().also {
                        StateHandler.instance = it
                    }

                    sm.logger.debug(
                        "FentetecMobile",
                        "Messages JSON invalid: $response"
                    )
                }

                throw t
            }

            for (index in 0 until messages.length()) {
                // Entries that are not JSON objects are skipped instead of failing the list; for
                // example [obj, 3, obj] yields two messages.
                val messageJson = messages.optJSONObject(index)
                if (messageJson != null) {
                    items.add(Message(messageJson))
                } else if (BuildConfigs.DEBUG) {
                    val sm = StateHandler.instance ?: StateHandler().also {
                        StateHandler.instance = it
                    }

                    sm.logger.debug(
                        "FentetecMobile",
                        "Message JSON invalid: $messageJson"
                    )
                }
            }

            return items
        }

    }

    class PostEventsRunnable constructor(
        private val storageManager: StorageManager
    ) : RequestRunnable<Unit>() {

        override suspend fun safeRun() {
            // Both lists are read before sending so that the same lists can be saved back if any
            // step of the send fails.
            val events = storageManager.getEvents()
            val customEvents = storageManager.getCustomEvents()

            runCatching {
                val json = buildSessionJson(events, customEvents)

                getClient().api.postEvents(fetchDeviceId(), json)

                if (BuildConfigs.DEBUG) {
                    val sm = StateHandler.instance ?: StateHandler().also {
                        StateHandler.instance = it
                    }

                    sm.logger.debug("a0\$n", "Events Sent: $json")
                }
            }.onFailure { t ->
                if (BuildConfigs.DEBUG) {
                    val sm = StateHandler.instance ?: StateHandler().also {
                        StateHandler.instance = it
                    }

                    sm.logger.warning(
                        "a0\$n",
                        "Failed to send Events, saving back to cache...: ${t.localizedMessage}"
                    )
                }

                // Put the events back so they can be sent later
                storageManager.saveEvents(events)
                storageManager.saveCustomEvents(customEvents)

                // The rethrow happens inside onFailure, outside the runCatching block, so the
                // failure reaches run() after the events are restored.
                throw t
            }
        }

        /**
         * Empty lists are left out, so with no events of either kind the body is {"session":{}}. A
         * JSONException is only logged in debug builds and the partly built json is returned and
         * sent.
         */
        fun buildSessionJson(events: List<SessionEvent>, customEvents: List<CustomEvent>): JSONObject {
            val json = JSONObject()
            val session = JSONObject()

            try {
                if (events.isNotEmpty()) {
                    val array = JSONArray()
                    for (event in events) {
                        array.put(event.toJson())
                    }
                    session.put("events", array)
                }
                if (customEvents.isNotEmpty()) {
                    val array = JSONArray()
                    for (customEvent in customEvents) {
                        array.put(customEvent.toJson())
                    }
                    session.put("custom_events", array)
                }
                json.put("session", session)
            } catch (e: JSONException) {
                if (BuildConfigs.DEBUG) {
                    val sm = StateHandler.instance ?: StateHandler().also {
                        StateHandler.instance = it
                    }

                    sm.logger.warning(
                        "a0\$n",
                        "Error building event session JSON: ${e.localizedMessage}"
                    )
                }
            }

            return json
        }

    }

    class RefreshFcmTokenRunnable constructor(
        private val fcmToken: String?
    ) : RequestRunnable<Unit>() {

        override suspend fun safeRun() {
            // Null and empty tokens fail with IllegalArgumentException, which run() reports with
            // code -1.
            if (fcmToken.isNullOrEmpty()) {
                throw IllegalArgumentException("No FCM token received")
            }

            val device = getDevice()

            // Token hasn't changed, no need to re-register
            if (fcmToken == device.getFcmToken()) return

            val json = JSONObject().put("token", fcmToken)

            patchDevice(device, JSONObject().also {
                it.put("device", json)
            })

            // The token is stored locally only after the patch succeeds, so a failed patch is
            // re-sent when retried with the same token.
            device.storeFcmToken(fcmToken)
        }
    }

    class FetchFcmTokenRunnable : RequestRunnable<String>() {

        override suspend fun safeRun(): String {
            // await suspends until the Firebase token task completes and rethrows its failure,
            // which run() wraps as ApiError code -1.
            return FirebaseMessaging.getInstance().token.await()
        }

    }

    class DeleteMessageRunnable constructor(private val messageId: String) : RequestRunnable<Unit>() {

        override suspend fun safeRun() {
            getClient().api.deleteMessage(fetchDeviceId(), messageId)
        }

    }

    class GetMessageUnreadCountRunnable : RequestRunnable<Int>() {

        override suspend fun safeRun(): Int {
            // The error is logged in every build, not only debug, and then rethrown so run() still
            // reports the failure.
            return try {
                val json = getClient().api.fetchUnreadCount(fetchDeviceId())
                val unreadCount = json.getSafe<Int>("unread_count").getOrThrow()

                MessageStream().h(unreadCount)

                unreadCount
            } catch (t: Throwable) {
                val sm = StateHandler.instance ?: StateHandler().also {
                    StateHandler.instance = it
                }

                sm.logger.error("FentetecMobile", "Unable to retrieve unread Message count: $t")

                throw t
            }
        }

    }

    class PostMessagesMarkAsReadRunnable constructor(
        private val messages: List<Message>
    ) : RequestRunnable<Unit>() {

        override suspend fun safeRun() {
            val json = JSONObject()

            // Each message contributes its L() value; a JSONException is logged in debug builds
            // and the request is still sent with whatever json holds.
            try {
                val messageIds = JSONArray()
                for (message in messages) {
                    messageIds.put(message.L())
                }
                json.put("message_ids", messageIds)
            } catch (e: JSONException) {
                if (BuildConfigs.DEBUG) {
                    val sm = StateHandler.instance ?: StateHandler().also {
                        StateHandler.instance = it
                    }

                    sm.logger.error(
                        "PostMessagesMarkAsRead",
                        "Failed convert Messages to JSON: ${e.localizedMessage}"
                    )
                }
            }

            val response = getClient().api.markMessagesAsRead(fetchDeviceId(), json)

            // A missing or non-Int unread_count in the response is only logged; the request itself
            // still succeeds.
            response.getSafe<Int>("unread_count")
                .onSuccess { unreadCount ->
                    MessageStream().h(unreadCount)
                }
                .onFailure {
                    val sm = StateHandler.instance ?: StateHandler().also {
                        StateHandler.instance = it
                    }

                    sm.logger.error("FentetecMobile", "Unable to update unread Message count.")
                }
        }

    }

    class GetMessageHtmlRunnable constructor(
        private val message: Message
    ) : RequestRunnable<String?>() {

        override suspend fun safeRun(): String? {
            // A message whose Q() is "link_message" is fetched from its t() URL, with an empty
            // string when t() is null; every other message is fetched by device ID and L().
            return if ("link_message" == message.Q()) {
                val url = message.t() ?: ""

                getClient().api.fetchUrlHtml(url)
            } else {
                getClient().api.fetchMessageHtml(fetchDeviceId(), message.L())
            }
        }

    }

    class SetWrapperInfoRunnable constructor(
        private val wrapperName: String,
        private val wrapperVersion: String
    ) : RequestRunnable<Unit>() {

        override suspend fun safeRun() {
            val device = getDevice().also {
                it.wrapperName.set(wrapperName)
                it.wrapperVersion.set(wrapperVersion)
            }

            // putOpt skips null values, so a null name or version is left out of the body rather
            // than sent as null.
            val json = JSONObject()
                .putOpt("wrapper_name", device.wrapperName.get())
                .putOpt("wrapper_version", device.wrapperVersion.get())

            patchDevice(device, JSONObject().also {
                it.put("device", json)
            })
        }

    }

    class CheckNotificationSettingsRunnable : RequestRunnable<Unit>() {

        override suspend fun safeRun() {

            val device = getDevice()

            // Check current settings
            val currentValue = Device.notificationStatus

            val sm = StateHandler.instance ?: StateHandler().also {
                StateHandler.instance = it
            }

            // Fetch last known settings from local storage
            val deviceDao = sm.dispatcher.getDatabase().getDeviceDao()
            // The value read here is compared with the current status; when they are equal no
            // request is made.
            val lastKnownValue = deviceDao.getRowCount()

            // Nothing changed, lastKnown == current
            if (lastKnownValue == currentValue) {
                return
            }

            val json = JSONObject()
                .put("notifications_allowed", Device.notificationStatus)

            // The DAO is updated only after this patch succeeds, so a failed patch leaves the
            // stored value unchanged and the next check sends it again.
            patchDevice(device, JSONObject().also {
                it.put("device", json)
            })

            // Update local storage
            deviceDao.updateStatus(currentValue)
        }

    }

    companion object {
        /**
         * After the first successful getClient call, the same client is returned to every runnable
         * even if sm.token later changes.
         */
        var sharedClient: DeviceApiClient? = null

        fun getClient(): DeviceApiClient {
            if (sharedClient == null) {
                val sm = StateHandler.instance ?: StateHandler().also {
                    StateHandler.instance = it
                }

                // require throws IllegalArgumentException here, which run() reports as ApiError
                // with code -1.
                require(!sm.token.isNullOrEmpty()) { "API Key was null or empty, please supply a valid API Key" }
                // The require above ensures the token is non-null and non-empty, so the !! here
                // cannot fail.
                sharedClient = DeviceApiClient(sm.token!!)
            }

            return sharedClient!!
        }
    }

}
