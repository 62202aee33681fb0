/*
 * Retrofit interface for account endpoints: current user, sign-up, the password reset steps,
 * resending confirmation and token authentication. Each call suspends and returns the raw
 * Response, leaving status and body checks to callers.
 */
package login

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.PasswordResetResponse
import com.bp.bpmenz.models.account.PasswordResetToken
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.bp.bpmenz.models.postbody.ResendSignUpEmail
import com.bp.bpmenz.models.postbody.ResetPasswordData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {
    /**
     * The token string is sent unchanged as the Authorization header.
     */
    @GET("v2/users/me")
    suspend fun getCurrentUser(
        @Header("Authorization") authToken: String
    ): Response<User.Wrapper>

    @POST("v2/users")
    suspend fun createUser(@Body user: User): Response<User.Wrapper>

    @POST("v2/users/reset_password/request")
    suspend fun requestPasswordReset(@Body requestBody: ResetPasswordData): Response<PasswordResetResponse>

    @POST("v2/users/reset_password/token")
    suspend fun verifyPasswordResetToken(@Body requestBody: ResetPasswordData): Response<PasswordResetToken>

    @POST("v2/users/resend_confirmation")
    suspend fun resendConfirmationEmail(@Body requestBody: ResendSignUpEmail): Response<BaseResponse>

    @POST("v2/users/reset_password")
    suspend fun resetPassword(@Body requestBody: ResetPasswordData): Response<BaseResponse>

    /**
     * Unlike the others, this path starts with a slash, so Retrofit resolves it from the base
     * URL's host root rather than appending it to the base path.
     */
    @POST("/auth/token")
    suspend fun authenticateUser(@Body requestBody: AuthenticateUser): Response<AuthenticationToken>
}
