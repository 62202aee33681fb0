/*
 * Builds the PendingIntent for one notification action when the builder is constructed. The
 * response intent in actionWrapper.a gets the bundle's extras, plus RemoteInput results when both
 * an input key and user input exist. The class named by the intent's explicit component is then
 * loaded and decides whether a service, activity or broadcast PendingIntent is made. A missing
 * intent, component or class leaves pendingIntent null, and a class that cannot be found is also
 * logged.
 */
package app.messages

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import app.fentetec.internal.withImmutableFlag
import com.fentetec.mobile.sdk.NotificationBundle
import com.fentetec.mobile.sdk.NotificationCategory

internal class NotificationActionBuilder(
    val actionWrapper: NotificationCategory.a,
    val context: Context,
    val notificationBundle: NotificationBundle
) {

    /**
     * Set once in init; null when actionWrapper.a is null or buildPendingIntent returns null.
     */
    val pendingIntent: PendingIntent?

    init {
        val responseIntent = actionWrapper.a
        pendingIntent = responseIntent?.let { buildPendingIntent(it) }
    }

    /**
     * Changes responseIntent in place: extras and remote-input results are added before the
     * component is checked, so they stay on the intent even on the paths that return null.
     */
    fun buildPendingIntent(responseIntent: Intent): PendingIntent? {
        responseIntent.putExtras(notificationBundle.g())
        val inputKey = actionWrapper.d
        // Results are attached only when both the key and the user input are non-null; either one
        // missing skips this step without failing.
        if(inputKey != null) {
            val userInput = notificationBundle.n()
            if(userInput != null) {
                RemoteInput.addResultsToIntent(
                    arrayOf(RemoteInput.Builder(inputKey).build()),
                    responseIntent,
                    userInput
                )
            }
        }
        // Only explicit intents can be handled, because without a component or class name there is
        // no class whose type can be tested.
        val component = responseIntent.component ?: return null
        val componentClass = component.className ?: return null
        // Class.forName loads the named class so that createPendingIntent can test which Android
        // component type it extends.
        try {
            val componentClassObject = Class.forName(componentClass)
            return createPendingIntent(
                componentClassObject,
                notificationBundle.c(), //request code
                responseIntent
            )
        } catch (exception: ClassNotFoundException) {
            // Creates a StateHandler when none is set, so getInstance() has an instance for the !!
            // that follows.
            if(StateHandler.getInstance() == null) {
                StateHandler.instance = StateHandler()
            }
            StateHandler.getInstance()!!
                .policy
                .log(
                    NotificationActionBuilder::class.java.simpleName,
                    "Cannot build PendingIntent for Action \"" + actionWrapper.b + "\" in category \"" + actionWrapper.c + "\":\n" +
                            exception.message
                )
            return null
        }
    }

    /**
     * Creates appropriate PendingIntent for a "Responding" Action:
     * - Service intent for Service
     * - Activity intent for Activity
     * - Broadcast intent for Receiver
     * @param responseClass - The class Object to construct the Intent for
     * @param requestCode - an accompanying requestCode
     * @param responseIntent - the Intent to wrap the PendingIntent around
     * @return response PendingIntent
     */
    fun createPendingIntent(
        responseClass: Class<*>,
        requestCode: Int,
        responseIntent: Intent
    ): PendingIntent {
        // Every branch below uses the same flags: actionWrapper.f passed through
        // withImmutableFlag.
        val pendingIntentFlags = withImmutableFlag(
            actionWrapper.f
        )
        // Checks run in order Service, Activity, BroadcastReceiver. For example, a class extending
        // BroadcastReceiver fails the first two checks and gets getBroadcast; a class extending
        // none of the three throws.
        return when {
            Service::class.java.isAssignableFrom(responseClass) ->
                PendingIntent.getService(
                    context,
                    requestCode,
                    responseIntent,
                    pendingIntentFlags
                )
            Activity::class.java.isAssignableFrom(responseClass) ->
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    responseIntent,
                    pendingIntentFlags
                )
            BroadcastReceiver::class.java.isAssignableFrom(responseClass) ->
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    responseIntent,
                    pendingIntentFlags
                )
            else -> throw IllegalArgumentException(
                "All Intents used in notification actions should be explicitly defined with a " +
                        "Service, Activity, or BroadcastReceiver class"
            )
        }
    }

}
