/*
 * Draws a three-icon bottom bar in which a selector view sits under the chosen icon and each icon
 * cross-fades between an enabled and a disabled image. Taps on the three divider views go to
 * setSelectedTab. On a new index it notifies selectionListener, runs the three TabFader fades and
 * moves the selector. Tapping the current tab instead plays a squash animation on the selector.
 * selectOnLayout is the first-placement path: it waits for a global layout, sizes the selector to
 * a third of the bar and positions it, leaving selectedIndex and the listener untouched.
 */
package com.bp.bpmenz.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import animation.easing.BezierInterpolator
import app.common.centerX
import app.common.hide
import app.common.show
import app.databinding.GridIconsBinding
import app.drawer.MenuFragment
import res.AppDimens
import res.AppResourceIds
import com.bp.bpmenz.app.AasfTabScreen
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.DashboardTabScreen
import com.bp.bpmenz.app.TabMenuScreen
import com.bp.bpmenz.dashboard.home.HomeFragment
import com.bp.bpmenz.dashboard.rewards.RewardsFragment

class BPBottomNavigationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Each Tab object builds a fresh fragment when it is constructed, so two PersonTab instances
     * hold two different MenuFragments. index uses the same 0 to 2 numbering as setSelectedTab.
     */
    sealed class Tab(val index: Int, val fragment: Fragment, val analyticsScreen: AnalyticsManager.Screen) {
        class PersonTab : Tab(0, MenuFragment.newInstance(), TabMenuScreen)
        class HomeTab : Tab(1, HomeFragment.newInstance(), DashboardTabScreen)
        class RewardsTab : Tab(2, RewardsFragment.newInstance(), AasfTabScreen)
    }

    /**
     * Holds the two images of one icon. fadeToEnabled takes the enabled image up to ENABLED_ALPHA
     * (0.4), and fadeToDisabled takes the disabled image up to DISABLED_ALPHA (1). In each case
     * the other image fades out.
     */
    internal class TabFader(private val enabled: View, private val disabled: View) {
        fun fadeToEnabled(endAction: (() -> Unit)? = null) {
            crossFade(disabled, enabled, endAction, ENABLED_ALPHA)
        }

        fun fadeToDisabled(endAction: (() -> Unit)? = null) {
            crossFade(enabled, disabled, endAction, DISABLED_ALPHA)
        }

        /**
         * endAction is handed to both the fade-in and the fade-out, so it runs at the end of each
         * of the two animations.
         */
        private fun crossFade(fadeInTarget: View, fadeOutTarget: View, endAction: (() -> Unit)?, maxAlpha: Float) {
            fadeIn(fadeInTarget, endAction, maxAlpha)
            fadeOut(fadeOutTarget, endAction)
        }

        /**
         * The view is shown when the animation starts, so an image hidden by an earlier fadeOut
         * becomes visible again as its alpha rises.
         */
        private fun fadeIn(view: View, endAction: (() -> Unit)?, maxAlpha: Float) {
            view.animate().alpha(maxAlpha).setDuration(ANIMATION_DURATION).setInterpolator(decelerateInterpolator)
                .withEndAction(endAction?.let { action -> Runnable { action() } })
                .withStartAction { view.show() }
                .start()
        }

        /**
         * Only once alpha reaches 0 is the view hidden, and the optional endAction runs after
         * that.
         */
        private fun fadeOut(view: View, endAction: (() -> Unit)?) {
            view.animate().alpha(0f).setDuration(ANIMATION_DURATION).setInterpolator(decelerateInterpolator)
                .withEndAction {
                    view.hide()
                    endAction?.invoke()
                }
                .start()
        }
    }

    private class OnLayoutTabSelector(
        private val navigationView: BPBottomNavigationView,
        private val index: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            /* Remove immediately */
            navigationView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            /* Selector spans one of the three tabs */
            val root = navigationView.binding.root
            // With the bar 1080px wide the selector becomes 360px wide. A width of 0 from an
            // unmeasured root falls back to the tabSelectorWidth dimension.
            var newViewWidth = root.width / 3f
            if (newViewWidth <= 0) {
                newViewWidth = navigationView.resources.getDimension(AppDimens.tabSelectorWidth)
            }

            navigationView.binding.viewTabSelector.layoutParams.also {
                it.width = newViewWidth.toInt()
                navigationView.binding.viewTabSelector.layoutParams = it
            }

            // Each target is the disabled image's centre minus half the selector width, so a
            // centre at 540 with a 360px selector gives translationX 360. Any other index leaves
            // icons and selector unchanged.
            when (index) {
                0 -> {
                    navigationView.helios.fadeToEnabled()
                    navigationView.loyalty.fadeToEnabled()
                    navigationView.person.fadeToDisabled()
                    navigationView.apply {
                        binding.viewTabSelector.translateAndFadeIn(
                            binding.ivPersonDisabled.centerX() - newViewWidth / 2)
                    }
                }
                1 -> {
                    navigationView.person.fadeToEnabled()
                    navigationView.loyalty.fadeToEnabled()
                    navigationView.helios.fadeToDisabled()
                    navigationView.apply {
                        binding.viewTabSelector.translateAndFadeIn(
                            binding.ivHeliosDisabled.centerX() - newViewWidth / 2)
                    }
                }
                2 -> {
                    navigationView.person.fadeToEnabled()
                    navigationView.helios.fadeToEnabled()
                    navigationView.loyalty.fadeToDisabled()
                    navigationView.apply {
                        binding.viewTabSelector.translateAndFadeIn(
                            binding.ivLoyaltyDisabled.centerX() - newViewWidth / 2)
                    }
                }
            }
        }
    }

    internal val binding: GridIconsBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), AppResourceIds.bottomNavigationLayout, this, true)

    private val person by lazy { TabFader(binding.ivPersonEnabled, binding.ivPersonDisabled) }
    private val helios by lazy { TabFader(binding.ivHeliosEnabled, binding.ivHeliosDisabled) }
    private val loyalty by lazy { TabFader(binding.ivLoyaltyEnabled, binding.ivLoyaltyDisabled) }
    /**
     * Null until the first setSelectedTab, so the first call counts as a change even for index 0.
     */
    private var selectedIndex: Int? = null
    private val squashAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Called with the tapped index before any visuals change and before selectedIndex is updated.
     * It is not called when the current tab is tapped again.
     */
    var selectionListener: ((Int) -> Unit)? = null

    init {
        binding.thirdDivider.setOnClickListener { setSelectedTab(0) }
        binding.firstDivider.setOnClickListener { setSelectedTab(1) }
        binding.secondDivider.setOnClickListener { setSelectedTab(2) }
    }

    /**
     * The position changes at once, and only alpha is animated, from its current value up to 1
     * over 250ms.
     */
    private fun View.translateAndFadeIn(xPos: Float) {
        translationX = xPos
        animate().alpha(1f).setDuration(ANIMATION_DURATION)
            .setInterpolator(decelerateInterpolator)
            .start()
    }

    /**
     * Each call replaces the shared animator's update listener, so only one listener runs per
     * frame across repeated taps.
     */
    private fun View.squashAndStretch() {
        val animationDuration = ANIMATION_DURATION
        // Scaling about the horizontal centre keeps the selector centred under its icon while it
        // squashes.
        pivotX = width * 0.5f
        squashAnimator.duration = animationDuration * 1
        squashAnimator.removeAllUpdateListeners()
        squashAnimator.addUpdateListener {
            val animatedValue = (it.animatedValue as Float)
            val easedVal = wonkyInterpolator.getInterpolation(animatedValue)
            val linearVal = linearInterpolator.getInterpolation(it.animatedValue as Float)
            // The difference is 0 wherever the eased curve meets the linear one and is then scaled
            // by 1.5. Eased 0.6 against linear 0.4 gives scaleX 1.3, and eased 0.3 against linear
            // 0.5 gives 0.7.
            val scale = easedVal - linearVal
            scaleX = 1 + scale * 1.5f
        }
        squashAnimator.start()
    }

    /**
     * translationX is animated from wherever it currently is, so a tap during a slide continues
     * from the current position.
     */
    private fun View.slideIn(xPos: Float) {
        animate().translationX(xPos).setDuration(ANIMATION_DURATION)
            .setInterpolator(decelerateInterpolator)
            .start()
    }

    /**
     * Each call registers a new one-shot listener, so the selection is applied on the next global
     * layout pass instead of immediately.
     */
    fun selectOnLayout(index: Int) {
        val viewTreeObserver = viewTreeObserver
        val layoutListener = OnLayoutTabSelector(this, index)

        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setSelectedTab(index: Int, isAnimate: Boolean = true) {
        // A null or different index counts as a change. Repeating the current index only squashes
        // the selector.
        if (selectedIndex == null || selectedIndex != index) {
            selectionListener?.invoke(index)
            when (index) {
                0 -> {
                    helios.fadeToEnabled()
                    loyalty.fadeToEnabled()
                    person.fadeToDisabled()

                    // The animated path moves translationX, while the instant path sets x, which
                    // also adds the view's left position.
                    if (isAnimate) {
                        binding.viewTabSelector.slideIn(binding.ivPersonDisabled.centerX() - (binding.viewTabSelector.width / 2))
                    } else {
                        binding.viewTabSelector.x =
                            binding.ivPersonDisabled.centerX() - binding.viewTabSelector.width / 2
                    }
                }
                1 -> {
                    person.fadeToEnabled()
                    loyalty.fadeToEnabled()
                    helios.fadeToDisabled()
                    if (isAnimate) {
                        binding.viewTabSelector.slideIn(binding.ivHeliosDisabled.centerX() - (binding.viewTabSelector.width / 2))
                    } else {
                        binding.viewTabSelector.x =
                            binding.ivHeliosDisabled.centerX() - binding.viewTabSelector.width / 2
                    }
                }
                2 -> {
                    person.fadeToEnabled()
                    helios.fadeToEnabled()
                    loyalty.fadeToDisabled()
                    if (isAnimate) {
                        binding.viewTabSelector.slideIn(binding.ivLoyaltyDisabled.centerX() - (binding.viewTabSelector.width / 2))
                    } else {
                        binding.viewTabSelector.x =
                            binding.ivLoyaltyDisabled.centerX() - binding.viewTabSelector.width / 2
                    }
                }
            }

            // Stored after the switch, so an index outside 0 to 2 is still recorded and reported
            // even though nothing moves.
            selectedIndex = index
        } else {
            binding.viewTabSelector.squashAndStretch()
        }
    }

    fun setNotificationDotVisible(visible: Boolean) {
        when (visible) {
            true -> binding.ivPersonNotificationDot.show()
            else -> binding.ivPersonNotificationDot.hide()
        }
    }

    companion object {
        private const val ENABLED_ALPHA = 0.4f
        private const val DISABLED_ALPHA = 1f
        private const val ANIMATION_DURATION = 250L
        private val decelerateInterpolator = DecelerateInterpolator()
        private val linearInterpolator = LinearInterpolator()
        private val wonkyInterpolator = BezierInterpolator(PointF(0.000f, 0.780f), PointF(0.420f, 0.080f))

        @JvmStatic
        fun updateNotificationDot(view: BPBottomNavigationView, showNotificationDot: Boolean?) {
            // A null flag is treated as false and hides the dot.
            view.setNotificationDotVisible(showNotificationDot == true)
        }
    }
}
