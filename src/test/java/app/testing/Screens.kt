package app.testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.common.GooglePlayServicesUtilLight
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Screen helpers for the account tests: waiting on the main looper, finding and typing into views. */
object Screens {

    /**
     * Runs the main looper, its clock moving on as a phone's would, until [probe] answers (the
     * backend answers on other threads).
     */
    fun <T : Any> await(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            Thread.sleep(20)
        }
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { dialogTexts(it) }
        throw AssertionError("no $what within 20 s (dialogs showing: $dialogs)")
    }

    /** [webView]'s page moving to [url], as its client is asked; whether the client takes it over. */
    fun loadUrl(webView: WebView, url: String): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    fun nextStarted(activity: Activity): Intent =
        await("screen started by ${activity.javaClass.simpleName}") { shadowOf(activity).nextStartedActivity }

    /** The dialog shown last, once one is showing (and shows [text], when given). */
    fun dialog(text: String? = null): Dialog = await("dialog ${text ?: ""}") {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (text == null || text in dialogTexts(it)) }
    }

    /** The texts under [view], in layout order; with [shownOnly] false, hidden ones too. */
    fun texts(view: View, shownOnly: Boolean = true): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && (!shownOnly || view.isShown) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }

    fun dialogTexts(dialog: Dialog) = texts(dialog.window!!.decorView)

    /**
     * Taps [view] as a user would, more than half a second after and before other taps: the app's
     * debounced click listeners share one guard that a timer on the main looper resets.
     */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Taps the shown view whose text is [text]. */
    fun click(root: View?, text: String) = tap(
        find(root!!) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("nothing shows \"$text\" in ${texts(root)}")
    )

    /** Types into the first EditText under [field] (the form views wrap theirs). */
    fun type(field: View?, text: String) {
        (find(field!!) { it is EditText } as EditText).setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /**
     * Gives Robolectric's package manager Google Play services and the Play Store, as a phone has
     * them (signed with the certificate the Play services library checks for), so the app's
     * availability check passes.
     */
    fun installPlayServices() {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certificates[0]) as ByteArray
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            packageManager.installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                signatures = arrayOf(Signature(bytes))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }
}
