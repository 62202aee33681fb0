/*
 * Checks how the home tab turns promotion-tile events into screens, and what those screens open in
 * turn. The test builds the dashboard and waits for a `HomeFragment` with a view. It takes that
 * fragment's `HomeViewModel`, posts each event into it, and reads the intent the dashboard starts.
 * Several of those intents are then used to build the promotion screens themselves, whose buttons
 * are clicked to check the links or results they produce.
 */
package com.bp.bpmenz.promotions

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.testing.BackendSession
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.dashboard.home.HomeEvent
import com.bp.bpmenz.dashboard.home.HomeFragment
import com.bp.bpmenz.dashboard.home.HomeViewModel
import com.bp.bpmenz.models.dashboard.TileAttributes
import com.bp.bpmenz.promotions.PromoScreens.binding
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.PromoScreens.waitFor
import com.bp.bpmenz.promotions.countdownsummer.CountdownSummerActivity
import com.bp.bpmenz.promotions.countdownsummer.CountdownSummerPromoActivity
import com.bp.bpmenz.promotions.lovethewash.LoveTheWashActivity
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The promotion tiles' events as the home tab handles them, and the countdown promo they open. */
@RunWith(RobolectricTestRunner::class)
class PromotionTilesTest {

    @Test
    fun eachPromotionEventOpensItsScreenAndTheSummerPromoOpensItsLink() {
        BackendSession().use { session ->
            session.signIn()
            // The dashboard needs a signed-in session, so `signIn` comes first.
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
                DashboardActivity.createIntent(BPMeApplication.instance)).setup().get()
            var home: HomeFragment? = null
            // The home tab is added asynchronously. Only a `HomeFragment` whose view exists will
            // react to events.
            waitFor("the home tab") {
                home = dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.view != null }
                home != null
            }
            // The view model is looked up in the home fragment's own store, so events posted here
            // go to the instance tied to that fragment.
            val tiles = ViewModelProvider(home!!)[HomeViewModel::class.java]
            // These promo details feed `ShowSummerPromo`. Their "label" and "url" are asserted on
            // the promo screen further down.
            val details = Gson().fromJson("""{"promo_title":"Summer of fuel","url":"https://summer.example/go",
                "image_url":"https://summer.example/badge.png","label":"Tell me more"}""",
                TileAttributes.CountdownSummerPromoAttributes.PromoDetails::class.java)

            // Clearing the started activities first makes `nextStarted` return the intent caused
            // by this event, not one queued earlier.
            fun opened(event: HomeEvent): Intent {
                shadowOf(dashboard).clearNextStartedActivities()
                tiles.postEvent(event, null)
                return nextStarted(dashboard)
            }
            // `GoToFreeInfo` opens `ZalnoViaActivity`, passing its promo id through as
            // "_EXTRA_PROMO_ID".
            val promo = opened(HomeEvent.GoToFreeInfo("FREE_FUEL_PROMO"))
            assertEquals(ZalnoViaActivity::class.java.name, promo.component!!.className)
            assertEquals("FREE_FUEL_PROMO", promo.getStringExtra("_EXTRA_PROMO_ID"))
            val countdown = opened(HomeEvent.ShowCountdownSummer)
            assertEquals(CountdownSummerActivity::class.java.name, countdown.component!!.className)
            // The test expects `GoToSettings` to open `LoveTheWashActivity`.
            val loveTheWash = opened(HomeEvent.GoToSettings)
            assertEquals(LoveTheWashActivity::class.java.name, loveTheWash.component!!.className)

            // The countdown screen is built from the intent the dashboard started. Its action
            // button opens a fixed site, not one taken from tile data.
            val summerSite = Robolectric.buildActivity(CountdownSummerActivity::class.java, countdown).setup().get()
            summerSite.binding.actionButton.performClick()
            assertEquals("https://www.summer-promo.example", nextStarted(summerSite).dataString)
            val wash = Robolectric.buildActivity(LoveTheWashActivity::class.java, loveTheWash).setup().get()
            wash.binding.button.performClick()
            // Pressing the button sets `RESULT_ACTIVATED` as the screen's result.
            assertEquals(LoveTheWashActivity.RESULT_ACTIVATED, shadowOf(wash).resultCode)
            val summer = opened(HomeEvent.ShowSummerPromo(details))
            assertEquals(CountdownSummerPromoActivity::class.java.name, summer.component!!.className)

            val screen = Robolectric.buildActivity(CountdownSummerPromoActivity::class.java, summer).setup().get()
            val view = binding<app.databinding.CountdownSummerBinding>(screen)
            // The button text comes from the details' "label" field.
            assertEquals("Tell me more", view.submitButton.text.toString())
            view.submitButton.performClick()
            val link = nextStarted(screen)
            assertEquals(Intent.ACTION_VIEW, link.action)
            // The submit button opens the details' "url" with `ACTION_VIEW`.
            assertEquals("https://summer.example/go", link.dataString)
        }
    }
}
