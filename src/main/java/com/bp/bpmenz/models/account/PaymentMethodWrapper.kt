/*
 * Response model carrying one payment method that Gson fills from "payment_method"; it stays null
 * when that key is absent.
 */
package com.bp.bpmenz.models.account

import com.bp.bpmenz.models.BaseResponse
import com.google.gson.annotations.SerializedName

class PaymentMethodWrapper : BaseResponse() {
	@SerializedName("payment_method")
	var paymentMethod: PaymentMethod? = null

	/**
	 * @see java.lang.Object.toString
	 */
	override fun toString(): String {
		return "PaymentMethodWrapper{" +
				"paymentMethod=" + paymentMethod +
				'}'
	}


}
