/*
 * Builds the Epoxy list for the selection sheet from PaymentMethodSelectionViewData. The current
 * method, if there is one, comes first, then each other method as either a selectable or an
 * unselectable row. Calling setData triggers buildModels, and only selectable rows receive the
 * selection callback.
 */
package com.bp.bpmenz.dashboard.home.paymentmethodselection

import com.airbnb.epoxy.TypedEpoxyController
import com.bp.bpmenz.models.account.PaymentMethod
import selector.SelectablePaymentMethodModel_
import selector.SelectedPaymentMethodModel_
import selector.UnselectablePaymentMethodModel_

class PaymentMethodSelectionController(private val onPaymentMethodSelected: (PaymentMethod) -> Unit) :
        TypedEpoxyController<PaymentMethodSelectionViewData>() {
    override fun buildModels(data: PaymentMethodSelectionViewData?) {
        // Null data produces an empty list.
        if (data == null) {
            return
        }

        if (data.selectedPaymentMethod != null) {
            SelectedPaymentMethodModel_()
                    .id(data.selectedPaymentMethod.bpmeId)
                    .paymentMethod(data.selectedPaymentMethod)
                    .addTo(this)
        }
        // The selected method is excluded by bpmeId so it appears only once. With no selection,
        // nothing is filtered out, and every row is keyed by bpmeId for diffing.
        for (paymentMethod in data.allPaymentMethods.filter { it.bpmeId != data.selectedPaymentMethod?.bpmeId }) {
            // A method is selectable only when it is provisioned and supports the product filter,
            // which may be null.
            val selectable = paymentMethod.isProvisioned() && paymentMethod.supportsProduct(data.validProductFilter)
            if (selectable) {
                SelectablePaymentMethodModel_()
                        .id(paymentMethod.bpmeId)
                        .paymentMethod(paymentMethod)
                        .onPaymentMethodSelected(onPaymentMethodSelected)
                        .addTo(this)
            } else {
                UnselectablePaymentMethodModel_()
                        .id(paymentMethod.bpmeId)
                        .paymentMethod(paymentMethod)
                        .addTo(this)
            }
        }
    }

}
