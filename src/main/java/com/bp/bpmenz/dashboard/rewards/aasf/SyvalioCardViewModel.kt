/*
 * Holds the card, promotion and thirsty rate in LiveData, each seeded once from the constructor
 * arguments. Every displayed value (visibilities, summary text, formatted balance, card name and
 * masked number, in-store CPL) is derived by mapping one of those sources. The card name and the
 * fallback masked number are read from the local store through AppDependencies rather than from
 * the card. User actions reach the screen only as AasfEvent values posted through postEvent.
 */
package com.bp.bpmenz.dashboard.rewards.aasf

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.DebouncedViewModel
import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate
import app.common.ConnectivityLiveData
import app.common.formatWithSpaces
import app.format.CentsFormat
import app.format.toBoldSpanned
import app.promo.ItemViewModel

/**
 * Syvalio card view model.
 *
 * @property syvalioCard optional [SyvalioCard] object rendered by the view model
 * @property thirstyRate optional [ThirstyRate] object holding the in-store CPL value
 */
class SyvalioCardViewModel(
    private val syvalioCard: SyvalioCard?,
    private val promotion: PromotionMembership?,
    private val thirstyRate: ThirstyRate?,
    val isOnline: ConnectivityLiveData,
    private val stringResolver: (Int, Array<Any>) -> String,
    private val quantityStringResolver: (Int, Int, Array<Any>) -> String
) : DebouncedViewModel<AasfEvent>() {

    /**
     * Nothing in this class sets a new value after construction, so each mapped value reflects the
     * constructor's card.
     */
    private val cardData = MutableLiveData<SyvalioCard?>().apply { this.value = syvalioCard }
    private val cardLiveData: LiveData<SyvalioCard?> = cardData

    /**
     * A null promotion stays null here, which is what makes promotionVisibility resolve to GONE.
     */
    private val promotionData = MutableLiveData<ItemViewModel?>().apply { this.value = promotion?.let { ItemViewModel(it) } }
    val promotionLiveData: LiveData<ItemViewModel?> = promotionData

    private val thirstyRateData = MutableLiveData<ThirstyRate?>().apply { this.value = thirstyRate }
    private val thirstyRateLiveData: LiveData<ThirstyRate?> = thirstyRateData

    /**
     * In-store CPL value, or -1 when there is none.
     */
    val thirstyRateValue = thirstyRateLiveData.map { it?.inStoreCpl ?: -1 }

    /**
     * Card visibility modifier.
     */
    val cardVisibility = cardLiveData.map { if (it != null) View.VISIBLE else View.GONE }

    /**
     * Syvalio card summary / expires.
     */
    val cardSummary = cardLiveData.map { card ->
        if (card != null && card.cplExpiring > 0 && card.cplExpiringDays <= 31) {
            // The plural form is chosen by days, not amount: cplExpiring 5 and cplExpiringDays 10
            // pick the plural for 10 with arguments (5, 10).
            quantityStringResolver(R.plurals.syvalio_card_expiry, card.cplExpiringDays, arrayOf<Any>(card.cplExpiring, card.cplExpiringDays)).toBoldSpanned()
        } else {
            // Reached when there is no card, nothing is expiring, or the expiry is more than 31
            // days away.
            stringResolver(R.string.syvalio_card_summary, arrayOf()).toBoldSpanned()
        }
    }

    /**
     * Card identifier - formatted amount.
     */
    val cardIdentifier = cardLiveData.map { card -> card?.let { CentsFormat().format(it.cplBalance.toFloat()) } ?: stringResolver(R.string.syvalio_card_identifier, arrayOf()) }

    /**
     * Card name and formatted card number.
     */
    val cardName: LiveData<String?> = cardLiveData.map { AppDependencies.instance.localStore.defaultCardName }
    val maskedCardNumber: LiveData<String?> = cardLiveData.map {
        // The card's own maskedPan wins; without it the stored redeem pan is used, and the result
        // is null when both are absent.
        it?.maskedPan?.formatWithSpaces() ?: AppDependencies.instance.localStore.getRedeemMaskedPan()?.formatWithSpaces()
    }

    /**
     * Promotion visibility modifier.
     */
    val promotionVisibility = promotionLiveData.map { if (it == null) View.GONE else View.VISIBLE }

    /**
     * Visible only when the thirsty rate applies to PIC only.
     */
    val thirstyRateVisibility = thirstyRateLiveData.map { if (it == null || !it.isPicOnly) View.GONE else View.VISIBLE }

    /**
     * Uses the PIC-only help code, matching the case where thirstyRateVisibility shows the rate.
     */
    fun showHelp() {
        postEvent(AasfEvent.GoToHelp(HelpActivity.HelpCode.HELP_AASF_PIC_ONLY))
    }

    fun onCardTapped() {
        postEvent(AasfEvent.Close)
    }

    fun onRefreshIfOnline() {
        // A null connectivity value counts as offline, so only an explicit true lets the event
        // through.
        if (isOnline.value != true) return
        // Posts the same event as onTermsTapped.
        postEvent(AasfEvent.GoToTerms)
    }

    fun onTermsTapped() {
        postEvent(AasfEvent.GoToTerms)
    }
}
