/*
 * Binds a customer and runs a single-method fetch through the repository's executeRequest, taking
 * the payment method id on each invocation.
 */
package app.sydarix

class GetPaymentMethodLambda(
    private val remoteDataSource: PaymentCardsRepositoryImpl,
    private val customerId: String
) {
    suspend fun invoke(paymentMethodId: String) = remoteDataSource.executeRequest(
        apiCall = { GetPaymentMethodCall(remoteDataSource, paymentMethodId, customerId).invoke() },
        action = "Error fetching Payment Method"
    )
}
