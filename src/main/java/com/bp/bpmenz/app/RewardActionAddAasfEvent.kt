/*
 * Fixed analytics event with no params, sent as click_reward_action_add_aasf.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object RewardActionAddAasfEvent : Event(name = "click_reward_action_add_aasf")
