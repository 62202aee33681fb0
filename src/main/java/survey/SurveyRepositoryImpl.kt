/*
 * Exposes survey and feedback network calls as flows that each emit one result built by getResult
 * from a SurveyApi response. Every call sends the stored auth token, and the feedback calls also
 * send the stored user id, all obtained through the inherited BaseRepository helpers.
 */
package survey

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.FeedbackForm
import com.bp.bpmenz.models.SurveyResultWrapper
import com.bp.bpmenz.models.SurveyWrapper
import com.bp.bpmenz.models.UserFeedbackRequest
import com.bp.bpmenz.models.UserFeedbackResponse
import app.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SurveyRepositoryImpl constructor(
    localEntity: AppPreferences,
    analytics: AnalyticsManager,
    private val surveyApi: SurveyApi
) : BaseRepository(localEntity, analytics), SurveyRepository {

    /**
     * The flow builder is cold, so the token is read and the API called only when collection
     * starts, and again on every new collection.
     */
    override suspend fun getSurvey(surveyName: String): Flow<Result<SurveyWrapper>> = flow {
        emit(getResult(surveyApi.getSurvey(getLocalAuthToken(), surveyName)))
    }
    override suspend fun postSurveyResult(surveyName: String, body: SurveyResultWrapper): Flow<Result<BaseResponse>> = flow {
        emit(getResult(surveyApi.postSurveyResult(getLocalAuthToken(), surveyName, body)))
    }

    override suspend fun getFeedbackForm(): Flow<Result<FeedbackForm.Wrapper>> = flow {
        // Unlike the survey calls, both feedback endpoints also take the local user id, read at
        // collection time.
        emit(getResult(surveyApi.getFeedbackForm(getLocalAuthToken(), getLocalUserId())))
    }
    override suspend fun postFeedback(userFeedbackRequestWrapper: UserFeedbackRequest.Wrapper): Flow<Result<UserFeedbackResponse.Wrapper>> = flow {
        emit(getResult(surveyApi.postFeedback(getLocalAuthToken(), getLocalUserId(), userFeedbackRequestWrapper)))
    }
}
