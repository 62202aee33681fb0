/*
 * Defines the closed set of one-off UI events that the home dashboard can emit. Each event is
 * either a payload-free singleton object or a class carrying the values its handler needs. Because
 * the class is sealed, an exhaustive `when` over HomeEvent must cover every subclass, so adding an
 * event forces each such `when` to handle it. Every object event is a single shared instance,
 * while data classes compare by their field values.
 */
package com.bp.bpmenz.dashboard.home

import android.net.Uri
import app.base.UiEvent
import app.pump.PumpStatus
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.dashboard.TileAttributes
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.sites.SiteDetailed
import com.bp.bpmenz.models.sites.SiteIndex
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcSite

sealed class HomeEvent : UiEvent {
    object ShowMenu: HomeEvent()
    object ShowSiteMap: HomeEvent()

    data class GoToPicSiteSelect(
        val user: User,
        val paymentMethod: PaymentMethod,
        val sites: List<SiteDetailed>
    ): HomeEvent()

    data class GoToPicProductSelect(
        val user: User,
        val session: FenbeNexSession
    ) : HomeEvent()

    /**
     * This has the same fields as GoToPicSiteSelect but is a separate type, so a handler tells the
     * two apart only by type, never by contents.
     */
    data class GoToPicSnSiteSelect(
        val user: User,
        val paymentMethod: PaymentMethod,
        val sites: List<SiteDetailed>
    ): HomeEvent()

    data class GoToPicSnProductSelect(
        val user: User,
        val session: FenbeNexSnSession.Wrapper
    ) : HomeEvent()

    data class GoToPaymentMethodSelection(
        val selectedPaymentMethod: PaymentMethod,
        val allPaymentMethods: List<PaymentMethod>
    ): HomeEvent()

    object GoToOrders: HomeEvent()
    object GoToSettings: HomeEvent()
    object GoToMap: HomeEvent()
    object GoToRewards: HomeEvent()
    object GoToFuelOffers: HomeEvent()
    object GoToWallet: HomeEvent()

    object GoToSignIn: HomeEvent()
    object GoToLocationPrompt: HomeEvent()
    object ShowTerms: HomeEvent()
    /**
     * The default is false, so GoToLocationSettings() with no arguments is the same as passing
     * showHighAccuracy = false.
     */
    data class GoToLocationSettings(
        val showHighAccuracy: Boolean = false
    ) : HomeEvent()
    data class ShowError(val error: Throwable): HomeEvent()

    data class GoToStoreListing(
        val deeplinkUri: Uri,
        val webUri: Uri
    ) : HomeEvent()

    data class GoToCurrentOrders(
        val currentOrders: List<PelneRoResponse>,
        val keyTag: KeyTag?
    ) : HomeEvent()

    /**
     * fallbackUri defaults to null, so callers may supply only the primary uri.
     */
    data class GoToUri(
        val uri: Uri,
        val fallbackUri: Uri? = null
    ) : HomeEvent()

    /**
     * This is a plain class, not a data class, so two instances with equal promoDetails are still
     * unequal and have no generated copy or toString.
     */
    class ShowSummerPromo(
        val promoDetails: TileAttributes.CountdownSummerPromoAttributes.PromoDetails
    ) : HomeEvent()

    data class GoToWbcMenu(
        val preselectedSite: WbcSite
    ) : HomeEvent()

    object ReturnToHome: HomeEvent()

    object ShowLoading: HomeEvent()
    object HideLoading: HomeEvent()
    object GoToCalnoLor: HomeEvent()
    object ShowCountdownSummer: HomeEvent()
    object GoToOrderNow: HomeEvent()

    data class GoToFreeInfo(
        val promoId: String
    ) : HomeEvent()

    /**
     * siteToFocus is nullable, so handlers must accept a site list with no site chosen.
     */
    data class GoToFindBP(
        val sites: List<SiteDetailed>,
        val siteToFocus: SiteDetailed?
    ) : HomeEvent()

    data class ShowPurchaseCarWash(
        val siteId: String,
        val siteName: String,
        val sitePhoneNumber: String?
    ) : HomeEvent()

    data class ShowCarWashSiteSelect(
        val sites: List<SiteIndex>
    ) : HomeEvent()

    data class ShowLearnAboutPic(
        val direction: PumpStatus,
        val buttonText: String?
    ) : HomeEvent()

    data class ShowLearnAboutCarWash(
        val showButton: Boolean
    ) : HomeEvent()
}
