package com.bp.bpmenz.dashboard

import android.app.Activity
import android.widget.TextView
import app.testing.BackendSession
import app.testing.HomeTab
import app.testing.HomeTab.tileView
import app.testing.Screens
import com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionBottomSheet
import com.bp.bpmenz.models.account.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment-method picker the pay-in-car tile's card line opens: it lists the user's methods and returns the one picked. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodSelectionTest {

    @Test
    fun pickerListsTheMethodsAndReturnsTheOnePicked() {
        BackendSession().use { session ->
            session.backend.addSite("Wellington Central", -41.2906839, 174.7748388)
            session.backend.carWash.addPaymentMethod(session.userId, "Visa 4111", "fuel")
            val other = session.backend.carWash.addPaymentMethod(session.userId, "Visa 4242", "fuel")
            session.signIn()
            val dashboard = HomeTab.open()
            val cardLine = Screens.find(dashboard.tileView("PIC_INIT_DOUBLE_TILE")) { it is TextView && it.hasOnClickListeners() }!!
            assertTrue((cardLine as TextView).text.toString(), cardLine.text.endsWith("Visa 4111"))
            shadowOf(dashboard).clearNextStartedActivities()
            Screens.tap(cardLine)

            val toPicker = Screens.nextStarted(dashboard)
            assertEquals(PaymentMethodSelectionBottomSheet::class.java.name, toPicker.component!!.className)
            val picker = Robolectric.buildActivity(PaymentMethodSelectionBottomSheet::class.java, toPicker).setup().get()
            val root = picker.window.decorView
            assertEquals(listOf("SelectedPaymentMethodModel_", "SelectablePaymentMethodModel_"), root.listModels())

            root.tapListItem(1)
            assertTrue(idleUntil { shadowOf(picker).resultIntent != null })
            assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
            assertEquals(other, shadowOf(picker).resultIntent
                .getParcelableExtra<PaymentMethod>(PaymentMethodSelectionBottomSheet._SELECTED_PAYMENT_METHOD_RETURN_EXTRA)!!.bpmeId)
        }
    }
}
