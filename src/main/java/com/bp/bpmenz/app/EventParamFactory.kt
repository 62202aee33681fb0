/*
 * Turns key-value pairs into AnalyticsManager int or string event parameters, both as extension
 * functions and as object methods that delegate to them.
 */
package com.bp.bpmenz.app

fun Pair<String, Int>.toIntParam() = AnalyticsManager.EventParam.EventParamInt(first, second)
fun Pair<String, String>.toStringParam() = AnalyticsManager.EventParam.EventParamString(first, second)

/**
 * The same conversions called as EventParamFactory.toIntParam(key to value).
 */
object EventParamFactory {
    fun toIntParam(pair: Pair<String, Int>) = pair.toIntParam()
    fun toStringParam(pair: Pair<String, String>) = pair.toStringParam()
}
