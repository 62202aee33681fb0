/*
 * Shared singleton Event built once from only the rewards QR detail name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object RewardsQrDetailEvent : Event(name = "rewards_qr_detail")
