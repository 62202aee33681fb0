package core.builtins

import builtins.BuiltIns
import deserialization.ClassPartsProvider
import storage.DefaultStorageManager

internal class FallbackBuiltIns private constructor() : BuiltIns(DefaultStorageManager("FallbackBuiltIns")) {

    init {
        // The module is built when the single instance is constructed.
        createModule(true)
    }

    override fun classPartsProvider(): ClassPartsProvider.None = ClassPartsProvider.None

    companion object {
        val instance: BuiltIns = FallbackBuiltIns()
    }
}
