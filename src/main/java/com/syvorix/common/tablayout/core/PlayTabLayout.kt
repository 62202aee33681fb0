/*
 * A FrameLayout that stacks a plain colour layer under a TouchableTabLayout and animates each
 * newly selected tab's colour in with a circular reveal. In init it registers itself as the tab
 * click listener, so onTabSelected forwards each selection to animateTabSelection. That method
 * centres the reveal on the touch point, or otherwise on the selected tab near the bottom edge;
 * when the colour layer is not attached, it sets the background directly. The colors array must be
 * set before any selection, because both its setter and the animation index into it. Each new
 * selection cancels any reveal still running.
 */
package com.syvorix.common.tablayout.core

import android.animation.Animator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewAnimationUtils.createCircularReveal
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import extensions.AnimatorListeners
import extensions.ContextColors

import tablayout.TouchableTabLayout

import interpolation.Interpolator

import resources.Dimens

import kotlin.properties.Delegates

class PlayTabLayout  constructor(
  context: Context,
  attrs: AttributeSet
) : FrameLayout(context, attrs), TouchableTabLayout.TabClickListener {

  /**
   * Colour layer that the reveal animates on; it sits beneath the tab strip.
   */
  private var tabColorHolder: FrameLayout by Delegates.notNull()
  var tabLayout: TouchableTabLayout by Delegates.notNull()

  private val animationDuration = 550L
  /**
   * Kept so that a later selection can cancel a reveal that has not finished.
   */
  private var revealAnimator: Animator? = null

  /**
   * One entry per tab index, each passed through resolveColor; the setter reads value[0], so
   * assigning an empty array throws.
   */
  var colors: IntArray = intArrayOf()
    set(value) {
      setBackgroundColor(resolveColor(value[0]))
      field = value
    }

  init {
    // Elevation and translationZ are both 20f.
    ViewCompat.setElevation(this, 20f)
    ViewCompat.setTranslationZ(this, 20f)

    val layout = TouchableTabLayout(context)
    tabLayout = layout
    tabColorHolder = FrameLayout(context)
    // Children added later draw on top, so adding the colour layer first keeps the tabs visible
    // over the reveal.
    addView(tabColorHolder, MATCH_PARENT, MATCH_PARENT)
    addView(tabLayout, MATCH_PARENT, MATCH_PARENT)
    tabLayout.setTabClickListener(this)
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  private fun animateTabSelection(
    fromTouch: Boolean,
    motionEvent: MotionEvent?,
    selectedTabIndex: Int
  ) {
    // x and y are both view-relative, so the touch centre lies in the colour layer's coordinate
    // space.
    val revealX = motionEvent?.x?.toInt()
    val revealY = motionEvent?.y?.toInt()
    val startRadius = 0f
    // The diagonal lets the circle cover the whole area from any centre; for example, 300x40 gives
    // about 302.7.
    val endRadius = Math.hypot(tabLayout.width.toDouble(), tabLayout.height.toDouble()).toFloat()
    // Throws if colors has fewer entries than the selected index needs.
    val newColor = resolveColor(colors[selectedTabIndex])

    revealAnimator?.cancel()
    // When motionEvent is non-null, revealX and revealY are non-null too, so the !! below cannot
    // fail.
    if (fromTouch && motionEvent != null) {
      revealAnimator =
        createCircularReveal(
          tabColorHolder,
          revealX!!,
          revealY!!,
          startRadius,
          endRadius
        )
    } else {
      revealAnimator = when {
        // A circular reveal needs an attached view, so a detached layer gets the colour at once
        // with no animation.
        ViewCompat.isAttachedToWindow(tabColorHolder) -> {
          val viewPager = tabLayout.mViewPager
          // With no view pager the animator stays null, and this selection changes no colour.
          if (viewPager != null) {
            // Without a touch point, reveal from the centre of the selected tab near the bottom edge.
            val selectedTab = tabLayout.mSelectedTab
            val internalWidth = selectedTab?.view?.width ?: 1
            val internalHalfWidth = (internalWidth / 2)
            // Assumes equal tab widths; for width 120 and index 2, the result is 240 + 60 = 300.
            val finalX = internalWidth * selectedTabIndex + (internalHalfWidth)
            val newIconView = tabLayout.getTabAt(selectedTabIndex)?.icon
            // How far above the bottom edge the reveal starts depends on whether the tab shows an
            // icon.
            val iconDimen = if (newIconView != null) {
              getDimensionPixels(this, Dimens.iconTabRevealOffset)
            } else {
              getDimensionPixels(this, Dimens.textTabRevealOffset)
            }
            val finalY = tabColorHolder.height - iconDimen
            createCircularReveal(
              tabColorHolder,
              finalX,
              finalY,
              0f,
              endRadius
            )
          } else null
        }
        else -> {
          setBackgroundColor(newColor)
          null
        }
      }
    }

    // A null animator skips the setup, so nothing starts.
    revealAnimator?.apply {
      duration = animationDuration
      interpolator = Interpolator()
      // One callback colours the reveal layer; the other two set this layout's own background to
      // the new colour.
      AnimatorListeners.addListeners(
        this,
        { tabColorHolder.setBackgroundColor(newColor) },
        { setBackgroundColor(newColor) },
        { setBackgroundColor(newColor) }
      )
      start()
    }
  }

  private fun getDimensionPixels(layout: PlayTabLayout, dimenRes: Int): Int {
    // getDimension returns pixels as a float, which is truncated here.
    return layout.context.resources.getDimension(dimenRes).toInt()
  }

  private fun resolveColor(color: Int): Int {
    return ContextColors.getColor(context, color)
  }

  override fun onTabSelected(
    tabIndex: Int,
    fromTouch: Boolean,
    motionEvent: MotionEvent?
  ) {
    animateTabSelection(fromTouch, motionEvent, tabIndex)
  }
}
