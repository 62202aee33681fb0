package com.bp.bpmenz.models.quavoro

import com.bp.bpmenz.models.BaseResponse

import com.google.gson.annotations.SerializedName

/**
 * Reply to a choice update: for a coffee given to a friend, the code the friend redeems and the
 * link that opens it.
 */
class TYCChoiceResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("deeplink_url") val deeplinkUrl: String? = null
) : BaseResponse()
