/*
 * Lists the actions a RewardsHint can carry; NULL is an enum constant, not Kotlin null.
 */
package com.bp.bpmenz.models.rewards

enum class RewardAction {
    AASF_REPLACE,
    AASF_ADD,
    NULL
}
