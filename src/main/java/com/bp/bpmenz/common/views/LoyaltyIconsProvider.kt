/*
 * Each time it is invoked, builds a TabFader from the enabled and disabled loyalty icon views read
 * from the navigation view's binding.
 */
package com.bp.bpmenz.common.views

private class LoyaltyIconsProvider(private val navigationView: BPBottomNavigationView) :
    () -> BPBottomNavigationView.TabFader {

    override operator fun invoke(): BPBottomNavigationView.TabFader {

        val icLoyaltySelected = navigationView.binding.ivLoyaltyEnabled
        val icLoyaltyUnselected = navigationView.binding.ivLoyaltyDisabled

        return BPBottomNavigationView.TabFader(icLoyaltySelected, icLoyaltyUnselected)
    }
}
