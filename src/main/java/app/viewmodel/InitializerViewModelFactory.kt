package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a new instance of [ViewModelProvider.Factory] with a mapping from classes to their initializer methods.
 */
class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Every matching initializer runs; the last match wins.
        @Suppress("UNCHECKED_CAST")
        initializers.forEach {
            // Only an exact class match counts; a subclass or superclass of modelClass never
            // matches.
            if (it.clazz == modelClass) {
                // A null result or a wrong type becomes null here. That null overwrites any
                // earlier match.
                viewModel = it.initializer.invoke(extras) as? T
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
