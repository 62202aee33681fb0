package di2

import container.DependencyContainer
import context.ContextHolder
import parameter.ParametersHolder
import qualifier.Qualifier
import typemap.classifierOf

object ServiceLocator {

    @JvmStatic
    fun currentContext(): DependencyContainer = ContextHolder.defaultContext().get()

    /**
     * The container is looked up again on every call, and the caller picks T without a check
     * against clazz.
     */
    @JvmStatic
    fun <T> resolve(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T = currentContext().get(
        classifierOf(clazz),
        qualifier,
        parameters
    )
}
