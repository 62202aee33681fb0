/*
 * Shows a list of SiteDetailed entries as cards, one row per item, and reuses row views through a
 * binding stored in each row's tag. getView fills a card from its site and picks the icon and
 * title from isTruckStop. It then either dims and locks the card when garbeTraEnabled is false, or
 * restores full opacity, the light font and a click listener. Taps go to onSiteClicked, which
 * passes the site to the context when that context is a site select activity.
 */
package app.sites.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.R
import app.databinding.StaticProductCardBinding
import com.bp.bpmenz.models.sites.SiteDetailed
import com.bp.bpmenz.fenbenex.carsiteselect.FenbeNexSiteSelectActivity
import extensions.setDrawableStart

class SiteListAdapter(private val mContext: Context, private val mItems: List<SiteDetailed>) :
    BaseAdapter() {

    /**
     * Lazy, so each font is loaded once, on the first row that needs it.
     */
    private val lightTypeface: Typeface? by lazy {
        ResourcesCompat.getFont(
            mContext,
            R.font.euclid_circular_a_light
        )
    }

    private val italicTypeface: Typeface? by lazy {
        ResourcesCompat.getFont(
            mContext,
            R.font.euclid_circular_a_light_italic
        )
    }

    /**
     * Both icons are loaded when the adapter is built and shared by every row; the !! throws at
     * construction if a drawable cannot be resolved.
     */
    private val activeIcon: Drawable =
        ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_site_active, null)!!.apply {
            setTint(ResourcesCompat.getColor(mContext.resources, R.color.site_icon_tint, null))
        }

    private val inactiveIcon: Drawable =
        ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_site_inactive, null)!!.apply {
            setTint(ResourcesCompat.getColor(mContext.resources, R.color.site_icon_tint, null))
        }

    override fun getCount() = mItems.size
    override fun getItem(position: Int) = mItems[position]
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: StaticProductCardBinding
        val rowView: View

        if (convertView == null) {
            val inflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = StaticProductCardBinding.inflate(inflater, parent, false)
            rowView = binding.root
            holder = binding
            // The binding is stored in the tag so that later calls with this recycled view can
            // skip inflation.
            rowView.tag = holder
        } else {
            holder = convertView.tag as StaticProductCardBinding
            rowView = convertView
        }
        val site = getItem(position)
        holder.subtitleText.text = site.siteName

        holder.productView.loadItems(site)
        if (site.isTruckStop) {
            holder.iconImage.setImageDrawable(activeIcon)
            holder.titleText.setText(R.string.site_info_card_site_info_title)
        } else {
            holder.iconImage.setImageDrawable(inactiveIcon)
            holder.titleText.setText(R.string.site_info_card_forecourt_info_title)
        }

        val payEnabled = site.garbeTraEnabled
        // Only an explicit false takes the disabled branch; any other value gets the enabled look.
        if (payEnabled == false) {
            // Unavailable site: dimmed, labelled and not selectable
            holder.cardView.alpha = 0.4f
            // Replaces the title set by the isTruckStop branch above, so disabled cards all show
            // the same label.
            holder.titleText.setText(R.string.vac_disabled)
            holder.titleText.setDrawableStart(
                R.drawable.ic_site_unavailable
            )
            holder.titleText.typeface = italicTypeface
            // Recycled rows may still carry an earlier site's listener, so it is cleared here.
            holder.contentLayout.setOnClickListener(null)
        } else {
            // A recycled row may have been dimmed and given an icon earlier, so the alpha and the
            // drawable are both reset here.
            holder.cardView.alpha = 1.0f
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.titleText.typeface = lightTypeface
            holder.contentLayout.setOnClickListener { view -> onSiteClicked(site, view) }
        }
        return rowView
    }

    private fun onSiteClicked(site: SiteDetailed, view: View) {
        // Clicks do nothing unless the adapter was built with a site select activity as its context.
        if (mContext is FenbeNexSiteSelectActivity) {
            mContext.onSiteSelected(site)
        } else if (mContext is com.bp.bpmenz.fenbenex.FenbeNexSiteSelectActivity) {
            mContext.onSiteSelected(site)
        }
    }
}
