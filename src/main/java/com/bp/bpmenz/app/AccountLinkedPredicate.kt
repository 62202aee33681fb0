/*
 * Tests whether a user's edrRewardsStatus maps to EdrLinkStatus.LINKED, giving null when no status
 * is stored.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.ixrimex.EdrLinkStatus
import com.bp.bpmenz.models.account.User

internal object AccountLinkedPredicate : (User) -> Boolean? {
    override fun invoke(user: User): Boolean? = user.edrRewardsStatus?.let { EdrLinkStatus.fromValue(it) == EdrLinkStatus.LINKED }
}
