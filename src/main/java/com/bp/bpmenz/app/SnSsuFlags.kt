/*
 * Recomputes each flag on every read from the stored user and remote booleans, exposed through one
 * shared instance.
 */
package com.bp.bpmenz.app

class SnSsuFlags {

    /**
     * A null readUser result counts as false, so remote sn_ssu_enabled alone cannot turn this on.
     */
    val isSnSsuEnabled: Boolean get() = (AppDependencies.instance.localStore.readUser(SnFlagPredicate) ?: false) &&
            (AppDependencies.instance.analytics.getRemoteBoolean("sn_ssu_enabled"))

    val isAccountLinked: Boolean get() = (AppDependencies.instance.localStore.readUser(AccountLinkedPredicate) ?: false)

    val isBeSnFlagSet: Boolean get() = (AppDependencies.instance.localStore.readUser(BeSnFlagPredicate) ?: false)

    val isTimeAroundJourney: Boolean get() = AppDependencies.instance.analytics.getRemoteBoolean("time_around_journey")


    companion object {

        val instance: SnSsuFlags = SnSsuFlags()
    }
}
