package com.bp.bpmenz.carwash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.R
import com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, frames included, until [done] holds (the stand-in answers on other threads). */
fun idleUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "no $what within 20 s" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

/** The next screen [activity] starts, waiting for it. */
fun nextStarted(activity: Activity): Intent {
    idleUntil("screen from ${activity.javaClass.simpleName}") { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

/** The views of [type] under [view], in layout order. */
fun <T : View> views(view: View, type: Class<T>): List<T> =
    (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

/** The views under [view] that still carry a data binding tag, i.e. that their binding never took up. */
fun unboundViews(view: View): List<View> = views(view, View::class.java).filter { (it.tag as? String)?.startsWith("binding_") == true }

/** Taps the first wash of the menu and opens the confirm screen it starts. */
fun confirmFromMenu(menu: Activity): Activity {
    val list = menu.requireViewById<RecyclerView>(R.id.menu_list)
    idleUntil("car wash menu") { list.childCount > 0 }
    Thread.sleep(600) // the menu ignores taps in its first half second
    list.getChildAt(0).performClick()
    @Suppress("UNCHECKED_CAST")
    val confirm = Class.forName("com.bp.bpmenz.carwash.confirm.PurchaseCarWashConfirmActivity") as Class<Activity>
    return open(confirm, nextStarted(menu))
}

/** The confirm screen of the site's first wash, from the menu the home tile opens (safety prompt passed). */
fun confirmScreen(site: String): Activity {
    val menu = open(PurchaseCarWashMenuActivity::class.java,
        PurchaseCarWashMenuActivity.createIntent(RuntimeEnvironment.getApplication(), site, "BP Kilbirnie", null))
    shadowOf(menu).nextStartedActivity?.let { prompt -> shadowOf(menu).receiveResult(prompt, Activity.RESULT_OK, null) }
    return confirmFromMenu(menu)
}

/** The confirm screen's pay button, once the price is in and, when the user has one, the card chosen. */
fun payButton(confirm: Activity, card: String? = null): Button {
    val pay = views(confirm.window.decorView, Button::class.java).single()
    idleUntil("price and card") {
        pay.isEnabled && (card == null || views(confirm.window.decorView, android.widget.TextView::class.java).any { it.text == card })
    }
    return pay
}
