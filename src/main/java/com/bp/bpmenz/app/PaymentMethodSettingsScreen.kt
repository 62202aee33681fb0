/*
 * Shared singleton Screen built once from only the payment method settings name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object PaymentMethodSettingsScreen : Screen(name = "payment_method_settings")
