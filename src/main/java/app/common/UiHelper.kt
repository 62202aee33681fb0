/*
 * Singleton of UI utilities: dp conversion, shadowed backgrounds, slide transitions between two
 * views, screen width, and factories for amount and pump drawables. Most members resolve resources
 * through BPMeApplication.context, so that context must be set before the object is first used.
 * Each transition slides one view in while sliding another out in the opposite direction. The
 * outgoing view is hidden when its animation ends.
 */
package app.common

import alternatedrawables.AlternateAmountDrawable
import alternatedrawables.AlternatePumpDrawable
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bp.bpmenz.app.BPMeApplication
import drawables.AmountDrawable
import drawables.PumpDrawable
import shadow.ShadowHelper
import shadow.ShadowStyle
import viewanimation.SlideInAnimation
import viewanimation.SlideOutAnimation
import viewanimation.ViewAnimation

object UiHelper {

    /**
     * Built once, on first access of the object. The offsets and radius are 1 dp, truncated to
     * whole pixels.
     */
    private val shadowStyle: ShadowStyle = ShadowStyle().setShadowColor(0x55000000).setShadowRadius(dpToPx(1.0f).toInt())
        .setOffsetX(dpToPx(1.0f).toInt()).setOffsetY(dpToPx(1.0f).toInt())
    private val shadowRadius = dpToPx(10.0f).toInt()
    /**
     * -1 marks an unmeasured size. getScreenWidth fills the width once and keeps that value for
     * the life of the process.
     */
    private var cachedScreenWidth = -1
    private var cachedScreenHeight = -1


    private fun getDisplaySize(ctx: Context): Point
    {
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        // getSize fills the new Point in place.
        return Point().apply { display.getSize(this) }

    }


    private fun slideIn(view: View, direction: Int)
    {
        // The view is made visible first so that it is drawn while it slides in; both slides last
        // 500 ms.
        view.visibility = View.VISIBLE
        SlideInAnimation(view).setDirection(direction).setDuration(500L).animate()

    }


    private fun slideOut(view: View, direction: Int)
    {
        SlideOutAnimation(view).setDuration(500L)
            .setDirection(direction).setListener { hideAfterSlide(view, it) }.animate()

    }

    private fun hideAfterSlide(view: View, animation: ViewAnimation)
    {
        // GONE removes the slid-out view from layout once its animation completes.
        view.visibility = View.GONE


    }


    fun setBackgroundShadow(v: View?, color: Int, highlightColor: Int)
    {
        ShadowHelper.setShadowBackground(shadowStyle, v, ContextCompat.getColor(BPMeApplication.context, color),
            ContextCompat.getColor(BPMeApplication.context, highlightColor), shadowRadius, shadowRadius)

    }


    /**
     * Returns fractional pixels; callers that need whole pixels truncate with toInt.
     */
    fun dpToPx(dp: Float): Float
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            BPMeApplication.context.resources.displayMetrics)
    }

    fun createAmountDrawable(amountText: String?, subtext: String?, subtextShouldBeAbove: Boolean): Drawable
    {
        return AmountDrawable(BPMeApplication.context, amountText, subtext, subtextShouldBeAbove)

    }


    fun createPumpDrawable(pumpNumber: String?): Drawable
    {
        return PumpDrawable(BPMeApplication.context, pumpNumber)

    }


    /**
     * Slides viewIn in with direction 1 and viewOut out with direction 2; transitionBackward swaps
     * the two directions.
     */
    fun transitionForward(viewIn: View, viewOut: View)
    {
        slideIn(viewIn, 1)
        slideOut(viewOut, 2)

    }


    fun transitionBackward(viewIn: View, viewOut: View)
    {
        slideIn(viewIn, 2)
        slideOut(viewOut, 1)

    }


    /**
     * The context passed on the first call decides the cached width; contexts passed later are
     * ignored.
     */
    fun getScreenWidth(ctx: Context): Int
    {
        if (cachedScreenWidth < 0)
            cachedScreenWidth = getDisplaySize(ctx).x
        return cachedScreenWidth

    }


    fun createAlternateAmountDrawable(amountText: String?, subtext: String?, subtextShouldBeAbove: Boolean): Drawable
    {
        return AlternateAmountDrawable(BPMeApplication.context, amountText, subtext, subtextShouldBeAbove)

    }


    fun createAlternatePumpDrawable(pumpNumber: String?): Drawable
    {
        return AlternatePumpDrawable(BPMeApplication.context, pumpNumber)

    }
}
