/*
 * Retrofit suspend endpoints under v2/users for the account. Each returns the raw Response, so
 * callers check the HTTP status and body themselves rather than getting an exception for error
 * codes.
 */
package app.account

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PasscodeConstraints
import com.bp.bpmenz.models.account.ResendConfirmationResult
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.dashboard.BackendNotifications
import com.bp.bpmenz.models.postbody.ChangePasscodeData
import com.bp.bpmenz.models.postbody.ChangePasswordData
import com.bp.bpmenz.models.postbody.ConfirmUser
import com.bp.bpmenz.models.postbody.UpdateUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The signed-in user's account endpoints. Each call takes the Authorization header value and the
 * user id.
 */
interface AccountApi {
    /**
     * Finds the user from the Authorization value alone through the users/current path, with no
     * user id.
     */
    @GET("v2/users/current")
    suspend fun getUser(@Header("Authorization") authToken: String): Response<User>

    /**
     * The body is a plain string-to-string map sent as given; this interface fixes none of its
     * keys.
     */
    @POST("v2/users/{user_id}/validate")
    suspend fun validate(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: Map<String, String>
    ): Response<BaseResponse>

    /**
     * A DELETE on the user's own path; the answer is a BaseResponse, not the user.
     */
    @DELETE("v2/users/{user_id}")
    suspend fun deleteUser(
        @Header("Authorization") authToken: String, @Path("user_id") userId: String
    ): Response<BaseResponse>

    /**
     * confirmSms and resendConfirmation send no Authorization header, only the user id in the path
     * and a ConfirmUser body.
     */
    @POST("v2/users/{user_id}/confirm")
    suspend fun confirmSms(
        @Path("user_id") userId: String, @Body body: ConfirmUser
    ): Response<BaseResponse>

    /**
     * Answers with a ResendConfirmationResult rather than a BaseResponse.
     */
    @POST("v2/users/{user_id}/resend_confirmation")
    suspend fun resendConfirmation(
        @Path("user_id") userId: String, @Body body: ConfirmUser
    ): Response<ResendConfirmationResult>

    /**
     * updateDetails, updatePhone and updateEmail all take an UpdateUser body and answer with the
     * updated User, each on its own PATCH path.
     */
    @PATCH("v2/users/{user_id}")
    suspend fun updateDetails(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: UpdateUser
    ): Response<User>

    @PATCH("v2/users/{user_id}/phone")
    suspend fun updatePhone(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: UpdateUser
    ): Response<User>

    @PATCH("v2/users/{user_id}/email")
    suspend fun updateEmail(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: UpdateUser
    ): Response<User>

    /**
     * Answers with a BaseResponse, while both passcode calls below answer with
     * PasscodeConstraints.Wrapper.
     */
    @PATCH("v2/users/{user_id}/password")
    suspend fun changePassword(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: ChangePasswordData
    ): Response<BaseResponse>

    /**
     * Removal is a POST to a remove sub-path rather than a DELETE, and it carries a string map
     * body.
     */
    @POST("v2/users/{user_id}/passcode/remove")
    suspend fun removePasscode(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: Map<String, String>
    ): Response<PasscodeConstraints.Wrapper>

    @PATCH("v2/users/{user_id}/passcode")
    suspend fun changePasscode(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Body body: ChangePasscodeData
    ): Response<PasscodeConstraints.Wrapper>

    @GET("v2/users/{user_id}/notifications")
    suspend fun getNotifications(
        @Header("Authorization") authToken: String, @Path("user_id") userId: String
    ): Response<BackendNotifications>

    /**
     * Marks one notification delivered; both path parameters are filled into the URL, and no body
     * is sent.
     */
    @POST("v2/users/{user_id}/notifications/{notification_id}/delivered")
    suspend fun notificationDelivered(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("notification_id") notificationId: String
    ): Response<BaseResponse>
}
