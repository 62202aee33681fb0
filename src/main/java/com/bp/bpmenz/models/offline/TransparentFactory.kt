/*
 * Factory whose createTheme returns a new TransparentViewTheme each call.
 */
package com.bp.bpmenz.models.offline

class TransparentFactory : OfflineFactory() {

    override fun createTheme(): OfflineTheme = TransparentViewTheme()
}
