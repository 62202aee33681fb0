/*
 * Key that deletes instead of appending: it returns the input minus its last character.
 */
package com.bp.bpmenz.account.numpad

import android.content.Context
import android.util.AttributeSet

class BackspaceKey(context: Context, attrs: AttributeSet?) : Key(context, attrs) {
    override fun applyInput(beforePressing: String): String {
        // Empty input is returned unchanged.
        return if (beforePressing.isEmpty()) beforePressing else beforePressing.substring(0, beforePressing.length - 1)
    }
}
