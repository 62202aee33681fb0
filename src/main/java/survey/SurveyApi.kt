/*
 * Declares the Retrofit calls for reading and submitting surveys and user feedback forms; each is
 * a suspend function returning Response, so a non-success HTTP status comes back as a value for
 * the caller to check rather than as an exception.
 */
package survey

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.FeedbackForm
import com.bp.bpmenz.models.SurveyResultWrapper
import com.bp.bpmenz.models.SurveyWrapper
import com.bp.bpmenz.models.UserFeedbackRequest
import com.bp.bpmenz.models.UserFeedbackResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SurveyApi {

    /**
     * The relative path resolves under the base URL's path, and the same path serves both fetching
     * and posting a survey.
     */
    @GET("v2/surveys/{survey_name}")
    suspend
    fun getSurvey(
        @Header ("Authorization")
        authToken: String,
        @Path("survey_name")
        surveyName: String
    ):
            Response<SurveyWrapper>

    @POST("v2/surveys/{survey_name}")
    suspend
    fun postSurveyResult(
        @Header ("Authorization")
        authToken: String,
        @Path("survey_name")
        surveyName: String,
        @Body
        body: SurveyResultWrapper
    ):
            Response<BaseResponse>

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment of
     * the base URL.
     */
    @GET("/v3/users/{user_id}/feedback")
    suspend
    fun getFeedbackForm(@Header ("Authorization")
                        authToken: String,
                        @Path("user_id")
                        userId : String
    ):
            Response<FeedbackForm.Wrapper>

    @POST("/v3/users/{user_id}/feedback")
    suspend
    fun postFeedback(@Header ("Authorization")
                     authToken: String,
                     @Path("user_id")
                     userId : String,
                     @Body
                     userFeedbackRequestWrapper: UserFeedbackRequest.Wrapper
    ):
            Response<UserFeedbackResponse.Wrapper>
}
