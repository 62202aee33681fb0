package app.viewmodel2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

/**
 * Parameters that can also resolve a [SavedStateHandle] created from [extras].
 */
public class ExtrasViewModelFactory(
    initialValues: (() -> ParametersHolder)?,
    private val extras: CreationExtras
) : ParametersHolder(initialValues?.invoke()?.values?.toMutableList() ?: mutableListOf()) {

    /**
     * Requests for SavedStateHandle are answered from extras through createSavedStateHandle;
     * every other class falls through to block, so the superclass lookup only runs for those.
     */
    private fun <T> resolveFromExtras(clazz: KClass<*>, block: () -> T): T =
        when {
            clazz == SavedStateHandle::class -> extras.createSavedStateHandle() as T
            else -> block()
        }

    /**
     * Indexed lookup, with the same SavedStateHandle override applied before the index is used.
     */
    public override fun <T> elementAt(index: Int, clazz: KClass<*>): T =
        resolveFromExtras(clazz) { super.elementAt(index, clazz) }

    public override fun <T> getOrNull(clazz: KClass<*>): T? =
        resolveFromExtras(clazz) { super.getOrNull(clazz) }

}
