package com.bp.bpmenz.feedback

import android.app.Activity
import app.testing.BackendSession
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.nps.NpsNoteActivity
import com.bp.bpmenz.promotions.PromoScreens.binding
import com.bp.bpmenz.promotions.PromoScreens.dialogTexts
import com.bp.bpmenz.promotions.PromoScreens.nextStarted
import com.bp.bpmenz.promotions.PromoScreens.waitFor
import databinding.ActivityFeedbackBinding
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** In-app feedback from the side menu: the form from the stand-in, then the feedback it receives. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun smileyTagSiteCommentAndConsentArePostedThenThanked() {
        BackendSession().use { session ->
            val promotions = session.backend.promotions
            promotions.addFeedbackCategory("service", "Service")
            promotions.addFeedbackCategory("app", "The app")
            promotions.setLastTransaction(session.userId, "site-7", "Karori", "2026-05-01T08:30:00+1200")
            session.signIn()
            val screen = Robolectric.buildActivity(FeedbackActivity::class.java,
                FeedbackActivity.createIntent(BPMeApplication.instance)).setup().get()
            val form = binding<ActivityFeedbackBinding>(screen)
            waitFor("the form's tags") { form.ratingPanel.childCount == 1 }

            form.smileyThreeContainer.performClick()
            (form.ratingPanel.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
            form.positiveTag.performClick()
            form.moreFeedback.performClick()
            val toNote = nextStarted(screen)
            assertEquals(NpsNoteActivity::class.java.name, toNote.component!!.className)
            shadowOf(screen).receiveResult(toNote, Activity.RESULT_OK, Intent().putExtra("_EXTRA_NOTE", "Fast and clean"))
            form.agreeCheckBox.isChecked = true
            form.submitBtn.performClick()

            waitFor("the thank-you dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val received = synchronized(promotions.feedbackReceived) { promotions.feedbackReceived.single() }
            assertEquals("service", received.getAsJsonArray("features")[0].asString)
            assertEquals("site-7", received.get("site_id").asString)
            assertEquals("Fast and clean", received.get("comments").asString)
            assertTrue(received.get("contact_permitted").asBoolean)
            assertTrue(dialogTexts().isNotEmpty())
        }
    }

    @Test
    fun theNoteWrittenShowsInTheForm() {
        BackendSession().use { session ->
            session.signIn()
            val screen = Robolectric.buildActivity(FeedbackActivity::class.java,
                FeedbackActivity.createIntent(BPMeApplication.instance)).setup().get()
            val form = binding<ActivityFeedbackBinding>(screen)
            form.smileyThreeContainer.performClick()
            form.moreFeedback.performClick()
            shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, Intent().putExtra("_EXTRA_NOTE", "Fast and clean"))
            assertEquals("Fast and clean", form.moreFeedback.text.toString())
        }
    }
}
