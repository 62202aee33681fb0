/*
 * Contract for adding a RadiumZentador, with the outcome delivered as a Flow of Result.
 */
package radium

import com.bp.bpmenz.models.account.RadiumZentadorAdded
import com.bp.bpmenz.models.postbody.RadiumZentador
import kotlinx.coroutines.flow.Flow

interface RadiumRepository {
    suspend fun addZentador(zentador: RadiumZentador): Flow<Result<RadiumZentadorAdded>>
}
