package app.viewmodel2

import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import kotlin.reflect.KClass

/**
 * Parameters that can also resolve an [f0_2] created from [extras].
 */
public class ExtrasViewModelFactory(
    initialValues: (() -> am.a_2)?,
    private val extras: n0.a_2
) : am.a_2(initialValues?.invoke()?.c()?.toMutableList() ?: mutableListOf()) {

    /**
     * Requests for f0_2 are answered from extras through g0_2.a; every other class falls through
     * to block, so the superclass lookup only runs for those.
     */
    private fun <T> resolveFromExtras(clazz: KClass<*>, block: () -> T): T =
        when {
            clazz == f0_2::class -> g0_2.a(extras) as T
            else -> block()
        }

    /**
     * Indexed lookup, with the same f0_2 override applied before the index is used.
     */
    public override fun <T> a(index: Int, clazz: KClass<*>): T =
        resolveFromExtras(clazz) { super.a(index, clazz) }

    public override fun <T> b(clazz: KClass<*>): T =
        resolveFromExtras(clazz) { super.b(clazz) }

}
