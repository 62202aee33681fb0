/*
 * Shared singleton Screen built once from only the fixed wallet screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object WalletScreen : Screen(name = "wallet")
