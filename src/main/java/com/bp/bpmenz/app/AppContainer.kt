package com.bp.bpmenz.app

/**
 * The app-wide dependencies under the name some callers use: the one AppDependencies instance.
 */
object AppContainer {
    @JvmStatic
    fun getInstance(): AppDependencies = AppDependencies.instance
}
