/*
 * Holds the help screen's analytics Screen object, reported as help.
 */
package com.bp.bpmenz.app

object AppConstants {
    object HelpScreen : AnalyticsManager.Screen("help")
}
