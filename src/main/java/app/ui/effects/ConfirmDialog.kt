package app.ui.effects

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.CardItemBinding

/**
 * A custom styled [Dialog] with a positive and a negative action.
 *
 * Inflates a binding layout (`cardItemBinding`) and applies full-screen behavior
 * with tap listeners for positive and negative actions.
 *
 */
internal class ConfirmDialog(
    context: Context,
    posBtnClickListener: () -> Unit,
    negBtnClickListener: () -> Unit
) : Dialog(context) {

    init {
        // Inflate the layout using data binding
        val bind = DataBindingUtil.inflate<CardItemBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.dialog_our_shout, null, false
        )

        // Set window properties for full screen
        setContentView(bind.root)
        // A transparent window background leaves only the inflated card visible over the dimmed
        // screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        // Must follow setContentView; the window fills the screen so the layout decides where the
        // card sits.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Attach listeners to positive and negative action buttons
        bind.actionButton.setOnClickListener {
            // Neither handler dismisses the dialog; the passed callback must close it if needed.
            onPositiveClick(posBtnClickListener, it)
        }
        // The negative action is tied to the detail text, not a separate button.
        bind.detailText.setOnClickListener { onNegativeClick(negBtnClickListener, it) }
        bind.card.preventCornerOverlap = true
        val target = bind.root
        // Particle emission waits for layout because the emission area uses the root's measured
        // width, which is 0 before layout.
        target.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutCaptureListener(
                target,
                context,
                bind
            )
        )
    }

    /**
     * Handles positive (confirm) click.
     *
     * Delegates back to the provided listener.
     */
    private fun onPositiveClick(listener: () -> Unit, view: View) = listener()


    /**
     * Handles negative (cancel) click.
     *
     * Delegates back to the provided listener.
     */
    private fun onNegativeClick(listener: () -> Unit, view: View) = listener()

}
