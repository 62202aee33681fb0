/*
 * Shows a message and a title, swapping in new text on the next layout pass with a brief pulse on
 * the message. shownText remembers the last text displayed, so repeated calls with unchanged text
 * skip both the rebind and the animation.
 */
package app.rewards.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.databinding.TwoTextBinding3

class MessageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var shownText: CharSequence? = null
    lateinit var text: CharSequence
    lateinit var title: CharSequence
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = TwoTextBinding3.inflate(inflater, this, true)
    /**
     * Set text and title before calling; they are read when the layout callback fires, not at this
     * call.
     */
    fun scheduleAnimation() {
        val firstText = binding.tvMessage

        fun adjustText() {
            if (shownText != text) {
                binding.tvMessage.text = text
                binding.secondText.text = title
                shownText = text
                // Scales up to 1.1 after a 500 ms delay over 300 ms, then the end action returns
                // it to 1.0 over 300 ms, about 1.1 s in all.
                firstText.animate()
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(300)
                    .setStartDelay(500)
                    .withEndAction(Runnable {
                        firstText.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setStartDelay(0)
                            .setDuration(300)
                            .start()
                    }).start()

            }
        }

        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first keeps later layout passes from repeating the update.
                firstText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adjustText()
            }
        }.also {
            firstText.viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    companion object

}
