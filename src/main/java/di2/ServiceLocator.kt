/*
 * Looks up instances in the default global Koin context on each call, and the JvmStatic methods
 * let Java code resolve a dependency by its Class.
 */
package di2

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

object ServiceLocator {

    @JvmStatic
    fun currentContext(): Koin = KoinPlatformTools.defaultContext().get()

    /**
     * The returned T is inferred by the caller and is not checked against clazz here.
     */
    @JvmStatic
    fun <T> resolve(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T = currentContext().get(
        clazz.kotlin,
        qualifier,
        parameters
    )
}
