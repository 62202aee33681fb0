/*
 * A title bar view that inflates its row layout, reads title, colors and icons from XML
 * attributes, and pads itself by the system bar insets. Clicks on the back arrow and the action
 * header go through a CallbackHolder whose slots can be filled, swapped or emptied at any time,
 * because the click listeners look them up only when clicked. setTitle redraws the title and
 * re-applies the stored action icon, action text and back icon, so it also serves as the refresh
 * after the attributes are read. Property forms and static helpers wrap the same setters.
 */
package com.bp.bpmenz.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.databinding.ListRowBinding
import app.res.ColorIds
import app.res.Styleable

class ActionBarView : RelativeLayout {
    /**
     * Set from attributes or setActionButtonIcon; setTitle shows it whenever it is non-null.
     */
    private var actionIcon: Drawable? = null
    private var backIcon: Drawable? = null
    private var actionText: String? = null
    private var actionTextColor: Int = 0
    // Assigning the title shows it, as setTitle does.
    var title: String? = null
        /**
         * The JvmName renames stop the generated accessors from clashing on the JVM with the
         * explicit getTitle() and setTitle(String?); the renamed setters further down avoid the
         * same clash with their set functions.
         */
        @JvmName("storedTitle") get
        @JvmName("assignTitle") set(value) {
            field = value
            setTitle(value)
        }
    private var titleColor: Int = 0
    val binding: ListRowBinding

