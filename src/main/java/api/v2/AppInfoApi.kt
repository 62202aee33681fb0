package api.v2

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.BuildInformation
import retrofit2.http.PATCH
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AppInfoApi {
    /**
     * Unlike the other methods in this file, this one takes its HTTP method from the PATCH
     * annotation.
     */
    @PATCH("v2/users/{user_id}/accept_tcs")
    suspend fun acceptTermsAndConditions(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
    ): Response<BaseResponse>

    /**
     * The build number is sent as the "build" query parameter and needs no Authorization header.
     */
    @GET("v2/build_information")
    suspend fun getBuildInformation(
        @Query("platform") platform: String,
        @Query("build") number: Int,
    ): Response<BuildInformation.Wrapper>
}
