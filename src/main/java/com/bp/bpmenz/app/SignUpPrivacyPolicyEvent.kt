/*
 * Fixed AnalyticsManager event named click_sign_up_priv_policy, shared as one object.
 */
package com.bp.bpmenz.app

object SignUpPrivacyPolicyEvent : AnalyticsManager.Event("click_sign_up_priv_policy")
