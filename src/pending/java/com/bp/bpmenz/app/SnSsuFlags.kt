package com.bp.bpmenz.app

/**
 * Each getter re-reads the store on every access, so the values are never cached.
 */
class SnSsuFlags {

    /**
     * Both the user condition and the remote flag "sn_ssu_enabled" must hold; a missing user
     * counts as false.
     */
    val isSnSsuEnabled: Boolean get() = (AppDependencies.factory.create().localStore.mapUser(SnFlagPredicate) ?: false) &&
            (AppDependencies.factory.create().analytics.getRemoteBoolean("sn_ssu_enabled"))

    /**
     * Null from the predicate, for no user or no status, is treated as not linked.
     */
    val isAccountLinked: Boolean get() = (AppDependencies.factory.create().localStore.mapUser(AccountLinkedPredicate) ?: false)

    val isBeSnFlagSet: Boolean get() = (AppDependencies.factory.create().localStore.mapUser(BeSnFlagPredicate) ?: false)


    companion object {

        // One shared instance; it holds no state, since every getter reads fresh values.
        val instance: SnSsuFlags = SnSsuFlags()
    }
}
