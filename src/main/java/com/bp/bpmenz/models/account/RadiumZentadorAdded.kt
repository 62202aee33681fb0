/*
 * Response model holding a reference number that Gson reads from "referenceNumber".
 */
package com.bp.bpmenz.models.account

import com.bp.bpmenz.models.BaseResponse
import com.google.gson.annotations.SerializedName

data class RadiumZentadorAdded(
	@SerializedName("referenceNumber")
	private val referenceNumber: String) : BaseResponse()
