package com.bp.bpmenz.fenbenex.complete

import android.os.Bundle

/**
 * Actions of the pay-in-car completion screen, called by FenbeNexCompleteFragment.
 */
interface FenbeNexCompleteViewModel {
    fun callToReviewDismissClicked()
    fun callToReviewRateClicked()
    fun saveState(outState: Bundle?)
    fun onDoneClicked()
    fun showHelp()
    fun loadScreen()
    fun onEmailReceiptClicked()
}
