package app.sydarix

class GetPaymentMethodsCall(
    private val remoteDataSource: PaymentCardsRepositoryImpl,
    private val customerId: String
) {
    /**
     * The auth token is read at call time from the repository.
     */
    suspend fun invoke() = remoteDataSource.paymentCardsApi.getPaymentMethods(remoteDataSource.authToken, userId = customerId)
}
