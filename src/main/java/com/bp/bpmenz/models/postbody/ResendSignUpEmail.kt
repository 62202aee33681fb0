/*
 * Body that asks for the sign-up email to be sent again.
 */
package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

data class ResendSignUpEmail(@SerializedName("email") val email: String)
