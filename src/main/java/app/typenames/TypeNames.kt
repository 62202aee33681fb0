package app.typenames

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

/**
 * Each type is resolved to a name once; later calls for the same type return the stored string.
 */
private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.typeNameOf(): String =
    cache[this] ?: cacheTypeName()

// Computes the type name and stores it for later lookups
fun KClass<*>.cacheTypeName(): String {
    val name = KoinPlatformTools.getClassName(this)
    cache[this] = name
    return name
}
