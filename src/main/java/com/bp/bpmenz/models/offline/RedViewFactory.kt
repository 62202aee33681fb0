/*
 * Factory whose createTheme returns a new RedViewTheme each call.
 */
package com.bp.bpmenz.models.offline

class RedViewFactory : OfflineFactory() {

    override fun createTheme(): OfflineTheme = RedViewTheme()
}
