/*
 * Factory whose createTheme returns a new WhiteViewTheme each call.
 */
package com.bp.bpmenz.models.offline

class WhiteViewFactory : OfflineFactory() {
    override fun createTheme(): OfflineTheme {
        return WhiteViewTheme()
    }
}
