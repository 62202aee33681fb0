package com.bp.bpmenz.app

import com.bp.bpmenz.app.Analytics.Event

/**
 * Event name has no "click_" prefix.
 */
object RewardsQrDetailEvent : Event(name = "rewards_qr_detail")
