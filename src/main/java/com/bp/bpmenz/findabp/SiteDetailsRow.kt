/*
 * A single detail row for a site screen that shows one kind of information: a disclaimer, patrol
 * hours, facilities, opening hours, a phone number or services. The static setters in the
 * companion each forward one value to a private show method, which fills the inflated binding's
 * title, subtitle, product view and left and right child layouts. Most lists are rebuilt from
 * summary_stat_layout TextViews after clearing the target layout, so calling a setter again
 * replaces rather than appends. For opening hours, the right layout holds today's summary and the
 * left holds the full week, and a click on the row swaps which of the two is visible.
 */
package com.bp.bpmenz.findabp

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.common.DateUtils
import app.common.UiHelper
import app.common.lazy as mutableLazy
import app.databinding.StaticProductBinding
import res.R
import com.bp.bpmenz.models.sites.GenericItems
import com.bp.bpmenz.models.sites.OpeningHour
import com.bp.bpmenz.models.sites.SiteDetailed
import java.util.Locale

class SiteDetailsRow(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * LinearLayout and the binding gives direct access to them.
     */
    private val binding = StaticProductBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    /**
     * Static entry points that each take the row and one value and call the matching private show
     * method; null handling is left to those methods.
     */
    companion object {
        @JvmStatic
        fun setDisclaimer(view: SiteDetailsRow, disclaimer: String?) {
            view.showDisclaimer(disclaimer)
        }

        @JvmStatic
        fun setPatrolHours(view: SiteDetailsRow, patrolHours: String?) {
            view.showPatrolHours(patrolHours)
        }

        @JvmStatic
        fun setFacilities(view: SiteDetailsRow, site: SiteDetailed?) {
            view.showFacilities(site)
        }

        @JvmStatic
        fun setOpeningHours(view: SiteDetailsRow, site: SiteDetailed?) {
            view.showOpeningHours(site)
        }

        @JvmStatic
        fun setPhoneNumber(view: SiteDetailsRow, sitePhoneNum: String?) {
            view.showPhoneNumber(sitePhoneNum)
        }

        @JvmStatic
        fun setServices(view: SiteDetailsRow, siteServices: List<GenericItems>?) {
            view.showServices(siteServices)
        }
    }

    /**
     * The italic font is obtained through the imported lazy delegate instead of at construction;
     * the facilities "unavailable" line and the opening-hours closed line both apply it.
     */
    private var italicTypeface: Typeface? by mutableLazy {
        ResourcesCompat.getFont(context, R.font.montserrat_italic)
    }

    /**
     * A null disclaimer returns early and leaves the row as it was; otherwise both lists are
     * hidden and the text goes in the subtitle under the disclaimer title.
     */
    private fun showDisclaimer(disclaimer: String?) {
        if (disclaimer == null) {
            return
        }

        binding.leftLayout.visibility = View.GONE
        binding.rightLayout.visibility = View.GONE

        binding.titleText.text = resources.getString(R.string.disclaimerTitle)

        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = disclaimer
    }

    /**
     * Same pattern as the disclaimer: null leaves the row untouched, and text goes into the
     * subtitle with both lists hidden.
     */
    private fun showPatrolHours(patrolHours: String?) {
        if (patrolHours == null) {
            return
        }

        binding.leftLayout.visibility = View.GONE
        binding.rightLayout.visibility = View.GONE

        binding.titleText.text = resources.getString(R.string.patrolHoursTitle)

        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = patrolHours
    }

    /**
     * Neither list's visibility is changed here, so the right layout shows only if the layout
     * leaves it visible; the product view receives the whole site.
     */
    private fun showFacilities(site: SiteDetailed?) {
        if (site == null) {
            return
        }

        binding.titleText.text = context.getString(R.string.facilitiesTitle)
        binding.productView.visibility = View.VISIBLE
        binding.productView.loadItems(site)
        // Cleared first so a repeated call does not stack a second copy of the facility lines.
        binding.rightLayout.removeAllViews()

        // The comparison with false adds the unavailable line only when the flag is exactly false,
        // and it is placed before the facility lines.
        if (site.garbeTraEnabled == false) {
            // Inflated with a null root, so the layout params have to be set by hand before adding
            // the view.
            val unavailableView = inflate(context, R.layout.summary_stat_layout, null) as TextView
            unavailableView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            unavailableView.text = context.getString(R.string.garbeTraUnavailable)
            unavailableView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_at_pump_unavailable, 0, 0, 0)
            unavailableView.typeface = italicTypeface
            binding.rightLayout.addView(unavailableView)
        }

        // One plain-text line per facility string, in list order.
        for (facility in site.facilities) {
            val nextView = inflate(context, R.layout.summary_stat_layout, null) as TextView
            nextView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            nextView.text = facility
            binding.rightLayout.addView(nextView)
        }
    }

    private fun showOpeningHours(site: SiteDetailed?) {
        // A null site leaves the row unchanged and sets no click listener.
        if (site == null) return

        binding.titleText.text = context.getString(R.string.openingHoursTitle)
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.ic_expand),
            null
        )
        binding.titleText.compoundDrawablePadding = UiHelper.dpToPx(2f).toInt()
        // Both lists are cleared so rebinding rebuilds them instead of duplicating entries.
        binding.leftLayout.removeAllViews()
        binding.rightLayout.removeAllViews()

        // The row starts collapsed, showing only today's summary; toggleOpeningHours relies on
        // this starting state.
        binding.leftLayout.visibility = View.GONE
        binding.rightLayout.visibility = View.VISIBLE

        val currentDayView = inflate(context, R.layout.summary_stat_layout, null) as TextView
        currentDayView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

        val dayOfWeekIndex = DateUtils.dayOfWeek()
        // The day index from DateUtils is checked against the list size. For example, index 3 with
        // only three entries falls to the closed branch even when the site is open.
        if (site.open && dayOfWeekIndex < site.openingHours.size) {
            val weekOpeningHours: OpeningHour = site.openingHours[dayOfWeekIndex]
            // Clears any icon left on this view by the closed branch.
            currentDayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            currentDayView.text = String.format(
                Locale.US, resources.getString(R.string.site_details_open),
                weekOpeningHours.openText, weekOpeningHours.closeText
            )
        } else {
            val closedText = context.getString(R.string.tv_site_closed)
            // A missing nextOpen is formatted as an empty string, so the closed text still appears
            // without a next opening time.
            val nextOPenText = String.format(
                Locale.getDefault(),
                resources.getString(R.string.site_details_closed),
                closedText,
                site.nextOpen?.openText ?: ""
            )

            currentDayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_site_closed, 0, 0, 0)
            currentDayView.typeface = italicTypeface

            currentDayView.text = nextOPenText
        }
        binding.rightLayout.addView(currentDayView)

        // Every entry becomes a line such as "Monday: 06:00 - 22:00" in the hidden left layout.
        for (oh in site.openingHours) {
            val nextView = inflate(context, R.layout.summary_stat_layout, null) as TextView
            nextView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            nextView.text =
                String.format(Locale.US, "%s: %s - %s", oh.dayName, oh.openText, oh.closeText)

            binding.leftLayout.addView(nextView)
        }
        // The listener is attached to the whole row and is replaced on each call, so the row
        // toggles the week list.
        setOnClickListener { toggleOpeningHours(it) }
    }

    /**
     * There is no null early return here: a null number still builds the row and shows the
     * unavailable text.
     */
    private fun showPhoneNumber(sitePhoneNum: String?) {
        binding.titleText.text = context.getString(R.string.phoneTitle)
        binding.rightLayout.removeAllViews()
        val phoneView = inflate(context, R.layout.summary_stat_layout, null) as TextView
        phoneView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        if (sitePhoneNum != null) {
            val addressNum = SpannableString(sitePhoneNum)
            // The underline covers the whole number, from index 0 to its length.
            addressNum.setSpan(UnderlineSpan(), 0, sitePhoneNum.length, 0)
            phoneView.text = addressNum
        } else {
            phoneView.setText(R.string.phoneUnavailable)
        }
        binding.rightLayout.addView(phoneView)
    }

    /**
     * Only each service's name is shown, one line per item, after the old lines are cleared.
     */
    private fun showServices(siteServices: List<GenericItems>?) {
        if (siteServices == null) {
            return
        }

        binding.titleText.text = context.getString(R.string.servicesTitle)
        binding.rightLayout.removeAllViews()
        for (service in siteServices) {
            val nextView = inflate(context, R.layout.summary_stat_layout, null) as TextView
            nextView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            nextView.text = service.name
            binding.rightLayout.addView(nextView)
        }
    }

    // Switches between the full week list and today's summary.
    private fun toggleOpeningHours(v: View) {
        // The check reads only the left layout's visibility, so the first tap after
        // showOpeningHours reveals the week list and hides today's summary.
        if (binding.leftLayout.visibility == View.GONE) {
            binding.leftLayout.visibility = View.VISIBLE
            binding.rightLayout.visibility = View.GONE
        } else {
            binding.leftLayout.visibility = View.GONE
            binding.rightLayout.visibility = View.VISIBLE
        }
    }
}
