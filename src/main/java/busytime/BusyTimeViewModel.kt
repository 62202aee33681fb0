/*
 * View model for the busy-time screen that builds its header and subtitle text, tracks a continue
 * toggle and emits BusyTimeDirection events. Text prefers the selected site's own messages and
 * otherwise formats string resources through stringResolver. state mirrors view events, showing
 * Busy only while loading. On continue with the toggle on, it first turns the user's
 * show-busy-time flag off through the repository, then sends ContinueDirection.
 */
package busytime

import android.text.SpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.common.DateUtils
import app.format.toUnderlinedSpanned
import app.res.StringIds2
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import kotlinx.coroutines.launch

class BusyTimeViewModel(
    private val accountRepository: AccountRepository,
    wbcDataDependencies: WbcDataDependencies,
    private val dataManager: DataManager,
    private val stringResolver: (resId: Int, formatArgs: Array<out Any>) -> String
) : ChanneledBaseViewModel<BusyTimeDirection>() {
    /**
     * Starts false in init, is flipped by toggleContinueEnabled, and decides in onContinueClicked
     * whether the repository is written.
     */
    private val continueEnabledMutable = MutableLiveData<Boolean>()
    val continueEnabled: LiveData<Boolean> = continueEnabledMutable
    val headerText = MutableLiveData<SpannedString>()
    val subtitleText = MutableLiveData<SpannedString>()
    /**
     * Each new view event replaces the state, so any event other than a loading event maps back to
     * Idle.
     */
    val state: LiveData<BusyTimeState> = viewEvents.map {
        if (it is ViewEvent.ShowLoadingEvent) BusyTimeState.Busy else BusyTimeState.Idle
    }

    init {
        continueEnabledMutable.setValue(false)

        headerText.setValue(
            wbcDataDependencies.sessionSiteData?.selectedSite?.busyTopMessage?.toUnderlinedSpanned() ?:
            stringResolver(StringIds2.busyTimeHeader, emptyArray()).toUnderlinedSpanned()
        )

        subtitleText.setValue(
            wbcDataDependencies.sessionSiteData?.selectedSite?.busyBottomMessage?.toUnderlinedSpanned() ?:
            stringResolver(
                StringIds2.busyTimeSubtitleFormat,
                Array(2) {
                    when(it) {
                        0 -> wbcDataDependencies.sessionOrderData?.currentOrder?.desiredFinishTime?.let { time -> DateUtils.toLocalTime12(time) }
                            ?: stringResolver(StringIds2.busyTimeDefaultTime, emptyArray())
                        else -> wbcDataDependencies.sessionSiteData?.selectedSite?.siteName
                            ?: stringResolver(StringIds2.busyTimeDefaultSite, emptyArray())
                    }
                }
            ).toUnderlinedSpanned()
        )
    }

    /**
     * With backActionCancel false, back sends ContinueDirection, so it leads where continue does.
     */
    fun navigateBack(backActionCancel: Boolean) {
        if (backActionCancel) sendEvent(BusyTimeDirection.BackDirection)
        else sendEvent(BusyTimeDirection.ContinueDirection)
    }

    fun onContinueClicked() {
        // Only a true toggle persists the preference; false or null continues straight away
        // without any write.
        if (continueEnabled.value == true) {
            viewModelScope.launch {
            accountRepository.updateUserShowBusyTime(false)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    // a failure is only reported; the user continues either way
                    it.exceptionOrNull()?.let { error ->
                        AppDependencies.instance.analytics.recordException(error)
                    }
                    sendEvent(BusyTimeDirection.ContinueDirection)
                }
            }
        } else sendEvent(BusyTimeDirection.ContinueDirection)
    }

    /**
     * A null value counts as false, so the first toggle sets true.
     */
    fun toggleContinueEnabled() = continueEnabledMutable.setValue(!(continueEnabled.value ?: false))
}
