/*
 * Runs the payment methods list request through the repository's executeRequest, taking the
 * customer id on each call.
 */
package app.sydarix

class GetPaymentMethodsLambda(private val remoteDataSource: PaymentCardsRepositoryImpl) {

    suspend fun invoke(customerId: String) = remoteDataSource.executeRequest(
        apiCall = { GetPaymentMethodsCall(remoteDataSource, customerId).invoke() },
        action = "Error fetching payment methods"
    )
}
