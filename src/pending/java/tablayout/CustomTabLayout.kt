/*
 * Shows a horizontally scrolling row of tabs with a colored underline under the selected one, and
 * can keep that row in step with a ViewPager. Tab objects hold the data (text, icon, position),
 * and each one owns a TabView that sits inside the single SlidingIndicator child, which also
 * paints the underline. Selection goes through selectTab, which moves the underline, marks the
 * matching view selected and notifies OnTabSelectedListeners in reverse order of registration.
 * When a pager is linked, PagerTabListener turns a tab selection into a page change, and
 * PageChangeListener turns page scrolls and selections back into underline moves. The tab list,
 * the strip's children and each Tab.position are kept in the same order, and removed tabs and
 * views go back into pools that newTab draws from.
 */
package tablayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TooltipCompat
import androidx.core.util.Pools
import androidx.core.view.PointerIconCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import resources.R

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Extends HorizontalScrollView, so its one child, the tab strip, may be wider than the view and is
 * then scrolled; all styling is read once in init from the TouchableTabLayout styleable.
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {
    // Preferences
    private val requestedTabMaxWidth: Int
    /**
     * Holds UNSET when absent, and tabMinWidth then yields 0, so tabs get no minimum width.
     */
    private val requestedTabMinWidth: Int
    /**
     * Each TabView resolves this resource into its own background drawable when it is constructed;
     * 0 leaves tabs with no background at all.
     */
    internal val mTabBackgroundResId: Int
    private val tabPaddingInner: Int
    private val tabTextPadding: Int
    private val linearInterpolator: Interpolator = LinearInterpolator()
    private val fastOutSlowInInterpolator: Interpolator = FastOutSlowInInterpolator()
    private val fastOutLinearInInterpolator: Interpolator = FastOutLinearInInterpolator()
    /**
     * Backing field for tabMode, read directly during measuring; writing it here skips the
     * re-layout that the tabMode setter performs.
     */
    internal var mMode: Int = MODE_FIXED
    internal var mTabGravity: Int = GRAVITY_FILL
    /**
     * The setter only acts on a real change, then re-applies the strip gravity and the
     * width/weight of every existing tab view.
     */
    var tabMode: Int
        get() = mMode
        set(value) {
            if (value != mMode) {
                mMode = value
                applyModeAndGravity()
            }
        }
    var tabGravity: Int
        get() = mTabGravity
        set(value) {
            if (mTabGravity != value) {
                mTabGravity = value
                applyModeAndGravity()
            }
        }
    /**
     * Called on every touch release of a tab and, through a PageChangeListener, on page selections
     * made in the pager.
     */
    var tabClickListener: OnTabClickListener? = null
    internal var mTabTextColors: ColorStateList? = null
    /**
     * Assigning a different list makes every tab run TabView.update, which re-applies the text
     * appearance and then these colors.
     */
    var tabTextColors: ColorStateList?
        get() = mTabTextColors
        set(value) {
            if (mTabTextColors != value) {
                mTabTextColors = value
                updateTabViews()
            }
        }

    // Internal fields
    private val tabs: ArrayList<Tab> = ArrayList()
    /**
     * The one listener managed by setOnTabSelectedListener; it is also stored in
     * onTabSelectedListeners, and this field lets it be found and swapped later.
     */
    private var onTabSelectedListener: OnTabSelectedListener? = null
    /**
     * Recreated on each setupWithPagerInternal call and removed from the listener list before
     * another pager is linked.
     */
    private var pagerTabListener: PagerTabListener? = null
    /**
     * Created lazily by ensureScrollAnimator and reused afterwards; setScrollPositionInternal
     * cancels it so a manual scroll wins over an animated one.
     */
    private var scrollAnimator: ValueAnimator? = null
    internal var mViewPager: ViewPager? = null
    private var pagerAdapter: PagerAdapter? = null
    private var adapterObserver: DataSetObserver? = null
    private var pageChangeListener: PageChangeListener? = null
    private var pagerAdapterListener: PagerAdapterListener? = null
    /**
     * True only when the link was made from onAttachedToWindow, so onDetachedFromWindow undoes
     * only that kind of link.
     */
    private var autoSetup: Boolean = false
    internal var mSelectedTab: Tab? = null
    /**
     * Recomputed in onMeasure whenever the width spec is not UNSPECIFIED; each TabView limits its
     * own width to this value.
     */
    internal var tabMaxWidth: Int = Int.MAX_VALUE
    private val onTabSelectedListeners: ArrayList<OnTabSelectedListener> =
        ArrayList<OnTabSelectedListener>()
    private val indicatorRect: RectF = RectF()
    /**
     * Per-layout pool of up to 12 spare tab views; TabView is an inner class bound to this layout,
     * so views from the pool are never shared with another layout.
     */
    private val tabViewPool: Pools.SimplePool<TabView> =
        Pools.SimplePool<TabView>(12)
    /**
     * The only real child of this scroll view; it lays out the tab views and draws the underline.
     */
    private val slidingTabIndicator: SlidingIndicator
    internal var mTabPaddingTop: Int = 0
    internal var mTabPaddingBottom: Int = 0
    internal var mTabPaddingEnd: Int = 0
    internal var mTabPaddingStart: Int = 0
    internal var mTabTextAppearance: Int = 0
    internal var mTabTextSize: Float = 0f
    internal var mTabTextMultiLineSize: Float = 0f

    /**
     * Order matters here: the strip must exist before the indicator setters run, and the padding
     * and text fields must be filled before applyModeAndGravity touches any tab.
     */
    init {
        isHorizontalScrollBarEnabled = false
        slidingTabIndicator = SlidingIndicator(context)
        // Calls the super version because this class overrides addView to ignore children; index 0
        // with WRAP_CONTENT width lets the strip grow past the view and scroll.
        super.addView(
            slidingTabIndicator, 0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TouchableTabLayout)
        slidingTabIndicator.setSelectedIndicatorHeight(
            a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabIndicatorHeight, 0)
        )
        slidingTabIndicator.setIndicatorColor(a.getColor(R.styleable.TouchableTabLayout_tabIndicatorColor, 0))
        val padding: Int = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPadding, 0)
        // The common tabPadding value is the default for each side, and each side-specific
        // attribute then overrides it where present.
        mTabPaddingBottom = padding
        mTabPaddingEnd = padding
        mTabPaddingTop = padding
        mTabPaddingStart = padding
        mTabPaddingStart = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPaddingStart, padding)
        mTabPaddingTop = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPaddingTop, mTabPaddingTop)
        mTabPaddingEnd = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabPaddingEnd, mTabPaddingEnd)
        // Bottom padding falls back to tabPadding only when that attribute was given; otherwise it
        // uses the tab_padding_bottom dimension instead of 0.
        mTabPaddingBottom =
            a.getDimensionPixelSize(
                R.styleable.TouchableTabLayout_tabPaddingBottom,
                if (a.hasValue(R.styleable.TouchableTabLayout_tabPadding)) mTabPaddingBottom
                else context.resources.getDimension(R.dimen.tab_padding_bottom).toInt()
            )
        // This style is read twice: here for the default size and colors, and again in each
        // TabView through TextViewCompat.setTextAppearance.
        mTabTextAppearance = a.getResourceId(
            R.styleable.TouchableTabLayout_tabTextAppearance,
            R.style.TouchableTabTextAppearance
        )
        // Default text size and colors come from the tab text appearance
        val ta: TypedArray =
            context.obtainStyledAttributes(mTabTextAppearance, R.styleable.TouchableTabLayoutTextAppearance)
        try {
            mTabTextSize = ta.getDimensionPixelSize(
                R.styleable.TouchableTabLayoutTextAppearance_android_textSize, 0
            ).toFloat()
            mTabTextColors = ta.getColorStateList(R.styleable.TouchableTabLayoutTextAppearance_android_textColor)
        } finally {
            ta.recycle()
        }
        // tabTextColor replaces the color list from the appearance, and tabSelectedTextColor below
        // replaces only the selected state.
        if (a.hasValue(R.styleable.TouchableTabLayout_tabTextColor)) {
            mTabTextColors = a.getColorStateList(R.styleable.TouchableTabLayout_tabTextColor)
        }
        if (a.hasValue(R.styleable.TouchableTabLayout_tabSelectedTextColor)) {
            val selected: Int = a.getColor(R.styleable.TouchableTabLayout_tabSelectedTextColor, 0)
            // Keeps the default color of the current list and pairs it with the selected color;
            // for example normal gray and selected blue give a list that shows blue while the view
            // is selected.
            mTabTextColors = createColorStateList(mTabTextColors!!.defaultColor, selected)
        }
        // getDimensionPixelSize returns the given default when the attribute is missing, so UNSET
        // marks "not requested".
        requestedTabMinWidth = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabMinWidth, UNSET)
        requestedTabMaxWidth = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabMaxWidth, UNSET)
        mTabBackgroundResId = a.getResourceId(R.styleable.TouchableTabLayout_tabBackground, 0)
        tabPaddingInner = a.getDimensionPixelSize(R.styleable.TouchableTabLayout_tabContentStart, 0)
        a.recycle()
        val res: Resources = resources
        // The smaller size TabView.onMeasure switches to when a label wraps onto more than one
        // line.
        mTabTextMultiLineSize = res.getDimensionPixelSize(R.dimen.tab_text_size_2line).toFloat()
        tabTextPadding = res.getDimensionPixelSize(R.dimen.tab_scrollable_min_width)
        // Runs once even though mMode starts as MODE_FIXED, because the tabMode setter only reacts
        // to changes.
        applyModeAndGravity()
    }

    /**
     * Linear blend rounded to whole pixels; for example start 100, end 200 and fraction 0.25 give
     * 100 + 25 = 125.
     */
    private fun interpolate(startValue: Int, endValue: Int, fraction: Float): Int {
        return startValue + (fraction * (endValue - startValue)).roundToInt()
    }

    /**
     * Resets the view, which detaches it from its Tab, before pooling it so a reused view never
     * shows stale content; if the pool is full the view is just dropped.
     */
    private fun recycleTabView(position: Int) {
        val tabView: TabView = slidingTabIndicator.getChildAt(position) as TabView
        slidingTabIndicator.removeViewAt(position)
        tabView.reset()
        tabViewPool.release(tabView)
        requestLayout()
    }

    /**
     * Reselecting the current tab only notifies onTabReselected and re-centers on it; a real
     * change moves the underline, updates the selected views, then sends unselected for the old
     * tab and selected for the new one.
     */
    fun selectTab(tab: Tab?, updateIndicator: Boolean = true) {
        val currentTab: Tab? = mSelectedTab
        if (currentTab == tab) {
            if (currentTab != null) {
                // When tab equals a non-null current tab it cannot be null here.
                dispatchTabReselected(tab!!)
                animateToTab(tab.position)
            }
        } else {
            // A null tab clears the selection and maps to INVALID_POSITION, which skips every
            // indicator and view update below.
            val newPosition: Int = (if (tab != null) tab.position else Tab.INVALID_POSITION)
            if (updateIndicator) {
                // With no previously selected tab there is no start point to animate from, so the
                // first selection jumps straight to its place.
                if ((currentTab == null || currentTab.position == Tab.INVALID_POSITION) && newPosition != Tab.INVALID_POSITION) {
                    setScrollPosition(newPosition, 0f, true)
                } else {
                    animateToTab(newPosition)
                }
                if (newPosition != Tab.INVALID_POSITION) {
                    setSelectedTabView(newPosition)
                }
            }
            // Dispatched before mSelectedTab changes, so unselected listeners still see the old
            // selectedTabPosition.
            if (currentTab != null) {
                dispatchTabUnselected(currentTab)
            }
            // Set before onTabSelected runs, so when PagerTabListener moves the pager,
            // onPageSelected finds the position already selected and does not select again, which
            // stops a loop.
            this.mSelectedTab = tab
            if (tab != null) {
                dispatchTabSelected(tab)
            }
        }
    }

    /**
     * The observer object is created once and moved between adapters; without unregistering it,
     * the old adapter would keep rebuilding these tabs. The tabs are rebuilt at once either way.
     */
    fun setPagerAdapter(adapter: PagerAdapter?, addObserver: Boolean) {
        if (pagerAdapter != null && adapterObserver != null) {
            pagerAdapter!!.unregisterDataSetObserver(adapterObserver!!)
        }
        pagerAdapter = adapter
        if (addObserver && adapter != null) {
            if (adapterObserver == null) {
                adapterObserver = AdapterDataObserver()
            }
            adapter.registerDataSetObserver(adapterObserver!!)
        }
        // Runs even for a null adapter, in which case it only removes all tabs.
        populateFromPagerAdapter()
    }

    /**
     * Public form that always moves the underline as well.
     */
    fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean) {
        setScrollPositionInternal(position, positionOffset, updateSelectedText, true)
    }

    fun setScrollPositionInternal(
        position: Int,
        positionOffset: Float,
        updateSelectedText: Boolean,
        updateIndicatorPosition: Boolean
    ) {
        // Rounds the fractional pager position to the tab that is mostly visible; position 2 with
        // offset 0.6 gives 3. Positions outside the strip's children are ignored.
        val roundedPosition: Int = (position + positionOffset).roundToInt()
        if (roundedPosition < 0 || roundedPosition >= slidingTabIndicator.childCount) {
            return
        }
        // False while the pager settles after a programmatic page change, because then the
        // animation started by selectTab draws the underline.
        if (updateIndicatorPosition) {
            slidingTabIndicator.setIndicatorPositionFromTabPosition(position, positionOffset)
        }
        // A scroll driven by the pager must not fight an earlier tab-click scroll animation.
        if (scrollAnimator != null && scrollAnimator!!.isRunning) {
            scrollAnimator!!.cancel()
        }
        scrollTo(getScrollXForPosition(position, positionOffset), 0)
        // Marks only the child views selected; it does not change mSelectedTab or notify
        // listeners.
        if (updateSelectedText) {
            setSelectedTabView(roundedPosition)
        }
    }

    /**
     * Goes through the tabTextColors setter so every tab is refreshed.
     */
    fun setTabTextColors2(normalColor: Int, selectedColor: Int) {
        this.tabTextColors = createColorStateList(normalColor, selectedColor)
    }

    /**
     * autoRefresh defaults to true, so the tabs are rebuilt whenever the pager's adapter reports
     * changes.
     */
    fun setupWithPager(viewPager: ViewPager?, autoRefresh: Boolean = true) {
        setupWithPagerInternal(viewPager, autoRefresh, false)
    }

    private fun setupWithPagerInternal(
        viewPager: ViewPager?, autoRefresh: Boolean, implicitSetup: Boolean
    ) {
        // Detaches both listeners from any previously linked pager before linking a new one or
        // none.
        if (this.mViewPager != null) {
            if (pageChangeListener != null) {
                this.mViewPager!!.removeOnPageChangeListener(pageChangeListener!!)
            }
            if (pagerAdapterListener != null) {
                this.mViewPager!!.removeOnAdapterChangeListener(pagerAdapterListener!!)
            }
        }
        // The old tab-to-page listener still points to the previous pager, so it is removed before
        // a new one is made.
        if (pagerTabListener != null) {
            removeOnTabSelectedListener(pagerTabListener!!)
            pagerTabListener = null
        }
        if (viewPager != null) {
            this.mViewPager = viewPager
            if (pageChangeListener == null) {
                pageChangeListener = PageChangeListener(this)
            }
            // Clears the remembered scroll states so the first callbacks from the new pager are
            // read as starting from idle.
            pageChangeListener!!.reset()
            viewPager.addOnPageChangeListener(pageChangeListener!!)

            // Selecting a tab now sets the pager's current item to that tab's position.
            pagerTabListener = PagerTabListener(viewPager)
            addOnTabSelectedListener(pagerTabListener!!)

            // With no adapter yet, the tabs are left as they are; the adapter change listener
            // picks up one set later.
            val adapter: PagerAdapter? = viewPager.adapter
            if (adapter != null) {
                setPagerAdapter(adapter, autoRefresh)
            }

            if (pagerAdapterListener == null) {
                pagerAdapterListener = PagerAdapterListener()
            }
            // The same listener object is reused, so the autoRefresh flag is refreshed on each
            // setup.
            pagerAdapterListener!!.setAutoRefresh(autoRefresh)
            viewPager.addOnAdapterChangeListener(pagerAdapterListener!!)
            // Puts the underline and the selected look on the pager's current page at once; with
            // no tabs the bounds check makes this a no-op.
            setScrollPosition(viewPager.currentItem, 0f, true)
        } else {
            // Clearing the link also drops the adapter, which removes every tab.
            this.mViewPager = null
            setPagerAdapter(null, false)
        }
        // Recorded last so only links made from onAttachedToWindow are undone when the view is
        // detached.
        autoSetup = implicitSetup
    }

    /**
     * Each tab passes the call to its TabView, if it has one.
     */
    private fun updateTabViews() {
        for (i in tabs.indices) {
            tabs.get(i).updateView()
        }
    }

    private fun updateTabLayoutParams(lp: LinearLayout.LayoutParams) {
        // In fixed mode with fill gravity, width 0 and weight 1 make the strip split its width
        // equally; for example 3 tabs in 900 px get 300 px each. In every other case tabs take
        // their natural width.
        if (tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL) {
            lp.width = 0
            lp.weight = 1f
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.weight = 0f
        }
    }

    /**
     * Result is in dp and converted by the caller; it is 72 as soon as any tab has both an icon
     * and non-empty text, otherwise 58.
     */
    private fun getDefaultHeight(): Int {
        var hasIconAndText = false
        for (i in tabs.indices) {
            val tab: Tab = tabs.get(i)
            if (tab.icon != null && !TextUtils.isEmpty(tab.getText())) {
                hasIconAndText = true
                break
            }
        }
        return if (hasIconAndText) DEFAULT_HEIGHT_WITH_TEXT else DEFAULT_HEIGHT
    }

    private val scrollPosition: Float
        get() {
            return slidingTabIndicator.indicatorPosition
        }

    /**
     * Applied as the minimum width of every tab view, both when it is created and in
     * updateChildTabs.
     */
    private val tabMinWidth: Int
        get() {
            if (requestedTabMinWidth != UNSET) {
                return requestedTabMinWidth
            }
            return 0
        }

    /**
     * How far the content can scroll: strip width minus the visible width and horizontal padding,
     * never below 0.
     */
    private val tabScrollRange: Int
        get() {
            return max(0, slidingTabIndicator.width - width - paddingLeft - paddingRight)
        }

    /**
     * Inserts at tab.position, so the strip's child order matches the tabs list; the tab must
     * already be in that list.
     */
    private fun addTabViewToLayout(tab: Tab) {
        val tabView: TabView = tab.tabView!!
        slidingTabIndicator.addView(tabView, tab.position, createTabLayoutParams())
    }

    private fun getScrollXForPosition(position: Int, positionOffset: Float): Int {
        return 0
    }

    /**
     * Shifts the positions of the later tabs; with tabs at 0, 1 and 2, inserting at 1 makes the
     * new tab 1, the old 1 becomes 2 and the old 2 becomes 3.
     */
    private fun addTabAt(tab: Tab, position: Int) {
        tab.position = position
        tabs.add(position, tab)
        val tabCount: Int = tabs.size
        for (i in position + 1 until tabCount) {
            tabs.get(i).position = i
        }
    }

    /**
     * Starts as WRAP_CONTENT by MATCH_PARENT and is then adjusted for the current mode and
     * gravity.
     */
    private fun createTabLayoutParams(): LinearLayout.LayoutParams {
        val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        updateTabLayoutParams(lp)
        return lp
    }

    /**
     * A pooled view is re-bound through setTab, which runs update and rebuilds its content for the
     * new tab.
     */
    private fun createTabView(tab: Tab): TabView {
        var tabView: TabView? = tabViewPool.acquire()
        if (tabView == null) {
            tabView = TabView(context)
        }
        tabView.setTab(tab)
        tabView.setFocusable(true)
        tabView.setMinimumWidth(this.tabMinWidth)
        return tabView
    }

    /**
     * Marks exactly the child at position selected and clears the rest; a negative position clears
     * them all, and a position at or past the child count changes nothing.
     */
    private fun setSelectedTabView(position: Int) {
        val tabCount: Int = slidingTabIndicator.childCount
        if (position < tabCount) {
            for (i in 0 until tabCount) {
                val child: View = slidingTabIndicator.getChildAt(i)
                child.isSelected = i == position
            }
        }
    }

    /**
     * Each dispatch walks the list from the end, so the most recently added listener hears first.
     */
    private fun dispatchTabReselected(tab: Tab) {
        for (i in onTabSelectedListeners.indices.reversed()) {
            onTabSelectedListeners[i].onTabReselected(tab)
        }
    }

    private fun dispatchTabSelected(tab: Tab) {
        for (i in onTabSelectedListeners.indices.reversed()) {
            onTabSelectedListeners[i].onTabSelected(tab)
        }
    }

    private fun dispatchTabUnselected(tab: Tab) {
        for (i in onTabSelectedListeners.indices.reversed()) {
            onTabSelectedListeners[i].onTabUnselected(tab)
        }
    }

    /**
     * Built only once; every scroll animation reuses it with new start and end values, and its
     * update listener writes the value straight to scrollX.
     */
    private fun ensureScrollAnimator() {
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator()
            scrollAnimator!!.interpolator = fastOutSlowInInterpolator
            scrollAnimator!!.duration = ANIMATION_DURATION.toLong()
            scrollAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animator: ValueAnimator? ->
                this.onScrollAnimatorUpdate(
                    animator!!
                )
            })
        }
    }

    /**
     * The animated value is an Int because animateToTab sets it with setIntValues.
     */
    private fun onScrollAnimatorUpdate(animator: ValueAnimator) {
        scrollTo((animator.animatedValue as Int), 0)
    }

    /**
     * Tabs come from a pool shared by all layouts; a tab must be created here, by the layout it
     * will join, because addTab rejects tabs whose parent is another layout.
     */
    fun newTab(): Tab {
        var tab: Tab? = TAB_POOL.acquire()
        if (tab == null) {
            tab = Tab()
        }
        tab.parent = this
        tab.tabView = createTabView(tab)
        return tab
    }

    /**
     * Rebuilds every tab from the adapter's page titles without selecting any of them while
     * adding, then selects the tab for the pager's current page.
     */
    fun populateFromPagerAdapter() {
        removeAllTabs()
        if (pagerAdapter != null) {
            val adapterCount: Int = pagerAdapter!!.count
            for (i in 0 until adapterCount) {
                val tab: Tab = newTab()
                tab.setText(pagerAdapter!!.getPageTitle(i))
                addTab(tab, false)
            }
            // After removeAllTabs nothing is selected (position -1), so any valid current item
            // triggers a selection; an item past the last tab is skipped.
            if (mViewPager != null && adapterCount > 0) {
                val curItem: Int = mViewPager!!.currentItem
                if (curItem != selectedTabPosition && curItem < tabCount) {
                    selectTab(getTabAt(curItem))
                }
            }
        }
    }

    /**
     * Views are removed from the last index down so the indices still to be removed stay valid.
     */
    fun removeAllTabs() {
        for (i in slidingTabIndicator.childCount - 1 downTo 0) {
            recycleTabView(i)
        }
        // Each Tab is cleared, including its parent and view, before it returns to the shared
        // pool, so a pooled tab holds no reference to this layout.
        val i: MutableIterator<Tab> = tabs.iterator()
        while (i.hasNext()) {
            val tab: Tab = i.next()
            i.remove()
            tab.reset()
            TAB_POOL.release(tab)
        }
        // Cleared without notifying onTabUnselected.
        mSelectedTab = null
    }

    fun removeOnTabSelectedListener(listener: OnTabSelectedListener) {
        onTabSelectedListeners.remove(listener)
    }

    /**
     * Duplicates are ignored, so a listener is called at most once per event.
     */
    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (!onTabSelectedListeners.contains(listener)) {
            onTabSelectedListeners.add(listener)
        }
    }

    /**
     * The tab is placed in the list, which renumbers later tabs, before its view goes into the
     * strip, because addTabViewToLayout uses the updated position.
     */
    fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        if (tab.parent !== this) {
            throw IllegalArgumentException("Tab belongs to a different CustomTabLayout.")
        }
        addTabAt(tab, position)
        addTabViewToLayout(tab)
        if (setSelected) {
            tab.select()
        }
    }

    fun addTab(tab: Tab, setSelected: Boolean) {
        addTab(tab, tabs.size, setSelected)
    }

    /**
     * If the view is not attached, not laid out, or any tab still has zero width, there are no
     * edges to animate between, so it jumps to the tab instead.
     */
    private fun animateToTab(newPosition: Int) {
        if (newPosition == Tab.INVALID_POSITION) {
            return
        }
        if (this.getWindowToken() == null || !ViewCompat.isLaidOut(this)
            || slidingTabIndicator.hasUnmeasuredChild()
        ) {
            setScrollPosition(newPosition, 0f, true)
            return
        }

        // The scroll animation runs only if the scroll offset actually changes; the underline
        // animates in either case.
        val startScrollX: Int = getScrollX()
        val targetScrollX: Int = getScrollXForPosition(newPosition, 0f)
        if (startScrollX != targetScrollX) {
            ensureScrollAnimator()
            scrollAnimator!!.setIntValues(startScrollX, targetScrollX)
            scrollAnimator!!.start()
        }
        slidingTabIndicator.animateIndicatorToPosition(newPosition, ANIMATION_DURATION)
    }

    /**
     * Strip padding is reset to 0, the strip is centered in fixed mode, and then every tab's
     * minimum width and layout params are re-applied.
     */
    private fun applyModeAndGravity() {
        ViewCompat.setPaddingRelative(slidingTabIndicator, 0, 0, 0, 0)

        when (tabMode) {
            MODE_FIXED -> slidingTabIndicator.setGravity(Gravity.CENTER_HORIZONTAL)
        }
        updateChildTabs(true)
    }

    /**
     * Changes the existing layout params object in place, so passing false defers the visible
     * change until something else requests a layout.
     */
    fun updateChildTabs(requestLayout: Boolean) {
        for (i in 0 until slidingTabIndicator.childCount) {
            val child: View = slidingTabIndicator.getChildAt(i)
            child.minimumWidth = tabMinWidth
            updateTabLayoutParams(child.layoutParams as LinearLayout.LayoutParams)
            if (requestLayout) {
                child.requestLayout()
            }
        }
    }

    /**
     * Rounds to the nearest pixel; for example 8 dp at a density of 2.75 gives 22 px.
     */
    fun dpToPx(dps: Int): Int {
        return (dps * getResources().getDisplayMetrics().density).roundToInt()
    }

    /** A tab in this layout. Instances can be created via [newTab].  */
    class Tab {
        var icon: Drawable? = null
            private set
        private var tag: Any? = null
        private var text: CharSequence? = null

        /**
         * Returns the content description used for accessibility support.
         */
        var contentDescription: CharSequence? = null
            private set
        var customView: View? = null
            private set
        /**
         * Index in the owning layout's tab list, kept up to date by addTabAt; INVALID_POSITION
         * while the tab is in the pool.
         */
        var position: Int = INVALID_POSITION
            get() = field
            set(value) {
                field = value
            }
        /**
         * Set by newTab; addTab, select and isSelected all require it.
         */
        var parent: CustomTabLayout? = null
        var tabView: TabView? = null

        /** Returns true if this tab is currently selected.  */
        val isSelected: Boolean
            /** Returns true if this tab is currently selected.  */
            get() {
                // Throws IllegalArgumentException when the tab is not attached; otherwise compares
                // this tab's position with the layout's selected position.
                requireNotNull(
                    parent,
                    { "Tab not attached to a CustomTabLayout" })
                return parent!!.selectedTabPosition == position
            }

        /**
         * Clears every field so a tab taken from the pool starts empty and does not keep the old
         * layout or view alive.
         */
        fun reset() {
            parent = null
            tabView = null
            tag = null
            icon = null
            text = null
            contentDescription = null
            position = INVALID_POSITION
            customView = null
        }

        /**
         * Passes through the layout's selectTab, so selecting the current tab again counts as a
         * reselection.
         */
        fun select() {
            requireNotNull(
                parent,
                { "Tab not attached to a CustomTabLayout" })
            parent!!.selectTab(this)
        }

        /**
         * Returns the same tab for chaining, and refreshes its view at once if one is attached.
         */
        fun setText(text: CharSequence?): Tab {
            this.text = text
            updateView()
            return this
        }

        fun getText(): CharSequence? {
            return text
        }

        /**
         * Does nothing for a tab without a view, for example one that has been reset.
         */
        fun updateView() {
            if (tabView != null) {
                tabView!!.update()
            }
        }

        companion object {
            /**
             * An invalid position for a tab.
             */
            val INVALID_POSITION: Int = -1
        }
    }

    /** A tab that can be used as a item in a [CustomTabLayout].  */
    inner class TabView(context: Context) : LinearLayout(context) {
        /**
         * The Tab this view shows; null while the view is pooled.
         */
        private var tab: Tab? = null
        private var textView: TextView? = null
        private var iconView: ImageView? = null
        private var customView: View? = null
        private var customTextView: TextView? = null
        private var customIconView: ImageView? = null
        /**
         * Line limit taken from the inflated or custom text view; onMeasure uses it for text-only
         * tabs.
         */
        private var maxLines: Int = 2

        init {
            // Each view gets its own drawable from the resource, so tabs never share a
            // background's state.
            if (mTabBackgroundResId != 0) {
                val background: Drawable? =
                    AppCompatResources.getDrawable(context, mTabBackgroundResId)
                ViewCompat.setBackground(this, background)
            }
            ViewCompat.setPaddingRelative(
                this,
                mTabPaddingStart,
                mTabPaddingTop,
                mTabPaddingEnd,
                mTabPaddingBottom
            )
            // Vertical, bottom-aligned content puts the icon above the label, both resting on the
            // bottom edge.
            this.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            this.setOrientation(VERTICAL)
            this.setClickable(true)
            if (mTabBackgroundResId == 0) {
                this.background = null
            }
            // Shows a hand pointer when a mouse hovers over the tab.
            ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(getContext(), PointerIconCompat.TYPE_HAND))
        }

        private fun measureLineWidth(layout: Layout, line: Int, textSize: Float): Float {
            return (layout.getLineWidth(line) * (textSize / layout.paint.textSize))
        }

        /**
         * Used for both the default views and the views found inside a custom view; a missing icon
         * or empty text hides that view, and the tab itself is made visible whenever either is
         * shown.
         */
        private fun updateTextAndIcon(textView: TextView?, iconView: ImageView?) {
            val icon: Drawable? = if (tab != null) tab!!.icon else null
            val text: CharSequence? = if (tab != null) tab!!.getText() else null
            val contentDescription: CharSequence? =
                if (tab != null) tab!!.contentDescription else null
            if (iconView != null) {
                if (icon != null) {
                    iconView.setImageDrawable(icon)
                    iconView.visibility = View.VISIBLE
                    this.visibility = View.VISIBLE
                } else {
                    iconView.visibility = View.GONE
                    iconView.setImageDrawable(null)
                }
                iconView.setContentDescription(contentDescription)
            }

            val hasText: Boolean = !TextUtils.isEmpty(text)
            if (textView != null) {
                if (hasText) {
                    textView.text = text
                    textView.visibility = View.VISIBLE
                    this.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                    textView.text = null
                }
                textView.setContentDescription(contentDescription)
            }
            // The icon gets an 8 dp bottom gap only while both the icon and the text are visible;
            // layout is requested only when the margin actually changes.
            if (iconView != null) {
                val lp: MarginLayoutParams = iconView.layoutParams as MarginLayoutParams
                var iconMargin: Int = DEFAULT_ICON_MARGIN
                if (hasText && iconView.visibility == VISIBLE) {
                    iconMargin = dpToPx(iconMargin)
                } else {
                    iconMargin = 0
                }
                if (iconMargin != lp.bottomMargin) {
                    lp.bottomMargin = iconMargin
                    iconView.requestLayout()
                }
            }
            // The tooltip shows the content description only for tabs with no text, since a label
            // would already say the same thing.
            TooltipCompat.setTooltipText(this, if (hasText) null else contentDescription)
        }

        /**
         * Unbinding runs update with no tab, which removes any custom view and clears the default
         * views.
         */
        fun reset() {
            setTab(null)
            this.isSelected = false
        }

        /**
         * Shows either the tab's custom view or the default icon and text views, never both, and
         * finally copies the tab's selected state.
         */
        fun update() {
            val tab: Tab? = this.tab
            val custom: View? = (if (tab != null) tab.customView else null)
            if (custom != null) {
                val customParent: ViewParent? = custom.parent
                // A view can have only one parent, so a custom view is taken out of any other
                // parent before it is added here.
                if (customParent !== this) {
                    if (customParent != null) {
                        (customParent as ViewGroup).removeView(custom)
                    }
                    addView(custom)
                }

                // Setting this first sends the code below to the custom branch, which updates
                // text1 and icon inside the custom view.
                this.customView = custom
                if (textView != null) {
                    textView!!.visibility = View.GONE
                }
                if (iconView != null) {
                    iconView!!.visibility = View.GONE
                    iconView!!.setImageDrawable(null)
                }

                customTextView = custom.findViewById<View>(android.R.id.text1) as TextView
                maxLines = TextViewCompat.getMaxLines(customTextView!!)
                customIconView = custom.findViewById<View>(android.R.id.icon) as ImageView
            } else {
                // We do not have a custom view. Remove one if it already exists
                if (customView != null) {
                    removeView(customView)
                    customView = null
                }
                customTextView = null
                customIconView = null
            }

            if (customView == null) {
                // Initialize the default view
                if (iconView == null) {
                    // Inflated only once and kept; added at index 0 so the icon sits above the
                    // text.
                    val iconView: ImageView =
                        LayoutInflater.from(getContext())
                            .inflate(R.layout.miui_design_layout_tab_icon, this, false) as ImageView
                    addView(iconView, 0)
                    this.iconView = iconView
                }
                if (textView == null) {
                    val textView: TextView =
                        LayoutInflater.from(getContext())
                            .inflate(R.layout.miui_design_layout_tab_text, this, false) as TextView
                    addView(textView)
                    this.textView = textView
                    maxLines = TextViewCompat.getMaxLines(
                        this.textView!!
                    )
                }
                // The appearance is applied on every update, and the color list is set after it
                // because the appearance carries its own text color.
                TextViewCompat.setTextAppearance(
                    textView!!,
                    mTabTextAppearance
                )
                if (this@CustomTabLayout.mTabTextColors != null) {
                    textView!!.setTextColor(this@CustomTabLayout.mTabTextColors)
                }
                updateTextAndIcon(textView, iconView)
            } else {
                // Else, we'll see if there is a TextView or ImageView present and update them
                if (customTextView != null || customIconView != null) {
                    updateTextAndIcon(this.customTextView, this.customIconView)
                }
            }
            // Keeps the view's selected look in line with the tab after a re-bind.
            this.isSelected = tab != null && tab.isSelected
        }

        fun getTab(): Tab? {
            return tab
        }

        /**
         * Reports the view as an ActionBar tab to accessibility services.
         */
        public override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
            super.onInitializeAccessibilityEvent(event)
            event.className = ActionBar.Tab::class.java.name
        }

        public override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            info.className = ActionBar.Tab::class.java.name
        }

        /**
         * First caps the width, then picks the text size and line limit, and measures again only
         * if the text changed.
         */
        public override fun onMeasure(origWidthMeasureSpec: Int, origHeightMeasureSpec: Int) {
            val specWidthSize: Int = MeasureSpec.getSize(origWidthMeasureSpec)
            val specWidthMode: Int = MeasureSpec.getMode(origWidthMeasureSpec)
            var maxWidth: Int = this@CustomTabLayout.tabMaxWidth

            val widthMeasureSpec: Int
            // Width is capped at tabMaxWidth when the parent sets no limit or allows more; for
            // example a spec of 1080 px with a cap of 912 px becomes AT_MOST 912.
            if (maxWidth > 0 && (specWidthMode == MeasureSpec.UNSPECIFIED || specWidthSize > maxWidth)) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this@CustomTabLayout.tabMaxWidth,
                    MeasureSpec.AT_MOST)
            } else {
                widthMeasureSpec = origWidthMeasureSpec
            }

            super.onMeasure(widthMeasureSpec, origHeightMeasureSpec)
            if (textView != null) {
                val res: Resources = getResources()
                var textSize: Float = mTabTextSize
                var maxLines: Int = this.maxLines
                // With an icon visible the label is held to one line; a text-only label that has
                // already wrapped switches to the smaller multi-line size.
                if (iconView != null && iconView!!.visibility == VISIBLE) {
                    maxLines = 1
                } else if (textView != null) {
                    if (textView!!.lineCount > 1) {
                        textSize = mTabTextMultiLineSize
                    }
                }
                val curTextSize: Float = textView!!.textSize
                val curLineCount: Int = textView!!.lineCount
                val curMaxLines: Int = TextViewCompat.getMaxLines(textView!!)

                // Work is needed only if the chosen size differs from the current one or the line
                // limit changes; a negative current limit skips the line check.
                if (textSize != curTextSize || (curMaxLines >= 0 && maxLines != curMaxLines)) {
                    // We've got at least one condition to check to see whether we need skip any
                    // further steps
                    var updateTextView: Boolean = true
                    // In fixed mode, growing one-line text is undone if the line measured at the
                    // new size would be wider than the tab's content width, or if there is no
                    // layout to measure yet.
                    if (tabMode == MODE_FIXED && textSize > curTextSize && curLineCount == 1) {
                        // Skip the larger text size if a single line would no longer fit
                        // within the tab's content width.
                        val layout: Layout? = textView!!.layout
                        if (layout == null || measureLineWidth(layout, 0, textSize) > (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())) {
                            updateTextView = false
                        }
                    }
                    // The second measure makes the reported size match the new text settings.
                    if (updateTextView) {
                        textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        textView!!.setMaxLines(maxLines)
                        super.onMeasure(widthMeasureSpec, origHeightMeasureSpec)
                    }
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (tabClickListener != null) {
                        tabClickListener!!.onTabClick(if (tab != null) tab!!.position else 0,
                            true, event)
                    }
                }
            }
            return super.onTouchEvent(event)
        }

        /**
         * The click sound plays only if no OnClickListener already handled the click; a view with
         * a tab always selects it and reports the click as handled.
         */
        override fun performClick(): Boolean {
            val handled: Boolean = super.performClick()
            if (tab != null) {
                if (!handled) {
                    playSoundEffect(SoundEffectConstants.CLICK)
                }
                tab!!.select()
                return true
            } else {
                return handled
            }
        }

        /**
         * Passes the state on to the child views so their color selectors follow the tab.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            if (textView != null) {
                textView!!.setSelected(selected)
            }
            if (iconView != null) {
                iconView!!.setSelected(selected)
            }
            if (customView != null) {
                customView!!.setSelected(selected)
            }
        }

        /**
         * Re-binding the same tab does nothing; a different tab, or null, rebuilds the content
         * through update.
         */
        fun setTab(tab: Tab?) {
            if (tab != this.tab) {
                this.tab = tab
                update()
            }
        }
    }

    /**
     * A UI component that holds the tab views and draws the sliding selection indicator.
     */
    private inner class SlidingIndicator(context: Context) : LinearLayout(context) {
        /**
         * Thickness in pixels of the underline, drawn along the bottom edge of the strip.
         */
        private var selectedIndicatorHeight: Int = 0

        private var positionOffset: Float = 0f

        private var animator: ValueAnimator? = null
        /**
         * Index of the tab the underline belongs to; -1 until a position has been set.
         */
        private var selectedPosition: Int = -1
        private var lastLayoutDirection: Int = -1
        /**
         * Current underline edges in pixels; -1 means nothing is drawn.
         */
        private var indicatorLeft: Int = -1
        private var indicatorRight: Int = -1
        private val paint: Paint

        init {
            // A LinearLayout skips drawing by default, and this must be off or the underline would
            // never be painted.
            setWillNotDraw(false)
            paint = Paint()
        }

        /**
         * Cancelling a running animation also runs its end listener, which first moves
         * selectedPosition to that animation's target.
         */
        fun animateIndicatorToPosition(position: Int, duration: Int) {
            if (animator != null && animator!!.isRunning) {
                animator!!.cancel()
            }

            // The direction decides which side of the target the underline grows from when it
            // jumps more than one tab.
            val isRtl: Boolean = (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL)
            // With no child at that index, the underline is simply recomputed for the current
            // selectedPosition.
            val targetView: View? = getChildAt(position)
            if (targetView == null) {
                // If we don't have a view, just update the position now and return
                updateIndicatorForPosition()
                return
            }
            val targetLeft: Int
            val targetRight: Int

            val left: Int = targetView.left
            val right: Int = targetView.right
            // For a target at most one tab away (or the same tab), the underline slides from its
            // current edges to the target's edges.
            if (abs((position - selectedPosition).toDouble()) <= 1) {
                // If the views are adjacent, we'll animate from edge-to-edge
                targetLeft = indicatorLeft
                targetRight = indicatorRight
            } else {
                // Else, we'll just grow from the nearest edge
                val offset: Int = dpToPx(TAB_MIN_WIDTH_DEFAULT)
                if (position < selectedPosition) {
                    targetLeft = if ((isRtl) == (false)) right + offset else left - offset
                    targetRight = targetLeft
                } else {
                    targetLeft = if ((isRtl) == (false)) left - offset else right + offset
                    targetRight = targetLeft
                }
            }
            // No animator is made when the underline already sits on the target's edges.
            if (targetLeft != left || targetRight != right) {
                val animator: ValueAnimator = ValueAnimator()
                this.animator = animator
                animator.interpolator = fastOutSlowInInterpolator
                animator.duration = duration.toLong()
                animator.setFloatValues(0f, 1f)
                // Fraction 0 is the start edges and fraction 1 is the target tab's own left and
                // right.
                animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animator1: ValueAnimator? ->
                    val fraction: Float = animator1!!.getAnimatedFraction()
                    setIndicatorPosition(
                        interpolate(targetLeft, left, fraction),
                        interpolate(targetRight, right, fraction)
                    )
                })
                // Updates selectedPosition only when the animation ends, which includes being
                // cancelled.
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        selectedPosition = position
                        positionOffset = 0.0f
                    }
                })
                animator.start()
            }
        }

        /**
         * A zero width means the child has not been laid out yet, so its edges cannot be used for
         * animation.
         */
        fun hasUnmeasuredChild(): Boolean {
            val count: Int = childCount
            for (i in 0 until count) {
                if (getChildAt(i).width <= 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Selected index plus the swipe fraction; tab 2 half-way to tab 3 reads 2.5.
         */
        val indicatorPosition: Float
            get() {
                return selectedPosition + positionOffset
            }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            // Thick colored underline below the current selection
            indicatorRect
                .set(
                    indicatorLeft.toFloat(), (height - selectedIndicatorHeight).toFloat(),
                    indicatorRight.toFloat(), height.toFloat()
                )
            // The underline is drawn only once a valid, non-empty span has been set.
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                canvas.drawRect(
                    indicatorRect,
                    paint
                )
            }
        }

        /**
         * Invalidates only when an edge actually moves, which avoids needless redraws on every
         * pager callback.
         */
        fun setIndicatorPosition(left: Int, right: Int) {
            if (left != indicatorLeft || right != indicatorRight) {
                // If the indicator's left/right has changed, invalidate
                indicatorLeft = left
                indicatorRight = right
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

        /**
         * The running animation is cancelled first because its end listener writes
         * selectedPosition; setting the values afterwards makes them stick.
         */
        fun setIndicatorPositionFromTabPosition(position: Int, positionOffset: Float) {
            if (animator != null && animator!!.isRunning) {
                animator!!.cancel()
            }

            selectedPosition = position
            this.positionOffset = positionOffset
            updateIndicatorForPosition()
        }

        fun setSelectedPositionInternal(position: Int) {
            selectedPosition = position
        }

        fun setPositionOffset(positionOffset: Float) {
            this.positionOffset = positionOffset
        }

        fun setIndicatorColor(color: Int) {
            if (paint.color != color) {
                paint.setColor(color)
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

        fun setSelectedIndicatorHeight(height: Int) {
            if (selectedIndicatorHeight != height) {
                selectedIndicatorHeight = height
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

        /** Set the indicator position based on the set 'selected position', plus the offset. */
        fun updateIndicatorForPosition() {
            var left: Int = -1
            var right: Int = -1

            // Needs a laid-out tab; otherwise both edges stay -1 and the underline is hidden.
            val selectedTitle: View? = getChildAt(selectedPosition)
            if (selectedTitle != null && selectedTitle.getWidth() > 0) {
                left = selectedTitle.left
                right = selectedTitle.right

                // Blends toward the next tab while swiping; tabs at 0..100 and 100..200 with
                // offset 0.3 give left 30 and right 130.
                if (positionOffset > 0f && selectedPosition < childCount - 1) {
                    // Draw the selection partway between the tabs
                    val nextTitle: View = getChildAt(selectedPosition + 1)
                    left =
                        (positionOffset * nextTitle.left + (1.0f - positionOffset) * left).toInt()
                    right =
                        (positionOffset * nextTitle.right + (1.0f - positionOffset) * right).toInt()
                }
            }

            setIndicatorPosition(left, right)
        }

        /**
         * A new layout can move the tab edges, so a running animation is restarted toward the same
         * tab with only the time it had left; for example 320 ms at fraction 0.25 leaves 240 ms.
         */
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, i: Int) {
            super.onLayout(changed, l, t, r, i)
            if (animator != null && animator!!.isRunning) {
                // If we're currently running an animation, lets cancel it and start a
                // new animation with the remaining duration
                animator!!.cancel()
                // By this point, cancel has run the end listener, so selectedPosition already
                // holds the target being animated to.
                val duration: Long = animator!!.duration
                animateIndicatorToPosition(
                    selectedPosition,
                    ((1.0f - animator!!.animatedFraction) * duration).roundToInt()
                )
            } else {
                // If we've been layed out, update the indicator position
                updateIndicatorForPosition()
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            MeasureSpec.getMode(widthMeasureSpec)
        }

        /**
         * On API levels below 23 the strip is laid out again whenever the layout direction
         * changes.
         */
        override fun onRtlPropertiesChanged(layoutDirection: Int) {
            super.onRtlPropertiesChanged(layoutDirection)
            if (Build.VERSION.SDK_INT < 23) {
                // Relayout when the layout direction changes on older platform versions
                if (this.lastLayoutDirection != layoutDirection) {
                    requestLayout()
                    this.lastLayoutDirection = layoutDirection
                }
            }
        }
    }

    /**
     * Listener registered to wait for [ViewPager] adapter updates.
     */
    private inner class PagerAdapterListener : ViewPager.OnAdapterChangeListener {
        /**
         * Copied from the autoRefresh given to setupWithPager, so a replacement adapter is
         * observed the same way.
         */
        private var autoRefresh: Boolean = false

        public override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            // Ignores pagers this layout is no longer linked to.
            if (this@CustomTabLayout.mViewPager === viewPager) {
                this@CustomTabLayout.setPagerAdapter(newAdapter, autoRefresh)
            }
        }

        fun setAutoRefresh(autoRefresh: Boolean) {
            this.autoRefresh = autoRefresh
        }
    }

    /**
     * A [ViewPager.OnPageChangeListener] class which contains the necessary calls back to the provided
     * [CustomTabLayout] so that the tab position is kept in sync.
     *
     *
     * This class stores the provided [CustomTabLayout] weakly.
     */
    class PageChangeListener(tabLayout: CustomTabLayout) : ViewPager.OnPageChangeListener {
        /**
         * Held weakly, so a pager holding this listener does not keep the layout alive.
         */
        private val tabLayoutRef: WeakReference<CustomTabLayout>
        /**
         * The last two scroll states tell a user drag apart from a settle started in code.
         */
        private var previousScrollState: Int = 0
        private var scrollState: Int = 0
        /**
         * Read once, when this listener is built, so it is the click listener the layout had at
         * that moment.
         */
        private val tabClickListener: OnTabClickListener?

        init {
            tabLayoutRef = WeakReference<CustomTabLayout>(tabLayout)
            tabClickListener = tabLayout.tabClickListener
        }

        public override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val tabLayout: CustomTabLayout? = tabLayoutRef.get()
            if (tabLayout != null) {
                // The first flag updates the selected views and the second moves the underline;
                // both are false only while settling right after idle, which is a page change made
                // in code, where selectTab animates instead.
                val isDeselectingText: Boolean =
                    this.scrollState != ViewPager.SCROLL_STATE_SETTLING || this.previousScrollState == ViewPager.SCROLL_STATE_DRAGGING
                val isSelectingText: Boolean =
                    this.scrollState != ViewPager.SCROLL_STATE_SETTLING || this.previousScrollState != ViewPager.SCROLL_STATE_IDLE
                tabLayout.setScrollPositionInternal(
                    position,
                    positionOffset,
                    isDeselectingText,
                    isSelectingText
                )
            }
        }

        /**
         * Shifts the current state into previousScrollState before storing the new one.
         */
        override fun onPageScrollStateChanged(state: Int) {
            this.previousScrollState = this.scrollState
            this.scrollState = state
        }

        public override fun onPageSelected(position: Int) {
            val tabLayout: CustomTabLayout? = tabLayoutRef.get()
            if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                // Select the tab, only updating the indicator if we're not being dragged/settled
                // (since onPageScrolled will handle that).
                val updateIndicator: Boolean =
                    (this.scrollState == ViewPager.SCROLL_STATE_IDLE || (this.scrollState == ViewPager.SCROLL_STATE_SETTLING && this.previousScrollState == ViewPager.SCROLL_STATE_IDLE))
                // The indicator is moved here only when idle or settling after idle, because
                // during a drag onPageScrolled already moves it; the click listener is then told
                // with fromTouch false.
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position, false, null)
                }
            }
        }

        /**
         * Both states are set to idle so a newly linked pager starts clean.
         */
        fun reset() {
            scrollState = ViewPager.SCROLL_STATE_IDLE
            previousScrollState = scrollState
        }
    }

    /**
     * Holds the pager strongly and drives it one way: the selected tab's position becomes the
     * current page, which the pager may clamp or animate.
     */
    class PagerTabListener(private val viewPager: ViewPager) : OnTabSelectedListener {

        public override fun onTabSelected(tab: Tab) {
            viewPager.currentItem = tab.position
        }

        public override fun onTabReselected(tab: Tab) {
        }

        public override fun onTabUnselected(tab: Tab) {
        }
    }

    /**
     * Receives tab clicks from touch and page selections from the [ViewPager].
     */
    interface OnTabClickListener {
        /**
         * selected is a tab position; event is null when the call comes from the pager rather than
         * from a touch.
         */
        fun onTabClick(selected: Int, fromTouch: Boolean, event: MotionEvent?)
    }

    /**
     * Both a change and an invalidation rebuild the whole tab list from the adapter.
     */
    private inner class AdapterDataObserver : DataSetObserver() {
        public override fun onChanged() {
            populateFromPagerAdapter()
        }

        public override fun onInvalidated() {
            populateFromPagerAdapter()
        }
    }

    /** Ignored: tabs are only added to the internal tab strip.  */
    override fun addView(child: View, index: Int) {}

    /** Ignored: tabs are only added to the internal tab strip.  */
    override fun addView(child: View, params: ViewGroup.LayoutParams) {}

    /** Ignored: tabs are only added to the internal tab strip.  */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {}

    override fun generateLayoutParams(attrs: AttributeSet): FrameLayout.LayoutParams {
        // Views are never added through XML, so the default layout params are returned.
        return generateDefaultLayoutParams()
    }

    /**
     * -1 when nothing is selected, for example after removeAllTabs.
     */
    val selectedTabPosition: Int
        get() {
            return if (mSelectedTab != null) mSelectedTab!!.position else -1
        }

    /**
     * Returns null for any index outside the list instead of throwing.
     */
    fun getTabAt(index: Int): Tab? {
        return if ((index >= 0 && index < this.tabCount)) tabs[index] else null
    }

    val tabCount: Int
        get() {
            return tabs.size
        }

    /**
     * When placed directly inside a ViewPager and not yet linked, it links itself and marks the
     * link as automatic.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mViewPager == null) {
            val vp: ViewParent? = getParent()
            if (vp is ViewPager) {
                setupWithPagerInternal(vp, true, true)
            }
        }
    }

    /**
     * Only an automatic link is removed on detach; a link made through setupWithPager stays.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoSetup) {
            setupWithPager(null)
            autoSetup = false
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Default height 58 dp, or 72 dp when a tab has both icon and text, plus vertical padding;
        // at a density of 2 with no padding that is 116 px.
        val idealHeight: Int = dpToPx(getDefaultHeight()) + paddingTop + paddingBottom

        var newHeightMeasureSpec: Int = heightMeasureSpec
        // AT_MOST becomes EXACTLY at the smaller of the ideal height and the limit (a 200 px limit
        // gives 116, a 90 px limit gives 90); UNSPECIFIED becomes EXACTLY at the ideal height;
        // EXACTLY is left alone.
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                min(idealHeight, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY
            )

            MeasureSpec.UNSPECIFIED -> newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                idealHeight,
                MeasureSpec.EXACTLY
            )
        }

        // When the width is known, the tab width cap is either the requested value or the offered
        // width minus 56 dp; 1080 px at a density of 3 gives 1080 − 168 = 912.
        val specWidthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            if (requestedTabMaxWidth <= 0) {
                tabMaxWidth = specWidthSize - dpToPx(TAB_MAX_WIDTH_MARGIN)
            } else {
                tabMaxWidth = requestedTabMaxWidth
            }
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)

        // The strip is the only child, since addView is overridden to ignore everything else.
        if (childCount == 1) {
            // If we're in fixed mode then we need to make sure the TabStrip is the same width as us
            // so we don't scroll
            val child: View = getChildAt(0)
            var remeasure: Boolean = false

            // Only fixed mode forces the strip to match this view's width; other modes keep the
            // strip's own width and may scroll.
            when (tabMode) {
                MODE_FIXED -> {
                    remeasure = child.getMeasuredWidth() != getMeasuredWidth()
                }

                else -> {}
            }

            if (remeasure) {
                // Now re-measure the tab strip, but we now have a maximum width
                val childHeightMeasureSpec: Int = ViewGroup.getChildMeasureSpec(
                    newHeightMeasureSpec,
                    paddingTop + paddingBottom, child.getLayoutParams().height
                )
                // Measuring the strip exactly at this view's width lets weighted tabs share that
                // width evenly and leaves nothing to scroll.
                child.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    childHeightMeasureSpec
                )
            }
        }
    }

    /**
     * Creates the shared scroll animator if needed; listeners added here are kept for every later
     * scroll animation.
     */
    internal fun setScrollAnimatorListener(listener: Animator.AnimatorListener) {
        ensureScrollAnimator()
        scrollAnimator!!.addListener(listener)
    }

    fun setSelectedTabIndicatorColor(color: Int) {
        slidingTabIndicator.setIndicatorColor(color)
    }

    fun setSelectedTabIndicatorHeight(height: Int) {
        slidingTabIndicator.setSelectedIndicatorHeight(height)
    }

    /**
     * Creates the tabs from the given [PagerAdapter] without observing its later updates.
     *
     * @param pagerAdapter The adapter to pull titles from.
     */
    fun setTabsFromPagerAdapter(pagerAdapter: PagerAdapter?) {
        setPagerAdapter(pagerAdapter, false)
    }

    /**
     * Links this layout to the given [ViewPager], observing its adapter updates.
     *
     * @param viewPager the ViewPager to link to, or `null` to clear any previous link
     */
    fun setupWithViewPager(viewPager: ViewPager?) {
        setupWithPager(viewPager, true)
    }

    /**
     * Touch presses on tabs are delayed only when the strip can scroll, giving a swipe the chance
     * to become a scroll first.
     */
    public override fun shouldDelayChildPressedState(): Boolean {
        return tabScrollRange > 0
    }

    /**
     * Replaces only the listener set through this method; listeners added with
     * addOnTabSelectedListener stay registered.
     */
    fun setOnTabSelectedListener(listener: CustomTabLayout.OnTabSelectedListener?) {
        val tempOnTabSelectedListener: CustomTabLayout.OnTabSelectedListener? =
            this.onTabSelectedListener
        if (tempOnTabSelectedListener != null) {
            removeOnTabSelectedListener(tempOnTabSelectedListener)
        }

        this.onTabSelectedListener = listener
        if (listener != null) {
            addOnTabSelectedListener(listener)
        }
    }

    /**
     * Listener notified when tabs are selected, unselected or reselected.
     */
    interface OnTabSelectedListener {
        /** Called when a tab enters the selected state.  */
        fun onTabSelected(tab: Tab)

        /** Called when a tab exits the selected state.  */
        fun onTabUnselected(tab: Tab)

        /**
         * Called when a tab that is already selected is selected again.
         */
        fun onTabReselected(tab: Tab)
    }

    internal companion object {
        /**
         * Fixed mode: combined with [GRAVITY_FILL], the tabs share the available width equally.
         */
        val MODE_FIXED: Int = 1
        /**
         * Fill gravity: combined with [MODE_FIXED], the tabs are stretched over the full width.
         */
        private val GRAVITY_FILL: Int = 0

        /**
         * Shared by every layout and synchronized, so all instances draw tabs from one pool of up
         * to 16.
         */
        private val TAB_POOL: Pools.SynchronizedPool<Tab> =
            Pools.SynchronizedPool(16)

        /**
         * Heights in dp, chosen by getDefaultHeight.
         */
        private val DEFAULT_HEIGHT_WITH_TEXT: Int = 72
        private val DEFAULT_HEIGHT: Int = 58
        val DEFAULT_ICON_MARGIN: Int = 8
        private val TAB_MAX_WIDTH_MARGIN: Int = 56
        private val DEFAULT_TAB_PADDING: Int = 16
        val TAB_MIN_WIDTH_DEFAULT: Int = 24

        /**
         * Duration in ms of both the scroll and the underline animations.
         */
        private val ANIMATION_DURATION: Int = 320
        /**
         * Marks a width attribute that was not supplied.
         */
        private val UNSET: Int = -1

        /**
         * The selected state comes first because a ColorStateList uses the first entry that
         * matches, and the empty state set matches every state, so it must be last.
         */
        private fun createColorStateList(defaultColor: Int, selectedColor: Int): ColorStateList {
            val states: Array<IntArray?> = arrayOfNulls(2)
            val colors: IntArray = IntArray(2)
            var i: Int = 0
            states[i] = SELECTED_STATE_SET
            colors[i] = selectedColor
            i = i + 1
            states[i] = EMPTY_STATE_SET
            colors[i] = defaultColor
            return ColorStateList(states, colors)
        }
    }
}
