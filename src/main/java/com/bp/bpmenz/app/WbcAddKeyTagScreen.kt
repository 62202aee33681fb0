/*
 * Shared singleton Screen built once from only the add key tag screen name.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object WbcAddKeyTagScreen : Screen(name = "wbc_add_key_tag")
