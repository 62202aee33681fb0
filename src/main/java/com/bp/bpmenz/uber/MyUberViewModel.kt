/*
 * Backs the Uber account screen. It loads the account info once at creation, keeps it in LiveData,
 * builds the list of promotions from it, and sends link-state and navigation events through the
 * base class channel. Online state comes from the delegated networkViewModel. Each repository call
 * is a flow collected in viewModelScope with the default loading and exception handlers. A success
 * stores data or sends an event, and a failure becomes a ShowErrorEvent.
 */
package com.bp.bpmenz.uber

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.base.ViewEvent
import app.common.UberAuthConfig
import app.uber.UberRepository
import com.bp.bpmenz.models.uber.LinkAccountRequest
import com.bp.bpmenz.models.uber.Promotions
import com.bp.bpmenz.models.uber.UberInfo
import kotlinx.coroutines.launch

class MyUberViewModel(
    private val repository: UberRepository,
    private val networkViewModel: OnlineStateProvider
) : ChanneledBaseViewModel<UberLinkState>(),
    OnlineStateProvider by networkViewModel {

    /**
     * Stays null until the first successful load, so getPromotions returns null before that.
     */
    private val mutableUberInfo = MutableLiveData<UberInfo?>(null)
    val uberInfo: LiveData<UberInfo?> = mutableUberInfo
    private val mutableTitle = MutableLiveData<String>()
    private val title: LiveData<String> = mutableTitle

    init {
        // Passing true means the first successful load also sends a Linked event.
        getUberInfo(true)
    }

    /**
     * The image and text are empty, so only the name "cpl" marks this entry.
     */
    private fun createCplPromotion() = Promotions(
        name = "cpl",
        imageUrl = "",
        text = ""
    )

    private fun storeUberInfo(response: UberInfo) {
        mutableUberInfo.value = response
    }

    /**
     * Clears every WebView cookie for the whole app, not only Uber ones. Flush then writes the
     * removal to storage.
     */
    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    fun getPromotions(): List<Promotions>? {
        val uberInfo = uberInfo.value
        if (uberInfo != null) {
            // If there is an ixriMex record, the cpl entry is added unless the status is exactly
            // "linked". For example, status "pending" gives uberProPromotions plus cpl, while
            // "linked" gives uberProPromotions alone.
            return if (uberInfo.ixriMex != null) {
                val list = uberInfo.uberProPromotions
                if (uberInfo.ixriMex.status != "linked") {
                    list + createCplPromotion()
                } else {
                    list
                }
            } else {
                // Without an everyday rewards record, syvalio promotions always show, and the
                // cpl entry is added only when there is no active smart fuel card.
                if (uberInfo.hasActiveSyvaLioCard) uberInfo.uberProPromotions + uberInfo.syvalioPromotions
                else uberInfo.uberProPromotions + uberInfo.syvalioPromotions + createCplPromotion()
            }
        }
        return null
    }

    fun getUberInfo(showLinking: Boolean) {
        viewModelScope.launch {
            repository.getUberInfo()
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    result.getOrNull()?.let { data ->
                        storeUberInfo(data)
                        if (showLinking) {
                            // The Boolean is true only when the returned info has a non-null tier.
                            sendEvent(UberLinkState.Linked(data.tier != null))
                        }
                    }
                    result.exceptionOrNull()?.let { e ->
                        sendViewEvent(ViewEvent.ShowErrorEvent(e))
                    }
                }
        }
    }

    fun linkToAccount(uberCode: String) {
        viewModelScope.launch {
            // The redirect URI comes from a new UberAuthConfig. A successful response replaces the
            // stored info before Linking is sent.
            repository.linkAccount(LinkAccountRequest(uberCode, UberAuthConfig().redirectUri))
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    result.getOrNull()?.let { data ->
                        storeUberInfo(data)
                        sendEvent(UberLinkState.Linking)
                    }
                    result.exceptionOrNull()?.let { e ->
                        sendViewEvent(ViewEvent.ShowErrorEvent(e))
                    }
                }
        }
    }

    fun openLinkAccountScreen() {
        sendEvent(UberLinkState.OpenRewardsSettings)
    }

    fun openPromotions() {
        sendEvent(UberLinkState.AddCard)
    }

    fun removeUberAccount() {
        viewModelScope.launch {
            repository.removeAccount()
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    result.getOrNull()?.let {
                        // The success value is ignored, and the stored uberInfo is left as it was.
                        sendEvent(UberLinkState.Unlinked)
                    }
                    result.exceptionOrNull()?.let { e ->
                        sendViewEvent(ViewEvent.ShowErrorEvent(e))
                    }
                }
        }
    }

    fun openUberSupport() {
        sendEvent(UberLinkState.UnlinkConfirm)
    }

    fun setTitle(title: String) {
        // Written only here, and read through the private title LiveData.
        mutableTitle.value = title
    }
}
