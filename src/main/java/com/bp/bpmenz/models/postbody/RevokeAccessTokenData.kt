/*
 * Body naming the token to revoke. The token may be null.
 */
package com.bp.bpmenz.models.postbody

import com.google.gson.annotations.SerializedName

data class RevokeAccessTokenData(@SerializedName("token") val token: String?)
