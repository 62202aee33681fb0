// Stand-in for the tooltip library the app uses (a SimpleTooltip-style popup, package renamed
// "tooltip"), which is not served. Only the builder members callers use: a popup with the text
// or content view, shown beside the anchor on the given gravity side.
package tooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip private constructor(private val builder: Builder) {

    private val popup = PopupWindow(builder.context)

    fun show() {
        val anchor = builder.anchor ?: return
        val content = builder.contentView ?: TextView(builder.context).apply {
            text = builder.text ?: builder.textRes?.let { context.getString(it) }
            builder.textColor?.let { setTextColor(it) }
        }
        content.setPadding(builder.padding, builder.padding, builder.padding, builder.padding)
        builder.backgroundColor?.let { content.setBackgroundColor(it) }
        if (builder.dismissOnInsideTouch) content.setOnClickListener { dismiss() }
        popup.contentView = content
        popup.width = if (builder.width > 0) builder.width else ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = builder.dismissOnOutsideTouch
        popup.isFocusable = builder.focusable
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Only Gravity.TOP moves the popup above the anchor: with an anchor of 40 px, content of
        // 60 px and a margin of 8, yOff is -108, which leaves an 8 px gap above the anchor. Any
        // other gravity shows the popup below the anchor, whereas the library places START or END
        // beside it.
        val yOff = when (builder.gravity) {
            Gravity.TOP -> -(anchor.height + content.measuredHeight + builder.margin)
            else -> builder.margin
        }
        popup.showAsDropDown(anchor, builder.xOffset.toInt(), yOff)
    }

    fun dismiss() = popup.dismiss()

    fun isShowing() = popup.isShowing

    open class Builder(val context: Context) {
        internal var anchor: View? = null
        internal var contentView: View? = null
        internal var text: CharSequence? = null
        internal var textRes: Int? = null
        internal var textColor: Int? = null
        internal var backgroundColor: Int? = null
        internal var padding = 0
        internal var margin = 0
        internal var width = 0
        internal var gravity = Gravity.BOTTOM
        internal var xOffset = 0f
        internal var dismissOnInsideTouch = true
        internal var dismissOnOutsideTouch = true
        internal var focusable = false

        fun anchor(view: View?) = apply { anchor = view }
        fun anchorView(view: View?) = anchor(view)
        fun contentView(view: View) = apply { contentView = view }
        fun text(text: CharSequence) = apply { this.text = text }
        fun text(textRes: Int) = apply { this.textRes = textRes }
        fun textColor(color: Int) = apply { textColor = color }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        /**
         * The arrow options are ignored and return the builder unchanged, so this popup has no
         * arrow, unlike the library, which draws one pointing at the anchor.
         */
        fun arrowColor(color: Int) = this
        fun arrowSize(size: Int) = this
        fun showArrow(show: Boolean) = this
        fun pointerVisible(visible: Boolean) = this
        fun arrowOffset(offset: Float) = this
        fun arrowWidth(dimenRes: Int) = this
        fun arrowHeight(dimenRes: Int) = this
        fun borderColor(color: Int) = this
        fun verticalOffset(offset: Float) = apply { margin = offset.toInt() }
        fun horizontalOffset(offset: Float) = apply { xOffset = offset }
        fun bubbleColor(color: Int) = backgroundColor(color)
        fun dimBackground(dim: Boolean) = this
        fun hideIfOverlapping(hide: Boolean) = this
        fun dismissOnClick(dismiss: Boolean) = dismissOnTouch(dismiss)
        /** Padding is a dimension resource id, as the library takes it. */
        fun padding(dimenRes: Int) = apply { padding = context.resources.getDimensionPixelSize(dimenRes) }
        fun width(width: Int) = apply { this.width = width }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun dismissOnTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss; dismissOnOutsideTouch = dismiss }
        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { dismissOnOutsideTouch = dismiss }
        fun cancelable(cancelable: Boolean) = apply { dismissOnOutsideTouch = cancelable }
        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }
        fun margin(dimenRes: Int) = apply { margin = context.resources.getDimensionPixelSize(dimenRes) }
        fun dismissOnInsideTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss }
        fun animated(animated: Boolean) = this
        fun build() = Tooltip(this)
    }

    class TooltipBuilder(context: Context) : Builder(context)
}
