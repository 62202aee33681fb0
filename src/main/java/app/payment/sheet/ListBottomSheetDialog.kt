/*
 * Inflates a layout holding a list view, makes it the dialog content and stretches the list to
 * fill its parent. It then attaches a sheet callback so that dragging the sheet to hidden
 * dismisses the dialog and moves the behavior back to collapsed.
 */
package app.payment.sheet

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import app.res.ResourceIds
import app.res.StringIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for a list view; the list is sized to match its parent.
 */
internal class ListBottomSheetDialog constructor(context: Context) : BottomSheetDialog(context) {
    private val behavior: BottomSheetBehavior<*>

    init {
        val sheetView = View.inflate(context, StringIds.listSheetLayout, null)
        setContentView(sheetView)
        findViewById<ListView>(ResourceIds.listView)!!.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // The content view only gets a parent once setContentView has placed it in the dialog's
        // sheet container, so this lookup must come after that call or the cast of a null parent
        // would fail.
        behavior = BottomSheetBehavior.from(sheetView.parent as View)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                    // The state is reset after dismissal so that the next time the dialog is shown
                    // the sheet opens collapsed instead of staying hidden.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        })
    }
}
