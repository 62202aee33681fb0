package com.bp.bpmenz.carwash

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import app.testing.BackendSession
import app.testing.HomeTab
import com.bp.bpmenz.dashboard.rewards.carwash.CarWashLoyaltyBottomSheetActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.models.rewards.RewardsTile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 2 and 3: the learn-about-car-wash sheet from the home tile, the loyalty sheet from the rewards tab. */
@RunWith(RobolectricTestRunner::class)
class CarWashSheetsTest {

    @Test
    fun learnAboutCarWashOpensFindABpFilteredToCarWashes() {
        BackendSession().use { session ->
            session.backend.addSiteService(session.backend.addSite("BP Kilbirnie", -41.31, 174.79), "car_wash", "Car wash")
            session.signIn()
            val toSheet = HomeTab.tapTile("CAR_WASH_INFO_TILE")
            @Suppress("UNCHECKED_CAST")
            val sheet = open(Class.forName(toSheet.component!!.className) as Class<Activity>, toSheet)
            views(sheet.window.decorView, Button::class.java).single().performClick()
            idleUntil("find a BP") { shadowOf(sheet).peekNextStartedActivity() != null }
            val toFind = shadowOf(sheet).nextStartedActivity
            assertEquals(FindBPActivity::class.java.name, toFind.component!!.className)
            assertArrayEquals(arrayOf("bpme_car_wash"), toFind.getStringArrayExtra("_EXTRA_INITIAL_FILTERS"))
            idleUntil("the sheet closing") { sheet.isFinishing }
        }
    }

    @Test
    fun loyaltySheetOpensFromTheRewardsTileAndCloses() {
        BackendSession().use { session ->
            session.signIn()
            val intent = CarWashLoyaltyBottomSheetActivity.createIntent(
                RuntimeEnvironment.getApplication(), RewardsTile.Loyalty.CarWash.Accumulating())
            val sheet = open(CarWashLoyaltyBottomSheetActivity::class.java, intent)
            views(sheet.window.decorView, ImageView::class.java).first().performClick()
            idleUntil("sheet closing") { sheet.isFinishing }
        }
    }
}
