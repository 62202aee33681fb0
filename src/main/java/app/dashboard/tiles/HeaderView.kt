/*
 * Shows a header title that is rewritten and pulsed only when its text has changed.
 * animateOnLayout registers a one-shot layout listener. On the next layout pass, that listener
 * compares the last shown string with spannedHeaderText, applies the optional vertical padding,
 * writes the new text and runs a grow animation whose end action shrinks the view back.
 */
package app.dashboard.tiles

import android.content.Context
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TitleOnlyBinding
import app.res.AppResourceIds

class HeaderView(context: Context) : LinearLayout(context){

    /**
     * Plain-string copy of the last text shown. It is null until the first change, so the first
     * layout pass after animateOnLayout always counts as a change.
     */
    private var headerText: String? = null

    private val binding: TitleOnlyBinding =
            DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), AppResourceIds.LayoutIds.headerItem, this, true)

     /**
      * Must be assigned before the layout pass that follows animateOnLayout, or reading it there
      * throws.
      */
     lateinit var spannedHeaderText: SpannedString

    var customPadding: Int? = null

    companion object

    fun animateOnLayout() {
        val view = binding.tvHeaderText

        // On the next layout pass, show the header text and pulse it if it has changed
        view.viewTreeObserver.addOnGlobalLayoutListener(HeaderTextLayoutListener(view, this))
    }

    class HeaderTextLayoutListener(private val view: View, private val header: HeaderView) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first so the listener runs once per animateOnLayout call instead of on every
            // later layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (header.headerText != header.spannedHeaderText.toString()) {
                header.customPadding?.let {
                    header.apply {
                        binding.root.setPadding(binding.root.paddingLeft, it, binding.root.paddingRight, it)
                    }
                }
                header.binding.tvHeaderText.setText(header.spannedHeaderText)
                header.headerText = header.spannedHeaderText.toString()
                view.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(300)
                        .setStartDelay(500)
                        .withEndAction(HeaderAnimationResetRunnable(view))
                        .start()
            }

        }

    }

    private class HeaderAnimationResetRunnable(private val view: View) : Runnable {

        override fun run() {
            // The start delay is reset to 0 because the view's animator keeps the 500 ms delay
            // from the grow step. The full pulse is therefore 500 ms of waiting, 300 ms growing to
            // 1.2 and 300 ms shrinking back to 1.
            view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(0)
                    .setDuration(300).start()
        }

    }

}
