package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen name reported as "payment_method_settings".
 */
object PaymentMethodSettingsScreen : Screen(screenName = "payment_method_settings")
