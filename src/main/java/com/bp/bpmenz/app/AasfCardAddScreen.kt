/*
 * Fixed AnalyticsManager screen named aasf_card_add, shared as one object.
 */
package com.bp.bpmenz.app

object AasfCardAddScreen : AnalyticsManager.Screen("aasf_card_add")
