/*
 * Declares the analytics screen "qr_code" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object QrCodeScreen : Screen("qr_code")
