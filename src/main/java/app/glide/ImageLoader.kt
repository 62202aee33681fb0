/*
 * Extension helpers around Glide. They find the activity behind a view's context and refuse to
 * start requests when that activity is finishing or destroyed. They also wrap Glide's CustomTarget
 * so callers pass lambdas instead of subclassing. findRequestManager unwraps the context through
 * findActivity, then checks isValidContext before calling Glide.with. intoConsumer delegates to
 * intoTarget.
 */
package app.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

// Follows the chain of wrapped contexts until an activity is found.
private fun findActivity(context: Context?): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Return the request manager for this view's context, or null when its activity is finishing or destroyed.
 */
fun View.findRequestManager(): RequestManager? {
    // If no activity turns up in the wrapper chain, the view's own context is used, so a plain
    // application context still passes isValidContext.
    val activityContext = findActivity(context) ?: context
    if (!isValidContext(activityContext)) return null

    return Glide.with(activityContext)
}

/**
 * Drops the transition and passes no placeholder callback, so only the loaded resource reaches
 * consumer and clearing the load does nothing.
 */
fun <T : Any> RequestBuilder<T>.intoConsumer(consumer: (result: T) -> Unit): CustomTarget<T> =
    intoTarget(onResourceReady = { resource, _ -> consumer(resource) })

fun <T : Any> RequestBuilder<T>.intoTarget(
    onResourceReady: (result: T, transition: Transition<in T>?) -> Unit,
    onPlaceholder: ((placeholder: Drawable?) -> Unit)? = null
): CustomTarget<T> {

    return into(object : CustomTarget<T>() {
        override fun onResourceReady(resource: T, transition: Transition<in T>?) {
            onResourceReady.invoke(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            onPlaceholder?.invoke(placeholder)
        }
    })
}

/**
 * Any context that is not an activity counts as valid; an activity counts only while neither
 * finishing nor destroyed.
 */
fun isValidContext(context: Context): Boolean {
    if (context is Activity) {
        if (context.isDestroyed || context.isFinishing) {
            return false
        }
    }
    return true
}

fun ImageView.loadImage(context: Context, url: String, placeholder: Int = -1) {
    Glide.with(context).load(url).placeholder(placeholder).into(this)
}
