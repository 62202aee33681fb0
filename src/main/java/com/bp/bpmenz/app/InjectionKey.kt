package com.bp.bpmenz.app

/**
 * Key passed to AppDependencies.inject by the screens that ask for injection.
 */
object InjectionKey
