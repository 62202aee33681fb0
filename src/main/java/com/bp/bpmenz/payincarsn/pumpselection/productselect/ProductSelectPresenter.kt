/*
 * Drives a three-carousel selection of pump, fuel product and prepay amount, and turns the picks
 * into a session authorization and a route to payment. Snap callbacks store an index and resolve
 * it to a Pump, FuelProduct or FuelAmount. They also log a deduplicated analytics event and write
 * the combined choice into the session through updateSessionSelection. Scroll-state callbacks flip
 * flags whose setters recompute the action state. Pay, preset-confirm, odometer and payment-method
 * callbacks authorize the amount, compare it with the session's pre-auth limit, and either post a
 * prompt or go through routeToPayment to saveSelectionAndProceed. initializeSession must run
 * first, and all output reaches the view as ProductSelectState events through postEvent.
 */
package com.bp.bpmenz.payincarsn.pumpselection.productselect

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexCostRoundelFactory
import com.bp.bpmenz.app.FenbeNexProductSelectDoneFactory
import com.bp.bpmenz.app.FenbeNexRoundelEvents
import com.bp.bpmenz.app.PumpRoundelAnalytics
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.payincarsn.FuelAmount
import com.bp.bpmenz.models.payincarsn.FuelProduct
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSelection
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession.Wrapper
import com.bp.bpmenz.models.payincarsn.PreAuthOptionSn
import com.bp.bpmenz.models.payincarsn.Pump
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter.RoundelItem as Roundel
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter.RoundelItem.CostRoundel
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter.RoundelItem.FuelTypeRoundel
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter.RoundelItem.PumpRoundel
import logging.Logger

/**
 * Pump roundel 0 is an empty slot, so pumpRoundels index n maps to sessionWrapper.pumps[n - 1],
 * while fuel and cost indices map directly onto their lists.
 */
