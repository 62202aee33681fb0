package com.bp.bpmenz.promotions

import android.content.Intent
import app.testing.BackendSession
import app.testing.HomeTab
import app.testing.HomeTab.tapTile
import app.testing.HomeTab.tileList
import app.testing.Screens
import com.bp.bpmenz.promotions.PromoScreens.binding
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.countdownsummer.CountdownSummerActivity
import com.bp.bpmenz.promotions.countdownsummer.CountdownSummerPromoActivity
import com.bp.bpmenz.promotions.lovethewash.LoveTheWashActivity
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The promotion tiles the stand-in serves for the user's promotions, as the home tab shows them, and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class PromotionTilesTest {

    @Test
    fun eachPromotionTileOpensItsScreenAndTheSummerPromoOpensItsLink() {
        BackendSession().use { session ->
            val promotions = session.backend.promotions
            promotions.addPromo("FREE_FUEL_PROMO", """{"type":"info_step","attributes":{"promo_id":"FREE_FUEL_PROMO",
                "title":"Free fuel","image":"https://img.example/fuel.png","action":{"type":"accept","attributes":{"label":"Count me in"}}}}""")
            promotions.addPromo("EDR_INCENTIVE", """{"type":"info_step","attributes":{"promo_id":"EDR_INCENTIVE",
                "title":"Link and earn","image":"https://img.example/edr.png","action":{"type":"accept","attributes":{"label":"Link"}}}}""")
            promotions.addPromo("SUMMER", """{"type":"info_step","attributes":{"title":"Summer of fuel","url":"https://summer.example/go",
                "image":"https://summer.example/badge.png","action":{"type":"accept","attributes":{"label":"Tell me more"}}}}""")
            promotions.offerOnHome(session.userId, "FREE_FUEL_PROMO_TILE", "FREE_FUEL_PROMO")
            promotions.offerOnHome(session.userId, "COUNTDOWN_SUMMER_TILE", null)
            promotions.offerOnHome(session.userId, "LOVE_THE_WASH_TILE", null)
            promotions.offerOnHome(session.userId, "EVERYDAY_REWARDS_INCENTIVE_TILE", "EDR_INCENTIVE")
            promotions.offerOnHome(session.userId, "COUNTDOWN_SUMMER_PROMO_TILE", "SUMMER")
            session.signIn()
            val dashboard = HomeTab.open()
            assertTrue(Screens.texts(dashboard.tileList()).containsAll(listOf("Free fuel", "Link and earn", "Summer of fuel")))

            // (The home tab drops an event of the same kind as the one before within half a second: other tiles come between.)
            val opened = listOf("FREE_FUEL_PROMO_TILE", "COUNTDOWN_SUMMER_TILE", "LOVE_THE_WASH_TILE", "EVERYDAY_REWARDS_INCENTIVE_TILE")
                .map { dashboard.tapTile(it) }
            assertEquals(listOf(ZalnoViaActivity::class.java.name, CountdownSummerActivity::class.java.name,
                LoveTheWashActivity::class.java.name, ZalnoViaActivity::class.java.name), opened.map { it.component!!.className })
            assertEquals(listOf("FREE_FUEL_PROMO", "EDR_INCENTIVE"), listOf(opened[0], opened[3]).map { it.getStringExtra("_EXTRA_PROMO_ID") })

            val summerSite = Robolectric.buildActivity(CountdownSummerActivity::class.java, opened[1]).setup().get()
            summerSite.binding.actionButton.performClick()
            assertEquals("https://www.summer-promo.example", nextStarted(summerSite).dataString)
            val wash = Robolectric.buildActivity(LoveTheWashActivity::class.java, opened[2]).setup().get()
            wash.binding.button.performClick()
            assertEquals(LoveTheWashActivity.RESULT_ACTIVATED, shadowOf(wash).resultCode)
            val summer = dashboard.tapTile("COUNTDOWN_SUMMER_PROMO_TILE")
            assertEquals(CountdownSummerPromoActivity::class.java.name, summer.component!!.className)

            val screen = Robolectric.buildActivity(CountdownSummerPromoActivity::class.java, summer).setup().get()
            val view = binding<app.databinding.CountdownSummerBinding>(screen)
            assertEquals("Tell me more", view.submitButton.text.toString())
            view.submitButton.performClick()
            val link = nextStarted(screen)
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals("https://summer.example/go", link.dataString)
        }
    }
}
