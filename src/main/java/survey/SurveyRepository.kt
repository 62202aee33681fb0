/*
 * Contract for fetching and submitting surveys and feedback; each method returns a Flow of Result,
 * and no token or user id is passed in, so the implementation must supply them.
 */
package survey

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.FeedbackForm
import com.bp.bpmenz.models.SurveyResultWrapper
import com.bp.bpmenz.models.SurveyWrapper
import com.bp.bpmenz.models.UserFeedbackRequest
import com.bp.bpmenz.models.UserFeedbackResponse
import kotlinx.coroutines.flow.Flow

interface SurveyRepository {
    suspend fun getSurvey(surveyName: String): Flow<Result<SurveyWrapper>>
    suspend fun postSurveyResult(surveyName: String, body: SurveyResultWrapper): Flow<Result<BaseResponse>>
    suspend fun getFeedbackForm(): Flow<Result<FeedbackForm.Wrapper>>
    suspend fun postFeedback(userFeedbackRequestWrapper: UserFeedbackRequest.Wrapper): Flow<Result<UserFeedbackResponse.Wrapper>>
}
