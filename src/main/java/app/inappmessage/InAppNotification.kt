/*
 * Shows a banner, built in code, at the top of the activity's content frame and removes it on tap,
 * on a timer or on dismiss. The Builder collects text, image, timing and listener settings, and
 * show reads them. show records the banner in view so dismiss can find it. dismiss clears view, so
 * repeated calls do nothing.
 */
package app.inappmessage

import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * A banner laid over the top of the activity's content; it hides itself after the view timeout
 * unless auto dismiss is off, and on a tap runs the click listener and hides.
 */
class InAppNotification private constructor(private val activity: Activity, private val builder: Builder) {

    interface OnShowListener {
        fun onShow(inAppNotification: InAppNotification)
    }

    private var view: View? = null

    fun show() {
        // Without a content frame the call returns and nothing is shown.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val banner = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            // This is 16 dp in pixels, so at density 2.0 it is 32 px on each side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            elevation = 8 * resources.displayMetrics.density
        }
        // An image view is added only when a bitmap or URL is set. If both are set, the bitmap is
        // applied first and the Glide load then targets the same view.
        if (builder.image != null || builder.imageUrl != null) {
            val size = (48 * activity.resources.displayMetrics.density).toInt()
            val image = ImageView(activity)
            banner.addView(image, LinearLayout.LayoutParams(size, size))
            builder.image?.let { image.setImageBitmap(it) }
            builder.imageUrl?.let { Glide.with(activity).load(it).into(image) }
        }
        val texts = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        builder.title?.let { texts.addView(TextView(activity).apply { text = it; setTypeface(typeface, android.graphics.Typeface.BOLD) }) }
        builder.body?.let { texts.addView(TextView(activity).apply { text = it }) }
        // Width 0 with weight 1 lets the text column take the width left after the image.
        banner.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        banner.setOnClickListener { v ->
            builder.clickListener?.invoke(v)
            dismiss()
        }
        // fullScreen makes the banner fill the content height instead of wrapping its texts.
        val height = if (builder.fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        content.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP))
        view = banner
        builder.onShowListener?.onShow(this)
        if (builder.autoDismiss) {
            // The delay is viewTimeout in milliseconds, 5000 unless setViewTimeout changed it. If
            // the banner was already dismissed, this call finds view null and returns.
            banner.postDelayed({ dismiss() }, builder.viewTimeout)
        }
    }

    fun dismiss() {
        // Returns early when nothing is shown, so the tap and the timer can both call this.
        val shown = view ?: return
        (shown.parent as? ViewGroup)?.removeView(shown)
        view = null
    }

    class Builder(private val activity: Activity) {
        internal var title: CharSequence? = null
        internal var body: CharSequence? = null
        internal var useTycLayout = false
        internal var viewTimeout = 5000L
        internal var imageUrl: String? = null
        internal var image: Bitmap? = null
        internal var autoDismiss = true
        internal var fullScreen = false
        internal var onShowListener: OnShowListener? = null
        internal var clickListener: ((View) -> Unit)? = null

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setBody(body: CharSequence?) = apply { this.body = body }
        fun setUseTycLayout(useTycLayout: Boolean) = apply { this.useTycLayout = useTycLayout }
        fun setViewTimeout(timeout: Int) = apply { this.viewTimeout = timeout.toLong() }
        fun setImageUrl(url: String?) = apply { this.imageUrl = url }
        fun setImage(image: Bitmap?) = apply { this.image = image }
        fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }
        fun setFullScreen(fullScreen: Boolean) = apply { this.fullScreen = fullScreen }
        fun setOnShowListener(listener: OnShowListener) = apply { this.onShowListener = listener }
        fun setClickListener(listener: (View) -> Unit) = apply { this.clickListener = listener }
        fun build() = InAppNotification(activity, this)
    }
}
