package com.bp.bpmenz.models.offline

import kotlin.reflect.KClass

/**
 * Each subclass picks one OfflineTheme, so callers can swap banner styles by choosing a factory.
 */
abstract class OfflineFactory {
    companion object {
        /**
         * The factory for the given theme class; any other class gets the white theme.
         */
        fun getFactory(theme: KClass<out OfflineTheme>): OfflineFactory = when (theme) {
            GreenViewTheme::class -> GreenViewFactory()
            RedViewTheme::class -> RedViewFactory()
            TransparentViewTheme::class -> TransparentFactory()
            else -> WhiteViewFactory()
        }

        inline fun <reified T : OfflineTheme> create(): OfflineFactory = getFactory(T::class)
    }

    abstract fun createTheme(): OfflineTheme
}
