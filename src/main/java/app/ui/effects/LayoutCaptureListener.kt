package app.ui.effects

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import app.R
import app.common.toBitmap
import app.databinding.CardItemBinding
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource

/**
 * A layout listener that removes itself after triggering the particle emission.
 *
 * This class ensures the particle emission happens only once, after the layout of the target view
 * is complete, and the global layout listener is detached after the first pass to avoid repeated calls.
 *
 * @param target The view to observe; its width sets the emission area.
 * @param context The context used for resources and animation.
 * @param bind The binding instance for accessing views and layout associated with the particle system.
 *
 */
internal class LayoutCaptureListener(
    private val target: View,
    private val context: Context,
    private val bind: CardItemBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called when the layout of the target view is ready.
     * It triggers the particle emission animation and removes the listener after the first invocation.
     */
    override fun onGlobalLayout() {
        // Remove the listener after it's triggered to avoid repeated invocations
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Load the particle images from drawable resources
        val bitmaps = listOf(
            ResourcesCompat.getDrawable(
                context.resources, R.drawable.particle_1, null
            ),
            ResourcesCompat.getDrawable(
                context.resources, R.drawable.particle_3, null
            ),
            ResourcesCompat.getDrawable(
                context.resources, R.drawable.particle_2, null
            )
        ).map { it?.toBitmap() }

        // Create a RandomBitmapSource to provide random particle shapes
        val randomBitmapSource = RandomBitmapSource(bitmaps)

        // Start the particle emission effect
        val confettiManager = ConfettiManager(
            context, randomBitmapSource,
            ConfettiSource(
                0,
                0,
                target.width,
                -10
            ),
            bind.container
        )
            .setEmissionRate(12f)
            .setVelocityX(0f, 50f)
            .setVelocityY(550f, 100f)
            .setRotationalVelocity(
                15f,
                35f
            )
            .setEmissionDuration(Long.MAX_VALUE)
            .enableFadeOut(SettleInterpolator)
            .animate()

        // Stop the emission once the container leaves the window
        bind.container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                confettiManager.terminate()
            }
        })
    }

}
