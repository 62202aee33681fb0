package app.sydarix

class GetPaymentMethodCall(
    private val remoteDataSource: PaymentCardsRepositoryImpl,
    private val paymentMethodId: String,
    private val customerId: String
) {

    /**
     * The auth token is taken from the repository when invoked, alongside the method and customer ids.
     */
    suspend fun invoke() = remoteDataSource.paymentCardsApi.getPaymentMethod(
        authToken = remoteDataSource.authToken,
        userId = customerId,
        paymentId = paymentMethodId
    )
}
