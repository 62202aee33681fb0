package com.bp.bpmenz.app

/**
 * The app-wide dependencies under the names some callers use: the one AppDependencies instance.
 */
object App {
    @JvmStatic
    fun get(): AppDependencies = AppDependencies.instance

    @JvmStatic
    fun getInstance(): AppDependencies = AppDependencies.instance
}
