/*
 * Exercises the key tag settings screen against a backend holding coffee cards. It covers showing
 * a tag's QR, adding a plastic key tag by typing its number, replacing a plastic tag, and the
 * number check behind the add button. The settings helper builds the screen and waits for its QR
 * image, so each test starts once the tag has loaded. Adding goes through a second activity built
 * from the intent the settings screen starts, and results are read from the backend's card list
 * rather than from the screen.
 */
package com.bp.bpmenz.alnolio

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.databinding.KeyTagSettingsBinding
import app.testing.BackendSession
import com.bp.bpmenz.alnolio.CoffeeFlow.find
import com.bp.bpmenz.alnolio.CoffeeFlow.nextStarted
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.keytagsettings.WbcKeyTagSettingsActivity
import com.bp.bpmenz.app.BPMeApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import qr.QrCodeGenerator

/** Job 6: key tags, from the coffee card settings the side menu opens. */
@RunWith(RobolectricTestRunner::class)
class KeyTagTest {

    /**
     * Builds the settings screen from its own createIntent and returns it together with its data
     * binding. Tests click through the binding and use the activity for its fragment manager and
     * started intents. The session parameter isn't read here.
     */
    private fun settings(session: BackendSession): Pair<WbcKeyTagSettingsActivity, KeyTagSettingsBinding> {
        val settings = Robolectric.buildActivity(
            WbcKeyTagSettingsActivity::class.java, WbcKeyTagSettingsActivity.createIntent(BPMeApplication.instance)
        ).setup().get()
        // The binding is recovered from the first child of android.R.id.content. This works only
        // if that layout was inflated through data binding; otherwise getBinding returns null and
        // the !! fails.
        val root = settings.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<KeyTagSettingsBinding>(root)!!
        // Returning before the QR drawable is set would let a click on tagImage race the loading.
        waitFor("key tag QR") { binding.tagImage.drawable }
        return settings to binding
    }

    @Test
    fun plasticKeyTagIsAddedByItsNumberAndAWrongNumberIsRefused() {
        BackendSession().use { session ->
            session.signIn()
            session.backend.coffee.addCoffeeCard(session.userId, "9300000000005", 2, 0)
            val (settings, binding) = settings(session)
            binding.tagImage.performClick()
            // The QR sheet is looked up by its fragment tag.
            assertNotNull(waitFor("QR sheet") { settings.supportFragmentManager.findFragmentByTag("SimpleQRBottomSheet") })

            binding.actionButton.performClick()
            val add = Robolectric.buildActivity(AddWbcKeyTagActivity::class.java, nextStarted(settings)).setup().get()
            // This number differs from the valid one only in its last digit, so its check digit
            // fails and the add button must stay disabled.
            add.binding.addKeytagView.setBarcode("4006381333932")
            assertFalse(find<Button>(add.binding.addKeytagView)!!.isEnabled)
            // Typing the valid number into the view's EditText is what enables the button before
            // the click.
            find<EditText>(add.binding.addKeytagView)!!.setText("4006381333931")
            find<Button>(add.binding.addKeytagView)!!.performClick()

            waitFor("key tag added") { add.isFinishing }
            val cards = session.backend.coffee.coffeeCards(session.userId)
            // last() picks the newest card, the one just added, because the card set up at the
            // start stays in the list.
            assertEquals("4006381333931", cards.last()["masked_barcode"].asString)
            assertEquals("physical", cards.last()["card_type"].asString)
            assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(add).resultCode)
        }
    }

    @Test
    fun plasticKeyTagIsReplaced() {
        BackendSession().use { session ->
            session.signIn()
            val cardId = session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 2, 0)
            // Marks the first card physical directly on the backend's JSON object, the same
            // card_type the add test expects for a plastic tag. A second card is added afterwards.
            session.backend.coffee.coffeeCards(session.userId).single().addProperty("card_type", "physical")
            session.backend.coffee.addCoffeeCard(session.userId, "9300000000005", 0, 0)
            val (_, binding) = settings(session)

            binding.actionButton.performClick()
            // The action button on this screen removes the plastic card, and the wait checks by id
            // that it is gone from the backend.
            waitFor("card removed") { session.backend.coffee.coffeeCards(session.userId).none { it["id"].asString == cardId } }
        }
    }

    /** The number check behind the manual entry: 13 digits whose EAN-13 check digit holds. */
    @Test
    fun keyTagNumberCheck() {
        assertTrue(QrCodeGenerator.isValid("4006381333931"))
        // Spaces inside the number are accepted, as long as 13 digits remain.
        assertTrue(QrCodeGenerator.isValid("4006 3813 33931"))
        assertFalse(QrCodeGenerator.isValid("4006381333932"))
        // Twelve digits fail, and so does a letter in place of a digit on the next line.
        assertFalse(QrCodeGenerator.isValid("400638133393"))
        assertFalse(QrCodeGenerator.isValid("40063813339a1"))
    }
}
