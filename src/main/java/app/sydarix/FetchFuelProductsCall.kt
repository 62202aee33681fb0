/*
 * Requests product filters from the payment cards API using the repository's sessionId.
 */
package app.sydarix

class FetchFuelProductsCall(
    private val remoteDataSource: PaymentCardsRepositoryImpl
) {
    suspend fun invoke() = remoteDataSource.paymentCardsApi.getProductFilters(remoteDataSource.sessionId)
}
