/*
 * Gson-mapped, parcelable pre-authorisation amount: display strings and flags that FuelAmount
 * renders, plus the integer serverValue that FenbeNexSelection hands on.
 */
package com.bp.bpmenz.models.fenbenex

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PreAuthOption(
    @SerializedName("display_value") val displayValue: String,
    @SerializedName("display_subtext") val displaySubtext: String,
    @SerializedName("display_small_subtext") val displaySmallSubtext: String?,
    @SerializedName("display_subtext_above") val displaySubtextAbove: Boolean,
    @SerializedName("server_value") val serverValue: Int,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("display_prompt") val displayPrompt: Boolean
) : Parcelable {

    /**
     * Compares all seven properties, giving the same result as generated data-class equality; the
     * is check makes null and other types return false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreAuthOption) return false

        // displaySmallSubtext is nullable, and == treats two nulls as equal.
        return displayValue == other.displayValue &&
                displaySmallSubtext == other.displaySmallSubtext &&
                displaySubtext == other.displaySubtext &&
                displaySubtextAbove == other.displaySubtextAbove &&
                serverValue == other.serverValue &&
                displayPrompt == other.displayPrompt &&
                isDefault == other.isDefault
    }

}
