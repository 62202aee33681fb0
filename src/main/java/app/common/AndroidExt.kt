/*
 * Top-level extension helpers for Android views, text, images, map coordinates and activities,
 * with no shared state between them. The two button fades each drive a ValueAnimator whose update
 * listener rewrites the text colour. setHtmlWithLinks parses HTML, then hands every URLSpan to
 * makeSpanClickable so that link taps reach a callback. The visibility helpers return the view so
 * calls can be chained.
 */
package app.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.recycler.DebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout

/**
 * Straight-line distance in metres: Location.distanceBetween writes into the array, and index 0
 * holds the distance.
 */
fun LatLng.distanceMeters(other: LatLng): Float
{
    val result = FloatArray(1) { 0F }
    Location.distanceBetween(latitude,longitude, other.latitude, other.longitude, result)
    return result[0]
}

/**
 * Casts to AppBarLayout.LayoutParams, so these params must belong to a child of an AppBarLayout or
 * the cast throws ClassCastException. Enabling sets only the scroll flag and replaces any other
 * flags set before.
 */
fun ViewGroup.LayoutParams.setScrollFlagsEnabled(enable: Boolean)
{
    this as AppBarLayout.LayoutParams
    if (enable) {
        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    } else {
        scrollFlags = -2
    }
}

/**
 * Fades the text from transparent to opaque over 50 ms by animating alpha from 0 to 255 while
 * keeping textColor's red, green and blue. onEnd also runs after a cancel, because Animator
 * reports the end after a cancel.
 */
fun Button.fadeButtonTextIn(textColor: Int, onEnd: (() -> Unit)? = null) {
    val animator: ValueAnimator = ValueAnimator.ofInt( 0, 255)
    animator.duration = 50
    animator.addUpdateListener { setAnimatedTextColor(it, textColor) }
    animator.addListener(object: Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    animator.start()
}

/**
 * Uses the animated value as alpha and textColor's RGB, so textColor's own alpha is ignored; for
 * example, value 128 with 0xFF336699 gives 0x80336699.
 */
private fun Button.setAnimatedTextColor(animator: ValueAnimator, textColor: Int) {
    val animatedValue = animator.animatedValue as Int
    val textColorR = Color.red(textColor);
    val textColorG = Color.green(textColor);
    val textColorB = Color.blue(textColor);

    val yourColor = Color.argb(animatedValue, textColorR, textColorG, textColorB);
    this.setTextColor(yourColor)
}

/**
 * Mirrors fadeButtonTextIn, with alpha running from 255 down to 0 in 50 ms, so the text ends fully
 * transparent.
 */
fun Button.fadeButtonTextOut(textColor: Int, onEnd: (() -> Unit)?) {
    val animator: ValueAnimator = ValueAnimator.ofInt(255, 0)
    animator.duration = 50
    animator.addUpdateListener { setAnimatedTextColorOut(it, textColor) }
    animator.addListener(object: Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    animator.start()
}

private fun Button.setAnimatedTextColorOut(animator: ValueAnimator, textColor: Int) {
    val animatedValue = animator.animatedValue as Int
    val textColorR = Color.red(textColor);
    val textColorG = Color.green(textColor);
    val textColorB = Color.blue(textColor);

    val yourColor = Color.argb(animatedValue, textColorR, textColorG, textColorB);
    this.setTextColor(yourColor)
}

/**
 * Sets RESULT_OK with the given data before finishing, so the data reaches the caller.
 */
fun Activity.finishWithResult(intent: Intent) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}

/**
 * Horizontal centre in screen coordinates, unlike centerX, which uses the parent's coordinates;
 * for example, a left edge at 100 px and width 50 gives 125.
 */
fun View.getCenterX(): Float {
    this.also {
        val locationOnScreen = intArrayOf(0, 0)
        it.getLocationOnScreen(locationOnScreen)
        return locationOnScreen[0] + it.width / 2f
    }
}

/**
 * Null when the fragment has no dialog or the dialog has no window.
 */
val DialogFragment.window: Window?
    get() = dialog?.window

/**
 * GONE also gives up the view's layout space; the view is returned for chaining.
 */
fun View.hide(): View {
    this.also { it.visibility = View.GONE }
    return this
}

/**
 * Drops spaces and inserts one after every fourth position, counted on the original string's
 * indices and never after the last character; for example, "12345678" gives "1234 5678" and
 * "123456789" gives "1234 5678 9".
 */
fun String.formatWithSpaces(): String {
    return this.foldIndexed(StringBuilder()) { index, acc, ch ->
        val newAcc = if (ch != ' ') acc.append(ch) else acc
        if ((index + 1) % 4 == 0 && index != this.lastIndex)
            newAcc.append(' ')
        else
            newAcc
    }.toString()
}

/**
 * INVISIBLE hides the view but keeps its layout space.
 */
fun View.makeInvisible(): View {
    this.also { it.visibility = View.INVISIBLE }
    return this
}

/**
 * Loads url through Glide with a placeholder. Both callbacks run first and return false, so Glide
 * still applies the image or failure state to this view.
 */
fun ImageView.loadImageInto(context: Context,
                            url: String,
                            placeholder: Int,
                            onResourceReady: () -> Unit,
                            onLoadFailed: () -> Unit) {
    val target = Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onLoadFailed.invoke()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onResourceReady.invoke()
                return false
            }
        })
    target.into(this)
}

