/*
 * Declares the analytics screen "privacy_policy" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object PrivacyPolicyScreen : Screen("privacy_policy")
