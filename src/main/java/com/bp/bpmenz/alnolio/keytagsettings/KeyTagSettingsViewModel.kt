/*
 * Loads the user's key tag from the repository into one load state and shows it through LiveData:
 * a QR-encoded number, a display/QR text pair and a physical-card flag. A tap on the card button
 * replaces a physical card through the repository or asks the screen to handle a virtual one.
 * Loading starts in init and again each time the view model is told it is back online. The first
 * key tag in a response is shown, and the last one is saved to preferences.
 */
package com.bp.bpmenz.alnolio.keytagsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.elsania.ElsaNiaRepository
import app.common.Resource
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcCardSettingsAddPlasticEvent
import com.bp.bpmenz.app.WbcCardSettingsReplaceEvent
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.alnolio.KeyTag
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import qrcode.QrCodeGenerator

class KeyTagSettingsViewModel(
    private val repository: ElsaNiaRepository,
    private val localEntity: AppPreferences
) : ViewModel() {
    private val compositeDisposable = mutableListOf<io.reactivex.disposables.Disposable>()

    sealed class Action {
        object VirtualCardSelected : Action()
    }

    /**
     * Single source of state: cardNumber, cardNameAndNumber and isPhysical are all mapped from it,
     * and btnClicked reads its current value.
     */
    private val _callState: MutableLiveData<Resource<KeyTag>> = MutableLiveData()
    val callState: LiveData<Resource<KeyTag>> = _callState

    init {
        // Loading starts as soon as the view model is built, so callState is Loading before any
        // observer attaches.
        refreshKeyTag()
    }

    private val _action: MutableLiveData<Action> = MutableLiveData()
    val action: LiveData<Action> = _action

    /**
     * While Loading or Failed this yields an empty string; only a Complete state produces encoded
     * output, from maskedBarcodeDisplay.
     */
    private val _cardNumber = _callState.map {
        when (it) {
            is Resource.Loading -> ""
            is Resource.Failed -> ""
            is Resource.Complete -> QrCodeGenerator.instance.encode(it.data.maskedBarcodeDisplay)
        }
    }
    val cardNumber: LiveData<String> = _cardNumber

    /**
     * First is the display text and second the QR text; both are empty until a tag has loaded.
     */
    val cardNameAndNumber: LiveData<Pair<String, String>> = _callState.map {
        when (it) {
            is Resource.Loading -> Pair("", "")
            is Resource.Failed -> Pair("", "")
            is Resource.Complete -> Pair(it.data.maskedBarcodeDisplay, it.data.maskedBarcodeQr)
        }
    }
    /**
     * True only for a loaded Physical card; Loading, Failed and a Virtual or Unknown card all give
     * false.
     */
    val isPhysical: LiveData<Boolean> = _callState.map {
        when (it) {
            is Resource.Loading -> false
            is Resource.Failed -> false
            is Resource.Complete -> it.data.cardType is KeyTag.CardType.Physical
        }
    }

    private val _isOnline: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        // Each disposable held in the list is disposed when the view model is cleared.
        compositeDisposable.forEach { it.dispose() }
    }

    fun btnClicked() {
        val keyTag = this._callState.value
        // Taps while Loading or Failed, or with no value yet, do nothing.
        if (keyTag is Resource.Complete) {
            when (val type = keyTag.data.cardType) {
                is KeyTag.CardType.Physical -> {
                    val analytics = AppDependencies.instance.analytics
                    analytics.logEvent(WbcCardSettingsReplaceEvent)

                    // Loading is set before the request starts, so the screen shows progress until
                    // the removal result replaces it.
                    _callState.value = Resource.Loading()
                    viewModelScope.launch {
                        repository.removeCoffeeCard(keyTag.data.cardId)
                            .catch { _callState.value = Resource.Failed(it) }
                            .collect { result ->
                                result.onSuccess {
                                    // The first tag in the response becomes the new state; a null
                                    // or empty list becomes Failed with the same message
                                    // refreshKeyTag uses.
                                    it.keyTags?.firstOrNull()
                                        ?.let { keyTag -> Resource.Complete(keyTag) }
                                        ?.let { value -> _callState.value = value }
                                        ?: run { _callState.value =
                                            Resource.Failed(Throwable("Expecting WBC KeyTag - Received empty list.")) }
                                }
                                result.onFailure { _callState.value = Resource.Failed(it) }
                            }
                    }
                }
                is KeyTag.CardType.Virtual -> {
                    val analytics = AppDependencies.instance.analytics
                    analytics.logEvent(WbcCardSettingsAddPlasticEvent)

                    // A virtual card makes no repository call; it only emits an action for the
                    // screen to handle.
                    _action.value = Action.VirtualCardSelected
                }
                is KeyTag.CardType.Unknown -> {}
            }
        }
    }

    /**
     * Only a change to true triggers a reload; false is just recorded.
     */
    fun setOnline(isOnline: Boolean) {
        _isOnline.value = isOnline
        if (isOnline) {
            refreshKeyTag()
        }
    }

    fun selectKeyTag(keyTag: KeyTag) {
        // This sets the state directly, with no repository call and no save to preferences.
        _callState.value = Resource.Complete(keyTag)
    }

    private fun refreshKeyTag() {
        _callState.value = Resource.Loading()
        viewModelScope.launch {
            // A thrown flow error and a failed Result both end as Failed, so observers always
            // leave Loading.
            repository.getElsaNia()
                .catch { _callState.value = Resource.Failed(it) }
                .collect { result ->
                    result.onSuccess {
                        it.keyTags?.let {
                            // The last key tag is stored locally, the first one is shown.
                            val wbcCard = it.lastOrNull()
                            wbcCard?.let { localEntity.setWbcKeyTag(wbcCard) }

                            // An empty list becomes a Failure; lastOrNull above guards the
                            // save. The save runs before this, so a list holding one tag is both
                            // stored and shown.
                            val activeKeyTag = it.firstOrNull()
                            if (activeKeyTag != null) _callState.value = Resource.Complete(activeKeyTag)
                            else _callState.value = Resource.Failed(Throwable("Expecting WBC KeyTag - Received empty list."))
                        } ?: run { _callState.value = Resource.Failed(Throwable("Expecting WBC KeyTag - Received empty list.")) }
                    }
                    result.onFailure { _callState.value = Resource.Failed(it) }
                }
        }
    }
}
