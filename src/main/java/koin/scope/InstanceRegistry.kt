/*
 * Holds a Koin reference and a private string-keyed instance map.
 */
package koin.scope

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

class InstanceRegistry(private val koin: Koin) {
    private val instances: Map<String, Any> = KoinPlatformTools.safeHashMap<String, Any>()
}
