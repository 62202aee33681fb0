/*
 * Wraps the AuthApi calls for password reset, confirmation email resend, sign-in, sign-up and
 * fetching the current user, each returned as a cold Flow that emits one Result. Nothing runs
 * until the flow is collected, and collecting it again repeats the network call. Successful
 * sign-in, user fetch and user creation also write the token or user to AppPreferences. getUser
 * reads the token saved by an earlier successful authenticateUser and pushes the user's id and
 * feature flags to analytics.
 */
package login

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.AuthenticationError
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.PasswordResetResponse
import com.bp.bpmenz.models.account.PasswordResetToken
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.bp.bpmenz.models.postbody.ResendSignUpEmail
import com.bp.bpmenz.models.postbody.ResetPasswordData
import app.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger

class LoginRepository(
        val api: AuthApi,
        private val localEntity: AppPreferences,
        val analytics: AnalyticsManager) : BaseRepository(localEntity, analytics) {

    /**
     * Pass-through calls like this one emit the converted API result unchanged, whether it is a
     * success or a failure.
     */
    suspend fun requestPasswordReset(data: ResetPasswordData): Flow<Result<PasswordResetResponse>> = flow {
        emit(api.requestPasswordReset(data).getResult())
    }

    suspend fun resendConfirmationEmail(email: String): Flow<Result<BaseResponse>> = flow {
        emit(api.resendConfirmationEmail(ResendSignUpEmail(email)).getResult())
    }

    suspend fun getUser(): Flow<Result<User.Wrapper>> = flow {
        // The auth token comes from local state, so this depends on a prior login having stored it.
        val apiResponse = api.getCurrentUser(localAuthToken).getResult()

        apiResponse.onSuccess { userResponse ->
            val user = userResponse.user
            Logger.debug(user.toString())
            localEntity.saveUser(user)
            analytics.setUserId(user.userId)
            // Each flag is true only when its list is non-empty, so a user with no syvalioCards
            // reports false.
            analytics.setBooleanUserProperty(AnalyticsManager.UserProperty.HasAasfProperty, user.syvalioCards.isNotEmpty())
            analytics.setBooleanUserProperty(AnalyticsManager.UserProperty.HasZentaDorProperty, user.fuelcards.isNotEmpty())
            analytics.setBooleanUserProperty(AnalyticsManager.UserProperty.HasOpenLoopCardProperty, user.openLoopCards.isNotEmpty())
            analytics.setBooleanUserProperty(AnalyticsManager.UserProperty.HasPasscodeProperty, user.passcodeConstraintsEnabled())
        }

        // The whole Result is emitted after the side effects, so collectors see a success only
        // once the user has been saved and analytics set.
        emit(apiResponse)
    }

    suspend fun resetPassword(data: ResetPasswordData): Flow<Result<BaseResponse>> = flow {
        Logger.debug("resetPassword")
        emit(api.resetPassword(data).getResult())
    }

    suspend fun verifyPasswordResetToken(data: ResetPasswordData): Flow<Result<PasswordResetToken>> = flow {
        emit(api.verifyPasswordResetToken(data).getResult())
    }

    suspend fun authenticateUser(user: AuthenticateUser): Flow<Result<AuthenticationToken>> = flow {
        Logger.debug("send request")
        // Only this call passes a mapper, so a failed sign-in reaches collectors as an
        // AuthenticationError built from the response.
        val apiResponse = api.authenticateUser(user).getResult { response -> AuthenticationError.fromResponse(response) }
        // The token is saved before the emit, so a collector reacting to success can already use
        // it in getUser.
        apiResponse.onSuccess { token ->
            localEntity.saveAuthToken(token)
        }
        apiResponse.onFailure { throwable -> Logger.error(throwable) }
        emit(apiResponse)
    }

    suspend fun createUser(user: User): Flow<Result<User>> = flow {
        val apiResponse = api.createUser(user).getResult()

        // Unlike getUser, this unwraps the response and emits only the User, so the failure is
        // rebuilt with the User type.
        apiResponse.onSuccess { userResponse ->
            localEntity.saveUser(userResponse.user)

            emit(Result.success(userResponse.user))
        }.onFailure { throwable ->
            emit(Result.failure<User>(throwable))
        }
    }
}
