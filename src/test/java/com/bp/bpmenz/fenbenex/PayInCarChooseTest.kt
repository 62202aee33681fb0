package com.bp.bpmenz.fenbenex

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.testing.Screens
import com.bp.bpmenz.R
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.awaitDestination
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dialog
import com.bp.bpmenz.fenbenex.PayInCar.Companion.dimmed
import com.bp.bpmenz.fenbenex.PayInCar.Companion.idle
import com.bp.bpmenz.fenbenex.PayInCar.Companion.texts
import com.bp.bpmenz.fenbenex.coffeechoice.recentorderpicker.RecentOrderPickerActivity
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import dialogs.BasicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Choosing pump, fuel and amount, and the screens the choice goes on to: odometer, AA Smart Fuel, a coffee. */
@RunWith(RobolectricTestRunner::class)
class PayInCarChooseTest {

    @Test
    fun theChosenPumpFuelAndAmountAreAuthorised() = PayInCar().use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar, pump = 1, fuel = 1, cost = 1)
        awaitDestination(payInCar, R.id.picNoPasscode)
        payInCar.findViewById<View>(R.id.pay_button)!!.performClick()
        awaitDestination(payInCar, R.id.picPumping)
        val authorisation = pic.fuel.authorization(pic.sessionId())
        assertEquals("1", authorisation["pump_number"].asString)
        assertEquals("95", authorisation["product_code"].asString)
        assertEquals("8000", authorisation["pre_auth_amount"].asString)
    }

    @Test
    fun aPumpInUseAndAFuelRunOutShowDimmedAndDontGoOn() = PayInCar(prepare = {
        fuel.setPumpStatus(siteId, 2, "IN_USE")
        fuel.setFuelAvailable(siteId, 1, "95", false)
    }).use { pic ->
        val payInCar = pic.openFromHome()
        val confirm = payInCar.findViewById<View>(R.id.confirmButton)!!
        await("the roundels") { payInCar.productSelectViewModel.pumpRoundels.size > 1 && payInCar.productSelectViewModel.costRoundels.isNotEmpty() }
        pic.tap(payInCar, R.id.thirdRoundelList, 1)
        pic.tap(payInCar, R.id.secondRoundelList, 1)
        pic.tap(payInCar, R.id.firstRoundelList, 0)
        assertEquals(listOf(false, true), listOf("1", "2").map { dimmed(payInCar, R.id.thirdRoundelList, it) })
        assertEquals(listOf(false, true), listOf("Regular 91", "Premium 95").map { dimmed(payInCar, R.id.secondRoundelList, it) })
        await("continue off") { !confirm.isClickable }
        pic.tap(payInCar, R.id.secondRoundelList, 0)
        await("continue enabled") { confirm.isClickable }
        pic.tap(payInCar, R.id.thirdRoundelList, 2)
        await("continue off") { !confirm.isClickable }
    }

    @Test
    fun aPromptedAmountIsConfirmedFirst() = PayInCar(prepare = { fuel.addPromptedPreAuthOption(siteId, 12000) }).use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar, cost = 2)
        dialog<BasicDialog>().binding.positiveButton.performClick()
        awaitDestination(payInCar, R.id.picNoPasscode)
    }

    @Test
    fun anAmountOverTheLimitIsBroughtDownToIt() = PayInCar(prepare = { fuel.setPreAuthLimit(siteId, 5000) }).use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar, cost = 1)
        val fillLimit = dialog<BasicDialog>()
        assertTrue(fillLimit.binding.messageText.text.contains("50"))
        fillLimit.binding.positiveButton.performClick()
        awaitDestination(payInCar, R.id.picNoPasscode)
        payInCar.findViewById<View>(R.id.pay_button)!!.performClick()
        await("the authorisation") { pic.fuel.authorization(pic.sessionId()) != null }
        assertEquals("5000", pic.fuel.authorization(pic.sessionId())["pre_auth_amount"].asString)
    }

    @Test
    fun aasfUnavailableHereIsToldBeforeGoingOn() = PayInCar(prepare = {
        fuel.setAasfBalance(userId, 6)
        fuel.setAasfUnavailable(siteId, "AA Smart Fuel is offline at this site")
    }).use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar)
        val message = dialog<BasicDialog>()
        assertEquals("AA Smart Fuel is offline at this site", message.binding.messageText.text.toString())
        message.binding.positiveButton.performClick()
        awaitDestination(payInCar, R.id.picNoPasscode)
    }

    @Test
    fun ourShoutPromotionShowsTheConfetti() = PayInCar(prepare = { fuel.setOurShout(userId, false) }).use { pic ->
        // Frames only as the test moves the clock on: the confetti falls for as long as the dialog shows.
        ShadowChoreographer.setPaused(true)
        pic.open()
        assertEquals("ConfirmDialog", dialog<Dialog>().javaClass.simpleName)
    }

    @Test
    fun skippingTheOdometerTurnsItOffForTheCard() = PayInCar(cardType = "zentador", skipOdometer = false).use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar)
        awaitDestination(payInCar, R.id.picOdometer)
        payInCar.findViewById<View>(R.id.inputSubtitle)!!.performClick()
        dialog<BasicDialog>().binding.neutralButton.performClick()
        awaitDestination(payInCar, R.id.picNoPasscode)
        await("the card's odometer setting") { pic.fuel.paymentMethod(pic.userId, pic.methodId)["skip_odometer"].asBoolean }
    }

    @Test
    fun anOdometerReadingGoesWithTheAuthorisation() = PayInCar(cardType = "zentador", skipOdometer = false).use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar)
        awaitDestination(payInCar, R.id.picOdometer)
        payInCar.findViewById<EditText>(R.id.inputField)!!.setText("48210")
        payInCar.findViewById<View>(R.id.inputButton)!!.performClick()
        dialog<BasicDialog>().binding.neutralButton.performClick()
        awaitDestination(payInCar, R.id.picNoPasscode)
        payInCar.findViewById<View>(R.id.pay_button)!!.performClick()
        await("the authorisation") { pic.fuel.authorization(pic.sessionId()) != null }
        assertEquals("48210", pic.fuel.authorization(pic.sessionId())["odometer"].asString)
    }

    @Test
    fun aasfEarningsThenRedeemIsAuthorised() = PayInCar(prepare = {
        fuel.setAasfBalance(userId, 6)
        fuel.setAasfExpiring(userId, 4, 5)
    }).use { pic ->
        val payInCar = pic.openFromHome()
        pic.choose(payInCar)
        awaitDestination(payInCar, R.id.picAaChoice)
        await("the balance") { texts(payInCar.window.decorView).any { it.contains("0.06") } }
        assertTrue(texts(payInCar.window.decorView).contains(payInCar.resources.getQuantityString(R.plurals.dealMessageDays, 5, 4, 5)))
        payInCar.findViewById<View>(R.id.secondaryButton)!!.performClick()
        awaitDestination(payInCar, R.id.picNoPasscode)
        payInCar.findViewById<View>(R.id.pay_button)!!.performClick()
        await("the authorisation") { pic.fuel.authorization(pic.sessionId()) != null }
        assertEquals("REDEEM", pic.fuel.authorization(pic.sessionId())["syvalio_action"].asString)
    }

    @Test
    fun aRecentCoffeeIsAddedToTheFuel() = PayInCar(prepare = {
        backendSession.backend.user(userId).add("features", com.google.gson.JsonParser.parseString("""{"fenbe_nex_enabled":true}"""))
    }).use { pic ->
        pic.fuel.addRecentOrder(pic.userId, "Flat white", 550, "My usual")
        val orderId = pic.fuel.addRecentOrder(pic.userId, "Long black", 450)
        val payInCar = pic.openFromHome()
        // From the coffee screen on, frames only as the test moves the clock: its green light pulses
        // for as long as it shows.
        pic.choose(payInCar) { ShadowChoreographer.setPaused(true) }
        awaitDestination(payInCar, R.id.picCoffeeChoice)
        // The screen's buttons drop a tap within half a second of the clock's start or of the last tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        payInCar.findViewById<View>(R.id.btnAddCoffee)!!.performClick()
        var started: android.content.Intent? = null
        await("the recent orders") { shadowOf(payInCar).nextStartedActivityForResult?.also { started = it.intent } != null }
        val toPicker = started!!
        assertEquals(RecentOrderPickerActivity::class.java.name, toPicker.component!!.className)

        val picker = Robolectric.buildActivity(RecentOrderPickerActivity::class.java, toPicker).setup().get()
        val orders = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        orders.measure(0, 0)
        orders.layout(0, 0, 1080, 600)
        // Each row shows its coffee; a favourite also its name and its delete button.
        val favourite = orders.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(favourite).containsAll(listOf("My usual", "Flat white")))
        assertTrue(Screens.find(favourite) { it is ImageButton }!!.isVisible)
        assertTrue(texts(orders.findViewHolderForAdapterPosition(1)!!.itemView).contains("Long black"))
        orders.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(11, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent
        assertEquals(orderId, picked.getParcelableExtra("_RETURNED_RECENT_ORDER_EXTRA", RecentPelneRo::class.java)!!.id)

        shadowOf(payInCar).receiveResult(toPicker, 11, picked)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The coffee-choice screen shows the chosen order.
        assertTrue(texts(payInCar.findViewById(R.id.coffeeChoiceView)!!).contains("Long black"))
        payInCar.findViewById<View>(R.id.btnContinue)!!.performClick()
        await("the authorisation") { pic.fuel.authorization(pic.sessionId()) != null }
        assertEquals(orderId, pic.fuel.authorization(pic.sessionId())["recent_beverage_order_id"].asString)
        awaitDestination(payInCar, R.id.picPumping)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
}
