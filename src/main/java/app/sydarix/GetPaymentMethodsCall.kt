/*
 * Requests the payment methods of one customer from the API under the repository's sessionId.
 */
package app.sydarix

class GetPaymentMethodsCall(
    private val remoteDataSource: PaymentCardsRepositoryImpl,
    private val customerId: String
) {
    suspend fun invoke() = remoteDataSource.paymentCardsApi.getPaymentMethods(remoteDataSource.sessionId, userId = customerId)
}
