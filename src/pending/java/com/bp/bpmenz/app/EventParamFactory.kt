package com.bp.bpmenz.app

/**
 * The pair's first value becomes the parameter key and the second its value.
 */
fun Pair<String, Int>.toIntParam() = AnalyticsManager.EventParam.IntParam(first, second)
/**
 * Same key and value mapping as toIntParam, but for string values.
 */
fun Pair<String, String>.toStringParam() = AnalyticsManager.EventParam.StringParam(first, second)
