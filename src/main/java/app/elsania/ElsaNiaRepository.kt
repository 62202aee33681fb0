/*
 * Defines the coffee card operations offered to callers. Each one returns a Flow of Result instead
 * of a raw HTTP response.
 */
package app.elsania

import com.bp.bpmenz.models.alnolio.CoffeeCardList
import com.bp.bpmenz.models.alnolio.CoffeeCardResponse
import com.bp.bpmenz.models.alnolio.PhysicalCoffeeCard
import kotlinx.coroutines.flow.Flow

interface ElsaNiaRepository {

    /**
     * This is the v3 variant. getElsaNia below is the v2 one.
     */
    suspend fun getElsaNiaV3(): Flow<Result<CoffeeCardList>>

    suspend fun getElsaNia(): Flow<Result<CoffeeCardList>>

    /**
     * Takes only the card; the implementation supplies the user and the token.
     */
    suspend fun provisionPhysicalCoffeeCard(card: PhysicalCoffeeCard): Flow<Result<CoffeeCardResponse>>

    suspend fun removeCoffeeCard(cardId: String): Flow<Result<CoffeeCardList>>

}
