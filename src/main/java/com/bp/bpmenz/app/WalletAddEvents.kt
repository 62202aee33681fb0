package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

/** Fixed click events of the wallet's add menu, with no params. */
object WalletAddFabShowEvent : Event("click_wallet_add_fab_show")

object WalletAddZentadorEvent : Event("click_wallet_add_zentador")

object WalletAddOpenLoopEvent : Event("click_wallet_add_open_loop")
