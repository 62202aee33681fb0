package com.bp.bpmenz.models.offline

/**
 * Each subclass picks one OfflineTheme, so callers can swap banner styles by choosing a factory.
 */
abstract class OfflineFactory {
    companion object

    abstract fun createTheme(): OfflineTheme
}
