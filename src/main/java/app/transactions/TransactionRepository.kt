/*
 * Defines the transaction data contract that callers depend on. Every method returns a cold Flow
 * that yields a Result, so callers collect it to run the request and then check for success or
 * failure.
 */
package app.transactions

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.carwash.CarWashTransaction
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.transactions.TransactionList
import com.bp.bpmenz.models.transactions.TransactionType
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {

    fun getPelneRoTransaction(transactionIndex: TransactionIndex): Flow<Result<PelneRoTransaction.Wrapper>>

    /**
     * Unlike the other getters, this one yields the bare CarWashTransaction instead of its
     * Wrapper.
     */
    fun getCarWashTransaction(id: String): Flow<Result<CarWashTransaction>>

    fun getSnTransaction(transactionId: String): Flow<Result<FenbeNexSnTransaction.Wrapper>>

    fun sendTransactionEmail(
        transactionId: String,
        transactionType: TransactionType,
        email: String
    ): Flow<Result<BaseResponse>>

    fun getTransaction(transactionId: String): Flow<Result<FenbeNexTransaction.Wrapper>>

    /**
     * All three arguments are nullable, and TransactionsRepositoryImpl passes the nulls on as
     * absent query parameters.
     */
    fun getTransactions(
        filter: TransactionType?,
        page: Int?,
        pageFrom: Int?
    ): Flow<Result<TransactionList>>

}
