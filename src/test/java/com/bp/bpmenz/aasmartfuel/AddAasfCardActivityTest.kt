/*
 * Drives the add-card screen against the backend from a BackendSession. The camera permission is
 * granted, so the scanner view shows first, and its button swaps it for the typed-in form. The
 * number field groups digits in fours and enables the add button only at sixteen digits. An
 * unregistered number brings a BasicDialog whose positive button starts an ACTION_VIEW intent, and
 * the user still has no cards. The registered number then finishes the screen with RESULT_OK and
 * the card as a parcelable extra. The second test checks the card-number rule alone, with no
 * screen.
 */
package com.bp.bpmenz.aasmartfuel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.isVisible
import app.databinding.AddCardLayoutBinding
import app.databinding.ScannerBinding
import app.testing.BackendSession
import app.testing.idleMainLooperUntil
import com.bp.bpmenz.R
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Rewards tab → add an AA Smart Fuel card: scanner, typed in, a wrong and an unregistered number, then the card back. */
@RunWith(RobolectricTestRunner::class)
class AddAasfCardActivityTest {

    @Test
    fun aTypedInCardIsAddedAndReturned() {
        // `use` closes the session even when an assertion fails, so the screen is ended and its
        // calls are waited out before the next test starts.
        BackendSession().use { session ->
            session.backend.loyalty.registerAasfCard("6362520000001234", 12)
            session.signIn()
            val app = RuntimeEnvironment.getApplication()
            // Granted before the screen is built, since the scanner view must already be visible
            // straight after setup.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

            val controller = Robolectric.buildActivity(AddAasfCardActivity::class.java, AddAasfCardActivity.createIntent(app)).setup()
            val activity = controller.get()
            val binding = AddCardLayoutBinding.bind(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertTrue(binding.scanCardView.isVisible)
            // The scanner's button switches to typing the number in.
            ScannerBinding.bind(binding.scanCardView).button.performClick()
            assertTrue(binding.manualCardView.isVisible)
            val number = binding.manualCardView.requireViewById<EditText>(R.id.etCardnumber)
            val add = binding.manualCardView.requireViewById<Button>(R.id.btnAddCard)

            number.setText("636252000000123")
            assertFalse("15 digits are refused", add.isEnabled)
            number.setText("6362520000009999")
            // Sixteen typed digits read back as four groups of four, so the field formats the text
            // as it is set.
            assertEquals("6362 5200 0000 9999", number.text.toString())
            assertTrue(add.isEnabled)
            add.performClick()
            // The add call answers on another thread, so the main looper is idled until the dialog
            // it posts shows up.
            idleMainLooperUntil("the not-registered dialog") { ShadowDialog.getLatestDialog() is BasicDialog }
            val dialog = ShadowDialog.getLatestDialog() as BasicDialog
            assertEquals("Card not registered", dialog.binding.titleText.text.toString())
            dialog.binding.positiveButton.performClick()
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
            assertTrue(session.backend.loyalty.cards(session.userId).isEmpty())

            number.setText("6362520000001234")
            add.performClick()
            // A finishing screen is the sign that the card came back and the result was set.
            idleMainLooperUntil("the card to come back") { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val card = shadowOf(activity).resultIntent.getParcelableExtra<SyvalioCard>("_SYVALIO_RETURN_EXTRA")!!
            // The returned id must equal that of the single card the backend now holds, which
            // proves exactly one card was added.
            assertEquals(session.backend.loyalty.cards(session.userId).single().get("id").asString, card.id)
        }
    }

    @Test
    fun aCardNumberHasSixteenDigitsWhateverSeparatesThem() {
        assertTrue(SyvalioCard.isValidCardNumber("6362 5200-0000 1234"))
        assertFalse(SyvalioCard.isValidCardNumber("6362 5200 0000 123"))
        assertFalse(SyvalioCard.isValidCardNumber("63625200000012345"))
    }
}
