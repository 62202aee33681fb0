/*
 * Shows a site's fuel products as a wrapping row of fixed-size icons, one ImageView per product,
 * each loaded through Glide with a placeholder.
 */
package com.bp.bpmenz.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import app.res.DimenIds
import app.res.DrawableIds
import app.databinding.RootOnlyBinding
import com.bp.bpmenz.models.sites.SiteDetailed
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout

class StaticProductView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, set, defStyleAttr) {

    private val itemSize = resources.getDimensionPixelSize(DimenIds.productIconSize)
    private val itemPadding = resources.getDimensionPixelSize(DimenIds.productIconPadding)

    private val binding: RootOnlyBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RootOnlyBinding.inflate(inflater, this)
    }

    fun loadItems(site: SiteDetailed) {
        // Clearing first lets repeated calls replace the icons rather than append to them.
        removeAllViews()
        // One LayoutParams object is shared by every icon, each itemSize pixels square.
        val params = FlexboxLayout.LayoutParams(itemSize, itemSize)
        site.fuelProducts.forEach {
            val imageView = ImageView(context)
            imageView.layoutParams = params
            // No left padding, so gaps between icons come from right padding only.
            imageView.setPadding(0, itemPadding, itemPadding, itemPadding)

            // Loading is asynchronous; the placeholder shows until the icon arrives.
            val glide = Glide.with(context).load(it.iconUrl).placeholder(DrawableIds.imagePlaceholder)
            glide.into(imageView)

            addView(imageView)
        }
    }

}
