/*
 * Creates a card from a card number through the repository and turns the single result into screen
 * events. A saving flag blocks repeated calls. It is cleared only on failure, so after a success
 * further calls return at once. An API error code marking the card as unregistered gets its own
 * event, and all other failures get the shared error event.
 */
package com.bp.bpmenz.aasmartfuel

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.base.ViewEvent
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import syvalio.SyvalioRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AddAasfCardViewModel(
    private val networkViewModel: OnlineStateProvider,
    private val aasfRepository: SyvalioRepository
) : ChanneledBaseViewModel<CardEvent>(), OnlineStateProvider by networkViewModel {

    companion object

    /**
     * Guards saveSyvaLioCard and is reset only in SaveCardCollector on failure.
     */
    private var saving = false
    fun saveSyvaLioCard(cardNumber: String) {
        if(saving) return
        saving = true
        viewModelScope.launch {
            aasfRepository.createCard(cardNumber)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect(SaveCardCollector())
        }
    }

    private inner class SaveCardCollector : FlowCollector<Result<SyvalioCard>> {
        override suspend fun emit(value: Result<SyvalioCard>) {
            value.onSuccess {
                sendEvent(CardEvent.SyvaLioCardAdded(it))
            }
            value.onFailure {
                saving = false
                // Only a BaseResponse error carries an apiError; any other throwable gives null
                // here and falls through to the generic error event.
                val errorTypePossible =  (it as? BaseResponse)?.apiError
                if(errorTypePossible?.errorCode == "SYVALIO_CARD_NOT_REGISTERED") {
                    sendEvent(CardEvent.SyvaLioCardNotRegistered(errorTypePossible))
                } else{
                    sendViewEvent(ViewEvent.ShowErrorEvent(it))
                }
            }
        }
    }
}
