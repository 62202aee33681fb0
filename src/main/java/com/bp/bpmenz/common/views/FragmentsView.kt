package com.bp.bpmenz.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A container that holds several fragments at once and shows one of them at a time.
 */
class FragmentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var fragmentManager: FragmentManager? = null
    private var fragments: List<Fragment> = emptyList()

    /** Adds every fragment to this container and shows only the one at selectedIndex. */
    fun setup(fragmentManager: FragmentManager, fragments: List<Fragment>, selectedIndex: Int) {
        this.fragmentManager = fragmentManager
        this.fragments = fragments
        val transaction = fragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            transaction.add(id, fragment)
            if (index != selectedIndex) transaction.hide(fragment)
        }
        transaction.commit()
    }

    fun add(fragmentManager: FragmentManager, fragments: List<Fragment>, selectedIndex: Int) =
        setup(fragmentManager, fragments, selectedIndex)

    /** Shows fragment and hides the others added by setup. */
    fun showFragment(fragment: Fragment) {
        val manager = fragmentManager ?: return
        val transaction = manager.beginTransaction()
        fragments.forEach { if (it !== fragment) transaction.hide(it) }
        transaction.show(fragment)
        transaction.commit()
    }
}
