/*
 * Keeps one instance per scope id in a map and hands back the stored one on later calls for that
 * id. create checks that the scope's qualifier matches the definition's, then under a lock builds
 * and stores an instance only when none exists for that id, and reads it back. close passes the
 * stored instance to the definition's onClose callback and removes it, so the next create for that
 * id builds a fresh one.
 */
package app.instance

import org.koin.core.definition.BeanDefinition
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

/**
 * Scoped Instance Factory - keeps one instance per scope id
 */
class ScopedInstanceFactory<T> protected constructor(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    /**
     * Keyed by scope id; an entry stays until close is called for that scope.
     */
    private var instances = HashMap<String, T>()

    /**
     * Returns the stored instance when one exists for this scope id; otherwise builds a new one
     * through the superclass without storing it.
     */
    override fun createInstance(context: InstanceContext): T =
        if (instances[context.scope.id] == null) super.createInstance(context)
        else instances[context.scope.id] ?: error("Scoped instance not found for ${context.scope.id} in $beanDefinition")


    override fun create(context: InstanceContext): T {
        // Rejects a context whose scope qualifier differs from the definition's, so instances are
        // never stored for a foreign scope.
        if (context.scope.scopeQualifier != beanDefinition.scopeQualifier) {
            error("Wrong Scope: trying to open instance for ${context.scope.id} in $beanDefinition")
        }

        // The existence check and the store run together under the lock, so concurrent callers for
        // one scope id build at most one instance.
        KoinPlatformTools.synchronized(this) {
            if (!hasInstance(context)) instances[context.scope.id] = createInstance(context)
        }
        val instance = instances[context.scope.id]
        if (instance != null) {
            return instance
        } else {
            error("Scoped instance not found for ${context.scope.id} in $beanDefinition")
        }
    }

    /**
     * A null scope does nothing; if no instance is stored for the id, onClose receives null.
     */
    fun close(scope: Scope?) {
        scope?.let {
            beanDefinition.callbacks.onClose?.invoke(instances[it.id])
            instances.remove(it.id)
        }
    }


    fun hasInstance(context: InstanceContext?) = instances[context?.scope?.id] != null


}
