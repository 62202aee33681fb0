package com.bp.bpmenz.alnolio.ordersummary

/**
 * Use where an action is required but nothing should happen.
 */
// A no-operation function to be used when no action is required
/**
 * Button action that does nothing except report the click as handled by returning true.
 */
object NoOpAction : () -> Boolean {
    override fun invoke(): Boolean {
        //no-op
        return true
    }
}
