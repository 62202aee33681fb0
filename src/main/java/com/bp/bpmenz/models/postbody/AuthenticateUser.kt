package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

/**
 * Body of the token request: a username and password to sign in, or a refresh token to renew.
 */
data class AuthenticateUser(
    @SerializedName("username") val username: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("passcode") val passcode: String?,
    @SerializedName("user_id") val userId: String?
)
