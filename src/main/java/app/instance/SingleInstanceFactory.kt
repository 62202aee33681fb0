/*
 * Caches one instance shared by every scope: create builds it under a lock on this factory only
 * when none is stored yet, then returns the cached value.
 */
package app.instance

import org.koin.core.definition.BeanDefinition
import org.koin.mp.KoinPlatformTools

/**
 * Single Instance Factory - create Single instance
 * @param beanDefinition - beanDefinition is Factory
 *
 */
class SingleInstanceFactory<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    private var instance: T? = null

    private fun requireInstance(): T = checkNotNull (instance) {
        "Single instance created couldn't return value"
    }

    override fun createInstance(context: InstanceContext): T =
        instance ?: super.createInstance(context)

    override fun create(context: InstanceContext): T {
        KoinPlatformTools.synchronized(this) {
            if (!hasInstance(context)) instance = createInstance(context)
        }
        return requireInstance()
    }

    /**
     * Ignores the context; the answer depends only on whether the shared instance is set.
     */
    fun hasInstance(context: InstanceContext?) : Boolean = instance != null

}
