/*
 * Provides one shared KotlinBuiltIns, backed by its own lock-based storage manager, whose
 * built-ins module is created at construction and which adds no extra class parts.
 */
package core.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

internal class FallbackBuiltIns private constructor() : KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {

    init {
        createBuiltInsModule(true)
    }

    override fun getAdditionalClassPartsProvider(): AdditionalClassPartsProvider.None = AdditionalClassPartsProvider.None.INSTANCE

    companion object {
        val instance: KotlinBuiltIns = FallbackBuiltIns()
    }
}
