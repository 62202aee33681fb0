/*
 * Fixed AnalyticsManager event named click_love_the_wash_terms, shared as one object.
 */
package com.bp.bpmenz.app

object LoveTheWashTermsEvent : AnalyticsManager.Event("click_love_the_wash_terms")
