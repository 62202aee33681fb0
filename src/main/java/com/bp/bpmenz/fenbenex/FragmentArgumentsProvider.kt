/*
 * Supplies a fragment's arguments Bundle on demand for NavArgsLazy. It throws
 * IllegalStateException when the fragment has no arguments.
 */
package com.bp.bpmenz.fenbenex

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
