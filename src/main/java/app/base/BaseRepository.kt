/*
 * Base for repositories that read the signed-in user and auth token from local preferences and
 * turn network responses into success or error results. The user helpers look up the stored user
 * on each call; when it is absent they log the app out, send an analytics message and return null,
 * and withUserIdSuspend turns that null into an UnexpectedNullUserException. getResponse wraps a
 * suspending request into the app's Result type. The getResult extensions map a response into
 * kotlin.Result instead, parsing an unsuccessful one into a BaseResponse failure.
 */
package app.base

import app.common.Result
import app.logging.Logger
import app.network.ApiResponse
import app.res.StringIds
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.UnexpectedNullUserException
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User
import java.io.IOException

abstract class BaseRepository(
    private val localEntity: AppPreferences,
    private val analytics: AnalyticsManager
) {

    protected val localAuthToken: String
        get() = localEntity.bearerToken ?: ""

    /**
     * Runs success only when a user is stored. Otherwise the logout and analytics message happen
     * before null is returned, so a null result means the session has already been ended.
     */
    protected fun <T> withLocalUser(success: (User) -> T): T? {
        val user = localEntity.getUser()

        return if (user != null) {
            success(user)
        } else {
            BPMeApplication.logOut()
            analytics.logMessage("Attempted to fetch local user when it is null. Logging out.")
            null
        }
    }

    /**
     * Suspending twin of withLocalUser, so that success may itself call suspend functions.
     */
    protected suspend fun <T> withLocalUserSuspend(success: suspend (User) -> T): T? {
        val user = localEntity.getUser()

        return if (user != null) {
            success(user)
        } else {
            BPMeApplication.logOut()
            analytics.logMessage("Attempted to fetch local user when it is null. Logging out.")
            null
        }
    }

    /**
     * A non-successful response is parsed into a BaseResponse error. Any Throwable from the call
     * becomes an error Result: an IOException maps to the localized exception_dialog_message text,
     * and anything else maps to a message that names the exception.
     */
    protected suspend fun <T> getResponse(request: suspend () -> ApiResponse<T>, defaultErrorMessage: String): Result<T> {
        return try {
            val response = request()
            if (response.isSuccessful())
                Result.success(response.body()!!)
            else
                Result.error<T>(BaseResponse.parseResponse<BaseResponse>(response))

        } catch (e: Throwable) {
            Logger.log(e.localizedMessage)

            // defaultErrorMessage only goes to analytics; the returned error carries its own text.
            analytics.logMessage(defaultErrorMessage)
            val response = if (e is IOException) {
                Result.error<T>(
                    BaseResponse(
                        BPMeApplication.context.getString(
                            StringIds.exception_dialog_message
                        )
                    )
                )
            } else
                Result.errorFromMessage<T>("Unknown Error $e")

            response
        }
    }

    fun <T> ApiResponse<T>.getResult(): kotlin.Result<T> {
        return if (isSuccessful())
            kotlin.Result.success(
                body()!!
            )
        else
            kotlin.Result.failure(BaseResponse.parseResponse<BaseResponse>(this))
    }

    /**
     * On the JVM an extension's receiver becomes its first parameter, so this member and the
     * ApiResponse.getResult() extension would share one signature without the rename.
     */
    @JvmName("getResultOf")
    protected fun <T> getResult(response: ApiResponse<T>) = response.getResult()

    fun <T> ApiResponse<T>.getResult(
        errorHandler: ((ApiResponse<*>) -> Throwable?)?
    ): kotlin.Result<T> {
        return if (isSuccessful())
            kotlin.Result.success(
                body()!!
            )
        else if (errorHandler != null) {
            // A handler that returns null falls back to the default parsing, so it only needs to
            // recognise the errors it wants to replace.
            kotlin.Result.failure(errorHandler(this) ?: BaseResponse.parseResponse<BaseResponse>(this))
        } else
            kotlin.Result.failure(BaseResponse.parseResponse<BaseResponse>(this))
    }

    /**
     * Because this goes through withLocalUser, reading it with no stored user logs the app out as
     * a side effect.
     */
    protected val localUserId: String
        get() = withLocalUser { it.userId } ?: ""

    /**
     * Kotlin already generates getLocalAuthToken and getLocalUserId for the properties above, so
     * these explicit functions need different JVM names to avoid a clash.
     */
    @JvmName("localAuthTokenOf")
    protected fun getLocalAuthToken() = localAuthToken

    @JvmName("localUserIdOf")
    protected fun getLocalUserId() = localUserId

    /**
     * Gets the current user id form local storage.
     * @param success the operation to perform on the [User] id.
     * @param T the type that [success] returns.
     * @throws UnexpectedNullUserException if the local user is missing.
     */
    protected suspend fun <T> withUserIdSuspend(success: suspend (String) -> T): T =
        withLocalUserSuspend { success(it.userId) } ?: throw UnexpectedNullUserException()

}
