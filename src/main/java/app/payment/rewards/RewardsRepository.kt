package app.payment.rewards

import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.rewards.RewardsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RewardsRepository(private val api: RewardsApi, private val localEntity: AppPreferences, analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), RewardsSource {

    override val qrDetails: MutableLiveData<QrDetailInfo?>

    init {
        // Seeded with the stored QR codes, so the cached value is available at once; because
        // LiveData hands a set value to a new observer, the observer below saves this loaded value
        // back again if it is non-null.
        qrDetails = MutableLiveData(localEntity.getQrCodes())
        // Persist every non-null QR detail value that is posted.
        qrDetails.observeForever { qrDetailInfo ->
            qrDetailInfo?.let { localEntity.saveQrCodes(it) }
        }
    }

    override suspend fun getRewards(
        latitude: String?,
        longitude: String?
    ): Flow<Result<RewardsModel>> {
        // Cold flow: the API request runs only when the flow is collected, and runs again on each
        // collection, reading the token and user id at that moment.
        return flow {
            val response =
                api.getRewards(localAuthToken, localUserId, latitude, longitude)
            // getResult turns the raw response into the single Result this flow emits.
            emit(getResult(response))
        }
    }

    override suspend fun getRewardsV5(
        latitude: String?,
        longitude: String?
    ): Flow<Result<RewardsModel>> {
        // Same path as getRewards, but calls the V5 endpoint and yields the same RewardsModel
        // type.
        return flow {
            val response =
                api.getRewardsV5(localAuthToken, localUserId, latitude, longitude)
            emit(getResult(response))
        }
    }
}
