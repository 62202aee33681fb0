/*
 * Each method wraps one TransactionApi call in a cold Flow that, when collected, reads the stored
 * auth token and user id from the base repository, calls the endpoint and emits exactly one value
 * built by getResult. Nothing is requested until a collector subscribes, and collecting the same
 * Flow again sends a new request. Only sendTransactionEmail chooses between two endpoints, and
 * only getCarWashTransaction changes the successful value before emitting it.
 */
package app.transactions

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.JsonBuilder
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.carwash.CarWashTransaction
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.transactions.TransactionList
import com.bp.bpmenz.models.transactions.TransactionType
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction
import app.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Credentials are not held by this class; they come from BaseRepository on every request, so a
 * changed token or user id takes effect on the next collection.
 */
class TransactionsRepositoryImpl(
    private val api:TransactionApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
):BaseRepository(localEntity,analytics),
    TransactionRepository{

    /**
     * Only the id of the TransactionIndex is sent to the endpoint; its other fields are ignored.
     */
    override fun getPelneRoTransaction(transactionIndex: TransactionIndex): Flow<Result<PelneRoTransaction.Wrapper>> =
        flow {
            val response = api.getPelneRoTransactionV2(
                getLocalAuthToken(),
                getLocalUserId(),
                transactionIndex.id
            )
            emit(getResult(response))
        }

    override fun getCarWashTransaction(id: String): Flow<Result<CarWashTransaction>> = flow {
        val response = api.getCarWashTransactionV3(
            getLocalAuthToken(),
            getLocalUserId(),
            id
        )
        // Unwrap the transaction from its wrapper on success
        emit(getResult(response).map { it.transaction })
    }

    override fun getSnTransaction(transactionId: String): Flow<Result<FenbeNexSnTransaction.Wrapper>> = flow {
        val response = api.getSnTransactionV3(
            getLocalAuthToken(),
            getLocalUserId(),
            transactionId
        )
        emit(getResult(response))
    }

    override fun sendTransactionEmail(
        transactionId: String,
        transactionType: TransactionType,
        email: String,
    ): Flow<Result<BaseResponse>> = flow {
        // The v3 endpoint is used when the flag is set, v2 otherwise
        val response =
            if(SnSsuFlags.instance.isBeSnFlagSet)
                // Both branches send the same arguments, with the address passed to JsonBuilder.of
                // under the key "email", so only the endpoint version differs.
                api.sendTransactionEmailV3(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    transactionId,
                    transactionType.emailKey,
                    JsonBuilder.of("email",email)
                )
            else
                api.sendTransactionEmailV2(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    transactionId,
                    transactionType.emailKey,
                    JsonBuilder.of("email",email)
                )
        emit(getResult(response))
    }

    override fun getTransaction(transactionId: String): Flow<Result<FenbeNexTransaction.Wrapper>> = flow {
        val response = api.getFenbeNexTransactionV2(
            getLocalAuthToken(),
            getLocalUserId(),
            transactionId
        )
        emit(getResult(response))
    }

    /**
     * A null filter becomes a null type value, and page and pageFrom are passed through unchanged,
     * nulls included, so the API decides how missing paging values are handled.
     */
    override fun getTransactions(
        filter: TransactionType?,
        page: Int?,
        pageFrom: Int?
    ): Flow<Result<TransactionList>> = flow {
        val response = api.getTransactionsV3(
            getLocalAuthToken(),
            getLocalUserId(),
            filter?.value,
            page,
            pageFrom
        )
        emit(getResult(response))
    }


}
