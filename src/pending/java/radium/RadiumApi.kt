package radium

import com.bp.bpmenz.models.account.RadiumZentadorAdded
import com.bp.bpmenz.models.postbody.RadiumZentador
import lm.a0_2
import nm.a_2
import nm.o_2

/**
 * Retrofit-style service; each call returns the response wrapped in a0_2, which the repository
 * unwraps.
 */
interface RadiumApi {
    @o_2("/fuelcards ")
    suspend fun addZentador(@a_2 zentador: RadiumZentador): a0_2<RadiumZentadorAdded>
}
