/*
 * Fetches the login URI from the repository as soon as the view model is created and publishes it
 * through a LiveData. A failed result is sent out as an error view event instead of changing the
 * state.
 */
package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.base.ViewEvent
import app.uber.UberRepository
import kotlinx.coroutines.launch

/**
 * The Uber empty state: the login page its link button opens, fetched once from the backend.
 */
class EmptyStateViewModel(private val repository: UberRepository) : ChanneledBaseViewModel<UiEvent>() {

    /**
     * Holds no value until a successful result sets it, so observers get nothing before then.
     */
    private val state = MutableLiveData<String?>()

    fun getState(): LiveData<String?> = state

    init {
        viewModelScope.launch {
            repository.getLoginUri()
                .withDefExceptionHandler()
                .collect { result ->
                    result.onSuccess { state.value = it.loginUri }
                    result.onFailure { sendViewEvent(ViewEvent.ShowErrorEvent(it)) }
                }
        }
    }
}
