/*
 * Asks Koin for an AccountRepository through the given ComponentCallbacks, with the optional
 * qualifier and parameters, each time it is invoked. Because it is a function type, it can seed a
 * lazy delegate.
 */
package com.bp.bpmenz.fenbenex

import android.content.ComponentCallbacks
import app.account.AccountRepository
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BiometricHelperProvider(private val componentCallbacks: ComponentCallbacks,
                              private val qualifier: Qualifier? = null,
                              private val parameters: ParametersDefinition? = null) : () -> AccountRepository {

    override fun invoke(): AccountRepository =
        componentCallbacks.get(qualifier, parameters)
}
