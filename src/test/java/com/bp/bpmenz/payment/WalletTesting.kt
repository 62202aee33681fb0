package com.bp.bpmenz.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.HomeFlipperBinding
import app.testing.Screens
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.testing.idleMainLooperUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Opens the wallet as the side menu does. */
internal fun openWallet(): ActivityController<SydaRixActivity> = Robolectric.buildActivity(
    SydaRixActivity::class.java,
    SydaRixActivity.launcher.createIntent(RuntimeEnvironment.getApplication())
).setup()

/** The screen the wallet's navigation shows now. */
internal fun SydaRixActivity.shownScreen(): Fragment =
    (supportFragmentManager.findFragmentById(com.bp.bpmenz.R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last()

/** The views of [fragment], through the binding it holds. */
internal inline fun <reified B> bindingOf(fragment: Fragment): B =
    fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as B

/** The card list's views. */
internal fun SydaRixActivity.cardList(): HomeFlipperBinding = bindingOf(shownScreen())

/** The preferred card's name as the wallet shows it. */
internal fun SydaRixActivity.preferredCard(): String = cardList().footerInclude.titleView.text.toString()

/** Runs the main looper until [done] holds: the backend stand-in answers on other threads. */
internal fun waitUntil(what: String, done: () -> Boolean) = idleMainLooperUntil(what, done)

/**
 * Waits for [caller] to start a [type], then opens it over the caller (which stops, as on a
 * phone); returns the intent and the new screen.
 */
internal fun <T : Activity> openNext(caller: ActivityController<*>, type: Class<T>): Pair<Intent, ActivityController<T>> {
    var intent: Intent? = null
    waitUntil("${caller.get().javaClass.simpleName} to start ${type.simpleName}") {
        intent = shadowOf(caller.get()).nextStartedActivity
        intent != null
    }
    assertEquals(type.name, intent!!.component!!.className)
    caller.pause().stop()
    return intent!! to Robolectric.buildActivity(type, intent).setup()
}

/** Hands the finished [child]'s result back to [caller], which started it with [intent], and resumes it. */
internal fun returnTo(caller: ActivityController<*>, intent: Intent, child: Activity) {
    waitUntil("${child.javaClass.simpleName} to finish") { child.isFinishing }
    shadowOf(caller.get()).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    caller.start().resume()
}

/** The [type] dialog shown last, once it shows. */
internal fun <T : android.app.Dialog> latestDialog(type: Class<T>): T {
    val shown = { ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing } }
    waitUntil("a ${type.simpleName}") { shown() != null }
    return type.cast(shown())!!
}

/** The texts shown under [view]. */
internal fun texts(view: View): List<String> = Screens.texts(view, shownOnly = false)

internal fun <T : View> Activity.view(id: Int): T = findViewById(id)!!

/** The root of the screen's own layout. */
internal fun Activity.contentView(): View = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
