/*
 * Drives the home view model with a payment-method-selection event and checks that the screen it
 * starts is the picker bottom sheet. It then builds that sheet from the started intent and checks
 * its list rows and the result it sets after a tap. The signed-in BackendSession stays open for
 * the whole test through use. Each step waits on the main looper with idleUntil before reading
 * what the previous step started.
 */
package com.bp.bpmenz.dashboard

import android.app.Activity
import app.testing.BackendSession
import com.bp.bpmenz.dashboard.home.HomeEvent
import com.bp.bpmenz.dashboard.home.HomeViewModel
import com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionBottomSheet
import com.bp.bpmenz.models.account.PaymentMethod
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The payment-method picker the pay-in-car tile opens: it lists the user's methods and returns the one picked. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodSelectionTest {

    @Test
    fun pickerListsTheMethodsAndReturnsTheOnePicked() {
        BackendSession().use { session ->
            session.signIn()
            // The methods are parsed with the app's own named Gson from Koin, so they are built
            // from backend-style JSON the same way the app builds them; the final assertEquals
            // compares the returned method with the `other` instance made here.
            val gson = GlobalContext.get().get<Gson>(named("bpmeGson"))
            fun method(id: String, pan: String) = gson.fromJson("""{"id":"$id","name":"Visa $pan","card_type":"visa",
                "type":"open_loop","masked_pan":"$pan","status":"approved","expiry":"12/30"}""", PaymentMethod::class.java)
            val visa = method("pm-1", "4111")
            val other = method("pm-2", "4242")
            val app = RuntimeEnvironment.getApplication()
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(app)).setup().get()
            // Index 1 of the dashboard's fragments is taken as the home screen, and the view model
            // is looked up from that fragment so the event reaches the instance the screen
            // observes.
            val home = dashboard.supportFragmentManager.fragments[1]

            val viewModel = home.getViewModel<HomeViewModel>()
            viewModel.sendEvent(HomeEvent.GoToPaymentMethodSelection(visa, listOf(visa, other)))
            // The failure message reports whether the events live data has an active observer and
            // what its last value is, so a failure shows whether the event was never observed or
            // was observed but started nothing.
            assertTrue("observed: ${viewModel.events.hasActiveObservers()} ${viewModel.events.value}",
                idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null })
            val toPicker = shadowOf(dashboard).nextStartedActivity
            assertEquals(PaymentMethodSelectionBottomSheet::class.java.name, toPicker.component!!.className)
            val picker = Robolectric.buildActivity(PaymentMethodSelectionBottomSheet::class.java, toPicker).setup().get()
            val root = picker.window.decorView
            // The current method is expected as the selected row at position 0 and the other
            // method as the only selectable row, so tapping position 1 below picks pm-2.
            assertEquals(listOf("SelectedPaymentMethodModel_", "SelectablePaymentMethodModel_"), root.listModels())

            root.tapListItem(1)
            assertTrue(idleUntil { shadowOf(picker).resultIntent != null })
            assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
            assertEquals(other, shadowOf(picker).resultIntent
                .getParcelableExtra<PaymentMethod>(PaymentMethodSelectionBottomSheet._SELECTED_PAYMENT_METHOD_RETURN_EXTRA))
        }
    }
}
