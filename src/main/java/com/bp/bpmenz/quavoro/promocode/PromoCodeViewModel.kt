/*
 * Redeems a promo code for the current user and reports each stage as a PromoState event. An empty
 * code is ignored, and a code that fails the local checksum emits Prompt without any network call.
 * Otherwise Loading is emitted, the user is loaded, and the items from the redemption flow are
 * mapped to CodeSuccess, GenericError or CodeFailed.
 */
package com.bp.bpmenz.quavoro.promocode

import androidx.lifecycle.viewModelScope
import app.base.DebouncedViewModel
import app.util.checksum.ChecksumValidator
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.quavoro.TYCPromoCodeRequest
import com.bp.bpmenz.models.quavoro.TYCPromoCodeResponse
import app.common.ConnectivityLiveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.quavoro.QuavoRoService

class PromoCodeViewModel(
    private val dataManager: DataManager,
    val tycRepository: QuavoRoService,
    val isOnline: ConnectivityLiveData,
    val promoCode: String,
    fromDeeplink: Boolean
) : DebouncedViewModel<PromoState>() {

    fun activate(promoCode: String) {
        if (promoCode.isEmpty()) {
            return
        }

        if (!ChecksumValidator.isValid(promoCode)) {
            // If code doesn't pass checksum, don't send request to server.
            sendEvent(PromoState.Prompt)
        } else {
            sendEvent(PromoState.Loading)

            // A null response has no title or message to show, so it becomes GenericError rather
            // than a success.
            val onResponse: (TYCPromoCodeResponse?) -> Unit = { r ->
                if (r != null) sendEvent(PromoState.CodeSuccess(r.title, r.message))
                else sendEvent(PromoState.GenericError)
            }
            val onError: (Throwable) -> Unit = { sendEvent(PromoState.CodeFailed(it)) }

            // The request needs the user's id, so it starts only after the first callback delivers
            // the user; the second callback emits GenericError if loading fails.
            dataManager.loadUser({ u ->
                viewModelScope.launch {
                    val flow = tycRepository.redeemPromoCode(u.userId, TYCPromoCodeRequest(promoCode))
                    // Exceptions thrown by the flow itself become CodeFailed, the same event as a
                    // failed Result item below.
                    flow.catch { onError(it) }
                        .collect {
                            // Each Result is either success or failure, so exactly one of these
                            // two lines fires for each emitted item.
                            it.onSuccess { response -> onResponse(response) }
                            it.exceptionOrNull()?.let { t -> onError(t) }
                        }
                }
            }, { sendEvent(PromoState.GenericError) })
        }
    }
}
