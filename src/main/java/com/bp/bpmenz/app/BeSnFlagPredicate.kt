/*
 * Logs, then returns, whether the user has an edr rewards status; SnSsuFlags.isBeSnFlagSet reads
 * users through it.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.models.account.User
import logging.Logger

internal object BeSnFlagPredicate : (User) -> Boolean {
    override fun invoke(user: User): Boolean {
        Logger.log("BE SN FLAG ${user.hasEdrRewardsStatus()}")
        return user.hasEdrRewardsStatus()
    }
}
