/*
 * Wraps each coffee card call on ElsaNiaApi in a cold Flow that emits a single Result: listing
 * cards, provisioning a physical card and removing a card. Each request sends the stored auth
 * token and user id from BaseRepository, and getResult() turns the response into that Result.
 */
package app.elsania

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.alnolio.CoffeeCardList
import com.bp.bpmenz.models.alnolio.CoffeeCardResponse
import com.bp.bpmenz.models.alnolio.PhysicalCoffeeCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ElsaNiaRepositoryImpl(
    elsaNiaApi: ElsaNiaApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), ElsaNiaRepository {

    private val api = elsaNiaApi

    /**
     * A getter rather than a stored value, so each request reads the token current at that moment.
     */
    private val authToken get() = getLocalAuthToken()

    private val userId get() = getLocalUserId()

    /**
     * Calls api.getElsaNia, while getElsaNia below calls getElsaNiaV2.
     */
    override suspend fun getElsaNiaV3(): Flow<Result<CoffeeCardList>> {
        // Nothing is sent until the flow is collected, and each collection sends the request
        // again.
        return flow {
            emit(
                (
                    api.getElsaNia(
                        authToken,
                        userId
                    )
                ).getResult()
            )
        }
    }

    override suspend fun getElsaNia(): Flow<Result<CoffeeCardList>> {
        return flow {
            emit(
                (
                    api.getElsaNiaV2(
                        authToken,
                        userId
                    )
                ).getResult()
            )
        }
    }

    override suspend fun provisionPhysicalCoffeeCard(card: PhysicalCoffeeCard): Flow<Result<CoffeeCardResponse>> {
        return flow {
            emit(
                (
                    api.provisionPhysicalCoffeeCard(
                        authToken,
                        userId,
                        card
                    )
                ).getResult()
            )
        }
    }

    /**
     * The response is typed as CoffeeCardList, not as a single card result.
     */
    override suspend fun removeCoffeeCard(cardId: String): Flow<Result<CoffeeCardList>> {
        return flow {
            emit(
                (
                    api.removeCoffeeCard(
                        authToken,
                        userId,
                        cardId
                    )
                ).getResult()
            )
        }
    }
}
