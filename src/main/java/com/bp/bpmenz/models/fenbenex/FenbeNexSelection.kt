/*
 * Parcelable record of a chosen pump, fuel and pre-authorisation amount, passed between Android
 * components.
 */
package com.bp.bpmenz.models.fenbenex

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class FenbeNexSelection(
    val pump: String?,
    val fuel: String?,
    val cost: PreAuthOption?) : Parcelable {

    /**
     * Throws NullPointerException when cost is null; otherwise returns the option's serverValue.
     */
    fun getCostServerValue(): Int {
        return cost!!.serverValue
    }
}
