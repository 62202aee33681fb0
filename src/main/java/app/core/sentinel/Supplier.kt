/*
 * Exposes a nullable SentinelHolder, so implementers may supply none.
 */
package app.core.sentinel

interface Supplier {
    val sentinel: SentinelHolder?
}
