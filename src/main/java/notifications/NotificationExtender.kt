/*
 * Fills a NotificationCompat.Builder from the payload extras and from a shared client
 * configuration held by StateHandler. extend wraps builder.extras in a NotificationBundle, then
 * sets channel, text, visibility, icons, badge number, lights, an optional big picture, sound and
 * category actions, and finally the tap intent. extend, fetchImage and createHelper each create
 * StateHandler.instance if it is missing, and extend and createHelper need its client to be
 * non-null. An image download blocks the calling thread for up to five seconds through fetchImage,
 * which subclasses may override.
 */
package notifications

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import app.messages.PendingIntentFactory
import app.messages.SdkVersions
import app.messages.StateHandler
import images.ImageFetcher
import com.fentetec.mobile.sdk.NotificationBundle
import com.fentetec.mobile.sdk.NotificationCategory
import com.fentetec.mobile.sdk.model.Message
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import util.DefaultLargeIconTransformer
import util.LargeIconTransformer

/**
 * Enhances the default notification with additional features.
 *
 * Provides support for notification images, notification sound overrides and notification actions.
 * A convenience method, [createBigPictureStyle], creates the [NotificationCompat.BigPictureStyle] used
 * to show images in the notification.
 */
open class NotificationExtender : NotificationCompat.Extender {
    /**
     * Passed into both the tap and the action pending intents; it may stay null.
     */
    var message: Message? = null
    /**
     * When null, extend fills it from the builder's own context before the rest of extend runs.
     */
    var context: Context? = null
    /**
     * Applied to a downloaded picture before it becomes the collapsed large icon.
     */
    var largeIconTransformer: LargeIconTransformer = DefaultLargeIconTransformer()

