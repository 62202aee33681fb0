/*
 * Interface for objects that can be started and stopped.
 */
package app.core

interface Startable {
    fun start()
    fun stop()
}
