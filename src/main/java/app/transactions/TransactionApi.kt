/*
 * Declares the Retrofit HTTP endpoints for a user's transactions. They cover fetching single
 * transactions of several kinds, paging through the transaction list, and asking the server to
 * email a transaction. Every method is a suspend function that takes an Authorization header and a
 * user id path segment and returns a Retrofit Response. HTTP error codes therefore come back as an
 * unsuccessful Response, not an exception. TransactionsRepositoryImpl calls these methods and
 * turns each Response into a Result.
 */
package app.transactions

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.carwash.CarWashTransaction
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import com.bp.bpmenz.models.transactions.TransactionList
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionApi {

    /**
     * The type query value selects which kind of transaction the email is about, and the JSON body
     * is sent as given.
     */
    @POST("v3/users/{userId}/transactions/{txnId}/send_email")
    suspend fun sendTransactionEmailV3(
        @Header("Authorization") authToken: String, @Path("userId") userId: String,
        @Path("txnId") transactionId: String,
        @Query("type") type: String,
        @Body body: JsonObject
    ): Response<BaseResponse>

    @GET("v3/users/{user_id}/transactions/{transaction_id}")
    suspend fun getSnTransactionV3(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("transaction_id") transactionId: String
    ): Response<FenbeNexSnTransaction.Wrapper>

    @POST("v2/users/{userId}/transactions/{txnId}/send_email")
    suspend fun sendTransactionEmailV2(
        @Header("Authorization") authToken: String, @Path("userId") userId: String,
        @Path("txnId") transactionId: String,
        @Query("type") type: String,
        @Body body: JsonObject,
    ): Response<BaseResponse>

    @GET("v2/users/{user_id}/transactions/{transaction_id}")
    suspend fun getFenbeNexTransactionV2(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("transaction_id") transactionId: String
    ): Response<FenbeNexTransaction.Wrapper>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path part of
     * the base URL is dropped. The v2 and v3 paths without a slash are resolved relative to the
     * base URL instead.
     */
    @GET("/v3/users/{user_id}/car_washes/{transaction_id}")
    suspend fun getCarWashTransactionV3(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("transaction_id") id: String
    ): Response<CarWashTransaction.Wrapper>

    @GET("v2/users/{user_id}/transactions/beverage/{transaction_id}")
    suspend fun getPelneRoTransactionV2(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Path("transaction_id") transactionId: String
    ): Response<PelneRoTransaction.Wrapper>

    /**
     * Retrofit leaves null query arguments out of the URL. For example, type null, page 2 and from
     * null request transactions?page=2.
     */
    @GET("/v3/users/{user_id}/transactions")
    suspend fun getTransactionsV3(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: String,
        @Query("type") filter: String?,
        @Query("page") page: Int?,
        @Query("from") pageFrom: Int?
    ): Response<TransactionList>
}