    /**
     * Applies the message content, the configured defaults, the image, the sound and the actions to the builder.
     */
    @SuppressLint("RestrictedApi")
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // builder.mContext is a restricted androidx field, which is why extend carries the
        // RestrictedApi suppression.
        if (context == null) {
            context = builder.mContext
        }
        val bundle = builder.extras
        if (StateHandler.instance == null) {
            StateHandler.instance = StateHandler()
        }
        StateHandler.instance!!.apply {
            // Throws if no client configuration has been set on the state handler.
            val configuration = client!!
            val fentetecNotification = NotificationBundle(bundle)
            // channel id only required for SDK 26+
            if (SdkVersions.isAtLeastO()) {
                // A channel id in the payload wins; otherwise the configured channel is used.
                builder.setChannelId(fentetecNotification.i() ?: configuration.channel.id)
            }

            val context = this@NotificationExtender.context!!
            val title = fentetecNotification.e()
            val subtitle = fentetecNotification.p()

            builder.setAutoCancel(true)
            builder.setContentTitle(title)
            builder.setContentText(subtitle)
            builder.setVisibility(configuration.visibility)
            builder.setVibrate(configuration.vibratePattern)
            // Default expanded style; it is replaced further down when an image loads.
            builder.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title))
            // Zero is treated as "no colour configured" and leaves the builder's colour untouched.
            if (configuration.ledColor != 0) builder.setColor(configuration.ledColor)

            val icon = configuration.smallIcon
            // A zero icon means none is configured, so the app's own icon is looked up from its
            // application info, using the flags overload on Tiramisu and the int overload before
            // it.
            if (icon != 0) {
                builder.setSmallIcon(icon)
            } else {
                val name = context.packageName
                val packageManager = context.packageManager
                val smallIcon = try {
                    if (SdkVersions.isAtLeastTiramisu()) {
                        packageManager.getApplicationInfo(
                            name,
                            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                        ).icon
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getApplicationInfo(
                            name,
                            PackageManager.GET_META_DATA
                        ).icon
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    policy.w( "FentetecMobile", "Unable to get application icon for notification: ${e.localizedMessage}")
                    // If the package lookup fails, a system warning drawable keeps the
                    // notification showable.
                    android.R.drawable.stat_sys_warning
                }
                builder.setSmallIcon(smallIcon)
            }

            // configuration.priority is used here as a drawable resource id; zero skips it, and a
            // failed decode leaves the large icon unset.
            configuration.priority.takeIf { it != 0 }?.let {
                BitmapFactory.decodeResource(context.resources, it)?.apply {
                    builder.setLargeIcon(this)
                }
            }

            fentetecNotification.f()?.let {
                // The value must be a decimal integer string, since Integer.parseInt throws on
                // anything else.
                builder.setNumber(Integer.parseInt(it))
            }
            if (configuration.lockScreenVisibility != 0) {
                // The three configured values go into setLights' colour, on-duration and
                // off-duration slots in that order.
                builder.setLights(configuration.lockScreenVisibility, configuration.styleFlags,
                    configuration.groupPriority)
            }

            fentetecNotification.k()?.let {
                if (it.isNotEmpty()) {
                    // A null bitmap, for example after the five-second timeout, keeps the
                    // BigTextStyle set above.
                    fetchImage(it)?.let { bitmap ->
                        val title = fentetecNotification.e()
                        val subtitle = fentetecNotification.p()
                        val notificationStyle = createBigPictureStyle().also { style ->
                            style.bigPicture(bitmap)
                            // Clearing the large icon in the expanded view keeps the picture from
                            // showing twice, while the collapsed view still shows the transformed
                            // bitmap.
                            style.bigLargeIcon(null)
                            if (!subtitle.isNullOrEmpty()) style.setSummaryText(subtitle)
                            if (!title.isNullOrEmpty()) style.setBigContentTitle(title)
                        }

                        builder.setLargeIcon(largeIconTransformer.transform(bitmap))
                        builder.setStyle(notificationStyle)
                    }
                }
            }

            // Sound
            val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val ringerMode = audio.ringerMode
            // In silent or vibrate ringer mode no sound override is applied; builder.setDefaults(6) is
            // called instead and both the configured sound and the payload "sound" key are
            // ignored.
            if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                builder.setDefaults(6)
            } else {
                // A configured sound takes precedence; the payload "sound" key is read only when
                // configuration.sound is null.
                configuration.sound?.run {
                    builder.setSound(this)
                } ?: run {
                    if (fentetecNotification.g().containsKey("sound")) {
                        var soundResource = fentetecNotification.o("")
                        val soundValue = soundResource
                        if (soundResource?.contains(".") == true)
                            // The extension is stripped for the raw resource lookup, so
                            // "chime.mp3" is looked up as "chime".
                            soundResource = soundResource.substring(0, soundResource.lastIndexOf('.'))
                        // "default" in any letter case leaves the builder's sound untouched.
                        if (!"default".equals(soundResource, ignoreCase = true)) {
                            val soundId = context.resources.getIdentifier(soundResource, "raw", context.packageName)
                            // A matching raw resource gives an android.resource URI; otherwise the
                            // untrimmed payload value is parsed as a URI, so "chime.mp3" with no
                            // raw resource becomes a relative URI.
                            val sound = if (soundId != 0) {
                                Uri.parse("android.resource://${context.packageName}/$soundId")
                            } else {
                                Uri.parse(soundValue)
                            }
                            builder.setSound(sound)
                        }
                    }
                }
            }

            // actions
            fentetecNotification.h()?.let { categoryId ->
                configuration.categories[categoryId]?.apply {
                    // Each action of the matching category gets its own pending intent built from
                    // the payload map and message; an unknown category id adds no actions.
                    d().forEach { action ->
                        builder.addAction(createAction(action, createHelper(context).createActionTapPendingIntent(
                            action,
                            fentetecNotification.g(),
                            message
                        )))
                    }
                }
            }
            // The tap intent is built from the raw extras bundle, not from the wrapped
            // NotificationBundle.
            builder.setContentIntent(createHelper(context).createTapPendingIntent(bundle, message))
        }
        return builder
    }

    /**
     * Fields e and b fill the Action.Builder's icon and title slots; when d is non-null it becomes
     * the result key of a RemoteInput, which lets the user type an inline reply.
     */
    fun createAction(action: NotificationCategory.a_2, pendingIntent: PendingIntent): NotificationCompat.Action {
        val actionBuilder = NotificationCompat.Action.Builder(
            action.e,
            action.b,
            pendingIntent
        )
        action.d?.let { actionBuilder.addRemoteInput(RemoteInput.Builder(it).build()) }

        return actionBuilder.build()
    }

    /**
     * Returns a new, empty style on each call; extend then sets the picture, summary and title on
     * it.
     */
    fun createBigPictureStyle(): NotificationCompat.BigPictureStyle {
        return NotificationCompat.BigPictureStyle()
    }

    /**
     * Blocks the caller through runBlocking, so it waits for the fetch for up to 5000 ms.
     */
    open fun fetchImage(url: String): Bitmap? =
        runBlocking {
            try {
                withTimeout(5000) {
                    if (StateHandler.instance == null) {
                        StateHandler.instance = StateHandler()
                    }
                    StateHandler.instance!!
                        .scheduler
                        .fetch(
                            ImageFetcher.Request(
                                url,
                                null,
                                true
                            )
                        )
                }
            } catch (ex: TimeoutCancellationException) {
                // Only a timeout is caught here; it is logged and yields null, and any other
                // exception from the fetch propagates to extend.
                if (StateHandler.instance == null) {
                    StateHandler.instance = StateHandler()
                }
                StateHandler.instance!!.policy.w(
                    "FentetecMobile",
                    "Timeout retrieving notification image with URL: $url"
                )
                null
            }
        }

    fun createHelper(context: Context) : PendingIntentFactory {
        if (StateHandler.instance == null) {
            StateHandler.instance = StateHandler()
        }
        // A new factory is made on each call and throws if the client configuration is still null.
        return PendingIntentFactory(context, StateHandler.instance!!.client!!)
    }
}
