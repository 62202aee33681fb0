/*
 * Declares the Retrofit endpoints for a car wash discount lookup, starting a purchase and
 * submitting it. Each is a suspend call that returns the raw Response, so HTTP error codes reach
 * the caller instead of being thrown, while network failures still throw. Paths begin with a
 * slash, so Retrofit resolves them against the host root of the base URL.
 */
package carwash.data

import com.bp.bpmenz.models.carwash.CarWashCostEnquiry
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashPurchase
import com.bp.bpmenz.models.carwash.CarWashVoucher
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CarWashApi {

    /**
     * The Authorization value is sent exactly as given, and posCode goes out as a decimal query
     * value, e.g. 12 becomes point_of_sale_code=12.
     */
    @GET("/v3/users/{user_id}/car_washes/discount_enquiry")
    suspend fun getCarWashDiscountEnquiry(@Header("Authorization") authToken: String,
                                          @Path("user_id") userId: String,
                                          @Query("car_wash_purchase_id") carWashPurchaseId: String,
                                          @Query("car_wash_item_id") carWashItemId: String,
                                          @Query("point_of_sale_code") posCode: Int)
            : Response<CarWashCostEnquiry>

    @POST("/v3/users/{user_id}/car_washes")
    suspend fun initiateCarWash(@Header("Authorization") authToken: String,
                                @Path("user_id") userId: String,
                                @Body siteId: JsonObject): Response<CarWashInitiation>

    @POST("/v4/users/{user_id}/car_washes/submit")
    suspend fun submitCarWash(@Header("Authorization") authToken: String,
                              @Path("user_id") userId: String,
                              @Body carWashPurchase: CarWashPurchase)
            : Response<CarWashVoucher>
}
