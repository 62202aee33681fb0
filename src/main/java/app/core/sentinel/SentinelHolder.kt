/*
 * Marker interface with a nested singleton Sentinel implementation.
 */
package app.core.sentinel

interface SentinelHolder {
    object Sentinel : SentinelHolder
}
