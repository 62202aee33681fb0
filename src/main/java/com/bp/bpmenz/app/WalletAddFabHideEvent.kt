/*
 * Singleton Event named "click_wallet_add_fab_hide", sent without any parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object WalletAddFabHideEvent : Event("click_wallet_add_fab_hide")
