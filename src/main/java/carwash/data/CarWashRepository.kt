/*
 * Fulfils the car wash data source by passing flag reads and writes straight to AppPreferences and
 * the three network calls to CarWashApi. Each network method returns a cold flow: nothing is
 * requested until a collector subscribes, and then the api is called with localAuthToken and
 * localUserId and one value, shaped by getResult, is emitted.
 */
package carwash.data

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.JsonBuilder
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.carwash.CarWashCostEnquiry
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashPurchase
import com.bp.bpmenz.models.carwash.CarWashVoucher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CarWashRepository(private val api: CarWashApi,
                        private val localEntity: AppPreferences,
                        private val analytics: AnalyticsManager)
    : BaseRepository(localEntity, analytics), CarWashDataSource {

    override fun isCarWashHelpTooltipSeen() = localEntity.getIsCarWashHelpTooltipSeen()
    override fun isCarWashSafetyPrompt() = localEntity.getIsCarWashSafetyPrompt()

    override fun setCarWashSafetyPrompt(value: Boolean) {
        localEntity.setCarWashSafetyPrompt(value)
    }

    override fun setCarWashHelpTooltip(value: Boolean) {
        localEntity.setCarWashHelpTooltip(value)
    }

    override suspend fun retrieveCarWashDiscount(carWashPurchaseId: String,
                                                 carWashItemId: String,
                                                 posCode: Int)
            : Flow<Result<CarWashCostEnquiry>> = flow {
        // Token and user id are read inside the flow block, so each new collection sends the
        // values current at that moment.
        val response = api.getCarWashDiscountEnquiry(
                localAuthToken, localUserId, carWashPurchaseId, carWashItemId, posCode)
        emit(getResult(response))
    }

    override suspend fun initiateCarWashPurchase(siteId: String)
            : Flow<Result<CarWashInitiation>> = flow {
        // The site id goes in a JSON body under the key "site_id" rather than as a plain argument.
        val response = api.initiateCarWash(localAuthToken, localUserId,
                JsonBuilder.of("site_id", siteId))
        emit(getResult(response))
    }

    override suspend fun submitCarWashPurchase(carWashPurchaseRequest: CarWashPurchase)
            : Flow<Result<CarWashVoucher>> = flow {
        // The request object is handed to the api as given, without checks or changes.
        val response = api.submitCarWash(localAuthToken, localUserId, carWashPurchaseRequest)
        emit(getResult(response))
    }

    companion object

}
