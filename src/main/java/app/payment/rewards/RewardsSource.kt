/*
 * Defines what RewardsRepository fulfils: two rewards lookups returned as Flows of Result, and a
 * mutable QR detail holder that callers can post to.
 */
package app.payment.rewards

import androidx.lifecycle.MutableLiveData
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.rewards.RewardsModel
import kotlinx.coroutines.flow.Flow

interface RewardsSource {

    suspend fun getRewards(latitude: String?, longitude: String?): Flow<Result<RewardsModel>>
    suspend fun getRewardsV5(latitude: String?, longitude: String?): Flow<Result<RewardsModel>>
    val qrDetails: MutableLiveData<QrDetailInfo?>

}
