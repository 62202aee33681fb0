package images

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide loading for views: straight into an ImageView, or as a drawable handed to a callback
 * (the placeholder while loading, then the image).
 */
object ImageLoader {

    fun with(view: View): RequestManager? = Glide.with(view)

    fun requestManager(view: View): RequestManager? = with(view)

    fun load(imageView: ImageView?, context: Context, url: String?, placeholder: Int? = null) {
        imageView ?: return
        val request = Glide.with(context).load(url)
        (if (placeholder != null) request.placeholder(placeholder) else request).into(imageView)
    }

    fun loadImage(imageView: ImageView?, context: Context, url: String?, placeholder: Int? = null) =
        load(imageView, context, url, placeholder)

    fun into(request: RequestBuilder<Drawable>, onDrawable: (Drawable?) -> Unit) {
        request.into(object : CustomTarget<Drawable>() {
            override fun onLoadStarted(placeholder: Drawable?) = onDrawable(placeholder)
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onDrawable(resource)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun loadDrawable(request: RequestBuilder<Drawable>, onDrawable: (Drawable?) -> Unit) = into(request, onDrawable)
}

/** Glide load of [url] into this ImageView, with an optional placeholder while it loads. */
fun ImageView.load(context: Context, url: String?, placeholder: Int? = null) =
    ImageLoader.load(this, context, url, placeholder)
