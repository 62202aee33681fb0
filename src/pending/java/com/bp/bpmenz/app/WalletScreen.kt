package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Screen

/**
 * Screen object; the reported name is the literal "wallet".
 */
object WalletScreen : Screen(screenName = "wallet")
