package koin.scope

class InstanceRegistry(private val koin: sl.a_2) {
    /**
     * Instances are keyed by String; the map starts empty.
     */
    private val instances: Map<String, Any> = hm.b_2.f<String, Any>()
}
