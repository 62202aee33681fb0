/*
 * Holds the sheet's payment methods and publishes one DismissResult for each user action through
 * result, which the activity observes before finishing. postValue lets these methods be called
 * from any thread and delivers the value on the main thread.
 */
package com.bp.bpmenz.dashboard.home.paymentmethodselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bp.bpmenz.models.account.PaymentMethod

class PaymentMethodSelectionViewModel(
        val selectedPaymentMethod: PaymentMethod?,
        val allPaymentMethods: List<PaymentMethod>) : ViewModel() {

    private val _result: MutableLiveData<DismissResult> = MutableLiveData()
    val result: LiveData<DismissResult> = _result

    fun onDone() {
        _result.postValue(DismissResult.Confirmed)
    }

    fun onCancel() {
        _result.postValue(DismissResult.Cancelled)
    }

    fun paymentMethodSelected(paymentMethod: PaymentMethod) {
        _result.postValue(DismissResult.DismissWithSelectPaymentResult(paymentMethod))
    }

    /**
     * Dismissal and cancel both post Cancelled, so the caller cannot tell them apart.
     */
    fun onDismiss() {
        _result.postValue(DismissResult.Cancelled)
    }
}
