package com.bp.bpmenz.dashboard

import android.provider.Settings
import app.testing.BackendSession
import app.testing.HomeTab
import app.testing.HomeTab.tap
import app.testing.HomeTab.tapTile
import app.testing.HomeTab.tileKeys
import app.testing.HomeTab.tileList
import app.testing.Screens
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.dashboard.rewards.RewardsFragment
import com.bp.bpmenz.fenbenex.learnaboutpic.LearnPicBottomSheetActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab's tiles, as the stand-in serves them for the user and the location, their texts, and where each tap leads. */
@RunWith(RobolectricTestRunner::class)
class HomeTilesTest {

    @Test
    fun aNewcomersTilesShowTheirTextsAndOpenTheirScreens() {
        BackendSession().use { session ->
            session.backend.addSite("Wellington Central", -41.2906839, 174.7748388)
            session.backend.dashboardEndpoints.addWebLink(session.userId, "Summer deals", "https://example.com/deals")
            session.signIn()
            val dashboard = HomeTab.open()
            assertEquals(listOf("DIRECTIONS_TO_BP_TILE", "PAYMENT_SET_UP_TILE", "PIC_INFO_TILE", "AASF_SET_UP_TILE",
                "LINK_TO_WEB_TILE", "FIND_A_BP_TILE"), dashboard.tileKeys())
            val shown = Screens.await("the header and tile texts") {
                Screens.texts(dashboard.tileList()).takeIf { "Kia ora, Wellington Central is near you" in it }
            }
            assertTrue(shown.toString(), shown.containsAll(listOf("Wellington Central", "Summer deals")))

            val opened = dashboard.tileKeys().map { key -> dashboard.tapTile(key).let { it.component?.className ?: it.dataString } }
            assertEquals(listOf("http://maps.google.com/maps?daddr=-41.2906839,174.7748388",
                TermsAndConditionsActivity::class.java.name, LearnPicBottomSheetActivity::class.java.name,
                AddAasfCardActivity::class.java.name, "https://example.com/deals", FindBPActivity::class.java.name), opened)
        }
    }

    @Test
    fun aCardHoldersTilesLeadToFindABpAndTheRewardsTab() {
        BackendSession().use { session ->
            session.backend.carWash.addPaymentMethod(session.userId, "Visa", "fuel")
            session.backend.user(session.userId).getAsJsonArray("syvalio_cards").add("6014 3500 0000 0001")
            session.backend.setFeature(session.userId, "thumbs_up_enabled", true)
            session.signIn()
            val dashboard = HomeTab.open()
            assertEquals(listOf("PIC_INIT_TILE", "PIC_INFO_TILE", "AASF_TODAYS_DEAL_TILE", "THUMBS_UP_TILE", "FIND_A_BP_TILE"),
                dashboard.tileKeys())
            assertEquals(FindBPActivity::class.java.name, dashboard.tapTile("PIC_INIT_TILE").component!!.className)
            for (key in listOf("AASF_TODAYS_DEAL_TILE", "THUMBS_UP_TILE")) {
                dashboard.selectTab(1)
                dashboard.tap(key)
                Screens.await("the rewards tab") { dashboard.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().firstOrNull { it.view?.isShown == true } }
            }
        }
    }

    @Test
    fun withoutALocationTheTileOpensTheLocationSettings() {
        BackendSession().use { session ->
            session.signIn()
            val dashboard = HomeTab.open(latitude = null)
            assertEquals(listOf("NO_LOCATION_TILE", "PAYMENT_SET_UP_TILE", "AASF_SET_UP_TILE", "FIND_A_BP_TILE"), dashboard.tileKeys())
            assertTrue(Screens.texts(dashboard.tileList()).toString(), "Turn on location to see the BP sites near you" in Screens.texts(dashboard.tileList()))
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, dashboard.tapTile("NO_LOCATION_TILE").action)
        }
    }
}
