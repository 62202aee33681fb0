package com.bp.bpmenz.promotions.zalnovia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ChooseRewardStepBinding
import app.databinding.MobileVerifyBinding
import app.databinding.ZalnoViaBinding
import app.databinding.ZalnoViaBinding2
import app.databinding.ZalnoViaInfoBinding
import app.databinding.ZalnoViaListBinding
import app.databinding.ZalnoViaStepBinding3
import app.promotions.rewardselect.RewardSelectFragment
import app.testing.BackendSession
import app.testing.Screens
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.account.MobileVerificationActivity
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.feedback.FeedbackActivity
import com.bp.bpmenz.ixrimex.EdrLinkSettingsActivity
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.PromoScreens.texts
import com.bp.bpmenz.promotions.PromoScreens.waitFor
import com.bp.bpmenz.promotions.zalnovia.view.entrylist.EntryListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phoneverification.PromoPhoneVerificationFragment
import promotions.zalnovia.view.InfoStepFragment
import zalnovia.ZalnoViaFragment

/** The multi-step promotion a promo tile opens, step by step as the stand-in serves them. */
@RunWith(RobolectricTestRunner::class)
class ZalnoViaPromoTest {

    private val reward = """{"title":"Free coffee","image":"https://img.example/coffee.png","description":"A coffee a week",
        "details":"For 4 weeks","reward_id":"coffee","background_color":"#FFFFFF","disclaimer":"T&Cs apply"}"""

    /** A 2x2 JPEG that Glide decodes here (its orientation is in the EXIF, which Glide then reads itself). */
    private val doneIcon = "data:image/jpeg;base64,/9j/4QAiRXhpZgAASUkqAAgAAAABABIBAwABAAAAAQAAAAAAAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAACAAIDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwDwBmZ2LMxZmOSSckmiiilHZGlX45erP//Z"

    private fun open(promoId: String) = Robolectric.buildActivity(ZalnoViaActivity::class.java,
        ZalnoViaActivity.newIntent(BPMeApplication.instance, promoId)).setup().get()

    private inline fun <reified F : Fragment> step(screen: ZalnoViaActivity): F {
        var shown: F? = null
        waitFor(F::class.java.simpleName) {
            shown = screen.supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull { it.view != null }; shown != null
        }
        return shown!!
    }

    private fun <B : androidx.databinding.ViewDataBinding> bindingOf(view: View): B = DataBindingUtil.getBinding(view)!!

    @Test
    fun infoStepAcceptThenChooseAndConfirmARewardEndsInTheAasfCard() {
        BackendSession().use { session ->
            session.backend.promotions.addPromo("FREE_FUEL_PROMO",
                """{"type":"info_step","attributes":{"promo_id":"FREE_FUEL_PROMO","title":"Free fuel","image":"https://img.example/fuel.png",
                   "action":{"type":"accept","attributes":{"label":"Count me in","promo_id":"FREE_FUEL_PROMO"}}}}""",
                """{"type":"reward_step","attributes":{"title":"Pick a reward","promo_id":"FREE_FUEL_PROMO","rewards":[$reward],
                   "action":{"type":"submit","attributes":{"label":"Claim","submit_content":{"type":"reward","attributes":{"promo_id":"FREE_FUEL_PROMO"}}}}}}""",
                """{"type":"submit","attributes":{"action":{"type":"internal","attributes":{"label":"Add card","destination":"ADD_AASF"}}}}""")
            session.signIn()
            val screen = open("FREE_FUEL_PROMO")

            val info = step<InfoStepFragment>(screen)
            val row = bindingOf<ZalnoViaStepBinding3>(bindingOf<ZalnoViaInfoBinding>(info.requireView()).actionContainer.getChildAt(0))
            assertEquals("Count me in", row.actionButton.text.toString())
            row.actionButton.performClick()

            val rewards = bindingOf<ChooseRewardStepBinding>(step<RewardSelectFragment>(screen).requireView())
            waitFor("a reward card") { rewards.rewardList.childCount > 0 }
            rewards.rewardList.getChildAt(0).performClick()

            val confirm = bindingOf<ZalnoViaBinding2>(step<ZalnoViaFragment>(screen).requireView())
            assertEquals("Claim", confirm.button.text.toString())
            confirm.button.performClick()
            val card = nextStarted(screen)
            assertEquals(AddAasfCardActivity::class.java.name, card.component!!.className)
            assertEquals("coffee", session.backend.promotions.chosenRewards[session.userId + "/FREE_FUEL_PROMO"])
        }
    }

