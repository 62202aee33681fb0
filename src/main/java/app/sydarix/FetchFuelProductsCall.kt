package app.sydarix

class FetchFuelProductsCall(
    private val remoteDataSource: PaymentCardsRepositoryImpl
) {
    /**
     * Reads the auth token when invoked, not when constructed.
     */
    suspend fun invoke() = remoteDataSource.paymentCardsApi.getProductFilters(remoteDataSource.authToken)
}
