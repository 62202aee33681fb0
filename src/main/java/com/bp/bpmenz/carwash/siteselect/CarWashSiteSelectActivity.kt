/*
 * Lists the car wash sites passed in through the intent and opens the purchase menu for a chosen
 * site. A row click hands the row's site to CarWashSiteSelectViewModel. The view model decides
 * whether to post a ShowPurchaseCarWash event. This activity observes the view model's events and
 * turns that event into an intent carrying the site's id, name and phone number.
 */
package com.bp.bpmenz.carwash.siteselect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.R
import app.base.BaseActivity
import databinding.BaseSiteSelectBinding
import app.databinding.SiteIndexBinding
import app.ui.recycler.DataBindingListAdapter
import com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuActivity
import com.bp.bpmenz.models.sites.SiteIndex
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarWashSiteSelectActivity : BaseActivity() {

    companion object {
        fun createIntent(ctx: Context, sites: List<SiteIndex>) =
            Intent(ctx, CarWashSiteSelectActivity::class.java).apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
                // only that type.
                putParcelableArrayListExtra(_EXTRA_SITES, ArrayList(sites))
            }

        private const val _EXTRA_SITES = "_EXTRA_SITES"
    }

    private val viewModel: CarWashSiteSelectViewModel by viewModel()

    private lateinit var binding: BaseSiteSelectBinding

    private fun goBack() = onBackPressed()

    /**
     * The observer is tied to this activity's lifecycle, so events are delivered only while the
     * screen is active.
     */
    private fun observeState() =
        viewModel.events.observe(this) { it.handle() }

    /**
     * Null events and any action other than ShowPurchaseCarWash are ignored.
     */
    private fun SiteSelectAction?.handle() {
        if (this is SiteSelectAction.ShowPurchaseCarWash) {
            startActivity(
                PurchaseCarWashMenuActivity.createIntent(
                    this@CarWashSiteSelectActivity,
                    siteId,
                    siteName,
                    sitePhoneNumber))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_wash_site_select)
        binding.setViewModel(viewModel)
        binding.actionBar.setBackCallback { goBack() }

        // This is nullable when the intent was not built with createIntent.
        val sites = intent.getParcelableArrayListExtra<SiteIndex>(_EXTRA_SITES)
        binding.recyclerView.adapter = DataBindingListAdapter(
            R.layout.car_wash_site_item,
            { site: SiteIndex, binding: SiteIndexBinding -> binding.site = site },
            onItemClick = {
                viewModel.selectSite(it.site)
            }
        ).apply { submitList(sites) }

        observeState()
    }
}
