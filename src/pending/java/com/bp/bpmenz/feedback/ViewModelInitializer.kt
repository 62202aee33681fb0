/*
 * Factory that resolves FeedbackViewModel through Koin for one activity, using that activity's
 * view model store and Koin scope; each call to invoke performs the lookup.
 */
package com.bp.bpmenz.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelInitializer(
        private val activity: ComponentActivity,
        private val qualifier: Qualifier?,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parametersProducer: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Extras from the producer take priority; with no producer, the activity's default
        // creation extras are used.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The qualifier and the parameters producer are passed through unchanged, so either may be
        // null.
        return resolveViewModel(FeedbackViewModel::class, store, extras = defaultExtras,
            qualifier = qualifier, scope = activity.getKoinScope(), parameters = parametersProducer)
    }
}
