/*
 * Keeps the user's Syvalio cards in saved state and exposes one of them as the selected card,
 * derived again whenever the list changes. Cards are fetched from the repository when the
 * online-state flow emits true while no card is selected, and each successful fetch replaces the
 * saved list. Deleting also goes through the repository; on success the card is dropped from the
 * local list and the cards are fetched again. Failures of either call reach the view as error
 * events.
 */
package com.bp.bpmenz.aasmartfuel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.base.ViewEvent
import app.common.persistedState
import app.common.savedStateFlow
import app.common.toStateFlow
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.account.User
import syvalio.SyvalioRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SyvaLioCardSettingsViewModel(
    private val networkViewModel: OnlineStateProvider,
    private val aasfRepository: SyvalioRepository,
    ssHandle: SavedStateHandle
) : ChanneledBaseViewModel<ViewState>(), OnlineStateProvider by networkViewModel {

    companion object

    var user by ssHandle.persistedState<User?>("_SS_USER", null)

    /**
     * The single source for the cards: selectedCard is derived from it, and both the fetch and
     * delete paths write to it.
     */
    private val cardsState = ssHandle.savedStateFlow<List<SyvalioCard>>(
        "_SS_AASF_CARDS",
        listOf()
    )

    /**
     * Starts as null and stays null while the card list is empty.
     */
    val selectedCard = CurrentCardFlow(cardsState)
        .toStateFlow(
            viewModelScope,
            null
        )

    init {
        viewModelScope.launch {
            onlineState.collect(OnLoadingCollector())
        }
    }

    private class CurrentCardFlow(private val flow: Flow<List<SyvalioCard>>) :
        Flow<SyvalioCard?> {
        override suspend fun collect(collector: FlowCollector<SyvalioCard?>) {
            flow.collect(SelectDefaultCardCollector(collector))
        }

        private class SelectDefaultCardCollector(private val collector: FlowCollector<SyvalioCard?>) :
            FlowCollector<List<SyvalioCard>> {
            override suspend fun emit(value: List<SyvalioCard>) {
                // With cards A (isDefault false) and B (isDefault true), B is picked. If no card
                // has the flag set to true, a null flag included, the first card is picked. An
                // empty list gives null.
                collector.emit(value.find { it.isDefault == true } ?: value.firstOrNull())
            }

        }
    }

    /**
     * Does nothing when no card is selected or the selected card has no id.
     */
    fun deleteCurrentSyvaLioCard() {
        selectedCard.value?.run {
            viewModelScope.launch {
                aasfRepository.deleteCard(id ?: return@launch)
                    .withDefExceptionHandler()
                    .collect(DeleteCardCollector())
            }
        }
    }

    fun getSyvaLioCards() {
        handler += {
            viewModelScope.launch {
                aasfRepository.getCards()
                    .withDefExceptionHandler()
                    .withDefLoadingHandler()
                    .collect(CardsListCollector())
            }
        }
    }

    private inner class OnLoadingCollector :
        FlowCollector<Boolean> {
        fun handleLoading(loading: Boolean) {
            // Reloads only on true while nothing is selected yet, so a list that is already loaded
            // is not fetched again on every emission.
            if (!loading) return
            if (selectedCard.value != null) return
            getSyvaLioCards()
        }

        override suspend fun emit(value: Boolean) = handleLoading(value)
    }

    private inner class DeleteCardCollector : FlowCollector<Result<BaseResponse>> {
        override suspend fun emit(value: Result<BaseResponse>) {
            value.onSuccess {
                sendEvent(ViewState.Idle)
                // drop the deleted card locally, then reload the cards
                val deletedId = selectedCard.value?.id
                cardsState.setValue(cardsState.value.orEmpty().filter { it.id != deletedId })
                getSyvaLioCards()
            }
            value.onFailure {
                sendViewEvent(ViewEvent.ShowErrorEvent(it))
            }
        }
    }

    private inner class CardsListCollector : FlowCollector<Result<List<SyvalioCard>>> {
        override suspend fun emit(value: Result<List<SyvalioCard>>) {
            value.onSuccess {
                // Replacing the list makes selectedCard pick the default or first card again.
                cardsState.setValue(it)
            }
            value.onFailure {
                sendViewEvent(ViewEvent.ShowErrorEvent(it))
            }
        }
    }
}
