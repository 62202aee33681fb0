/*
 * Singleton event click_qr_detail_soft_back, which carries no parameters.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object QrDetailSoftBackEvent : Event("click_qr_detail_soft_back")
