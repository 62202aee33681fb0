/*
 * Each call builds a TabFader from the enabled and disabled person icon views found in the
 * navigation view's binding.
 */
package com.bp.bpmenz.common.views

private class PersonIconsProvider(private val navigationView: BPBottomNavigationView) : () -> BPBottomNavigationView.TabFader {

    override operator fun invoke(): BPBottomNavigationView.TabFader {
        val icPersonSelected = navigationView.binding.ivPersonEnabled
        val icPersonUnselected = navigationView.binding.ivPersonDisabled

        return BPBottomNavigationView.TabFader(icPersonSelected, icPersonUnselected)
    }
}
