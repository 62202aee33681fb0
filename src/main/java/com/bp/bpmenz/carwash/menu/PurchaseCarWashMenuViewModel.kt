/*
 * Holds the load state of one site's car wash options and turns a menu selection into a navigation
 * event. fetchOptions sets Loading, then writes Complete or Failed for each result the repository
 * flow emits. selectMenuItem reads that state and posts GoToConfirm only when it is Complete.
 */
package com.bp.bpmenz.carwash.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.common.Resource
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.CarWashMenuItemAnalytics
import com.bp.bpmenz.app.AnalyticsManager
import carwash.data.CarWashDataSource
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashMenuItem
import kotlinx.coroutines.launch

class PurchaseCarWashMenuViewModel(
    private val siteId: String,
    val siteName: String,
    private val sitePhoneNumber: String?,
    private val dataManager: DataManager,
    private val carWashRepository: CarWashDataSource,
    private val analytics: AnalyticsManager
) : ChanneledBaseViewModel<PurchaseCarWashMenuAction>() {

    /**
     * Only this view model writes the state; the activity reads it through the read-only state
     * property.
     */
    private val mutableState = MutableLiveData<Resource<CarWashInitiation>>()
    val state: LiveData<Resource<CarWashInitiation>> = mutableState

    fun loadOptions() {
        fetchOptions()
    }

    fun canPurchase(): Boolean {
        return !carWashRepository.isCarWashSafetyPrompt()
    }

    private fun fetchOptions() {
        // Set synchronously, before the coroutine starts, so observers see Loading before any
        // result.
        mutableState.value = Resource.Loading()
        viewModelScope.launch {
            // Each emission overwrites the state, so the last result collected wins.
            carWashRepository.initiateCarWashPurchase(siteId)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    result.onSuccess {
                        mutableState.value = Resource.Complete(it)
                    }.onFailure {
                        mutableState.value = Resource.Failed(it)
                    }
                }
        }
    }

    /**
     * Logs the selection and, once the options are loaded, posts an event that opens the confirm screen
     */
    fun selectMenuItem(carWashMenuItem: CarWashMenuItem) {
        // Logged on every tap, even when the options are not loaded and no event follows.
        analytics.logEvent(CarWashMenuItemAnalytics.carWashMenuItemEvent(carWashMenuItem.getName()))
        (mutableState.value as? Resource.Complete<CarWashInitiation>)?.data?.let {
            postEvent(PurchaseCarWashMenuAction.GoToConfirm(carWashMenuItem, it, sitePhoneNumber))
        }
    }
}
