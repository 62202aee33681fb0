/*
 * Shared singleton Event built once from only the rewards terms name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object RewardsAasfTermsEvent : Event(name = "rewards_aasf_terms")
