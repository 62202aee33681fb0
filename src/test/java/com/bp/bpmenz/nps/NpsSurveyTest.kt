package com.bp.bpmenz.nps

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ActionBarLayoutBinding2
import app.databinding.ActivityCallbackFormBinding
import app.databinding.EditTextActionBarBinding
import app.testing.BackendSession
import com.bp.bpmenz.R
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.nps.callback.CallbackFormActivity
import com.bp.bpmenz.promotions.PromoScreens.binding
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.PromoScreens.waitFor
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The NPS survey a receipt opens: its pages in order, the note editor and the bad-experience branch. */
@RunWith(RobolectricTestRunner::class)
class NpsSurveyTest {

    private val survey = """{"name":"nps-survey","version":1,
      "intro_pages":[{"title":"Tell us","description":"How did we do?","identifier":"intro","continue_text":"Start"}],
      "form_pages":[{"title":"Your score","description":"Would you recommend us?","identifier":"score_page",
        "slider":{"min_value":0,"min_text":"Never","max_value":10,"max_text":"Surely","identifier":"score"},
        "comment":{"placeholder":"Anything else?","max_characters":20,"identifier":"note"},
        "checkbox":{"title":"No score","identifier":"no_score","checked_by_default":false},
        "required":true,"continue_text":"Next","bad_experience_value_lt":5,
        "bad_experience_feedback_page":{"title":"Sorry","description":"We'd like to call you",
          "comment":{"placeholder":"What went wrong?","max_characters":200,"identifier":"reason"},
          "footer_text":"Within 2 days","continue_text":"Call me","email_identifier":"email",
          "username_identifier":"name","phone_number_identifier":"phone"}}],
      "confirmation_pages":[{"title":"Thanks","description":"Keep in touch?","continue_text":"Done",
        "checkboxes":[{"title":"Email me","identifier":"contact","checked_by_default":true}]}]}"""

    /** Opens the survey as a receipt does: the user and the transaction's unique code as extras. */
    private fun openFromReceipt(session: BackendSession): NpsActivity {
        session.backend.promotions.addSurvey("nps-survey", survey)
        session.signIn()
        val intent = Intent(BPMeApplication.instance, NpsActivity::class.java)
            .putExtra("_EXTRA_USER", GlobalContext.get().get<AppPreferences>().getUser())
            .putExtra("_EXTRA_TRANSACTION_ID", "RCPT-42")
        return Robolectric.buildActivity(NpsActivity::class.java, intent).setup().get()
    }

    private fun page(nps: NpsActivity, number: Int): Fragment {
        var page: Fragment? = null
        waitFor("page $number") {
            page = nps.supportFragmentManager.findFragmentByTag("Page $number"); page?.view != null
        }
        return page!!
    }

    /** Goes on from the first page to the score form. */
    private fun scoreForm(nps: NpsActivity): app.nps.NpsFragment {
        (page(nps, 0) as app.nps.view.NpsFragment).binding.actionButton.performClick()
        return page(nps, 1) as app.nps.NpsFragment
    }

    @Test
    fun pagesInOrderWithTheNoteThenThePostAndOk() {
        BackendSession().use { session ->
            val nps = openFromReceipt(session)
            val form = scoreForm(nps)
            assertEquals("Your score", nps.binding.actionBar.getTitle())
            form.binding.ratingSeekBar.progress = 90

            // The note editor, with the page's 20-character limit.
            form.binding.answerInput.performClick()
            val toNote = nextStarted(nps)
            val note = Robolectric.buildActivity(NpsNoteActivity::class.java, toNote).setup().get()
            binding<EditTextActionBarBinding>(note).input.setText("Quick and friendly staff today")
            assertEquals("20/20", binding<EditTextActionBarBinding>(note).label.text.toString())
            binding<EditTextActionBarBinding>(note).actionBar.binding.header.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(note).resultCode)
            shadowOf(nps).receiveResult(toNote, Activity.RESULT_OK, shadowOf(note).resultIntent)

            form.binding.submitButton.performClick()
            val confirmation = page(nps, 2) as app.nps2.NpsFragment
            confirmation.binding.submitButton.performClick()
            waitFor("the survey to finish") { nps.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(nps).resultCode)

            val posted = session.backend.promotions.surveyResponses["nps-survey"]!!.single()
            val answers = posted.getAsJsonObject("data")
            assertEquals("9", answers.get("score").asString)
            assertEquals("Quick and friendly s", answers.get("note").asString)
            assertEquals("false", answers.get("no_score").asString)
            assertEquals("true", answers.get("contact").asString)
            assertEquals("RCPT-42", posted.get("unique_code").asString)
        }
    }

    @Test
    fun aLowScoreOffersTheCallbackFormWhoseAnswersJoinTheResult() {
        BackendSession().use { session ->
            val nps = openFromReceipt(session)
            val form = scoreForm(nps)
            form.binding.ratingSeekBar.progress = 20
            form.binding.submitButton.performClick()

            // Score 2 is under 5: the dialog asks first; its positive button opens the callback form.
            (ShadowDialog.getLatestDialog() as BasicDialog).binding.positiveButton.performClick()
            val toCallback = nextStarted(nps)
            assertEquals(CallbackFormActivity::class.java.name, toCallback.component!!.className)
            val callback = Robolectric.buildActivity(CallbackFormActivity::class.java, toCallback).setup().get()
            val fields = binding<ActivityCallbackFormBinding>(callback)
            assertEquals(session.email, fields.usernameInput.text.toString())
            fields.inputField.setText("Pump 3 was out of order")
            fields.submitButton.performClick()
            shadowOf(nps).receiveResult(toCallback, shadowOf(callback).resultCode, shadowOf(callback).resultIntent)

            // A score at or above 5 would have gone straight on: here the branch still ends on the last page.
            assertTrue(page(nps, 2) is app.nps2.NpsFragment)
            (page(nps, 2) as app.nps2.NpsFragment).binding.submitButton.performClick()
            waitFor("the survey to finish") { nps.isFinishing }
            val answers = session.backend.promotions.surveyResponses["nps-survey"]!!.single().getAsJsonObject("data")
            assertEquals("2", answers.get("score").asString)
            assertEquals("Pump 3 was out of order", answers.get("reason").asString)
            assertEquals(session.email, answers.get("email").asString)
        }
    }

    @Test
    fun aScoreAtTheThresholdGoesStraightToTheLastPage() {
        BackendSession().use { session ->
            val nps = openFromReceipt(session)
            val form = scoreForm(nps)
            form.binding.ratingSeekBar.progress = 50
            form.binding.submitButton.performClick()

            // Score 5 is not under bad_experience_value_lt 5: no dialog, the last page follows.
            assertTrue(page(nps, 2) is app.nps2.NpsFragment)
            assertTrue(ShadowDialog.getLatestDialog() !is BasicDialog)
            (page(nps, 2) as app.nps2.NpsFragment).binding.submitButton.performClick()
            waitFor("the survey to finish") { nps.isFinishing }
            val answers = session.backend.promotions.surveyResponses["nps-survey"]!!.single().getAsJsonObject("data")
            assertEquals("5", answers.get("score").asString)
        }
    }

    /** The survey screen's base binding inflates the survey's layout through either overload. */
    @Test
    fun actionBarLayoutBinding2InflatesTheSurveyLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        for (binding in listOf(ActionBarLayoutBinding2.inflate(inflater),
                ActionBarLayoutBinding2.inflate(inflater, DataBindingUtil.getDefaultComponent()))) {
            assertEquals(R.id.contentContainer, binding.frame.id)
        }
    }
}