/**
 * Replaces a URLSpan with a ClickableSpan over the same range and flags, so taps call clickEvent
 * with the span's url instead of going to the URLSpan's own click handling.
 */
fun makeSpanClickable(strBuilder: SpannableStringBuilder, span: URLSpan?, clickEvent: (url: String) -> Unit) {
    // Range and flags are read before removeSpan, because the builder no longer reports them once
    // the span is removed.
    val spanStart = strBuilder.getSpanStart(span)
    val spanEnd = strBuilder.getSpanEnd(span)
    val spanFlags = strBuilder.getSpanFlags(span)
    strBuilder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            // A null span or url makes the click do nothing.
            span?.url?.let {
                clickEvent(it)
            }
        }
    }, spanStart, spanEnd, spanFlags)
    strBuilder.removeSpan(span)
}

/**
 * Clicks go through DebouncedClickListener, and listener runs only from its onDebouncedClick.
 */
fun View.setClickListener(listener: (View) -> Unit) {
    setOnClickListener(object: DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            listener.invoke(v)
        }
    })
}

fun TextView.setHtmlWithLinks(html: String?, clickEvent: (url: String) -> Unit) {
    // The flags overload exists from API 24; older versions have only the one-argument form.
    val htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(html)       // this method is deprecated since API level 24
    }
    val strBuilder = SpannableStringBuilder(htmlText)

    // getSpans returns an array snapshot, so replacing spans inside the loop does not disturb the
    // iteration.
    val urls = strBuilder.getSpans(0,
        htmlText.length,
        URLSpan::class.java)

    urls.forEach {
        makeSpanClickable(strBuilder, it, clickEvent)
    }
    this.text = strBuilder
    // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * A BitmapDrawable returns its own backing bitmap, not a copy. Other drawables are drawn onto a
 * new ARGB_8888 bitmap at their intrinsic size, or at 1x1 when a dimension is zero or unknown,
 * such as the -1 a colour drawable reports.
 */
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return this.bitmap
    }

    val bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    // Leaves this drawable's bounds set to the bitmap size afterwards.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    return bitmap
}

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * Returns the view for chaining, like hide and makeInvisible.
 */
fun View.show(): View {
    this.also { it.visibility = View.VISIBLE }
    return this
}

/**
 * Horizontal centre of the view in its parent's coordinates.
 */
fun View.centerX(): Float = x + width / 2f
