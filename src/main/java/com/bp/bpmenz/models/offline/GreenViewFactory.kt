/*
 * Factory whose createTheme returns a new GreenViewTheme each call.
 */
package com.bp.bpmenz.models.offline

class GreenViewFactory : OfflineFactory() {
    override fun createTheme(): OfflineTheme {
        return GreenViewTheme()
    }
}
