/*
 * Abstraction for starting one Koin application and retrieving its container.
 */
package koin.global

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration

internal interface KoinStarter {
    fun startApplication(appDeclaration: KoinAppDeclaration): KoinApplication
    fun get(): Koin
}
