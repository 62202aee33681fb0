package app.instance

import org.koin.core.definition.BeanDefinition

/**
 * Instance Factory - create a new instance every time
 * @param beanDefinition - Definition to use for instances creation
 *
 */
class FactoryInstanceFactory<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    /**
     * No caching: each call runs the definition again, so callers never share an instance.
     */
    override fun create(context: InstanceContext): T = createInstance(context)

}
