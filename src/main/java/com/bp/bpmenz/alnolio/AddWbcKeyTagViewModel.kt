/*
 * Provisions a physical card from the entered key tag through the repository and reports the
 * outcome as events. The provisioning flag lets only one request run at a time. Errors, whether
 * thrown by the flow or returned as a failed result, clear the flag, while a success leaves it
 * set.
 */
package com.bp.bpmenz.alnolio

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.elsania.ElsaNiaRepository
import com.bp.bpmenz.models.alnolio.PhysicalCoffeeCard
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AddWbcKeyTagViewModel(private val elsaNiaRepository: ElsaNiaRepository): ChanneledBaseViewModel<AddWbcKeyTagEvent>() {

    var provisioning = false

    fun provisionPhysicalCoffeeCard(keyTagStr: String) {
        // The flag is set before the request starts, so a second submission made before the
        // first result arrives is ignored.
        if (provisioning)
            return
        provisioning = true
        viewModelScope.launch {
            elsaNiaRepository.provisionPhysicalCoffeeCard(PhysicalCoffeeCard(keyTagStr))
                .catch { error -> sendViewEvent(ViewEvent.ShowErrorEvent(error)); provisioning = false }
                .withDefLoadingHandler()
                .collect { result ->
                    result.onSuccess { keyTag ->
                        sendEvent(AddWbcKeyTagEvent.CoffeeCardAdded(keyTag.keyTag))
                        // Left set after success so that no second card is provisioned while the
                        // activity finishes.
                        provisioning = true
                    }
                    result.onFailure { error ->
                        sendViewEvent(ViewEvent.ShowErrorEvent(error))
                        // Cleared on failure so the user can correct the key tag and submit again.
                        provisioning = false
                    }
                }
        }
    }
}
