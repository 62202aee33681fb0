/*
 * Runs the rewards screen: it fetches rewards for the current location, turns the result into a
 * list of tiles, and turns tile taps into navigation events. Location fixes, the public refresh
 * calls and onResume all lead to refreshRewards, which writes Loading, Complete or Failed into
 * rewardsResult. A mediator recomputes the exposed state whenever rewardsResult or loadingState
 * changes, and shows built tiles, offline defaults, or keeps what it had. Four private flags
 * decide when a fetch may start. Navigation goes out through postEvent.
 */
package com.bp.bpmenz.dashboard.rewards

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.common.Resource
import app.payment.display.DeliveryOption
import app.payment.rewards.RewardsSource
import app.res.StringIds2
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.dashboard.rewards.qrcode.AasfState
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate
import com.bp.bpmenz.models.rewards.RewardsModel
import com.bp.bpmenz.models.rewards.RewardsTile
import syvalio.SyvalioRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import location.LocationSource
import logging.Logger

/**
 * stringResolver takes a string id and its format arguments and returns the resolved text; it is
 * only used for the offline tiles.
 */
class RewardsViewModel(
    private val locationProvider: LocationSource,
    private val rewardsRepository: RewardsSource,
    private val dataManager: DataManager,
    private val analytics: AnalyticsManager,
    private val stringResolver: (Int, Array<Any>) -> CharSequence,
    private val aasfRepository: SyvalioRepository
) : ChanneledBaseViewModel<RewardsNavigation>() {
    /**
     * Set when a fetch is launched and cleared once its flow has finished collecting, whether it
     * succeeded or failed.
     */
    private var refreshing = false
    /**
     * Set by onResume and cleared by onPause; refreshRewards skips only when the screen is in the
     * background and a fetch is already running.
     */
    private var inForeground = false
    /**
     * Becomes true after the first success or handled failure and is never reset, so onResume
     * stops waiting on a fetch that is still running.
     */
    private var dataLoaded = false
    /**
     * Set when the QR detail view opens, so the next onResume skips one refresh.
     */
    private var qrCodeShown = false

    /**
     * Lets loadingState tell the value set in init (InitialValue) apart from later values
     * (ValueWrapper), even when both hold true; computeViewState branches on that type.
     */
    interface ValueHolder<T> {
        val value: T
    }

    class ValueWrapper<T>(override val value: T) : ValueHolder<T>
    class InitialValue<T>(override val value: T) : ValueHolder<T>

    /**
     * Stays null until the first fetch's onStart sets Loading.
     */
    private val rewardsResult = MutableLiveData<Resource<RewardsModel>>()
    private val loadingState = MutableLiveData<ValueHolder<Boolean>>()
    private val mediator = MediatorLiveData<RewardsState>()

    val viewState: LiveData<RewardsState> get() = mediator

    /**
     * Each non-null location fix starts a refresh; null fixes are ignored.
     */
    private val locationObserver = Observer<Location?> { location ->
        if (location != null) {
            refreshRewards()
        }
    }

    init {
        // Initialize loading, so that the manual refresh check works.
        loadingState.value = InitialValue(true)

        // Both sources run the same recomputation, so a change to either rebuilds the state from
        // their latest values.
        mediator.addSource(rewardsResult) { computeViewState(mediator) }
        mediator.addSource(loadingState) { computeViewState(mediator) }

        // observeForever is not tied to a lifecycle, so onCleared must remove this observer.
        locationProvider.locationUpdates.observeForever(locationObserver)
    }

    /**
     * Offline fallback: the key tag uses dataManager's stored QR info, followed by an offline
     * message and offline loyalty tiles.
     */
    private fun buildDefaultViewState(): RewardsState.RewardsData {
        val defaultData = mutableListOf<RewardsTile>().apply {
            add(RewardsTile.KeyTagTile(dataManager.getQrDetailInfo(), uberPromotion = null))
            add(
                RewardsTile.MessageTile(
                    title = stringResolver(StringIds2.rewards_offline_title, emptyArray()),
                    value = stringResolver(StringIds2.rewards_offline_message, emptyArray())
                )
            )
            add(RewardsTile.Loyalty.WBC.Offline())
            add(RewardsTile.Loyalty.CarWash.Offline())
            // The flag picks the EDR tile over the AASF tile, matching the choice of fetch in
            // refreshRewards.
            if (SnSsuFlags.instance.isBeSnFlagSet) {
                add(RewardsTile.Loyalty.EDR.Offline())
            } else {
                add(RewardsTile.Loyalty.AASF.Offline())
            }
        }
        return RewardsState.RewardsData(defaultData, false)
    }

    @Suppress("KotlinConstantConditions")
    private fun buildViewState(model: RewardsModel): RewardsState.RewardsData {
        val data = mutableListOf<RewardsTile>().apply {
            add(RewardsTile.KeyTagTile(model.qrCode, model.uberPromotion))
            model.cards.forEach { add(it.card) }
            // With the flag set, the title carries the model's terms text; otherwise it uses a
            // string resource read through the application context.
            if (SnSsuFlags.instance.isBeSnFlagSet) {
                add(RewardsTile.TitleTile(model.termsAndConditions))
            } else {
                add(RewardsTile.TitleTile(BPMeApplication.context.getString(StringIds2.rewards_title)))
            }
        }
        return RewardsState.RewardsData(data)
    }

    /**
     * Example: right after init, loading is InitialValue(true) and there is no result, so nothing
     * is emitted. After refreshWithLoading with no result yet, a refresh starts. Loading keeps the
     * current state, Complete builds tiles, Failed shows defaults. After stopLoading, defaults
     * show whatever the result is.
     */
    private fun computeViewState(target: MediatorLiveData<RewardsState>) {
        val v = rewardsResult.value
        when {
            loadingState.value?.value == true -> {
                when (v) {
                    null -> {
                        when (loadingState.value) {
                            is InitialValue -> {
                                return
                            }

                            else -> {
                                // The refresh's onStart sets Loading, which runs this method again
                                // through the mediator and lands in the Loading branch.
                                refreshRewards()
                                return
                            }
                        }
                    }

                    is Resource.Loading -> {}
                    is Resource.Complete -> {
                        target.value = buildViewState(v.data)
                    }

                    is Resource.Failed -> {
                        target.value = buildDefaultViewState()
                    }
                }
            }

            else -> {
                // Load default data
                target.value = buildDefaultViewState()
            }
        }
    }

    private fun refreshRewards() {
        // While in the foreground this guard never returns, so overlapping fetches can be started.
        if (!inForeground && refreshing) return
        refreshing = true
        // Find out whether we are loading the new or old rewards.
        val errorHandler: (Throwable) -> Unit = { error ->
            rewardsResult.value = Resource.Failed(error)
            Logger.error(error, "Error fetching rewards.")
            if (!dataLoaded) dataLoaded = true
        }
        // The flag selects the V5 endpoint; only the older path also handles the AASF cache and
        // analytics.
        if (SnSsuFlags.instance.isBeSnFlagSet) {
            viewModelScope.launch {
                rewardsRepository.getRewardsV5(
                    latitude = locationProvider.position?.latitude?.toString(),
                    longitude = locationProvider.position?.longitude?.toString()
                )
                    .onStart { rewardsResult.value = Resource.Loading() }
                    .catch { error ->
                        errorHandler.invoke(error)
                    }
                    .collect { result ->
                        if (result.isSuccess) {
                            val model = result.getOrThrow()
                            rewardsResult.value = Resource.Complete(model)
                            // Publishes the fetched QR code through the repository's qrDetails
                            // LiveData; postValue is used rather than setValue.
                            rewardsRepository.qrDetails.postValue(model.qrCode)
                            if (!dataLoaded) dataLoaded = true
                        }
                        // A failed result reaches errorHandler here, since the success branch
                        // above only covers isSuccess.
                        result.exceptionOrNull()?.let { errorHandler.invoke(it) }
                    }
                // Runs once the flow completes, including after catch has handled an error.
                refreshing = false
            }
        } else {
            viewModelScope.launch {
                rewardsRepository.getRewards(
                    latitude = locationProvider.position?.latitude?.toString(),
                    longitude = locationProvider.position?.longitude?.toString()
                )
                    .onStart { rewardsResult.value = Resource.Loading() }
                    .catch { error ->
                        errorHandler.invoke(error)
                    }
                    .collect { result ->
                        if (result.isSuccess) {
                            val model = result.getOrThrow()
                            rewardsResult.value = Resource.Complete(model)

                            // Clear any cached AASF card when the AASF card is empty.
                            val emptyAasfCard =
                                model.cards.firstOrNull { it.card is RewardsTile.Loyalty.AASF.Empty }
                            // An empty AASF tile means no card, so any locally stored AASF data is
                            // dropped.
                            if (null != emptyAasfCard) {
                                dataManager.clearAasf()
                            }

                            // The user property is true only when some card is an operating AASF
                            // tile.
                            analytics.setBooleanUserProperty(
                                AnalyticsManager.UserProperty.AasfEnabledProperty,
                                model.cards.any { it.card is RewardsTile.Loyalty.AASF.Operating }
                            )

                            rewardsRepository.qrDetails.postValue(model.qrCode)
                            if (!dataLoaded) dataLoaded = true
                        }
                        result.exceptionOrNull()?.let { errorHandler.invoke(it) }
                    }
                refreshing = false
            }
        }
    }



    override fun onCleared() {
        super.onCleared()
        locationProvider.locationUpdates.removeObserver(locationObserver)
    }

    /**
     * Replacing InitialValue with ValueWrapper means a later recomputation with no result will
     * trigger a fetch on its own.
     */
    fun refreshWithLoading() {
        loadingState.value = ValueWrapper(true)
        refreshRewards()
    }

    /**
     * With loading false, computeViewState shows offline defaults whatever rewardsResult holds.
     */
    fun stopLoading() {
        loadingState.value = ValueWrapper(false)
    }

    fun refresh() {
        refreshRewards()
    }

    /**
     * Does nothing unless the last result is Complete and holds an operating AASF tile; that
     * tile's id is the card that gets deleted.
     */
    fun replaceAasfCard() {
        val model =
            (rewardsResult.value as? Resource.Complete<RewardsModel>)?.data ?: return
        val cardNumber = model.cards
            .firstOrNull { it.card is RewardsTile.Loyalty.AASF.Operating }
            ?.card
            ?.id
            ?: return

        // The sheet is dismissed before deletion starts; success clears the stored AASF data and
        // posts Idle, failure posts the error. Rewards are not refetched here.
        postEvent(RewardsNavigation.Dismiss)

        viewModelScope.launch {
            aasfRepository.deleteCard(cardNumber)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    it.onSuccess {
                        dataManager.clearAasf()
                        postEvent(RewardsNavigation.Idle)
                    }

                    it.onFailure {
                        postEvent(
                            RewardsNavigation.ShowError(it)
                        )
                    }
                }
        }
    }

    fun handleAction(action: RewardsAction) {
        when (action) {
            is RewardsAction.RootClicked -> {
                when (action.tile) {
                    is RewardsTile.AasfTile ->
                        if (action.tile.hasCard) {
                            postEvent(
                                RewardsNavigation.GoToAABottomSheet(
                                    action.tile.value,
                                    action.tile.promo,
                                    action.tile.thirstyRate
                                )
                            )
                        } else {
                            postEvent(RewardsNavigation.Idle)
                        }

                    is RewardsTile.Loyalty.AASF.Empty -> postEvent(RewardsNavigation.Idle)
                    is RewardsTile.Loyalty.AASF.Operating -> with(action.tile) {
                        // The sheet gets the card's balance, and its rates from the tile's in-app and in-store deals.
                        val cpl = { option: DeliveryOption -> deals.firstOrNull { DeliveryOption.parse(it.type) == option }?.cpl }
                        // Only the id, enabled flag and cplBalance come from the tile; the other
                        // constructor slots are null or zero.
                        postEvent(RewardsNavigation.GoToAABottomSheet(
                            SyvalioCard(id, null, null, null, null, null, enabled, null, cplBalance, null, 0, 0, null),
                            null,
                            ThirstyRate(null, cpl(DeliveryOption.IN_APP), cpl(DeliveryOption.IN_STORE), null)
                        ))
                    }
                    is RewardsTile.Loyalty.WBC -> postEvent(RewardsNavigation.GoToWbcBottomSheet(dataManager.getKeyTag()))
                    is RewardsTile.Loyalty.CarWash.Empty,
                    is RewardsTile.Loyalty.CarWash.Accumulating -> postEvent(RewardsNavigation.GoToCarWashBottomSheet(action.tile as RewardsTile.Loyalty.CarWash))
                    is RewardsTile.Loyalty.CarWash.Free,
                    is RewardsTile.Loyalty.CarWash.Discount -> postEvent(RewardsNavigation.Loading)

                    is RewardsTile.Loyalty.EDR.Operating -> {
                        postEvent(RewardsNavigation.GoToEdrBottomSheet(action.tile))
                    }

                    else -> Unit
                }
            }

            is RewardsAction.Dismissed -> postEvent(RewardsNavigation.Retry)
            is RewardsAction.QRClicked -> {
                qrCodeShown = true
                // Derive the AASF state from the AASF tile, if any
                val aasf = (viewState.value as RewardsState.RewardsData)
                    .data
                    .find { it is RewardsTile.Loyalty.AASF } as? RewardsTile.Loyalty.AASF

                val aasfState = AasfState.fromTile(aasf)

                postEvent(
                    RewardsNavigation.GoToQRDetailView(
                        action.qrDetailInfo,
                        aasfState
                    )
                )
            }
        }
    }

    fun onPause() {
        inForeground = false
    }

    /**
     * onResume returns early in two cases: a fetch is running before any data has loaded, or the
     * QR view was just shown (the flag is cleared). Otherwise it refreshes.
     */
    fun onResume() {
        inForeground = true

        if (refreshing && !dataLoaded) return
        if (qrCodeShown) {
            qrCodeShown = false
            return
        }

        refreshRewards()
    }
}
