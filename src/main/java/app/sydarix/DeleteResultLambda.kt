/*
 * Runs a delete call for a fixed customer through the repository's executeRequest, labelled with a
 * deletion error message.
 */
package app.sydarix

class DeleteResultLambda(
    private val remoteDataSource: PaymentCardsRepositoryImpl,
    private val customerId: String
) {
    /**
     * A new call object is built on each invocation, so each id is deleted separately.
     */
    suspend fun invoke(paymentMethodId: String) = remoteDataSource.executeRequest(
        apiCall = { DeletePaymentMethodCall(remoteDataSource, paymentMethodId, customerId).invoke() },
        action = "Error deleting payment methods"
    )
}
