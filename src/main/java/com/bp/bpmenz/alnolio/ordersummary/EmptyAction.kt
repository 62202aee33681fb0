/*
 * Kotlin function object whose invocation does nothing.
 */
package com.bp.bpmenz.alnolio.ordersummary

object EmptyAction : () -> Unit {
    override fun invoke() {
        noop()
    }

    private fun noop() {}
}
