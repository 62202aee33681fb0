/*
 * Models each page of the thank-you-coffee form as one subclass of a single sealed type, each
 * carrying the title, text and extra data its screen shows. Every subclass inherits the nullable
 * identifier, which is the key a page's answer is stored under in the shared answers.
 */
package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

/**
 * One page of the thank-you-coffee form; the "identifier" field names the page kind.
 */
sealed class CalnoLorPage {
    /**
     * A page built in code always has null here; WhyBpViewModelImpl then falls back to a fixed key
     * for its answer.
     */
    @SerializedName("identifier")
    val identifier: String? = null

    data class LandingFormPage(val title: String, val data: LandingData) : CalnoLorPage() {
        data class LandingData(val description: String)
    }

    data class MobileEntryFormPage(val title: String, val description: String) : CalnoLorPage()

    /**
     * Unlike the other pages' data, this one is nullable, so a favourite-order page can arrive
     * with no drink list at all.
     */
    data class FavouriteOrderFormPage(val title: String, val description: String, val data: FavouriteOrderData?) : CalnoLorPage() {
        data class FavouriteOrderData(val drinks: List<CalnoLorOption>)
    }

    data class PostcodeFormPage(val title: String, val description: String, val data: PostcodeData) : CalnoLorPage() {
        data class PostcodeData(val subtext: String)
    }

    data class WhyBpFormPage(val title: String, val description: String, val data: WhyBpData) : CalnoLorPage() {
        data class WhyBpData(val subtext: String, val reasons: List<CalnoLorOption>)
    }

    data class FinishFormPage(val title: String, val message: String?) : CalnoLorPage()

    /**
     * message and siteName may be absent; GiftAnonConfirmationViewModel shows an empty site name
     * when siteName is null.
     */
    data class GiftConfirmationFormPage(
        val header: String,
        val message: String?,
        @SerializedName("site_name") val siteName: String?
    ) : CalnoLorPage()

    data class MobileVerificationFormPage(val title: String, val description: String) : CalnoLorPage()
}
