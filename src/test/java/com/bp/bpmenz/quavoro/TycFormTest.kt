package com.bp.bpmenz.quavoro

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBarBinding
import app.databinding.FinishBinding
import app.databinding.GiftActionsBinding
import app.databinding.GiftBinding
import app.databinding.GiftFriendNameBinding
import app.databinding.GiftShareBinding
import app.databinding.ActivityTycPostcodeBinding
import app.databinding.ActivityTycFavouriteOrderBinding
import app.databinding.RecyclerPageBinding
import app.databinding.VerificationBinding
import app.databinding.VerificationScreenBinding
import app.testing.BackendSession
import app.testing.HomeTab
import app.util.checksum.ChecksumValidator
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.promotions.PromoScreens.binding
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.PromoScreens.waitFor
import com.bp.bpmenz.quavoro.finish.TYCFinishActivity
import com.bp.bpmenz.quavoro.gift.TYCGiftChoiceActivity
import com.bp.bpmenz.quavoro.gift.anon.TYCGiftAnonConfirmationActivity
import com.bp.bpmenz.quavoro.gift.friend.name.TYCGiftFriendNameActivity
import com.bp.bpmenz.quavoro.landing.TYCLandingActivity
import com.bp.bpmenz.quavoro.questionnaire.beverage.TYCFavouriteOrderActivity
import com.bp.bpmenz.quavoro.verification.TYCCodeEntryActivity
import com.bp.bpmenz.quavoro.verification.TYCMobileNumberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The thank-you-coffee form from its home tile: each page in order, the answers sent, the gift. */
@RunWith(RobolectricTestRunner::class)
class TycFormTest {

    private val form = """[
      {"identifier":"intro_1","title":"A coffee on us","data":{"description":"Answer **three** questions"}},
      {"identifier":"page_1","title":"Your mobile","description":"We'll text you a code"},
      {"identifier":"page_2","title":"Your usual","description":"What do you order?","data":{"drinks":[
        {"title":"Flat white","value":"flat_white"},{"title":"Long black","value":"long_black"}]}},
      {"identifier":"page_3","title":"Your postcode","description":"Where do you live?","data":{"subtext":"Four digits"}},
      {"identifier":"page_4","title":"Why us?","description":"Why do you choose us?","data":{"subtext":"Pick one","reasons":[
        {"title":"Close to home","value":"location"},{"title":"The coffee","value":"coffee"}]}},
      {"identifier":"confirmation_page_1","title":"Thank you!","message":"Your coffee is **on us**"},
      {"identifier":"confirmation_page_2","header":"Shout someone","message":"Someone gets it free","site_name":"Karori"}]"""

    /** Taps the thank-you-coffee tile on the home tab (mobile number verified or not): the landing page it opens. */
    private fun landingFromTile(session: BackendSession, verified: Boolean): TYCLandingActivity {
        session.backend.promotions.setTycForm(form)
        if (verified) session.backend.promotions.verifiedPhones[session.userId] = "021 555 0100"
        session.signIn()
        val toLanding = HomeTab.tapTile("THANK_YOU_COFFEE")
        assertEquals(TYCLandingActivity::class.java.name, toLanding.component!!.className)
        return Robolectric.buildActivity(TYCLandingActivity::class.java, toLanding).setup().get()
    }

    private inline fun <reified A : Activity> next(from: Activity): A {
        val intent = nextStarted(from)
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun pick(list: RecyclerView, position: Int) {
        waitFor("the options") { list.childCount > position }
        list.getChildAt(position).performClick()
    }

    @Test
    fun allPagesInOrderThenTheAnswersAreSentAndTheCoffeeGoesToAFriend() {
        BackendSession().use { session ->
            val stand = session.backend.promotions
            val landing = landingFromTile(session, verified = false)
            binding<ButtonBarBinding>(landing).confirmButton.performClick()

            val mobile = next<TYCMobileNumberActivity>(landing)
            binding<VerificationScreenBinding>(mobile).codeField.setText("021 555 0199")
            binding<VerificationScreenBinding>(mobile).submitButton.performClick()
            val code = next<TYCCodeEntryActivity>(mobile)
            // A full code is checked as it is entered; a wrong one is turned down.
            val pin = binding<VerificationBinding>(code).pinEntry
            pin.setText("000000".takeIf { it != stand.smsCodeOf(session.userId) } ?: "111111")
            // (The screen clears the turned-down code as its dialog shows; the right code is typed after that.)
            waitFor("the wrong code's dialog") { pin.text.isNullOrEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
            pin.setText(stand.smsCodeOf(session.userId))

            val order = next<TYCFavouriteOrderActivity>(code)
            assertEquals("021 555 0199", stand.verifiedPhones[session.userId])
            pick(binding<ActivityTycFavouriteOrderBinding>(order).recyclerView, 1)
            val postcode = next<com.bp.bpmenz.quavoro.questionnaire.postcode.TYCPostcodeActivity>(order)
            val postcodeForm = binding<ActivityTycPostcodeBinding>(postcode)
            postcodeForm.pinEntry.setText("601")
            postcodeForm.button.performClick()
            assertEquals(null, shadowOf(postcode).nextStartedActivity)
            postcodeForm.pinEntry.setText("6012")
            postcodeForm.button.performClick()
            val why = next<com.bp.bpmenz.quavoro.questionnaire.whybp.TYCWhyBPActivity>(postcode)
            pick(binding<RecyclerPageBinding>(why).recyclerView, 0)

            val finish = next<TYCFinishActivity>(why)
            assertEquals(mapOf("page_2" to "long_black", "page_3" to "6012", "page_4" to "location"),
                stand.tycAnswers[session.userId]!!.entrySet().associate { it.key to it.value.asString })
            binding<FinishBinding>(finish).shareButton.performClick()
            val choice = next<TYCGiftChoiceActivity>(finish)
            binding<GiftBinding>(choice).secondButton.performClick()
            val friend = next<TYCGiftFriendNameActivity>(choice)
            binding<GiftFriendNameBinding>(friend).nameField.setText("Aroha")
            binding<GiftFriendNameBinding>(friend).submitButton.performClick()

            waitFor("the share page") { stand.tycChoices[session.userId] == "friend" && runCatching { binding<GiftShareBinding>(friend) }.isSuccess }
            val share = binding<GiftShareBinding>(friend)
            val friendsCode = share.messageText.text.toString()
            assertTrue(ChecksumValidator.isValid(friendsCode))
            share.shareButton.performClick()
            val chooser = nextStarted(friend)
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(friendsCode))
        }
    }

    @Test
    fun aVerifiedNumberSkipsTheMobileStepsAndTheCoffeeCanBeGivenAnonymously() {
        BackendSession().use { session ->
            val landing = landingFromTile(session, verified = true)
            binding<ButtonBarBinding>(landing).confirmButton.performClick()
            next<TYCFavouriteOrderActivity>(landing)

            val finish = Robolectric.buildActivity(TYCFinishActivity::class.java, TYCFinishActivity.createIntent(landing)).setup().get()
            binding<FinishBinding>(finish).shareButton.performClick()
            val choice = next<TYCGiftChoiceActivity>(finish)
            binding<GiftBinding>(choice).firstButton.performClick()
            val anon = next<TYCGiftAnonConfirmationActivity>(choice)
            binding<GiftActionsBinding>(anon).confirmButton.performClick()
            val home = nextStarted(anon)
            assertEquals(DashboardActivity::class.java.name, home.component!!.className)
            assertEquals("anonymous", session.backend.promotions.tycChoices[session.userId])
        }
    }
}
