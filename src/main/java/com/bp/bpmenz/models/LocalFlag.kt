/*
 * Closed set of local flags, each carrying its own string key.
 */
package com.bp.bpmenz.models

sealed class LocalFlag(val key: String) {

    object WbcOrderSummarySwipeOnboarding : LocalFlag(key = "WbcOrderSummarySwipeOnboarding")

}
