/*
 * Exposes the repository's QR detail LiveData and turns reward actions into navigation events
 * posted through DebouncedViewModel. Any serialized value that is not an AasfState falls back to
 * Unavailable, and isSpecialState is true only for Ready.
 */
package com.bp.bpmenz.dashboard.rewards.qrcode

import androidx.lifecycle.MutableLiveData
import app.base.DebouncedViewModel
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.rewards.RewardAction
import app.payment.rewards.RewardsSource
import java.io.Serializable

class QrCodeHandler(
    rewardsRepository: RewardsSource,
    aasfStateSerializable: Serializable
) : DebouncedViewModel<LoaderDismissState>() {

    val qrDetail: MutableLiveData<QrDetailInfo?> = rewardsRepository.qrDetails
    var qrVisible = false
    val state: AasfState = if (aasfStateSerializable is AasfState) aasfStateSerializable else AasfState.Unavailable
    val isSpecialState: Boolean = state is AasfState.Ready

    var busy: Boolean = false

    private fun navigateToAdd() = postEvent(LoaderDismissState.AddCard)
    private fun navigateToReplace() = postEvent(LoaderDismissState.OpenSettings)

    fun handleAction(action: RewardAction?) {
        // A null action or any action other than these two posts nothing.
        when (action) {
            RewardAction.AASF_ADD -> navigateToAdd()
            RewardAction.AASF_REPLACE -> navigateToReplace()
            else -> Unit
        }
    }

}
