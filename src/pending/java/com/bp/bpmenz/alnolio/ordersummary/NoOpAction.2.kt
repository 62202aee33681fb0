package com.bp.bpmenz.alnolio.ordersummary

/**
 * Button action that does nothing except report the click as handled by returning true.
 */
object NoOpAction : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
