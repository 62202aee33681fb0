/*
 * Fixed analytics event with no params, sent as click_reward_action_replace_aasf.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event

object RewardActionReplaceAasfEvent : Event(name = "click_reward_action_replace_aasf")
