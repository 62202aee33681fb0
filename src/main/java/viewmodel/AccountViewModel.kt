package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.common.SingleLiveEvent
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.account.User
import kotlinx.coroutines.launch
import login.LoginRepository

/** One-off events of the account screen. */
sealed class AccountUiEvent : UiEvent {
    /** The verification email was sent. */
    object ShowDialog : AccountUiEvent()

    /** The verification email could not be sent. */
    object SetBusy : AccountUiEvent()
}

/**
 * Holds the signed-in user for the account screen and sends the email verification request.
 */
class AccountViewModel(
    private val loginRepository: LoginRepository,
    private val dataManager: DataManager
) : ChanneledBaseViewModel<AccountUiEvent>() {

    private val user = MutableLiveData<User?>(dataManager.readUser { it })
    val userData: LiveData<User?> = user

    val uiEvent = SingleLiveEvent<AccountUiEvent>()

    val currentUser: User? get() = user.value

    fun refreshUserInfo() {
        viewModelScope.launch {
            loginRepository.getUser().collect { result ->
                result.onSuccess { user.value = it.user }
            }
        }
    }

    fun sendVerificationEmail(email: String) {
        viewModelScope.launch {
            loginRepository.resendConfirmationEmail(email).collect { result ->
                uiEvent.value = if (result.isSuccess) AccountUiEvent.ShowDialog else AccountUiEvent.SetBusy
            }
        }
    }
}
