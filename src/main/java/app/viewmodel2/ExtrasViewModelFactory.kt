/*
 * Koin parameters seeded from the values that initialValues produces, or from an empty list when
 * it is null. Any request for SavedStateHandle is answered from the CreationExtras. Both elementAt
 * and getOrNull route through resolveFromExtras, and every other type falls back to the usual
 * parameter lookup.
 */
package app.viewmodel2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

/**
 * Parameters that can also resolve an [f0_2] created from [extras].
 */
public class ExtrasViewModelFactory(
    initialValues: (() -> ParametersHolder)?,
    private val extras: CreationExtras
) : ParametersHolder(initialValues?.invoke()?.values?.toMutableList() ?: mutableListOf()) {

    private fun <T> resolveFromExtras(clazz: KClass<*>, block: () -> T): T =
        when {
            // For this type, the holder's stored values and any index passed to elementAt are
            // ignored.
            clazz == SavedStateHandle::class -> extras.createSavedStateHandle() as T
            else -> block()
        }

    public override fun <T> elementAt(index: Int, clazz: KClass<*>): T =
        resolveFromExtras(clazz) { super.elementAt(index, clazz) }

    public override fun <T> getOrNull(clazz: KClass<*>): T? =
        resolveFromExtras(clazz) { super.getOrNull(clazz) }

}
