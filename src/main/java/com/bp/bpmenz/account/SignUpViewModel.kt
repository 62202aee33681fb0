/*
 * Handles sign-in and account creation. Each call starts a viewModelScope coroutine that passes a
 * LoginRepository flow through the default handlers into a collector, which emits
 * AuthenticationState or view events.
 */
package com.bp.bpmenz.account

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.postbody.AuthenticateUser
import kotlinx.coroutines.launch
import login.LoginRepository

class SignUpViewModel(val repository: LoginRepository) : ChanneledBaseViewModel<AuthenticationState>() {
    fun authenticateUser(user: AuthenticateUser) {
        viewModelScope.launch {
            repository.authenticateUser(user)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect(AuthenticateUserCollector(this@SignUpViewModel))
        }
    }

    /**
     * Applies the loading handler before the exception handler, the reverse of authenticateUser,
     * and sends results through CreateUserCollector.
     */
    fun createUser(user: User) {
        viewModelScope.launch {
            repository.createUser(user)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect(CreateUserCollector(this@SignUpViewModel))
        }
    }
}
