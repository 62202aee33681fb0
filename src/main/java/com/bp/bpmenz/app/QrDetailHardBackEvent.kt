/*
 * Fixed analytics event with no params, sent as click_qr_detail_hard_back.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object QrDetailHardBackEvent : Event("click_qr_detail_hard_back")
