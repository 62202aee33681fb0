/*
 * Top-level entry point that hands Koin startup to GlobalKoin.
 */
package koin.global

import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration

fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication =
    GlobalKoin.startApplication(appDeclaration)
