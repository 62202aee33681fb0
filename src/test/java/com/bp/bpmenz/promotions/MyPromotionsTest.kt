package com.bp.bpmenz.promotions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.drawer.DrawerMenuItem
import app.permissions.BaseScanActivity
import app.testing.BackendSession
import app.testing.HomeTab.tapSideMenu
import com.bp.bpmenz.R
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.PromoScreens.texts
import com.bp.bpmenz.promotions.PromoScreens.waitFor
import com.bp.bpmenz.promotions.mypromotions.AddPromotionActivity
import com.bp.bpmenz.promotions.mypromotions.MyPromotionsActivity
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My promotions (from the side menu) and Add a promotion, against the promotions the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class MyPromotionsTest {

    private fun open(intent: Intent) = Robolectric.buildActivity(MyPromotionsActivity::class.java, intent).setup().get()

    @Test
    fun sideMenuListsTheUsersPromotionsOffersTheCardAndRemovesOneAfterConfirming() {
        BackendSession().use { session ->
            val promotions = session.backend.promotions
            promotions.addPromotionCode("FUEL10", "Fuel ten", "10c off every litre")
            promotions.setAlternateKeepText("FUEL10", true)
            promotions.givePromotion(session.userId, "FUEL10")
            session.backend.setFeature(session.userId, "promotions_enabled", true)
            session.signIn()
            // The side menu (the Person tab) and its promotions row, tapped.
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(BPMeApplication.instance)).setup().get()
            val screen = open(dashboard.tapSideMenu(DrawerMenuItem.Momentum))
            val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
            waitFor("the user's promotion") { list.childCount == 1 }
            assertTrue(texts(list).any { it.contains("10c off every litre") })

            list.getChildAt(0).findViewById<android.view.View>(R.id.iv_add_aasf)!!.performClick()
            val card = nextStarted(screen)
            assertEquals(AddAasfCardActivity::class.java.name, card.component!!.className)
            assertEquals(session.email, card.getParcelableExtra<com.bp.bpmenz.models.account.User>(BaseScanActivity.USER_EXTRA_KEY)!!.email)

            // The removal dialog keeps the promotion with its alternate text.
            list.getChildAt(0).findViewById<android.view.View>(R.id.iv_remove)!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as BasicDialog
            waitFor("the keep button") { dialog.binding.positiveButton.text.toString() == screen.getString(R.string.keep_promo_code_alternate) }
            dialog.binding.negativeButton.performClick()
            waitFor("the removal") { promotions.promotionsOf(session.userId).isEmpty() && list.visibility == android.view.View.GONE }
        }
    }

    @Test
    fun deepLinkCodeOpensAddPromotionWhichAddsItOrShowsTheStandInsError() {
        BackendSession().use { session ->
            session.backend.promotions.addPromotionCode("SHOUT", "Our shout", "A free coffee")
            session.signIn()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/promotions?code=SHOUT"))
                .setClass(BPMeApplication.instance, MyPromotionsActivity::class.java)
            val screen = open(link)
            val toAdd = nextStarted(screen)
            assertEquals(AddPromotionActivity::class.java.name, toAdd.component!!.className)
            assertEquals("SHOUT", toAdd.getStringExtra("_EXTRA_PROMO_CODE"))

            // The add screen takes the code from the link and activates it (POST) on its own.
            val add = Robolectric.buildActivity(AddPromotionActivity::class.java, toAdd).setup().get()
            waitFor("the activation") { shadowOf(add).resultCode == Activity.RESULT_OK }
            assertEquals("deeplink", session.backend.promotions.promotionsOf(session.userId).single().get("source").asString)
            shadowOf(screen).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).resultIntent)
            val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
            waitFor("the added promotion in the list") { texts(list).any { it.contains("A free coffee") } }

            // A code the stand-in doesn't offer: its error is shown and nothing is returned.
            val manual = Robolectric.buildActivity(AddPromotionActivity::class.java,
                AddPromotionActivity.createIntent(screen, null, false)).setup().get()
            manual.findViewById<EditText>(R.id.inputField)!!.setText("NOPE")
            manual.findViewById<EditText>(R.id.inputField)!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitFor("the stand-in's error") { PromoScreens.dialogTexts().any { it.contains("NOPE is not a current promotion") } }
            assertEquals(1, session.backend.promotions.promotionsOf(session.userId).size)
        }
    }
}
