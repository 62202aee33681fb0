/*
 * Builds a Koin-backed ViewModelProvider over the given store and returns the ViewModel it holds
 * under a key taken from the qualifier, the explicit key or the class.
 */
package viewmodel

import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import kotlin.reflect.KClass

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null
): T {
    val modelClass = vmClass.java
    val factory = KoinViewModelFactory(
        vmClass,
        scope,
        qualifier,
        parameters
    )
    val provider = ViewModelProvider(viewModelStore, factory, extras)
    return when {
        // A non-null qualifier's value wins, so key is ignored whenever both are given; without
        // either, the provider's default class-based key applies.
        qualifier != null -> provider[qualifier.value, modelClass]
        key != null -> provider[key, modelClass]
        else -> provider[modelClass]
    }
}
