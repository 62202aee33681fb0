/*
 * Holds the friend's name as LiveData the screen binds to, enables submit once the name has
 * non-blank text, and sends it trimmed with the choice "friend". A successful reply becomes a
 * Share event with the name and the server's code and link; otherwise the error is posted.
 */
package com.bp.bpmenz.quavoro.gift.friend.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.DebouncedViewModel
import app.calnolor.TycSharedDependencies
import app.quavoro.QuavoRoService
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.quavoro.TYCChoiceWrapper
import kotlinx.coroutines.launch

/**
 * Giving the coffee to a friend: the friend's name is sent with the choice "friend", and the server
 * answers with the code to share.
 */
class GiftFriendNameHandler(
    private val shared: TycSharedDependencies,
    private val dataManager: DataManager,
    private val quavoro: QuavoRoService
) : DebouncedViewModel<GiftFriendNameEvent>() {

    val name = MutableLiveData("")

    /**
     * Whitespace-only names keep submit disabled, matching the trim and empty check in
     * onSubmitClicked.
     */
    val submitEnabled: LiveData<Boolean> = name.map { !it.isNullOrBlank() }

    fun onSubmitClicked() {
        val friend = name.value?.trim().orEmpty()
        if (friend.isEmpty()) return
        dataManager.readUser { user ->
            viewModelScope.launch {
                quavoro.submitChoice(user.userId, TYCChoiceWrapper("friend", friend)).collect { result ->
                    result.onSuccess { postEvent(GiftFriendNameEvent.Share(friend, it.code.orEmpty(), it.deeplinkUrl.orEmpty()), null) }
                    result.onFailure { postEvent(GiftFriendNameEvent.ShowError(it), null) }
                }
            }
        }
    }
}
