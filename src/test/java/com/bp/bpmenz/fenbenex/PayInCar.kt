package com.bp.bpmenz.fenbenex

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.fenbenex.FenbeNexRepository
import app.testing.BackendSession
import app.testing.HomeTab
import app.testing.Screens
import app.testing.idleMainLooperUntil
import com.bp.bpmenz.account.numpad.Key
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.CreateSession
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.FuelEndpoints

/**
 * A signed-in driver with a payment method at a pay-in-car site the test put into the backend
 * stand-in (pump 1 sells 91 at 250c/L and 95 at 280c/L, pump 2 sells 91; $40 and $80 offered), and
 * the steps the pay-in-car tests share. [prepare] runs before the driver signs in.
 */
class PayInCar(
    cardType: String = "visa",
    skipOdometer: Boolean = true,
    options: IntArray = intArrayOf(4000, 8000),
    prepare: PayInCar.() -> Unit = {},
) : AutoCloseable {
    val backendSession = BackendSession()
    val fuel: FuelEndpoints = backendSession.backend.fuel
    val userId = backendSession.userId
    val siteId: String = backendSession.backend.addSite("Te Aro", -41.2906, 174.7748)
    val methodId: String

    init {
        fuel.addFuel(siteId, 1, "91", "Regular 91", 250)
        fuel.addFuel(siteId, 1, "95", "Premium 95", 280)
        fuel.addFuel(siteId, 2, "91", "Regular 91", 250)
        if (options.isNotEmpty()) fuel.setPreAuthOptions(siteId, *options)
        methodId = fuel.addPaymentMethod(userId, cardType, skipOdometer)
        prepare()
        backendSession.signIn()
    }

    val context: Context get() = RuntimeEnvironment.getApplication()
    val user: User get() = GlobalContext.get().get<AppPreferences>().getUser()!!

    /** The driver's payment method as the app reads it from the backend. */
    fun paymentMethod(): PaymentMethod = BackendSession.offMain {
        runBlocking {
            GlobalContext.get().get<FenbeNexRepository>().getPaymentMethods().first().getOrThrow()
                .paymentMethods.first { it.bpmeId == methodId }
        }
    }

    /** A session at the site as the home tile creates one for a single site: method attached, authorisation fresh. */
    fun createSession(): FenbeNexSession {
        val method = paymentMethod()
        return BackendSession.offMain {
            runBlocking {
                val body = CreateSession().apply {
                    zentadorId = methodId
                    siteId = this@PayInCar.siteId
                    latitude = "-41.2906"
                    longitude = "174.7748"
                }
                GlobalContext.get().get<FenbeNexRepository>().createFenbeNexSession(body).first().getOrThrow().session
            }
        }.also {
            it.paymentMethod = method
            it.resetSessionAuthorization()
        }
    }

    /** Pay in car opened as the home tile opens it for one site. */
    fun open(session: FenbeNexSession = createSession()): FenbeNexMainActivity =
        Robolectric.buildActivity(FenbeNexMainActivity::class.java,
            FenbeNexMainActivity.createSessionIntent(context, session, user)).setup().get().also { idle() }

    /** Pay in car opened as the driver by the one site opens it: the home tab's tile tapped. */
    fun openFromHome(): FenbeNexMainActivity = Robolectric.buildActivity(FenbeNexMainActivity::class.java,
        fromHome("PIC_INIT_DOUBLE_TILE")).setup().get().also { idle() }

    /**
     * Taps pump, fuel and amount on the roundel lists (each list brings the tapped roundel to the
     * centre and reports it), runs [beforeContinue], then taps continue.
     */
    fun choose(activity: FenbeNexMainActivity, pump: Int = 1, fuel: Int = 0, cost: Int = 0, beforeContinue: () -> Unit = {}) {
        val presenter = activity.productSelectViewModel
        await("the roundels") { presenter.pumpRoundels.size > 1 && presenter.costRoundels.isNotEmpty() }
        tap(activity, R.id.thirdRoundelList, pump)
        tap(activity, R.id.secondRoundelList, fuel)
        tap(activity, R.id.firstRoundelList, cost)
        val confirm = activity.findViewById<View>(R.id.confirmButton)!!
        await("continue enabled") { confirm.isClickable }
        beforeContinue()
        confirm.performClick()
        idle()
    }

    /** Taps the roundel at [position] of the roundel list [list]; returns once the list is at rest. */
    fun tap(activity: Activity, list: Int, position: Int) {
        val roundels = activity.findViewById<RecyclerView>(list)!!
        await("roundel $position") { roundels.findViewHolderForAdapterPosition(position) != null }
        roundels.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        await("the list at rest on $position") { roundels.scrollState == RecyclerView.SCROLL_STATE_IDLE }
    }

    /** Chooses and authorises without a passcode ("Let's go"); returns once pumping shows. */
    fun toPumping(activity: FenbeNexMainActivity) {
        choose(activity)
        awaitDestination(activity, R.id.picNoPasscode)
        activity.findViewById<View>(R.id.pay_button)!!.performClick()
        awaitDestination(activity, R.id.picPumping)
    }

    fun sessionId(): String = fuel.lastSessionOf(userId)

    override fun close() = backendSession.close()

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Runs the main looper until [probe] holds (the backend answers and the app polls on other threads). */
        fun await(what: String, probe: () -> Boolean) {
            idle()
            idleMainLooperUntil(what, probe)
        }

        fun destination(activity: Activity, host: Int = R.id.navHostFragment): Int? =
            Navigation.findNavController(activity, host).currentDestination?.id

        fun awaitDestination(activity: Activity, id: Int, host: Int = R.id.navHostFragment) =
            await(activity.resources.getResourceEntryName(id)) { destination(activity, host) == id }

        /** The screen the nav host shows. */
        fun shown(activity: FragmentActivity, host: Int = R.id.navHostFragment): Fragment =
            (activity.supportFragmentManager.findFragmentById(host) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!

        fun nextStarted(activity: Activity, what: String = "a screen"): Intent {
            var intent: Intent? = null
            await(what) { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
            return intent!!
        }

        /** The last [T] shown that still shows (a loading dialog may have come and gone after it). */
        inline fun <reified T : Dialog> dialog(): T {
            var shown: T? = null
            await("a ${T::class.simpleName}") {
                shown = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }
                shown != null
            }
            return shown!!
        }

        fun texts(view: View): List<String> = Screens.texts(view, shownOnly = false)

        /** Whether the roundel showing [name] on the roundel list [list] is dimmed, as one that can't be chosen is. */
        fun dimmed(activity: Activity, list: Int, name: String): Boolean =
            (Screens.find(activity.findViewById(list)!!) { it.contentDescription == name } ?: throw AssertionError("no roundel $name")).alpha < 1f

        /** Types [pin] on the keypad under [screen], one key a digit, as the driver taps them. */
        fun typePin(screen: View, pin: String) = pin.forEach { digit ->
            Screens.find(screen) { it is Key && it.char == digit.toString() }!!.performClick()
        }

        /** The screen the home tab's tile [key] opens when tapped, as the stand-in serves it for the driver by the site. */
        fun fromHome(key: String): Intent = HomeTab.tapTile(key)
    }
}
