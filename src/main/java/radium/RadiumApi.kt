package radium

import com.bp.bpmenz.models.account.RadiumZentadorAdded
import com.bp.bpmenz.models.postbody.RadiumZentador
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit-style service; each call returns the response wrapped in Response, which the repository
 * unwraps.
 */
interface RadiumApi {
    @POST("/fuelcards ")
    suspend fun addZentador(@Body zentador: RadiumZentador): Response<RadiumZentadorAdded>
}
