package app.instance

import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.emptyParametersHolder
import org.koin.mp.KoinPlatformTools
import org.koin.core.error.InstanceCreationException

/**
 * Instance Factory class
 * Pick the right factory to create in a single, factory or scoped instance
 *
 * @param beanDefinition - bean definition is Factory
 *
 */
abstract class InstanceFactory<T>(val beanDefinition: BeanDefinition<T>) {

    /**
     * Create instance
     * @param context - instance context
     */
    abstract fun create(context: InstanceContext): T

    /**
     * Main instance creation method for instance factories
     * @param context - instance context
     */
    open fun createInstance(context: InstanceContext): T {
        context.logger.debug("| (+) '$beanDefinition'")
        try {
            // A null parameters holder is replaced by an empty one, so definitions always receive
            // a holder.
            val instance = beanDefinition.definition(context.scope, context.parameters ?: emptyParametersHolder())
            return instance
        } catch (e: Exception) {
            val error = KoinPlatformTools.getStackTrace(e)
            context.logger.error("* Instance creation error : could not create instance for '$beanDefinition': $error")
            throw InstanceCreationException("Could not create instance for '$beanDefinition'", e)
        }
    }

    /**
     * Factories are equal when their definitions are equal, and hashCode follows the same
     * definition to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean = beanDefinition == (other as? InstanceFactory<*>)?.beanDefinition

    override fun hashCode(): Int = beanDefinition.hashCode()

    companion object

}
