package com.bp.bpmenz.alnolio.ordersummary

/**
 * Use where an action is required but nothing should happen.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
