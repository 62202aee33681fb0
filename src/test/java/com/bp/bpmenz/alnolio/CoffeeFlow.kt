package com.bp.bpmenz.alnolio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.elsania.AlnoLioApi
import app.testing.BackendSession
import app.testing.HomeTab
import app.testing.HomeTab.tapTile
import app.testing.HomeTab.tileKeys
import app.testing.Screens
import app.ui.recycler.DebouncedClickListener
import com.alnolio.menu.item.WbcMenuItemFragment
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.alnolio.ordering.PelneRoLineRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import maps.MapsEngineStandIn
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** What the coffee tests share: a coffee site with a menu in the stand-in, and waiting on the app. */
object CoffeeFlow {

    const val LATITUDE = -41.29
    const val LONGITUDE = 174.77

    /** A coffee site serving a flat white (one size, $4.50), as the app reads it from GET v2/sites/coffee. */
    fun coffeeSite(session: BackendSession, busy: Boolean = false, prePay: Boolean = false, latitude: Double = LATITUDE): WbcSite {
        val siteId = session.backend.coffee.addSite("Coffee Lane", latitude, LONGITUDE, busy, prePay)
        session.backend.coffee.addBeverage(siteId, "Flat white", "hot_drink", arrayOf("Regular"), intArrayOf(450))
        return BackendSession.offMain {
            runBlocking {
                GlobalContext.get().get<AlnoLioApi>().getMelbeDex(LatLng(LATITUDE, LONGITUDE)).first().getOrThrow()
                    .sites.first { it.id == siteId }
            }
        }
    }

    /** A flat white ordered at [site] through the app's repository, not yet placed. */
    fun openOrder(site: WbcSite): PelneRoResponse = BackendSession.offMain {
        runBlocking {
            val api = GlobalContext.get().get<AlnoLioApi>()
            val menu = api.getSiteMenu(site.id).first().getOrThrow()
            val line = PelneRoLineRequest(null, menu.beverages[0].id, menu.variants[0].id, arrayListOf(), 1)
            api.createPelneRo(PelneRoRequest.Wrapper(PelneRoRequest(site.id, mutableListOf(line), null))).first().getOrThrow().order
        }
    }

    /** A flat white ordered at [site] and placed (paid at the counter, as a new favourite if asked) through the app's repository. */
    fun placedOrder(site: WbcSite, favourite: Boolean = false): PelneRoResponse {
        val order = openOrder(site)
        return BackendSession.offMain {
            runBlocking {
                GlobalContext.get().get<AlnoLioApi>()
                    .submitPelneRo(order.id, PelneRoSubmit.Wrapper(PelneRoSubmit(5, null, favourite, null))).first().getOrThrow().order
            }
        }
    }

    /**
     * The coffee flow as a user starts it, on a phone with its maps engine: the order-now tile the
     * home tab [dashboard] shows as the stand-in serves it (the double tile for a user with a
     * favourite order) tapped, and the coffee screen it opens.
     */
    fun fromHomeTile(dashboard: DashboardActivity = HomeTab.open(LATITUDE, LONGITUDE)): WbcMainMenuActivity {
        MapsEngineStandIn.install()
        val tile = dashboard.tileKeys().single { it == "COFFEE_ORDER_NOW_TILE" || it == "COFFEE_ORDER_NOW_DOUBLE_TILE" }
        val started = dashboard.tapTile(tile)
        check(started.component?.className == WbcMainMenuActivity::class.java.name) { "the tile started $started" }
        return Robolectric.buildActivity(WbcMainMenuActivity::class.java, started).setup().get()
    }

    /** The order summary reached from the home tile: the menu's recent order [recent] tapped, or else a flat white added. */
    fun summaryFromHomeTile(recent: String? = null): WbcOrderSummaryActivity {
        val menu = fromHomeTile()
        if (recent != null) {
            // As a user waits for the menu: a recent order tapped before it loads opens the "Menu not found" dialog.
            waitFor("the site's menu") { GlobalContext.get().get<WbcDataDependencies>().sessionSiteMenu }
            click(waitForText(menu, recent).parent as View)
        } else {
            waitFor("flat white on the menu") { findText(menu.window.decorView, "Flat white") }.performClick()
            waitFor("beverage screen") {
                menu.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<WbcMenuItemFragment>().firstOrNull()
            }.binding.actionButton.performClick()
        }
        val summary = Robolectric.buildActivity(WbcOrderSummaryActivity::class.java, nextStarted(menu)).setup().get()
        waitFor("order lines") { summary.binding.toolbarInclude.listFirst.findViewHolderForAdapterPosition(0) }
        return summary
    }

    /**
     * Runs the main looper (the backend answers on other threads) until [condition] holds; where frames
     * wait for the clock (a pulsing tile on the home tab behind, see HomeTab.open), a frame's time at a go.
     */
    fun <T> waitFor(what: String, condition: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).run { if (ShadowChoreographer.isPaused()) idleFor(ShadowChoreographer.getFrameDelay()) else idle() }
            condition()?.let { if (it != false) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what within 15 s")
    }

    /** The first view of type [T] under [root]. */
    inline fun <reified T : View> find(root: View): T? = find(root, T::class.java)

    fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    /**
     * Clicks [view] once the app's click debounce has passed: half a second after the last click, and
     * its guard shared by all views cleared (a click in an earlier test leaves it set, since the
     * reset it posts dies with that test's looper).
     */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        DebouncedClickListener::class.java.getDeclaredField("clicked").apply { isAccessible = true }.setBoolean(null, false)
        view.performClick()
    }

    fun nextStarted(activity: Activity): Intent =
        waitFor("screen started by ${activity.javaClass.simpleName}") { shadowOf(activity).nextStartedActivity }

    /** The view showing [text] on [activity]'s screen; on a time-out the error lists what is shown. */
    fun waitForText(activity: Activity, text: String): View = try {
        waitFor(text) { findText(activity.window.decorView, text) }
    } catch (e: AssertionError) {
        throw AssertionError("no $text; the screen shows ${texts(activity.window.decorView)}")
    }

    fun texts(view: View): List<String> = Screens.texts(view, shownOnly = false)

    /** The shown view whose text is [text], anywhere under [root]. */
    fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }
}
