/*
 * Request body carrying one promo code, serialised under the key promo_code.
 */
package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

data class TYCPromoCodeRequest(@SerializedName("promo_code") val promoCode: String)
