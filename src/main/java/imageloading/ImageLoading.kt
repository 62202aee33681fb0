package imageloading

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import images.ImageLoader

/** The Glide request manager for a view's lifecycle. */
fun requestManagerFor(view: View): RequestManager? = ImageLoader.with(view)

/** Loads the request and hands each drawable it yields (placeholder, then image) to onReady. */
fun RequestBuilder<Drawable>.loadInto(onReady: (Drawable?) -> Unit) = ImageLoader.into(this, onReady)
