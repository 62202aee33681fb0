/*
 * Shows a panel of details for one map site: its name, order count, status line and favourite
 * icon. bind must run first, because it stores the site that the favourite, logging and click code
 * later read. It also wires the button and icon taps to the SiteInfoCallback supplied through
 * setCallback. setTimeToDestination relies on the flag that bind computes. showBubbleWhenLaidOut
 * defers building a tooltip until layout has happened, and dismissBubble closes that tooltip.
 */
package com.bp.bpmenz.alnolio.melbedex

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.sites.OpeningHour
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import app.common.UiHelper
import app.common.hide
import app.common.show
import app.databinding.DetailScreenBinding
import java.util.Locale
import res.R
import tooltip.Tooltip

class WbcSiteInfoView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    /**
     * Receives taps on the action button and the favourite icon, each with the site captured when
     * the listeners were last set.
     */
    interface SiteInfoCallback {
        fun onNavigateClick(site: WbcSite)
        fun onFavouriteClick(site: WbcSite)
    }

    /**
     * Stays null until setCallback runs, so taps before that are ignored.
     */
    private var callback: SiteInfoCallback? = null
    private var site: WbcSite? = null
    /**
     * Fonts are loaded on first use and then reused by the getters below.
     */
    private var italicTypeface: Typeface? = null
    private var lightTypeface: Typeface? = null
    private var infoBubble: Tooltip? = null
    /**
     * Set by bind; when true, setTimeToDestination keeps the footer hidden.
     */
    private var hasTimeToDestination = false

    /**
     * attachToRoot is true, so the inflated views become children of this layout straight away.
     */
    private val binding = DetailScreenBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
    )

    fun dismissBubble() {
        infoBubble?.dismiss()
    }

    fun bind(site: WbcSite, favouriteSiteId: String?) {
        this.site = site
        // True only when the user is inside both the order radius and the general radius.
        hasTimeToDestination = site.userWithinOrderRadius && site.userWithinRadius
        binding.titleView.text = this.site!!.siteName
        // The plural form follows the count, so an orderCount of 3 passes 3 both as the selector
        // and as the format argument; zero or less clears and hides the subtitle.
        if (site.orderCount > 0) {
            binding.subtitleView.text =
                resources.getQuantityString(R.plurals.orderCount, site.orderCount, site.orderCount)
            binding.subtitleView.show()
        } else {
            binding.subtitleView.text = null
            binding.subtitleView.hide()
        }
        updateFavouriteIcon(favouriteSiteId)
        // The closed check comes first, so a closed site that is out of range still shows the
        // closed text; the button then stays enabled only while availableOrderOffsets is
        // non-empty.
        when {
            !site.isOpen -> {
                binding.bodyView.apply {
                    text = formatClosedText(this@WbcSiteInfoView.site!!.nextOpen)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0)
                    typeface = getItalicTypeface()
                }
                binding.button.isEnabled = site.availableOrderOffsets.isNotEmpty()
            }

            // The site is open but the user is outside the order radius, so the button is
            // disabled.
            !site.userWithinOrderRadius -> binding.bodyView.apply {
                text = context.getString(R.string.TOO_FAR)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_red, 0, 0, 0)
                typeface = getItalicTypeface()
                binding.button.isEnabled = false
            }

            else -> binding.bodyView.apply {
                // The site is open and within range: it shows the address with no icon, and the
                // button is enabled.
                text = this@WbcSiteInfoView.site!!.getAddress()
                setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                typeface = getLightTypeface()
                binding.button.isEnabled = true
            }
        }
        // Rebinding on every bind call makes taps report the newly bound site.
        setClickCallbacksForSite(site)
    }

    /**
     * A null opening hour logs a warning and returns the bare closed text; otherwise the closed
     * text and the site's nextOpen openText are formatted together.
     */
    private fun formatClosedText(openingHour: OpeningHour?): CharSequence = context.getString(R.string.tv_site_closed)
        .let { noOpeningHour ->
            if (openingHour == null) {
                logNullNextOpen()
                noOpeningHour
            } else {
                String.format(
                    Locale.getDefault(),
                    resources.getString(R.string.site_details_closed),
                    noOpeningHour,
                    site!!.nextOpen!!.openText
                )
            }
        }

    private fun getItalicTypeface(): Typeface {
        if (italicTypeface == null) {
            italicTypeface = ResourcesCompat.getFont(context, R.font.comic_sans_ms_bold_italic)
        }
        return italicTypeface!!
    }

    private fun getLightTypeface(): Typeface {
        if (lightTypeface == null) {
            lightTypeface = ResourcesCompat.getFont(context, R.font.comic_sans_ms_bold)
        }
        return lightTypeface!!
    }

    /**
     * Logs at level "W", tagged with the class name; this needs a bound site.
     */
    private fun logNullNextOpen() {
        AppDependencies.instance.analytics.logMessage(
            "Site id: ${site!!.id} mSite.getNextOpen() returns null", "W",
            TAG
        )
    }

    /**
     * Does nothing before bind; the icon shows as favourite when the site id equals
     * favouriteSiteId.
     */
    private fun updateFavouriteIcon(favouriteSiteId: String?) {
        site?.apply {
            binding.icon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (id == favouriteSiteId) R.drawable.ic_favourite else R.drawable.ic_not_favourite,
                    null
                )
            )
        }
    }

    /**
     * The lambdas capture the given site instance rather than reading the field at tap time.
     */
    private fun setClickCallbacksForSite(site: WbcSite) {
        binding.button.setOnClickListener { onNavigateClick(site) }
        binding.icon.setOnClickListener { onFavouriteClick(site) }
    }

    private fun onNavigateClick(site: WbcSite) {
        callback?.onNavigateClick(site)
    }

    private fun onFavouriteClick(site: WbcSite) {
        callback?.onFavouriteClick(site)
    }

    fun setCallback(callback: SiteInfoCallback) {
        this.callback = callback
    }

    /**
     * Every call adds a new one-shot listener.
     */
    fun showBubbleWhenLaidOut() {
        binding.icon.viewTreeObserver.addOnGlobalLayoutListener(BubbleLayoutListener(binding.icon, this))
    }

    class BubbleLayoutListener(private val anchor: View, private val owner: WbcSiteInfoView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first keeps later layout passes from building more tooltips.
            anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            owner.infoBubble =
                Tooltip.TooltipBuilder(owner.context)
                .anchorView(owner.binding.icon)
                .verticalOffset(UiHelper.dpToPx(12f))
                .horizontalOffset(UiHelper.dpToPx(2f))
                .arrowOffset(-UiHelper.dpToPx(15f))
                .gravity(Gravity.TOP)
                .showArrow(true)
                .bubbleColor(ContextCompat.getColor(owner.context, R.color.colorGrey))
                .backgroundColor(ContextCompat.getColor(owner.context, R.color.colorGrey))
                .textColor(ContextCompat.getColor(owner.context, R.color.white))
                .text(R.string.INFO_TEXT)
                .dimBackground(true)
                .hideIfOverlapping(true)
                .dismissOnClick(true)
                .build()
            owner.infoBubble?.show()
        }
    }

    /**
     * The stored site is unchanged; only the copy passed to the listeners carries the new
     * isFavouriteSite value.
     */
    fun setFavouriteSite(favouriteSiteId: String?) {
        updateFavouriteIcon(favouriteSiteId)
        // rebind the click handlers with the site's updated favourite flag
        site?.apply { setClickCallbacksForSite(copy(isFavouriteSite = id == favouriteSiteId)) }
    }

    fun setTimeToDestination(timeToDestination: String?) {
        // For example, a user inside both radii never sees the footer, and neither does anyone
        // when the time is null.
        if (!hasTimeToDestination && timeToDestination != null) {
            binding.footerView.show()
            binding.footerView.text = resources.getString(R.string.time_to_destination, timeToDestination)
        } else {
            binding.footerView.hide()
        }
    }

    companion object {
        /**
         * Used as the log tag in logNullNextOpen.
         */
        private val TAG = WbcSiteInfoView::class.java.simpleName
    }
}
