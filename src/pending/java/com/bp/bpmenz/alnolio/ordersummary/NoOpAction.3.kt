package com.bp.bpmenz.alnolio.ordersummary

// A no-operation function to be used when no action is required
internal object NoOpAction : () -> Unit {
    /**
     * Does nothing, so it can stand in wherever a () -> Unit callback is required.
     */
    override fun invoke() {
        //no-op
    }
}
