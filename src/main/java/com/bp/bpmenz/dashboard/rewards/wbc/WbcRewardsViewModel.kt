/*
 * Turns one optional key tag and the connectivity state into display values for a rewards details
 * screen. A private live holder seeded with the constructor's tag feeds every text and visibility
 * value. Texts map the tag through the injected resolvers and are bolded. Visibilities pair the
 * tag with connectivity through one of three rule objects, each returning a view visibility
 * constant.
 */
package com.bp.bpmenz.dashboard.rewards.wbc

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.DebouncedViewModel
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.alnolio.KeyTag
import app.common.ConnectivityLiveData
import app.common.formatWithSpaces
import app.common.zip
import app.format.toBoldSpanned
import res.PluralIds
import app.res.StringIds

class WbcRewardsViewModel(
    private val card: KeyTag?,
    private val isOnline: ConnectivityLiveData,
    private val quantityStringResolver: (Int, Int, Array<out Any>) -> String,
    private val stringResolver: (Int, Array<out Any>) -> String,
    private val dataManager: DataManager
) : DebouncedViewModel<WbcDetailsAction>() {

    /**
     * Seeded once with the constructor's tag and not assigned again in this class, so every
     * derived value follows this initial tag.
     */
    private val liveTag: MutableLiveData<KeyTag?> = MutableLiveData<KeyTag?>().apply { value = card }

    val stockVisibility = liveTag.zip(isOnline, StockVisibilityRule)

    val activationVisibility = liveTag.zip(isOnline, ActivationVisibilityRule)

    val replacementVisibility = liveTag.zip(isOnline, ReplacementVisibilityRule)

    /**
     * Falls back to the data manager's stored tag whenever the tag or its masked barcode is null.
     */
    val title = liveTag.map {
        it?.maskedBarcodeQr ?: dataManager.getKeyTag()?.maskedBarcodeQr
    }

    val subtitle = liveTag.map {
        it?.maskedBarcodeDisplay?.formatWithSpaces() ?: dataManager.getKeyTag()?.maskedBarcodeDisplay?.formatWithSpaces()
    }

    val quantityText = liveTag.map {
        it ?: return@map ""
        quantityStringResolver(
            PluralIds.bonusCoffees,
            it.bonusCoffeeCount,
            arrayOf(it.bonusCoffeeCount)
        ).toBoldSpanned()
    }

    /**
     * A null count is shown as zero, both when choosing the plural form and as the format
     * argument.
     */
    val pointsText = liveTag.map {
        it ?: return@map ""
        quantityStringResolver(
            PluralIds.thankYouCoffees,
            it.quavoRoCount ?: 0,
            arrayOf(it.quavoRoCount ?: 0)
        ).toBoldSpanned()
    }

    val noteText = liveTag.map {
        it ?: return@map ""
        // For example, a bonus count of 2 with thank-you coffees picks the "both" text, 2 alone
        // picks the single text, and neither gives an empty note. A missing expiry text is passed
        // as an empty string.
        val noteValue = when {
            it.bonusCoffeeCount > 0 && it.hasThankYouCoffees() -> stringResolver(StringIds.expiryTextBoth, arrayOf(it.nextCoffeeExpiryText ?: ""))
            it.bonusCoffeeCount > 0 || it.hasThankYouCoffees() -> stringResolver(StringIds.expiryTextSingle, arrayOf(it.nextCoffeeExpiryText ?: ""))
            else -> ""
        }
        noteValue.toBoldSpanned()
    }

    private object StockVisibilityRule : (KeyTag?, Boolean?) -> Int {

        override fun invoke(keyTag: KeyTag?, online: Boolean?): Int {
            // Unlike the other two rules, this one hides with GONE, so the view gives up its
            // layout space. A null connectivity value counts as offline.
            return if ((keyTag?.bonusCoffeeCount ?: 0) <= 0 || online != true) View.GONE else View.VISIBLE
        }
    }

    private object ReplacementVisibilityRule : (KeyTag?, Boolean?) -> Int {

        override fun invoke(keyTag: KeyTag?, online: Boolean?): Int {
            return if (keyTag != null && keyTag.nextCoffeeExpiryText != null && online == true) View.VISIBLE else View.INVISIBLE
        }
    }

    private object ActivationVisibilityRule : (KeyTag?, Boolean?) -> Int {

        override fun invoke(keyTag: KeyTag?, online: Boolean?): Int {
            return if (keyTag?.hasThankYouCoffees() == true && online == true) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The close and dismiss methods both post the same Finish action.
     */
    fun navigateToClose() = postEvent(WbcDetailsAction.Finish)

    fun navigateToDismiss() = postEvent(WbcDetailsAction.Finish)

}
