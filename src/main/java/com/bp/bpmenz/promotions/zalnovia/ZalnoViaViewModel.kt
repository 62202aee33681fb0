/*
 * Drives a promo step screen: it loads promo step pages from the repository into a StateFlow and
 * turns UI callbacks into ZalnoViaState events posted through the base class channel. Online state
 * comes from the injected provider by delegation. A reward flow shares one pending session:
 * selectReward stores it and dispatches the action, submitContent sends it with the submit
 * content's promo id and posts the server's next action, and runIfSessionExists consumes it. The
 * page for the constructor's promo id starts loading as soon as the instance is created.
 */
package com.bp.bpmenz.promotions.zalnovia

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.base.ViewEvent
import app.common.collectResult
import app.databinding.RewardsBinding
import app.promo.zalnovia.PromoRepository
import app.rewards.ZalnoViaRewardSession as RewardSession
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ActionAttributes
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes
import com.bp.bpmenz.models.zalnovia.ZalnoViaResponse
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards
import com.bp.bpmenz.models.zalnovia.SubmitContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ZalnoViaViewModel(
    private val ottRepository: PromoRepository,
    private val networkViewModel: OnlineStateProvider,
    private val dataManager: DataManager,
    private val analytics: AnalyticsManager,
    promoId: String
) : ChanneledBaseViewModel<ZalnoViaState>(), OnlineStateProvider by networkViewModel {

    /**
     * Holds the latest page response; it is null until the first load succeeds, and resetForPromo
     * sets it back to null for the current promo.
     */
    private val responseState = MutableStateFlow<ZalnoViaResponse?>(null)
    val responseFlow: StateFlow<ZalnoViaResponse?> = responseState

    /**
     * Starts as the constructor value and afterwards changes only when refreshPageData succeeds,
     * so it names the last page actually loaded.
     */
    var promoId: String = promoId
    /**
     * Set by selectReward and cleared only by runIfSessionExists; submitContent reads it but
     * leaves it in place.
     */
    private var pendingReward: RewardSession?=null

    init {
        // Load the page for the initial promo right away
        refreshPageData(this.promoId)
    }

    fun acceptAction(
        action: Action.AcceptAction,
    ) {
        viewModelScope.launch {
            ottRepository.acceptAction(action.attributes.promoId)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {

                    // A success publishes the response, while a failure is posted as an internal
                    // ShowErrorEvent rather than a Failed state.
                    if (it.isSuccess) {
                        emitResponse(it.getOrThrow())
                    }
                    it.exceptionOrNull()?.let { postInternalEvent(ViewEvent.ShowErrorEvent(it)) }
                }
        }
    }

    private fun emitResponse(response: ZalnoViaResponse?) {
        responseState.value = response
    }

    fun onCloseClicked() {
        postEvent(ZalnoViaState.Retry)
    }

    fun dispatchAction(action: Action) {
        postEvent(ZalnoViaState.ActionClicked(action))
    }

    fun onRewardClicked(
        rewardItem: ZalnoViaRewards,
        nextAction: Action,
        binding: RewardsBinding
    ) {
        postEvent(ZalnoViaState.RewardShown(rewardItem, nextAction, binding))
    }

    fun handleInternalAction(action: Action.InternalAction) {
        // Each handled destination maps to exactly one event; any other destination is ignored.
        when (action.attributes.destination) {
            ActionAttributes.InternalAttributes.Destination.ADD_AASF -> postEvent(ZalnoViaState.Completed)
            ActionAttributes.InternalAttributes.Destination.REWARD_SCREEN -> postEvent(
                ZalnoViaState.NavigateTo(
                    action.attributes.destination,
                    action.attributes.popup
                )
            )
            ActionAttributes.InternalAttributes.Destination.FEEDBACK_FORM ->
                postEvent(ZalnoViaState.Closed)
            ActionAttributes.InternalAttributes.Destination.LINK_EVERYDAY_REWARDS_SSU ->
                postEvent(ZalnoViaState.Dismissed)
            ActionAttributes.InternalAttributes.Destination.DISMISS -> postEvent(ZalnoViaState.Empty)
            else -> {}
        }
    }

    fun resetForPromo(promoId: String) {
        // Clears the response only for the promo currently loaded: with promoId "A",
        // resetForPromo("A") nulls the response and resetForPromo("B") leaves it, but
        // PromoCodeApplied is posted in both cases.
        if (promoId == this.promoId) responseState.value = null
        postEvent(ZalnoViaState.PromoCodeApplied(promoId))
    }

    fun openUrl(url: String) {
        postEvent(ZalnoViaState.UrlOpened(url))
    }


    fun refreshPageData(requestId: String) {
        viewModelScope.launch {
            ottRepository.getPromoStep(requestId)
                .withDefaultLoadingHandlers()
                .withDefaultExceptionHandler()
                .collectResult(
                    success = {
                        emitResponse(it)
                        promoId = requestId
                    },
                    error = {
                        postEvent(ZalnoViaState.Failed(it.error))
                    }
                )
        }
    }

    fun runIfSessionExists(sessionExistExecution: () -> Unit) {
        // The callback runs only while a session is pending, and the session is then cleared, so a
        // second call does nothing until selectReward runs again.
        pendingReward ?. let {
            sessionExistExecution()
            pendingReward = null
        }
    }

    fun selectReward(rewardId: String, action: Action){
        // The session is stored before the action is dispatched, so a submitContent call made in
        // response to the posted event finds it.
        pendingReward = RewardSession(rewardId)
        dispatchAction(action)
    }

    fun submitContent(action: Action.SubmitAction) {
        // Nothing is sent when no session is pending or when the submit content is not reward
        // content.
        pendingReward ?. let {
            if(action.attributes.submitContent is SubmitContent.RewardSubmitContent){
                viewModelScope.launch {
                    ottRepository.submitReward(
                        rewardType = action.attributes.submitContent.attributes.promoId,
                        action = pendingReward!!.rewardId
                    )
                        .withDefaultLoadingHandlers()
                        .withDefaultExceptionHandler()
                        .collectResult(
                            success = {
                                // The server's next action follows the tap's ActionClicked at once, so the
                                // tap debounce must not drop it; it is posted once.
                                if(it.attributes is ZalnoViaAttributes.SubmitAttribute && (it.attributes as ZalnoViaAttributes.SubmitAttribute).action != null){
                                    postEvent(ZalnoViaState.ActionClicked((it.attributes as ZalnoViaAttributes.SubmitAttribute).action!!), null)
                                }
                            },
                            error = {
                                postEvent(ZalnoViaState.Failed(it.error))
                            }
                        )
                }
            }
        }

    }
}
