package tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout that tells its [TabClickListener] which tab was selected and, when the selection
 * came from a tap, the touch that made it.
 */
class TouchableTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    interface TabClickListener {
        fun onTabSelected(tabIndex: Int, fromTouch: Boolean, motionEvent: MotionEvent?)
    }

    var mViewPager: ViewPager? = null
        private set

    val mSelectedTab: Tab?
        get() = getTabAt(selectedTabPosition)

    private var tabClickListener: TabClickListener? = null
    private var lastTouch: MotionEvent? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                val touch = lastTouch
                lastTouch = null
                tabClickListener?.onTabSelected(tab.position, touch != null, touch)
                touch?.recycle()
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {
                lastTouch?.recycle()
                lastTouch = null
            }
        })
    }

    fun setTabClickListener(listener: TabClickListener?) {
        tabClickListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The touch that ends a tap is kept so the selection it causes can report it.
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            lastTouch?.recycle()
            lastTouch = MotionEvent.obtain(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        mViewPager = viewPager
        super.setupWithViewPager(viewPager, autoRefresh)
    }
}
