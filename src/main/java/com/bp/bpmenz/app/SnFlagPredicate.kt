/*
 * Returns user.hasEdrRewardsStatus() as a readUser predicate, without logging.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.models.account.User

internal object SnFlagPredicate : (User) -> Boolean {
    override fun invoke(user: User): Boolean {
        return user.hasEdrRewardsStatus()
    }
}
