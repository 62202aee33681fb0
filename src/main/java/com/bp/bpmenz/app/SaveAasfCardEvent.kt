/*
 * Fixed AnalyticsManager event named click_save_aasf_card, shared as one object.
 */
package com.bp.bpmenz.app

object SaveAasfCardEvent : AnalyticsManager.Event("click_save_aasf_card")