    var mCallback: CallbackHolder

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ListRowBinding.inflate(inflater, this, true)
        readAttributes(context, attrs)
        // Assigning title inside readAttributes already ran setTitle, but before titleColor and
        // the icons were read; this call applies it again with them.
        setTitle(title)
        mCallback = CallbackHolder()
        setupClickListeners()
    }

    /**
     * A null slot makes the matching click do nothing.
     */
    class CallbackHolder {
        var actionCallback : ActionListener? = null
        var backCallback: BackListener? = null
    }

    fun interface BackListener {
        fun onBack()
    }

    interface BackCallback : BackListener

    fun interface ActionListener {
        fun onAction()
    }

    fun interface ActionCallback : ActionListener

    interface ActionBarProvider {
        fun getActionBarView(): ActionBarView
    }

    /**
     * Title and action text colors fall back to defaultActionBarText, and the TypedArray is
     * recycled in finally even if a read throws.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) = context.theme.run {
        obtainStyledAttributes(attrs, Styleable.ActionBarView, 0, 0).apply {
            try {
                title = getString(Styleable.title)
                titleColor = getColor(Styleable.titleColor, this@ActionBarView.resources.getColor(ColorIds.defaultActionBarText))

                actionIcon = getDrawable(Styleable.actionIcon)
                backIcon = getDrawable(Styleable.backIcon)

                actionText = getString(Styleable.actionText)
                actionTextColor = getInt(Styleable.actionTextColor, this@ActionBarView.resources.getColor(ColorIds.defaultActionBarText))
            } finally {
                this.recycle()
            }
        }

        // Each insets dispatch replaces all four paddings with the system bar insets and returns
        // the insets as received.
        ViewCompat.setOnApplyWindowInsetsListener(this@ActionBarView) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left, systemBars.top,
                systemBars.right, systemBars.bottom
            )
            windowInsets
        }
    }

    private fun setupClickListeners() {
        binding.arrow.setOnClickListener { v -> mCallback.backCallback?.onBack() }
        binding.header.setOnClickListener { v -> mCallback.actionCallback?.onAction() }
    }

    fun setHideBackButton(hide: Boolean) {
        setShowBackButton(!hide)
    }
    fun getTitle(): String {
        // Joins subtitle and title, so the result can differ from the title property.
        return binding.subtitle.text.toString() + binding.title.text.toString()
    }

    /** Re-attaches the click listeners; release() drops the callbacks. */
    fun setup() = setupClickListeners()

    /**
     * release and pause both empty the callback slots; the click listeners stay attached but find
     * nothing to call.
     */
    fun release() = clearCallbacks()

    fun pause() = clearCallbacks()

    fun clearCallbacks() {
        mCallback.backCallback = null
        mCallback.actionCallback = null
    }

    fun clearPadding() {
        // A later insets dispatch sets the padding again through the listener installed in
        // readAttributes.
        setPadding(0, 0, 0, 0)
    }

    fun setActionButtonIcon(iconId: Int?) {
        // A null ID also clears the stored drawable, so a later setTitle will not show the icon
        // again.
        actionIcon = if (iconId != null) ResourcesCompat.getDrawable(resources, iconId, null) else null

        binding.icon.visibility = if (iconId != null) View.VISIBLE else View.GONE
        binding.icon.setImageDrawable(actionIcon)
    }

    fun setActionCallback(callback: ActionListener?) {
        mCallback.actionCallback = callback
    }

    fun setActionText(actionText: String?) {
        this.actionText = actionText
        // The text becomes visible even for null, which leaves it empty.
        binding.amount.visibility = View.VISIBLE
        binding.amount.text = this.actionText
    }

    fun setActionTextColor(color: Int) {
        binding.amount.setTextColor(color)
    }

    fun setBackButtonAlpha(alpha: Float) {
        binding.arrow.alpha = alpha
    }

    fun setBackButtonIcon(iconId: Int) {
        backIcon = ResourcesCompat.getDrawable(resources, iconId, null)
        binding.arrow.setImageDrawable(backIcon)
    }

    fun setBackCallback(callback: BackListener?) {
        mCallback.backCallback = callback
    }

    /**
     * T must implement both listener types; the same object fills both slots.
     */
    fun <T> setCallback(callback: T) where T : BackListener, T: ActionListener {
        mCallback.backCallback = callback
        mCallback.actionCallback = callback
    }

    fun setCenterTitle(centerTitle: Boolean) {
        if (centerTitle) {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // -1 is RelativeLayout.TRUE; the else branch sets fresh parameters with no rules,
            // which drops centering and any rules the layout gave the content.
            params.addRule(CENTER_IN_PARENT, -1)
            binding.content.layoutParams = params
        } else {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            binding.content.layoutParams = params
        }
    }

    fun setShowActionButton(showActionButton: Boolean) {
        if (showActionButton) {
            binding.header.visibility = View.VISIBLE
        }
        else {
            binding.header.visibility = View.GONE
        }
    }

    fun setShowBackButton(showBackButton: Boolean) {
        if (showBackButton) {
            binding.arrow.visibility = View.VISIBLE
        }
        else {
            // INVISIBLE keeps the arrow's space in the layout, unlike setShowActionButton, which
            // uses GONE.
            binding.arrow.visibility = View.INVISIBLE
        }
    }

    fun setTextVisibility(isShown: Boolean) {
        binding.amount.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    fun setTitle(titleResId: Int) {
        setTitle(context.resources.getString(titleResId))
    }

    fun setTitle(title: String?) {
        // A null title leaves the text unchanged, but the icon, action text and back icon below
        // are still re-applied.
        title?.let {
            binding.title.text = it
            binding.title.setTextColor(titleColor)
            binding.arrow.imageTintList = ColorStateList.valueOf(titleColor)
        }

        actionIcon?.let {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(it)
        }

        actionText?.let {
            binding.amount.visibility = View.VISIBLE
            binding.amount.text = it
            setActionTextColor(actionTextColor)
        }

        backIcon?.let {
            // A stored back icon makes the arrow visible again even after
            // setShowBackButton(false).
            binding.arrow.visibility = View.VISIBLE
            binding.arrow.setImageDrawable(it)
        }
    }

    fun setTitleTextOpacity(alpha: Float) {
        binding.subtitle.alpha = alpha
        binding.title.alpha = alpha
    }

    // Property forms of the setters above, for callers that assign them.
    var backCallback: BackListener?
        get() = mCallback.backCallback
        @JvmName("assignBackCallback") set(value) = setBackCallback(value)

    var actionCallback: ActionListener?
        get() = mCallback.actionCallback
        @JvmName("assignActionCallback") set(value) = setActionCallback(value)

    fun clearBackCallback() = setBackCallback(null)

    var titleTextOpacity: Float
        get() = binding.title.alpha
        @JvmName("assignTitleTextOpacity") set(value) = setTitleTextOpacity(value)

    var showBackButton: Boolean
        get() = binding.arrow.visibility == View.VISIBLE
        @JvmName("assignShowBackButton") set(value) = setShowBackButton(value)

    var showActionButton: Boolean
        get() = binding.header.visibility == View.VISIBLE
        @JvmName("assignShowActionButton") set(value) = setShowActionButton(value)

    companion object {
        // JvmStatic exposes these helpers as static methods on ActionBarView for Java callers.
        @JvmStatic
        fun applyCenterTitle(view: ActionBarView, centerTitle: Boolean) {
            view.setCenterTitle(centerTitle)
        }

        @JvmStatic
        fun applyTitle(view: ActionBarView, pageTitle: String?) {
            view.setTitle(pageTitle)
        }
    }
}
