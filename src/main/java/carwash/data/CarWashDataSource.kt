/*
 * Declares the car wash data contract: synchronous reads and writes for two boolean flags (help
 * tooltip seen, safety prompt), plus suspend calls for a discount enquiry, starting a purchase and
 * submitting it, each answering with a Flow of Result.
 */
package carwash.data

import com.bp.bpmenz.models.carwash.CarWashCostEnquiry
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashPurchase
import com.bp.bpmenz.models.carwash.CarWashVoucher
import kotlinx.coroutines.flow.Flow

interface CarWashDataSource {

    fun isCarWashHelpTooltipSeen() : Boolean
    fun isCarWashSafetyPrompt() : Boolean
    fun setCarWashSafetyPrompt(value: Boolean)
    fun setCarWashHelpTooltip(value: Boolean)

    /**
     * Takes the purchase id, item id and numeric POS code and yields a cost enquiry.
     */
    suspend fun retrieveCarWashDiscount(carWashPurchaseId: String,
                                        carWashItemId: String,
                                        posCode: Int)
            : Flow<Result<CarWashCostEnquiry>>

    suspend fun initiateCarWashPurchase(siteId: String) : Flow<Result<CarWashInitiation>>

    suspend fun submitCarWashPurchase(carWashPurchaseRequest: CarWashPurchase)
            : Flow<Result<CarWashVoucher>>
}
