package app.typenames

import hm.b_2

/**
 * Each type is resolved to a name once; later calls for the same type return the stored string.
 */
private val cache: MutableMap<wh.b_2<*>, String> = b_2.a.f()

fun wh.b_2<*>.typeNameOf(): String =
    cache[this] ?: cacheTypeName()

// Computes the type name and stores it for later lookups
fun wh.b_2<*>.cacheTypeName(): String {
    val name = b_2.a.d(this)
    cache[this] = name
    return name
}