    @Test
    fun infoStepShowsItsTermsInTheMiddle() {
        BackendSession().use { session ->
            session.backend.promotions.addPromo("SUMMER_PROMO",
                """{"type":"info_step","attributes":{"promo_id":"SUMMER_PROMO","title":"Summer","image":"https://img.example/s.png",
                   "terms_and_conditions":{"text":"Terms apply","link":"https://terms.example","location":"middle"},
                   "action":{"type":"accept","attributes":{"label":"Count me in","promo_id":"SUMMER_PROMO"}}}}""")
            session.signIn()
            val info = step<InfoStepFragment>(open("SUMMER_PROMO"))
            val row = bindingOf<ZalnoViaBinding>(bindingOf<ZalnoViaInfoBinding>(info.requireView()).actionContainer.getChildAt(0))
            row.executePendingBindings()
            assertEquals(View.VISIBLE, row.descriptionText.visibility)
            assertEquals("Terms apply", row.descriptionText.text.toString())
        }
    }

    @Test
    fun entryListOpensFeedbackAndGoingBackReturnsOk() {
        BackendSession().use { session ->
            session.backend.promotions.addPromo("ENTRIES",
                """{"type":"task_list","attributes":{"promo_id":"ENTRIES","title":"Your entries","image":"https://img.example/e.png",
                   "total_count":3,"count_text":"entries","total_count_text":"3 entries","disabled_status_keys":["locked"],"notes":"Keep going",
                   "tabs":[{"key":"open","title":"Open","description":"Still to do","tasks":[{"image":"https://img.example/t.png",
                     "description":"Buy fuel","value_count":2,"status":"done"}]},{"key":"done","title":"Done","description":"Finished","tasks":[]}],
                   "assets":[{"name":"done","image":"https://img.example/done.png"}],
                   "action":{"type":"internal","attributes":{"label":"Tell us what you think","destination":"FEEDBACK_FORM"}}}}""")
            session.signIn()
            val screen = open("ENTRIES")
            val list = bindingOf<ZalnoViaListBinding>(step<EntryListFragment>(screen).requireView())
            waitFor("the tasks") { list.recyclerView.childCount == 1 }
            list.titleText.performClick()
            assertEquals(FeedbackActivity::class.java.name, nextStarted(screen).component!!.className)

            list.actionBar.binding.arrow.performClick()
            waitFor("the promotion to close") { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        }
    }

    @Test
    fun entryListTabWhoseTaskStatusHasNoAssetShowsNoStatusIcon() {
        BackendSession().use { session ->
            session.backend.promotions.addPromo("ENTRIES",
                """{"type":"task_list","attributes":{"promo_id":"ENTRIES","title":"Your entries","image":"https://img.example/e.png",
                   "total_count":1,"count_text":"entries","total_count_text":"1 entry","disabled_status_keys":[],"notes":"Keep going",
                   "tabs":[{"key":"open","title":"Open","description":"Still to do","tasks":[{"image":"https://img.example/t.png",
                     "description":"Buy fuel","value_count":1,"status":"done"}]},{"key":"later","title":"Later","description":"Soon",
                     "tasks":[{"image":"https://img.example/t.png","description":"Wash the car","value_count":1,"status":"new"}]}],
                   "assets":[{"name":"done","image":"$doneIcon"}]}}""")
            session.signIn()
            val list = bindingOf<ZalnoViaListBinding>(step<EntryListFragment>(open("ENTRIES")).requireView())
            fun status() = list.recyclerView.getChildAt(0)?.findViewById<android.widget.ImageView>(app.R.id.ivStatus)?.drawable
            waitFor("the done icon") { status() != null }
            Screens.click(list.root, "Later")
            waitFor("the later tab's task") { texts(list.recyclerView).contains("Wash the car") }
            assertEquals(null, status())
        }
    }

    @Test
    fun phoneStepSavesTheNumberThenVerificationLinksEverydayRewards() {
        BackendSession().use { session ->
            session.backend.promotions.addPromo("EDR_INCENTIVE",
                """{"type":"mobile_verify_step","attributes":{"title":"Your mobile","description":"We'll text you",
                   "on_success_action":{"type":"internal","attributes":{"label":"Link","destination":"LINK_EVERYDAY_REWARDS_SSU"}}}}""")
            session.signIn()
            val screen = open("EDR_INCENTIVE")
            val phone = bindingOf<MobileVerifyBinding>(step<PromoPhoneVerificationFragment>(screen).requireView())
            phone.codeInput.setText("0211234567")
            phone.submitButton.performClick()
            val verify = nextStarted(screen)
            assertEquals(MobileVerificationActivity::class.java.name, verify.component!!.className)
            shadowOf(screen).receiveResult(verify, Activity.RESULT_OK, null)
            assertEquals(EdrLinkSettingsActivity::class.java.name, nextStarted(screen).component!!.className)
        }
    }
}