class ProductSelectPresenter(private val mDataManager: DataManager) :
    ChanneledBaseViewModel<ProductSelectState>() {

    /**
     * Position in pumpRoundels, not in pumps; 0 means no pump is chosen and always makes
     * updateActionState post IdleState.
     */
    private var selectedPumpIndex: Int = 0
    /**
     * Position in fuelRoundels and in the selected pump's products; it is also stored when no pump
     * is chosen, so a later pump pick with an unchanged fuel list reuses it.
     */
    private var selectedFuelIndex: Int = 0
    /**
     * Position in costRoundels as clamped by onCostItemSnapped; onPayClicked and onSaveState read
     * it.
     */
    private var selectedCostIndex: Int = 0

    /**
     * Null until initializeSession; every pay and confirm callback does nothing while it is null.
     */
    private var sessionWrapper: Wrapper? = null
    /**
     * Set only by initializeSession; saveSelectionAndProceed reads it, so that call must come
     * first.
     */
    private lateinit var mUser: User

    private var selectedPump: Pump? = null
    private var selectedFuelProduct: FuelProduct? = null
    /**
     * Set only when onCostItemSnapped sees a non-empty costRoundels; onPayClicked,
     * checkAmountAndPay and saveSelectionAndProceed read it without an isInitialized check.
     */
    private lateinit var mSelectedCost: FuelAmount

    /**
     * Shared by all three carousels: an event is logged only when it differs from this one, so
     * resnapping one roundel logs once, but pump A, fuel X, pump A logs A twice.
     */
    private var lastRoundel: AnalyticsManager.Event? = null

    /**
     * Each scroll flag re-runs updateActionState on every assignment, even an unchanged one, so
     * every scroll-state callback posts one Idle or Loading event.
     */
    private var costScrolling: Boolean = false
        set(value) {
            field = value
            updateActionState()
        }

    private var pumpScrolling: Boolean = false
        set(value) {
            field = value
            updateActionState()
        }

    private var fuelScrolling: Boolean = false
        set(value) {
            field = value
            updateActionState()
        }

    /**
     * Holds the wrapper given to initializeSession; sessionLiveData is its read-only view.
     */
    private val sessionLiveDataSource = MutableLiveData<Wrapper?>(null)
    val sessionLiveData: LiveData<Wrapper?> = sessionLiveDataSource

    /**
     * This class only reads costRoundels and pumpRoundels and rebuilds fuelRoundels itself; the
     * casts in the index finders assume each list holds only its own roundel type.
     */
    var costRoundels: List<Roundel> = emptyList()
    var fuelRoundels: List<Roundel> = emptyList()
    var pumpRoundels: List<Roundel> = emptyList()

    /**
     * With a usable payment method the view is asked to confirm it; otherwise the selection is
     * saved and UserSelected posted at once.
     */
    private fun routeToPayment(session: FenbeNexSnSession) {
        if (session.hasUsablePaymentMethod()) {
            postEvent(ProductSelectState.PaymentMethodSelected(session.paymentMethod!!))
        } else {
            saveSelectionAndProceed()
        }
    }

    /**
     * Prefers the current cost matched by serverValue, then the server default, then 0; e.g. no
     * pick yet and default 3000 among roundels 1000, 2000, 3000 posts IndexChanged(2).
     */
    private fun selectCostItem() {
        val selectedIndex = findSelectedCostIndex()
        val serverIndex = getServerCostPreferenceIndex(sessionWrapper?.preAuthOptions)

        // Both lookups here only feed the log line; the next line runs them again.
        Logger.log("trySetCostItemsSelectedIndexWithUserOverride $selectedIndex $serverIndex")

        val index = findSelectedCostIndex() ?: getServerCostPreferenceIndex(sessionWrapper?.preAuthOptions)

        postEvent(ProductSelectState.IndexChanged(index))
    }

    private fun selectFuelItem() {
        // Nothing is posted when the session has no pumps.
        val pump = sessionWrapper?.pumps?.firstOrNull() ?: return
        // The fuel picked by name wins; otherwise the product matching the payment method's
        // fuelType on the selected pump, or on the first session pump when none is selected.
        val index = findSelectedFuelIndex() ?: findFuelProductIndex(selectedPump ?: pump, sessionWrapper?.session)

        Logger.log("trySetFuelItemsSelectedIndexWithUserOverride $index")

        postEvent(ProductSelectState.IndexFocused(index))
    }

    private fun updateSessionSelection() {
        // Writes the selection only once pump, fuel and cost are all chosen; until then any
        // earlier selection on the session stays.
        if (selectedPump != null && selectedFuelProduct != null && this::mSelectedCost.isInitialized) {
            sessionWrapper?.session?.fenbeNexSelection = FenbeNexSnSelection(
                selectedPump!!.pumpNumber.toString(),
                selectedFuelProduct?.iconUrl,
                mSelectedCost.preAuthOption
            )
        }
    }

    private fun updateActionState() {
        // Any carousel moving, the empty pump slot, or an unavailable pump or fuel gives
        // IdleState; a null pick counts as unavailable because the checks compare with != true.
        val shouldRetry = costScrolling || pumpScrolling || fuelScrolling
                || selectedPumpIndex == 0
                || selectedPump?.isAvailable() != true
                || selectedFuelProduct?.isAvailable != true

        if (shouldRetry) {
            postEvent(ProductSelectState.IdleState)
        } else {
            postEvent(ProductSelectState.LoadingState)
        }
    }

    /**
     * Strict comparison, so an amount equal to the limit passes; callers divide both values by 100
     * for display.
     */
    private fun exceedsSessionAmount(session: FenbeNexSnSession, desiredAmount: Int): Boolean {
        return desiredAmount > session.preAuthLimit
    }

    /**
     * Returns the first product whose preferenceCode equals the payment method's fuelType, or 0
     * when there is no match, no fuelType or no products.
     */
    private fun findFuelProductIndex(currentPump: Pump, session: FenbeNexSnSession?): Int {
        val size = currentPump.products?.size ?: 0
        for (i in 0 until size) {
            if (session?.paymentMethod?.fuelType != null) {
                if (currentPump.products?.get(i)?.preferenceCode == session.paymentMethod?.fuelType) {
                    return i
                }
            }
        }
        return 0
    }

    private fun getServerCostPreferenceIndex(options: List<PreAuthOptionSn>?): Int {
        // Only the first option flagged isDefault counts, and its serverValue, not its position in
        // options, is looked up among the roundels.
        val positionInOptions = options?.firstOrNull { it.isDefault }?.serverValue

        val roundelsSize = costRoundels.size
        Logger.log("getServerCostPreferenceIndex $positionInOptions $roundelsSize")

        val positionInRoundels: Int? = positionInOptions?.let { defaultSelectionValue ->
            costRoundels.indexOfFirst {
                (it as CostRoundel).fuelAmount.preAuthOption.serverValue == defaultSelectionValue
            }
        }

        // Null (no default) and -1 (default not among the roundels) both become 0.
        return positionInRoundels.takeIf { it != -1 } ?: 0
    }

    /**
     * Matches by serverValue, so a roundel list rebuilt with equal values still finds the pick.
     */
    private fun findSelectedCostIndex(): Int? {
        if (!this::mSelectedCost.isInitialized) return null
        val position = costRoundels.indexOfFirst {
            (it as CostRoundel).fuelAmount.preAuthOption.serverValue == mSelectedCost.preAuthOption.serverValue
        }
        return if (position != -1) position else null
    }

    /**
     * Matches by productName, so a pick on one pump finds the same-named product in another pump's
     * list.
     */
    private fun findSelectedFuelIndex(): Int? {
        val selectedProduct = selectedFuelProduct ?: return null
        val rv = fuelRoundels.indexOfFirst {
            (it as FuelTypeRoundel).productName == selectedProduct.productName
        }
        return if (rv != -1) rv else null
    }

    /**
     * selectedPump, selectedFuelProduct, mSelectedCost and mUser must all be set here, or the !!
     * and lateinit reads throw before anything is posted.
     */
    private fun saveSelectionAndProceed() {
        AppDependencies.factory().localStore.pumpNumber = selectedPump!!.pumpNumber.toString()
        AppDependencies.factory().localStore.fenbeNexFuelIconUrl = selectedFuelProduct!!.iconUrl
        AppDependencies.factory().localStore.fenbeNexSnPreauthOption =
            mSelectedCost.preAuthOption

        postEvent(ProductSelectState.UserSelected(mUser))
    }

    /**
     * Skips silently without an authorization object or a chosen fuel; overrideAmountValue lets
     * onPresetConfirmed send the pre-auth limit instead of the chosen cost.
     */
    private fun authorizeSessionAmount(session: FenbeNexSnSession, overrideAmountValue: Int? = null) {
        val sessionAuth = session.sessionAuthorization
        val selectedProduct = selectedFuelProduct

        if (sessionAuth != null && selectedProduct != null) {
            sessionAuth.select(
                selectedPump!!.pumpNumber.toString(),
                selectedProduct,
                (overrideAmountValue ?: mSelectedCost.preAuthOption.serverValue).toString()
            )
        }
    }

    // presenters
    fun onPumpPositionSelected(position: Int) {
        // pumpRoundels must be non-empty, since coerceIn throws on the range 0..-1; e.g. position
        // 7 with 4 roundels becomes 3.
        selectedPumpIndex = position.coerceIn(0, pumpRoundels.size - 1)

        if (pumpRoundels.isNotEmpty()) {
            try {
                (pumpRoundels[selectedPumpIndex] as? PumpRoundel)?.let {
                    val newEvent = PumpRoundelAnalytics.pumpRoundelSnEvent(it)
                    if (newEvent != lastRoundel) {
                        lastRoundel = newEvent
                        AppDependencies.factory().analytics.logEvent(newEvent)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                // A bad index is recorded rather than propagated, and the selection update below
                // still runs.
                AppDependencies.factory().analytics.recordException(e)
            }
        }

        // Shifts by one for the empty slot, so roundel 3 picks pumps[2]; an index past the
        // session's pumps yields null instead of throwing.
        selectedPump = if (selectedPumpIndex == 0) {
            null
        } else try {
            sessionWrapper?.pumps?.get(selectedPumpIndex - 1)
        } catch (e: IndexOutOfBoundsException) {
            null
        }

        // With no pump chosen, the fuel carousel shows the last session pump's products rather
        // than nothing.
        val products: List<Roundel> = selectedPump?.products
            ?.map {
                FuelTypeRoundel(it.iconUrl, it.isAvailable, it.productName)
            }
            ?: sessionWrapper?.pumps?.lastOrNull()?.products?.map {
                FuelTypeRoundel(it.iconUrl, it.isAvailable, it.productName)
            }
            ?: emptyList()

        // A changed list goes to the view and leaves selectedFuelProduct for onFuelItemSnapped to
        // set; an unchanged list re-resolves selectedFuelIndex on the new pump, clearing the
        // product when out of range.
        if (fuelRoundels != products) {
            fuelRoundels = products
            postEvent(ProductSelectState.FuelRoundelsSelected(products))
        } else {
            val productCount = selectedPump?.products?.size ?: 0
            selectedFuelProduct = if (productCount > 0 && productCount > selectedFuelIndex) {
                selectedPump?.products?.get(selectedFuelIndex)
            } else null
        }

        // Position 0, a negative position clamped to 0, or an unavailable pump gives RetryState.
        if (selectedPump?.isAvailable() == true && position != 0) {
            postEvent(ProductSelectState.DismissedState)
        } else {
            postEvent(ProductSelectState.RetryState)
        }

        updateSessionSelection()
    }

    fun onFuelItemSnapped(position: Int) {

        // A position past the end of a non-empty fuelRoundels throws inside the try and is
        // recorded instead of propagating.
        if (fuelRoundels.isNotEmpty()) {
            try {
                (fuelRoundels[position] as? FuelTypeRoundel)?.let {
                    val newEvent = FenbeNexRoundelEvents.fenbeNexSnRoundel(it)
                    if (newEvent != lastRoundel) {
                        lastRoundel = newEvent
                        AppDependencies.factory().analytics.logEvent(newEvent)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                AppDependencies.factory().analytics.recordException(e)
            }
        }

        // With a chosen pump, positions outside its products are ignored; with no pump, the raw
        // position is stored for onPumpPositionSelected to apply later.
        if (selectedPump != null && selectedPump?.products != null) {
            if (selectedPump!!.products!!.indices
                    .contains(position)
            ) {
                selectedFuelIndex = position
                (selectedPump?.products?.get(selectedFuelIndex)
                    ?: sessionWrapper?.pumps?.lastOrNull()?.products?.lastOrNull())?.let {
                    selectedFuelProduct = it
                }
            }
        } else {
            selectedFuelIndex = position
        }

        updateSessionSelection()
    }

    fun onCostItemSnapped(position: Int) {
        // Unlike the pump handler this never throws on an empty list, since max(0, -1) is 0; e.g.
        // position 12 with 10 roundels becomes 9.
        selectedCostIndex = maxOf(
            0,
            minOf(position, costRoundels.size - 1)
        )

        if (costRoundels.isNotEmpty()) {
            try {
                (costRoundels[selectedCostIndex] as? CostRoundel)?.let {
                    val newEvent = FenbeNexCostRoundelFactory.fromCostRoundelSn(it)
                    if (newEvent != lastRoundel) {
                        lastRoundel = newEvent
                        AppDependencies.factory().analytics.logEvent(newEvent)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                AppDependencies.factory().analytics.recordException(e)
            }
        }

        // mSelectedCost stays unset, or keeps its previous value, while costRoundels is empty.
        if (costRoundels.isNotEmpty()) {
            mSelectedCost = (costRoundels[selectedCostIndex] as CostRoundel).fuelAmount
        }

        updateSessionSelection()
    }

    fun onPumpScrollStateChanged(scrollState: Int) {
        when (scrollState) {
            // States other than these three constants leave the flag as it was.
            RecyclerView.SCROLL_STATE_IDLE -> pumpScrolling = false

            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> pumpScrolling = true
        }
    }

    fun onFuelScrollStateChanged(scrollState: Int) {
        when (scrollState) {
            RecyclerView.SCROLL_STATE_IDLE -> fuelScrolling = false

            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> fuelScrolling = true
        }
    }

    fun onCostScrollStateChanged(scrollState: Int) {
        when (scrollState) {
            RecyclerView.SCROLL_STATE_IDLE -> costScrolling = false

            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> costScrolling = true
        }
    }

    /**
     * Returns roundels without assigning costRoundels; null or empty options record an exception
     * and use a fixed list whose serverValue is the label's dollar figure times 100, e.g. $30
     * carries 3000.
     */
    fun buildCostRoundels(preAuthOptions: List<PreAuthOptionSn>?): List<CostRoundel> {
        return if (preAuthOptions.isNullOrEmpty()) {
            AppDependencies.factory().analytics.recordException(
                Exception("Null or empty roundels from API. Using backup hardcoded set")
            )

            listOf(
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$10", "Preset", null, false, 1000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$20", "Preset", null, false, 2000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$30", "Preset", null, false, 3000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("FILL", "$0-$125", null, false, 12500, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$40", "Preset", null, false, 4000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$50", "Preset", null, false, 5000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$60", "Preset", null, false, 6000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$80", "Preset", null, false, 8000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$100", "Preset", null, false, 10000, false, false)
                    )
                ),
                CostRoundel(
                    FuelAmount(
                        PreAuthOptionSn("$200", "Preset", null, false, 20000, false, false)
                    )
                )
            )
        } else {
            // Server order is kept, so roundel index equals option index.
            preAuthOptions.map { CostRoundel(FuelAmount(it)) }
        }
    }

    fun initializeSession(
        user: User,
        sessionWrapper: Wrapper?
    ) {
        this.mUser = user
        this.sessionWrapper = sessionWrapper

        Logger.log("session is $sessionLiveData")

        // postValue delivers on the main thread later, so observers may not see the wrapper by the
        // time this method returns.
        sessionLiveDataSource.postValue(this.sessionWrapper)

        // Posts the greeting name, empty when firstName is null, then RetryState and IdleState in
        // that order.
        postEvent(ProductSelectState.NameSelected(mUser.firstName ?: ""))
        postEvent(ProductSelectState.RetryState)
        postEvent(ProductSelectState.IdleState)
    }

    /**
     * Null when there is no session, site or site name.
     */
    fun getSiteName(): String? = sessionWrapper?.session?.site?.siteName

    fun onNextPumpClicked() {
        // The tapped index points two past the current pump in the session list, which in roundel
        // terms is the next pump because roundel 0 is the empty slot.
        sessionWrapper?.pumps?.let { availablePumps ->
            availablePumps.indexOfFirst { it == selectedPump }.takeIf { it >= 0 }?.let {
                // Example: selectedPump is pumps[1], which is roundel 2, so IndexTapped(3) is
                // posted; nothing is posted when no pump is selected or it is not in the list.
                postEvent(ProductSelectState.IndexTapped(it + 2))
            }
        }

        // selectedPump has not changed yet here, so fuel is resolved against the current pump.
        selectFuelItem()
        selectCostItem()
    }

    /**
     * These click handlers only forward the position or action to the view as an event; no
     * selection state changes.
     */
    fun onFuelPresetClicked(position: Int) {
        postEvent(ProductSelectState.PositionSelected(position))
    }

    /*
        Controller Event Dispatchers
     */

    fun onDismissed() {
        postEvent(ProductSelectState.CancelledState)
    }

    fun onFuelItemClicked(position: Int) {
        postEvent(ProductSelectState.RoundelSelected(position))
    }

    fun onPumpItemClicked(position: Int) {
        postEvent(ProductSelectState.PageSelected(position))
    }

    fun onCancelClicked() {
        postEvent(ProductSelectState.ErrorState)
    }

    fun onPayClicked() {
        // The three roundel lists must contain the stored indices and mSelectedCost must be set;
        // analytics fire only when all three items have the expected roundel types.
        sessionWrapper?.let { session ->
            val pump = pumpRoundels[selectedPumpIndex] as? PumpRoundel
            val fuel = fuelRoundels[selectedFuelIndex] as? FuelTypeRoundel
            val amount = costRoundels[selectedCostIndex] as? CostRoundel

            if (pump != null && fuel != null && amount != null) {
                AppDependencies.factory().analytics.logEvent(
                    FenbeNexProductSelectDoneFactory.productSelectDoneSn(pump, fuel, amount)
                )
            }

            // select is called before the limit check, so it runs even when AmountAllowed follows;
            // e.g. limit 15000 and choice 20000 posts AmountAllowed(150.0).
            if (!mSelectedCost.preAuthOption.displayPrompt) {
                authorizeSessionAmount(session.session)

                if (exceedsSessionAmount(session.session, mSelectedCost.preAuthOption.serverValue)) {
                    postEvent(ProductSelectState.AmountAllowed(session.session.preAuthLimit.toFloat() / 100.toFloat()))
                } else {
                    routeToPayment(session.session)
                }
            } else {
                // Integer division drops the remainder, so a serverValue of 12550 shows as $125.
                postEvent(
                    ProductSelectState.FuelAmountEntered(
                        String.format(
                            "$%d",
                            mSelectedCost.preAuthOption.serverValue / 100
                        )
                    )
                )
            }
        }
    }

    // range selection confirm
    fun onPresetConfirmed() {
        // Uses the pre-auth limit as the amount: a limit of 15000 is authorized as 15000 and
        // stored as a Preset option labelled $150, keeping the earlier pump and fuel.
        sessionWrapper?.let {
            val authAmount = it.session.preAuthLimit
            val stringPreauth = authAmount / 100
            authorizeSessionAmount(it.session, authAmount)

            val selection = it.session.fenbeNexSelection
            it.session.fenbeNexSelection = FenbeNexSnSelection(
                selection?.pump,
                selection?.fuel,
                PreAuthOptionSn("$$stringPreauth", "Preset", null, false, authAmount, false, false)
            )

            // If this reaches saveSelectionAndProceed, localStore receives mSelectedCost's option,
            // not the limit option above, which stays only on the session.
            routeToPayment(it.session)
        }
    }

    /**
     * The odometer is attached only when an authorization object exists; the save and UserSelected
     * event happen either way.
     */
    fun onOdometerEntered(odometerReading: String) {
        sessionWrapper?.let { session ->
            session.session.sessionAuthorization?.let { auth ->
                auth.odometer = odometerReading
            }

            saveSelectionAndProceed()
        }
    }

    fun onPaymentMethodConfirmed() {
        sessionWrapper?.let { session ->
            session.session.paymentMethod!!.skipOdometer = true
            saveSelectionAndProceed()
        }
    }

    fun onSaveState(outState: Bundle?) {
        // A null bundle saves nothing; putParcelable needs the wrapper's class to implement
        // Parcelable.
        outState?.let {
            it.putInt("_PUMP_INDEX_SAVE_KEY", selectedPumpIndex)
            it.putInt("_FUEL_INDEX_SAVE_KEY", selectedFuelIndex)
            it.putInt("_COST_INDEX_SAVE_KEY", selectedCostIndex)
            it.putParcelable("_SESSION_SAVE_KEY", sessionWrapper)
        }
    }

    fun checkAmountAndPay() {
        // Follows the non-prompt branch of onPayClicked, without analytics or the displayPrompt
        // test, so mSelectedCost must be set here too.
        sessionWrapper?.let { session ->
            authorizeSessionAmount(session.session)

            if (this.exceedsSessionAmount(
                    session.session,
                    mSelectedCost.preAuthOption.serverValue
                )
            ) {
                postEvent(
                    ProductSelectState.AmountAllowed(
                        session.session.preAuthLimit
                            .toFloat() / 100.toFloat()
                    )
                )
            } else {
                this.routeToPayment(session.session)
            }
        }
    }

    // state and view adapters/lifecycle
    fun onResume() {
        // empty
    }
}
