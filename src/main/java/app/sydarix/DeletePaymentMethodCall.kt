package app.sydarix

class DeletePaymentMethodCall(
    private val remoteDataSource: PaymentCardsRepositoryImpl,
    private val paymentMethodId: String,
    private val customerId: String
) {
    /**
     * The auth token is read from the repository at call time, so each invocation uses the current
     * one.
     */
    suspend fun invoke() = remoteDataSource.paymentCardsApi.deletePaymentMethod(
        remoteDataSource.authToken,
        userId = customerId,
        paymentId = paymentMethodId
    )
}
