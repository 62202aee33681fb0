/*
 * Keypad view that inflates ten digit keys plus a backspace key and forwards each click to one
 * optional listener. It passes the pressed Key itself, so the listener can call its applyInput.
 * forEachKey is the single list of keys, used both for click wiring and for tinting.
 */
package com.bp.bpmenz.account.numpad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.NumpadBinding

class Numpad(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    interface KeypressListener {
        fun onKeyPressed(key: Key)
    }

    var keypressListener: KeypressListener? = null
    private val binding: NumpadBinding

    /**
     * A key added to the layout also needs a line here, or it gets no click listener and no
     * colour.
     */
    private fun forEachKey(block: (Key) -> Unit) {
        block(binding.key0)
        block(binding.key1)
        block(binding.key2)
        block(binding.key3)
        block(binding.key4)
        block(binding.key5)
        block(binding.key6)
        block(binding.key7)
        block(binding.key8)
        block(binding.key9)
        block(binding.keyBackspace)
    }

    private fun bindClickListeners() {
        val listener = OnClickListener { view ->
            val key = view as Key
            // With no listener set, the press is dropped.
            keypressListener?.onKeyPressed(key)
        }

        forEachKey { it.setOnClickListener(listener) }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = NumpadBinding.inflate(inflater, this, true)

        bindClickListeners()
    }

    fun setKeypadColor(resolvedColor: Int) = forEachKey { it.setColor(resolvedColor) }

    companion object {
        private val TAG = Numpad::class.java.simpleName
    }
}
