/*
 * Shows a short summary of a site: its name plus a subtitle that is a notice about
 * garbeTraEnabled, a closed message with the next opening, or the address. setSite stores the site
 * and picks the subtitle text, icon and font. Title and action button clicks pass the stored site
 * to a Callback and do nothing until both setCallback and setSite have been called.
 */
package com.bp.bpmenz.findabp

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.sites.OpeningHour
import com.bp.bpmenz.models.sites.SiteBrief
import app.common.lazy as mutableLazy
import app.databinding.SummaryBinding
import res.R
import java.util.Locale

class SiteInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface Callback {
        fun onSiteDetailsClick(site: SiteBrief)
        fun openDirections(site: SiteBrief)
    }

    /**
     * Inflated into this view with attachToRoot true; declared before init so the click listeners
     * can use it.
     */
    val binding = SummaryBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )
    private var callback: Callback? = null
    /**
     * Kept so the click listeners and the missing next-open log read the site from the latest
     * setSite call.
     */
    private var site: SiteBrief? =null

    init {
        setClickListeners()
    }

    private var italicTypeface: Typeface? by mutableLazy {
        ResourcesCompat.getFont(context, R.font.montserrat_italic)
    }
    private var lightTypeface: Typeface? by mutableLazy {
        ResourcesCompat.getFont(context, R.font.montserrat_light)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    private fun setClickListeners() {
        binding.titleText.setOnClickListener {
            // The site is read when the click happens, not when the listener is set, so a later
            // setSite changes what is passed.
            callback?.run { site?.run { onSiteDetailsClick(this) } }
        }
        binding.actionButton.setOnClickListener {
            callback?.run { site?.run { openDirections(this) } }
        }
    }

    fun setSite(site: SiteBrief) {
        this.site = site

        binding.detailText.text = site.siteName
        // Null is not equal to false, so a null flag skips this check; SLS sites also skip it and
        // go on to the open or closed subtitle.
        if (site.garbeTraEnabled == false) {
            val ownership = site.ownership.toUpperCase(Locale.getDefault())
            // valueOf throws IllegalArgumentException when the upper-cased ownership matches no
            // constant.
            if (SiteBrief.Ownership.valueOf(ownership) != SiteBrief.Ownership.SLS) {
                binding.subtitleText.text = context.getString(R.string.garbeTraUnavailable)
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pay_at_pump_unavailable,
                    0,
                    0,
                    0
                )
                binding.subtitleText.typeface = italicTypeface
                // Returning here keeps the unavailable notice instead of the open or closed
                // subtitle.
                return
            }
        }
        if (!site.open) {
            val closedText = buildClosedText(site, site.nextOpen)
            binding.subtitleText.text = closedText
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_site_closed,
                0,
                0,
                0
            )
            binding.subtitleText.typeface = italicTypeface
        } else {
            binding.subtitleText.text = site.siteAddress
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.subtitleText.typeface = lightTypeface
        }
    }

    /**
     * With a null nextOpen the plain closed string is returned and a message is logged; otherwise
     * the closed string and the next opening text are formatted into site_details_closed.
     */
    private fun buildClosedText(site: SiteBrief, nextOpen: OpeningHour?): CharSequence {
        var closedText = context.getString(R.string.tv_site_closed)
        if (nextOpen == null) {
            logMissingNextOpen()
        } else {
            closedText = String.format(
                Locale.getDefault(),
                resources.getString(R.string.site_details_closed),
                closedText,
                site.nextOpen?.openText ?: ""
            )
        }
        return closedText
    }

    private fun logMissingNextOpen() {
        // The stored site has already been set by setSite when this runs, so its id is included in
        // the message.
        site?.run {
            AppDependencies.instance.analytics.logMessage(
                "W/" + TAG + ":Site id: " + id + " mSite.getNextOpen() returns null"
            )
        }
    }

    companion object {
        private val TAG = SiteInfoView::class.java.simpleName
    }
}
