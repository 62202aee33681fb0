/*
 * Listener base whose start and stop callbacks do nothing unless overridden.
 */
package app.core

open class NoOpListener {
    open fun onStart() {}
    open fun onStop() {}
}
