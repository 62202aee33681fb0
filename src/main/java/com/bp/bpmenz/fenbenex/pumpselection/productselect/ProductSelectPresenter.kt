/*
 * Tracks a user's pick from three scrolling roundel lists (pump, fuel product and cost) for a
 * bound session, and turns taps and scrolls into PumpSelectionEvent posts. The scroll callbacks
 * work out the pump, product and cost from the session and the roundel lists, log analytics when
 * the highlighted roundel changes, and write the combined choice into session.fenbeNexSelection
 * through updateSelection. The scroll-state callbacks set per-list flags, which
 * refreshSelectionState combines with availability to post Loading or Initial. bindSession must
 * run before any path that reads mUser, and a cost must have been scrolled to before the continue
 * paths read mSelectedCost. Those paths check the amount against preAuthLimit, then go through
 * continueWithSession and proceedWithPayment to sendNextScreen or an intermediate prompt event.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexCostRoundelFactory
import com.bp.bpmenz.app.FenbeNexProductSelectDoneFactory
import com.bp.bpmenz.app.FenbeNexRoundelEvents
import com.bp.bpmenz.app.PumpRoundelAnalytics
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FuelAmount
import com.bp.bpmenz.models.fenbenex.FuelProduct
import com.bp.bpmenz.models.fenbenex.FenbeNexSelection
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.fenbenex.PreAuthOption
import com.bp.bpmenz.models.fenbenex.Pump
import logging.Logger

class ProductSelectPresenter(mDataManager: DataManager) : ChanneledBaseViewModel<PumpSelectionEvent>() {
  /**
   * Positions in pumpRoundels, fuelRoundels and costRoundels. A pumpIndex of 0 is the placeholder
   * roundel and means no pump is chosen. saveState writes all three to the bundle.
   */
  private var pumpIndex: Int = 0
  private var fuelIndex: Int = 0
  private var costIndex: Int = 0

  /**
   * True while the matching list is dragging or settling. refreshSelectionState posts Loading only
   * when all three are false.
   */
  private var pumpScrolling: Boolean = false
  private var fuelScrolling: Boolean = false
  private var costScrolling: Boolean = false

  /**
   * Each setter re-evaluates the selection state right away, so the posted state follows every
   * scroll-state change.
   */
  private fun setPumpScrolling(value: Boolean) {
    pumpScrolling = value
    refreshSelectionState()
  }

  private fun setFuelScrolling(value: Boolean) {
    fuelScrolling = value
    refreshSelectionState()
  }

  private fun setCostScrolling(value: Boolean) {
    costScrolling = value
    refreshSelectionState()
  }
  /**
   * While this is null, most handlers do nothing because they are wrapped in session?.let.
   */
  private var session: FenbeNexSession? = null
  /**
   * Assigned only in bindSession. sendNextScreen reads it, so reaching that before binding throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mUser: User
  private var pump: Pump? = null
  private var fuelProduct: FuelProduct? = null
  /**
   * Assigned only by onCostScrolled, and only when costRoundels is non-empty. updateSelection and
   * findSelectedCostIndex check isInitialized, but the continue and confirm paths read it
   * directly.
   */
  private lateinit var mSelectedCost: FuelAmount
  private val sessionData = MutableLiveData<FenbeNexSession?>(null)
  /**
   * Shared by all three scroll handlers. An analytics event is logged only when it differs from
   * this one, so settling again on the same roundel logs nothing new.
   */
  private var lastSelectedRoundel: AnalyticsManager.Event? = null
  private val dataManager = mDataManager

  val sessionLiveData: LiveData<FenbeNexSession?> = sessionData
  /**
   * These lists are set from outside, except fuelRoundels, which onPumpScrolled also replaces. The
   * index fields above point into them.
   */
  var pumpRoundels: List<RoundelAdapter.RoundelItem> = emptyList()
  var fuelRoundels: List<RoundelAdapter.RoundelItem> = emptyList()
  var costRoundels: List<RoundelAdapter.RoundelItem> = emptyList()

  /**
   * Wraps each option in a CostRoundel and keeps the input order. Server values are cents, which
   * other code divides by 100 for dollars. For null or empty input it records an exception and
   * returns a fixed set of ten roundels, for example 1000 for "$10".
   */
  fun buildCostRoundels(preAuthOptions: List<PreAuthOption>?): List<RoundelAdapter.RoundelItem.CostRoundel> {
    if (preAuthOptions.isNullOrEmpty()) {
      AppDependencies.create().analytics.recordException(java.lang.Exception("Null or empty roundels from API. Using backup hardcoded set"))
      val preAuthOptions = listOf(
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$10", "Preset", null, false, 1000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$20", "Preset", null, false, 2000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$30", "Preset", null, false, 3000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("FILL", "$0-$125", null, false, 12500, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$40", "Preset", null, false, 4000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$50", "Preset", null, false, 5000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$60", "Preset", null, false, 6000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$80", "Preset", null, false, 8000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$100", "Preset", null, false, 10000, false, false))),
          RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(PreAuthOption("$200", "Preset", null, false, 20000, false, false))))

      return preAuthOptions
    }

    return preAuthOptions.map { preAuthOption ->
      RoundelAdapter.RoundelItem.CostRoundel(FuelAmount(preAuthOption))
    }
  }

  fun getSiteName(): String? = session?.site?.siteName

  fun onAddPaymentRequested() {
    postEvent(PumpSelectionEvent.Dismissed)
  }

  /**
   * Re-highlights the pump, then posts the fuel and cost indices. A pump not in session.pumps, or
   * no pump at all, gives indexOf -1 and posts no pump event.
   */
  fun restoreSelections() {
    session?.let {
      session!!.pumps?.let { pumps ->
        val selectedPumpIndex = pumps.indexOf(pump)

        // Index 0 is the placeholder roundel, so pumps start at 1
        if (selectedPumpIndex >= 0) {
          postEvent(PumpSelectionEvent.IndexHighlighted(selectedPumpIndex + 1))
        }
      }
    }

    trySetFuelItemsSelectedIndex()
    trySetCostItemsSelectedIndex()
  }

  fun onConfirmZentaDor() {
    dataManager.setZentaDorConfirmed(true)
    sendNextScreen()
  }

  /**
   * Stores the reading on the session authorization, if one exists, then continues to payment.
   * This path needs pump, fuelProduct and mSelectedCost to be set.
   */
  fun onOdometerEntered(odometerReading: String) {
    session?.let {
      session!!.sessionAuthorization?.odometer = odometerReading
      proceedWithPayment(session!!)
    }
  }

  fun onPaymentMethodAcknowledged() {
    session?.let {
      // The non-null assertion throws when the session has no payment method.
      session!!.paymentMethod!!.skipOdometer = true
      proceedWithPayment(session!!)
    }
  }

  /**
   * Posts NameEntered, Completed and Initial in that order, then Confirmed and/or Retry depending
   * on the session flags. A null first name is sent as "".
   */
  fun bindSession(user: User, session: FenbeNexSession?) {
    this.mUser = user
    this.session = session

    Logger.log("session is $session")

    // LiveData.value must be set on the main thread.
    sessionData.value = this.session
    postEvent(PumpSelectionEvent.NameEntered(this.mUser.firstName ?: ""))
    postEvent(PumpSelectionEvent.Completed)
    postEvent(PumpSelectionEvent.Initial)
    session?.let {
      if (it.isOurShoutWinner) {
        postEvent(PumpSelectionEvent.Confirmed)
      }
      if (it.isOurShoutPromoApplicable) {
        postEvent(PumpSelectionEvent.Retry)
      }
    }
  }

  /**
   * A null bundle is ignored. The session is stored as a Parcelable under the companion keys.
   */
  fun saveState(outState: Bundle?) {
    outState?.putInt(_PUMP_INDEX_SAVE_KEY, pumpIndex)
    outState?.putInt(_FUEL_INDEX_SAVE_KEY, fuelIndex)
    outState?.putInt(_COST_INDEX_SAVE_KEY, costIndex)
    outState?.putParcelable(_SESSION_SAVE_KEY, session)
  }

  fun onViewStarted() {}

  /**
   * Applies the chosen amount to the authorization before the limit check. The AmountLimit event
   * carries the limit in dollars, so a preAuthLimit of 5000 becomes 50.0.
   */
  fun onAmountConfirmed() {
    session?.let {
      applyAuthorizationAmount(session!!)

      if (exceedsLimit(session!!, mSelectedCost.preAuthOption.serverValue)) {
        postEvent(PumpSelectionEvent.AmountLimit(session!!.preAuthLimit.toFloat() / 100))
      } else {
        continueWithSession(session!!)
      }
    }
  }

  /**
   * The analytics event is logged only when each current position holds the expected roundel type.
   * A placeholder or other type at any position skips the event, while the flow below still runs.
   */
  fun onContinueClicked() {
    session?.let {
      val pumpRoundel = pumpRoundels[pumpIndex] as? RoundelAdapter.RoundelItem.PumpRoundel
      val fuelRoundel = fuelRoundels[fuelIndex] as? RoundelAdapter.RoundelItem.FuelTypeRoundel
      val costRoundel = costRoundels[costIndex] as? RoundelAdapter.RoundelItem.CostRoundel

      if (pumpRoundel != null && fuelRoundel != null && costRoundel != null) {
        val event = FenbeNexProductSelectDoneFactory.productSelectDone(pumpRoundel, fuelRoundel, costRoundel)
        AppDependencies.create().analytics.logEvent(event)
      }

      // When the option needs a prompt, the amount is sent as whole dollars, so a serverValue of
      // 12500 becomes "$125". Otherwise it follows the same limit check as onAmountConfirmed.
      if (!mSelectedCost.preAuthOption.displayPrompt) {
        applyAuthorizationAmount(session!!)

        if (exceedsLimit(session!!, mSelectedCost.preAuthOption.serverValue)) {
          postEvent(PumpSelectionEvent.AmountLimit(session!!.preAuthLimit.toFloat() / 100))
        } else {
          continueWithSession(session!!)
        }
      } else postEvent(PumpSelectionEvent.FuelAmountEntered(String.format("$%d", mSelectedCost.preAuthOption.serverValue / 100)))
    }
  }

  /** The pre-auth dialog was cancelled: the selection stays as it is. */
  fun onPreAuthCancelled() {}

  /** The syvalio message was acknowledged: the flow goes on without it. */
  fun onMessageAcknowledged() {
    sendNextScreen()
  }

  fun onCancelled() {
    postEvent(PumpSelectionEvent.Empty)
  }

  fun onCostRoundelClicked(position: Int) {
    postEvent(PumpSelectionEvent.PositionSelected(position))
  }

  fun onCostScrolled(position: Int) {
    // Clamps the position into the list: 12 with ten roundels gives 9, and a negative value gives
    // 0. An empty list also gives 0, so reads are guarded by the isEmpty checks.
    costIndex = Math.max(0, Math.min(position, costRoundels.size - 1))

    if (!costRoundels.isEmpty()) {
      try {
        (costRoundels[costIndex] as? RoundelAdapter.RoundelItem.CostRoundel)?.let { costRoundel ->
          val roundelEvent = FenbeNexCostRoundelFactory.fromCostRoundel(costRoundel)

          if (roundelEvent != lastSelectedRoundel) {
            lastSelectedRoundel = roundelEvent
            AppDependencies.create().analytics.logEvent(roundelEvent)
          }
        }
      } catch (ex: IndexOutOfBoundsException) {
        AppDependencies.create().analytics.recordException(ex)

      }
    }

    if (!costRoundels.isEmpty()) {
      // This cast is unchecked, unlike the safe cast above. Every cost roundel is expected to be a
      // CostRoundel.
      mSelectedCost = (costRoundels[costIndex] as RoundelAdapter.RoundelItem.CostRoundel).fuelAmount
    }

    updateSelection()
  }

  fun onCostScrollStateChanged(scrollState: Int) {
    when (scrollState) {
      SCROLL_STATE_IDLE -> setCostScrolling(false)
      SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING -> setCostScrolling(true)
    }
  }

  /**
   * Uses preAuthLimit itself as the amount, so no limit check is needed. For example, 7500 builds
   * a "$75" Preset option. The pump and fuel are copied from the existing selection and are null
   * if there is none.
   */
  fun onUseSuggestedAmount() {
    session?.let {
      val serverValue = session!!.preAuthLimit
      val fuelAmount = serverValue / 100

      applyAuthorizationAmount(session!!, serverValue)

      session!!.fenbeNexSelection = FenbeNexSelection(session!!.fenbeNexSelection?.pump, session!!.fenbeNexSelection?.fuel, PreAuthOption(
          "$$fuelAmount", "Preset", null, false, serverValue, false, false))

      continueWithSession(session!!)
    }
  }

  fun onFuelRoundelClicked(position: Int) {
    postEvent(PumpSelectionEvent.PositionChanged(position))
  }

  /**
   * The position is not clamped here: the analytics read relies on the catch. fuelIndex changes
   * only when the position is valid for the current pump's products, and with no pump it is taken
   * as given.
   */
  fun onFuelScrolled(position: Int) {
    if (!fuelRoundels.isEmpty()) {
      try {
        (fuelRoundels[position] as? RoundelAdapter.RoundelItem.FuelTypeRoundel)?.let { fuelRoundel ->
          val roundelEvent = FenbeNexRoundelEvents.fenbeNexRoundel(fuelRoundel)

          if (roundelEvent != lastSelectedRoundel) {
            lastSelectedRoundel = roundelEvent
            AppDependencies.create().analytics.logEvent(roundelEvent)
          }
        }
      } catch (ex: IndexOutOfBoundsException) {
        AppDependencies.create().analytics.recordException(ex)
      }
    }

    if (pump != null && pump!!.products != null) {
      if (pump!!.products!!.indices.contains(position)) {
        fuelIndex = position

        val product = pump?.products?.get(fuelIndex) ?: session?.pumps?.lastOrNull()?.products?.lastOrNull()
        if (product != null) {
          this.fuelProduct = product
        }
      }
    } else {
      fuelIndex = position
    }

    updateSelection()
  }

  fun onPumpScrollStateChanged(scrollState: Int) {
    when (scrollState) {
      SCROLL_STATE_IDLE -> setPumpScrolling(false)

      SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING -> setPumpScrolling(true)
    }
  }

  fun onPumpRoundelClicked(position: Int) {
    postEvent(PumpSelectionEvent.PositionScrolled(position))
  }

  /**
   * Resolves the pump behind the roundel, then rebuilds the fuel list from that pump's products.
   * When there is no pump, it uses the last pump's products instead. It then posts a completion
   * state and updates the selection.
   */
  fun onPumpScrolled(position: Int) {
    // Clamps into 0..size-1. On an empty list the upper bound is -1, so pumpIndex becomes 0 and
    // must not be read; the isEmpty check below guards the read.
    pumpIndex = Math.max(0, Math.min(position, pumpRoundels.size - 1))

    if (!pumpRoundels.isEmpty()) {
      try {
        (pumpRoundels[pumpIndex] as? RoundelAdapter.RoundelItem.PumpRoundel)?.let { pumpRoundel ->
          val roundelEvent = PumpRoundelAnalytics.pumpRoundelEvent(pumpRoundel)

          if (roundelEvent != lastSelectedRoundel) {
            lastSelectedRoundel = roundelEvent
            AppDependencies.create().analytics.logEvent(roundelEvent)
          }
        }
      } catch (ex: IndexOutOfBoundsException) {
        AppDependencies.create().analytics.recordException(ex)
      }
    }

    pump = null

    // Index 0 is the placeholder roundel, so pumps start at 1
    if (pumpIndex != 0) {
      pump = try {
        // Shifts past the placeholder: pumpIndex 3 reads session.pumps[2]. An index past the end
        // leaves pump null.
        session?.pumps?.get(pumpIndex - 1)
      } catch (ex: IndexOutOfBoundsException) {
        null
      }
    }

    // Falling back to the last pump keeps the fuel list filled while the placeholder is chosen.
    val fuelTypeRoundels = pump?.products?.flatMap {
      listOf(RoundelAdapter.RoundelItem.FuelTypeRoundel(it.iconUrl, it.isAvailable, it.productName))
    } ?: session?.pumps?.lastOrNull()?.products?.flatMap {
      listOf(RoundelAdapter.RoundelItem.FuelTypeRoundel(it.iconUrl, it.isAvailable, it.productName))
    } ?: emptyList()

    // RoundelsLoaded is posted only when the new list is not equal to the current one. Otherwise
    // the fuel product is re-read at the kept fuelIndex.
    if (fuelRoundels != fuelTypeRoundels) {
      fuelRoundels = fuelTypeRoundels
      postEvent(PumpSelectionEvent.RoundelsLoaded(fuelTypeRoundels))
    } else {
      val productCount = pump?.products?.size ?: 0
      // With 2 products and a fuelIndex of 2, fuelProduct becomes null.
      fuelProduct = if (productCount > 0 && productCount > fuelIndex) pump?.products?.get(fuelIndex) else null
    }

    if (pump != null) {
      pump?.let {
        // An unavailable pump posts Completed and returns early, but still stores the selection
        // first.
        if (!it.isAvailable) {
          postEvent(PumpSelectionEvent.Completed)
          updateSelection()
          return
        }
      }

      when (position) {
        0 -> {
            postEvent(PumpSelectionEvent.Completed)

        }

        else -> {
          postEvent(PumpSelectionEvent.Cancelled)
        }
      }
    } else {
      postEvent(PumpSelectionEvent.Completed)
    }

    updateSelection()
  }

  fun onFuelScrollStateChanged(scrollState: Int) {
    when (scrollState) {
      SCROLL_STATE_IDLE -> setFuelScrolling(false)
      SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING -> setFuelScrolling(true)
    }
  }

  /**
   * A PIN prompt is needed only for a non-fuel-card payment by a syvalio user when syvalio is
   * not available and no passcode is cached.
   */
  private fun requiresPinPrompt(session: FenbeNexSession): Boolean {
    // Null flags count against the prompt. A null syvalioUser is treated as not a syvalio user,
    // and a null syvalioAvailable as unavailable.
    return session.paymentMethod?.cardType != PaymentMethodInterface.CardType.ZENTADOR
        && session.syvalioUser == true
        && session.syvalioAvailable != true
        && !dataManager.hasCachedPasscode()
  }

  /**
   * A ready payment method is asserted non-null and shown to the user. Otherwise the flow goes
   * straight to payment.
   */
  private fun continueWithSession(session: FenbeNexSession) {
    if (session.isPaymentMethodReady) {
      postEvent(PumpSelectionEvent.PaymentMethodSelected(session.paymentMethod!!))
    } else {
      proceedWithPayment(session)
    }
  }

  private fun trySetCostItemsSelectedIndex() {
    Logger.log("trySetCostItemsSelectedIndexWithUserOverride ${findSelectedCostIndex()} ${getServerCostPreferenceIndex(session)}")
    // A cost the user already chose wins. Otherwise the server's default option is used, and when
    // neither matches the result is index 0.
    postEvent(PumpSelectionEvent.IndexSelected(findSelectedCostIndex() ?: getServerCostPreferenceIndex(session)))
  }

  private fun trySetFuelItemsSelectedIndex() {
    session?.let {
      // Runs only when the session has at least one pump, so the last() call below has a pump to
      // return.
      session!!.pumps?.firstOrNull()?.let {
        // A fuel product the user already chose takes precedence. Otherwise the payment method's
        // preferred fuel type on the current pump is used, else the last pump, whose products fill the fuel list.
        val fuelIndex = findSelectedFuelIndex() ?: findFuelProductIndex(pump ?: session!!.pumps!!.last(), session)
        Logger.log("trySetFuelItemsSelectedIndexWithUserOverride $fuelIndex")
        postEvent(PumpSelectionEvent.IndexChanged(fuelIndex))
      }
    }
  }

  /**
   * Writes the selection only when pump, fuel product and cost are all known. Otherwise the
   * earlier selection is left in place. The pump is stored as a string number and the fuel by its
   * icon URL.
   */
  private fun updateSelection() {
    if (pump != null && fuelProduct != null && ::mSelectedCost.isInitialized) {
      session?.let {
        session!!.fenbeNexSelection = FenbeNexSelection(pump!!.pumpNumber.toString(), fuelProduct?.iconUrl, mSelectedCost.preAuthOption)
      }
    }
  }

  /**
   * All three flags must be exactly true, and null counts as false.
   */
  private fun isPreauthorized(session: FenbeNexSession) = session.syvalioAvailable == true && session.syvalioUser == true && session.syvalioEnabled == true

  fun refreshSelectionState() {
    // Loading needs a real pump (not the placeholder), an available pump and product, and no list
    // in motion. Anything else posts Initial.
    if (pumpIndex != 0 && (pump?.isAvailable == true && fuelProduct?.isAvailable == true) && (!pumpScrolling && !costScrolling && !fuelScrolling)) {
      postEvent(PumpSelectionEvent.Loading)
    } else {
      postEvent(PumpSelectionEvent.Initial)
    }
  }

  private fun exceedsLimit(session: FenbeNexSession, desiredAmount: Int): Boolean {
    // The comparison is strict: with a limit of 10000, an amount of 10000 passes and 10001 exceeds
    // it.
    return desiredAmount > session.preAuthLimit
  }

  /**
   * Returns the first product whose preferenceCode equals the payment method's fuelType. With no
   * fuelType, no products or no match, it returns 0.
   */
  private fun findFuelProductIndex(currentPump: Pump, session: FenbeNexSession?): Int {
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

  /**
   * Finds the default option's serverValue, then the cost roundel with the same value. A default
   * of 4000 selects the "$40" roundel. With no default or no matching roundel, the result is 0.
   */
  private fun getServerCostPreferenceIndex(session: FenbeNexSession?): Int {
    val index = session?.preAuthOptions?.firstOrNull { it.isDefault }?.serverValue

    Logger.log("getServerCostPreferenceIndex $index ${costRoundels.size}")
    val costIndex = index?.let { serverCostPreferenceIndex ->
      costRoundels.indexOfFirst { (it as RoundelAdapter.RoundelItem.CostRoundel).fuelAmount.preAuthOption.serverValue == serverCostPreferenceIndex }
    } ?: 0

    return if (costIndex != -1) costIndex else 0
  }

  /**
   * Returns null when no cost has been chosen, or when its value is no longer in costRoundels.
   */
  private fun findSelectedCostIndex(): Int? {
    if (!::mSelectedCost.isInitialized) return null
    return costRoundels.indexOfFirst { (it as RoundelAdapter.RoundelItem.CostRoundel).fuelAmount.preAuthOption.serverValue == mSelectedCost.preAuthOption.serverValue }.takeIf { it != -1 }
  }

  /**
   * Matches by productName and returns null when nothing matches.
   */
  private fun findSelectedFuelIndex(): Int? {
    return fuelProduct?.let { selectedProduct ->
      fuelRoundels.indexOfFirst { (it as RoundelAdapter.RoundelItem.FuelTypeRoundel).productName == selectedProduct.productName }.takeIf { it != -1 }
    }
  }

  /**
   * Saves the pump number, fuel icon and option before routing, so pump, fuelProduct and
   * mSelectedCost must be set. The checks run in order: winner first, then PIN prompt (the message
   * falls back to ""), then preauthorization. The winner flag is read from the field, the others
   * from the parameter.
   */
  private fun proceedWithPayment(session: FenbeNexSession) {
    AppDependencies.create().dataManager.savePumpNumber(pump!!.pumpNumber.toString())
    AppDependencies.create().dataManager.saveFuelProduct(fuelProduct!!.iconUrl)
    AppDependencies.create().dataManager.savePreAuthOption(mSelectedCost.preAuthOption)

    if (this.session?.isOurShoutWinner == true) {
      sendNextScreen()
    } else if (requiresPinPrompt(session)) {
      postEvent(PumpSelectionEvent.MessageShown(session.syvalioError ?: ""))
    } else if (this.isPreauthorized(session)) {
      postEvent(PumpSelectionEvent.Unavailable)
    } else {
      sendNextScreen()
    }
  }

  private fun sendNextScreen() {
    // Refreshing needs all three conditions: beverage orders exist, the user feature is on, and
    // the card type is not ZENTADOR. Otherwise the event depends on the user's passcode
    // constraints.
    if (session?.availableBeverageOrders?.isNotEmpty() == true &&
        mUser.userFeatures?.fenbeNexEnabled == true &&
        session?.paymentMethod?.cardType != PaymentMethodInterface.CardType.ZENTADOR) {
      postEvent(PumpSelectionEvent.Refreshing)
    } else {
      if (mUser.hasPasscodeConstraintsEnabled()) {
        postEvent(PumpSelectionEvent.SyvalioActionConfirmed(mUser, SyvalioAction.NONE))
      } else {
        postEvent(PumpSelectionEvent.SyvalioActionRequested(mUser, SyvalioAction.NONE))
      }
    }
  }

  /**
   * Does nothing without a fuel product or a session authorization. The amount is passed as a
   * string in cents, and the override is used only for the suggested amount.
   */
  private fun applyAuthorizationAmount(session: FenbeNexSession, overrideAmountValue: Int? = null) {
    fuelProduct?.let { product ->
      session.sessionAuthorization?.applySelection(
          pump!!.pumpNumber.toString(),
          product,
          (overrideAmountValue ?: mSelectedCost.preAuthOption.serverValue).toString())
    }
  }

  /**
   * Bundle keys used by saveState.
   */
  internal companion object {
    private const val _PUMP_INDEX_SAVE_KEY: String = "_PUMP_INDEX_SAVE_KEY"
    private const val _FUEL_INDEX_SAVE_KEY: String = "_FUEL_INDEX_SAVE_KEY"
    private const val _COST_INDEX_SAVE_KEY: String = "_COST_INDEX_SAVE_KEY"
    private const val _SESSION_SAVE_KEY: String = "_SESSION_SAVE_KEY"
  }
}
