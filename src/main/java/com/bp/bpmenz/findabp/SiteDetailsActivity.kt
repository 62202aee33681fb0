/*
 * Shows the details of one site, chosen by an id that comes in through an intent extra or saved
 * instance state. On resume, if nothing is bound yet, the view model loads the site, and the
 * result is pushed into data-binding flags that decide which sections appear. As the header
 * scrolls away, a scroll listener fades in the action bar title, blends the bar's background and
 * shifts the header for a parallax effect. Two buttons open a map route to the site's coordinates
 * or a dialog to dial or copy its phone number. Both the system back press and the action bar's
 * back callback finish the activity.
 */
package com.bp.bpmenz.findabp

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.common.CampaignTracker
import app.common.literal
import app.common.resource
import app.common.setHtmlWithLinks
import app.databinding.SiteDetailsBinding
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds
import app.sites.SiteDetailsViewModel
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.CallBpEvents
import com.bp.bpmenz.app.SiteDetailsScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.sites.SiteBrief
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.android.ext.android.inject
import java.util.Locale

class SiteDetailsActivity : BaseActivity(), ActionBarView.BackListener {
    lateinit var binding: SiteDetailsBinding

    private var siteId: String? = null
    private val viewModel: SiteDetailsViewModel by inject()
    private var actionDialog: BasicDialog? = null


    companion object {
        /**
         * Stores the id under "_EXTRA_SITE_ID". onCreate and onSaveInstanceState use the same key,
         * so all three must stay in step.
         */
        fun newIntent(context: Context?, siteId: String?): Intent {
            return Intent(context, SiteDetailsActivity::class.java).apply {
                putExtra("_EXTRA_SITE_ID", siteId)
            }
        }
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, SiteDetailsScreen)

        binding = DataBindingUtil.setContentView<SiteDetailsBinding>(this, LayoutIds.activity_site_details)

        if (savedInstanceState != null) {
            siteId = savedInstanceState.getString("_EXTRA_SITE_ID")
        } else {
            // The non-null assertion throws if the activity is started with no extras at all. An
            // intent built by newIntent always carries the key, even when its value is null.
            siteId = intent.extras!!.getString("_EXTRA_SITE_ID")
        }

        // The title starts fully transparent to match the unscrolled position, where the fraction
        // below is 0.
        binding.actionBarView.titleTextOpacity = 0f

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            binding.run {
                // The fraction reaches 1 once the header has scrolled up under the action bar. For
                // example, a 600px header, a 200px bar and scrollY 100 give 100 / 400 = 0.25.
                val scrollRange = (headerView.height - actionBarView.height).toFloat()
                val fraction = scrollView.scrollY / scrollRange

                val fractionClamped = when {
                    fraction > 1 -> 1f
                    fraction < 0 -> 0f
                    else -> fraction
                }

                // The header moves down by 15% of the scroll distance, so it appears to scroll
                // slower than the content. For example, scrollY 200 shifts it 30px.
                headerView.translationY = scrollView.scrollY * 0.15f

                actionBarView.titleTextOpacity = fractionClamped

                // A view's background color is blended with another one.
                actionBarView.setBackgroundColor(
                    blendColors(
                        ContextCompat.getColor(this@SiteDetailsActivity, ColorIds.action_bar_scrolled),
                        ContextCompat.getColor(this@SiteDetailsActivity, ColorIds.action_bar_top),
                        fractionClamped
                    )
                )
            }
        }

        binding.directionsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openMap()
            }
        })
        binding.callButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCallOrCopyDialog()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The callbacks cleared here are restored in onResume, so the back callback is only
        // attached while the activity is in the foreground.
        binding.actionBarView.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()

        binding.actionBarView.backCallback = this

        // The site is only fetched when none is bound, so coming back from the dialer or the map
        // does not reload it. A recreated activity has a fresh binding and reloads using the
        // restored id.
        if (binding.site == null) {
            loadSite()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("_EXTRA_SITE_ID", siteId)
    }

    @SuppressLint("CheckResult")
    private fun loadSite() {
        // If there is no id, nothing is requested and the screen stays unbound.
        siteId?.let { id ->
            viewModel.refreshSite(id, { wrapper ->
                val site = wrapper.site
                // SLS sites show patrol hours and a disclaimer when present. Other sites show
                // opening hours, facilities and services when those lists are non-empty. The isSls
                // and isNotSls flags are always opposites.
                val isSls = site.ownershipType === SiteBrief.Ownership.SLS
                binding.site = site
                binding.setIsSls(isSls)
                binding.setShowPatrolHours(isSls && site.patrolHours != null)
                binding.setShowDisclaimer(isSls && site.disclaimer != null)
                binding.setIsNotSls(!isSls)
                binding.setShowOpeningHours(!isSls && !site.openingHours.isEmpty())
                binding.setShowFacilities(!isSls && !site.facilities.isEmpty())
                binding.setShowServices(!isSls && !site.services.isEmpty())
                binding.actionBarView.setTitle(site.siteName)
                // This runs last because showSiteInfo sets the patrol hours flag again from the
                // bound site.
                showSiteInfo(site.slsSiteInfo)
            },
                { throwable ->
                    handleError(throwable)
                })
        }
    }

    /**
     * Map between two colors, alpha included, with the ratio of 0 to 1.
     */
    fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        // A ratio of 1 returns color1 and a ratio of 0 returns color2. For example, alphas 255 and
        // 0 at ratio 0.25 give 63.75, which truncates to 63.
        val inverseRatio: Float = 1f - ratio
        // The mask keeps each channel within 8 bits before shifting, so one channel cannot spill
        // into its neighbour.
        val a: Int = (Color.alpha(color1) * ratio + Color.alpha(color2) * inverseRatio).toInt() and 0xff
        val r: Int = (Color.red(color1) * ratio + Color.red(color2) * inverseRatio).toInt() and 0xff
        val g: Int = (Color.green(color1) * ratio + Color.green(color2) * inverseRatio).toInt() and 0xff
        val b: Int = (Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio).toInt() and 0xff
        // Packs the channels back into a single ARGB int in the same layout that Color.alpha, red,
        // green and blue read from.
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * Show more information if not null.
     */
    private fun showSiteInfo(siteInfo: String?) {
        val textview: TextView = binding.siteInfoText
        // Both branches set the patrol-hours flag the same way, from the bound site's ownership
        // type and patrol hours. Only the site-info flag and the text view's visibility depend on
        // whether siteInfo is null.
        if (siteInfo == null) {
            // Whether site info is present or absent, this flag follows ownership type and patrol
            // hours.
            binding.setShowPatrolHours(binding.site?.let { it.ownershipType === SiteBrief.Ownership.SLS && it.patrolHours != null } == true)
            binding.setHideSiteInfo(true)
            textview.setVisibility(View.GONE)
        } else {
            binding.setShowPatrolHours(binding.site?.let { it.ownershipType === SiteBrief.Ownership.SLS && it.patrolHours != null } == true)
            binding.setHideSiteInfo(false)
            textview.setVisibility(View.VISIBLE)
            // The text is rendered as HTML. Each tapped link is first reported to campaign
            // tracking and then opened with ACTION_VIEW.
            textview.setHtmlWithLinks(siteInfo) { uri: String ->
                CampaignTracker.trackCampaign(uri, AppDependencies.instance.analytics)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
        }
    }


    fun openMap() {
        val site = binding.site
        val latitude: Double? = site?.coordinates?.latitude
        val longitude: Double? = site?.coordinates?.longitude
        // Locale.US keeps a dot as the decimal separator. Under a comma locale, -36.85 would
        // otherwise be written as -36,85 and break the coordinate pair.
        val format = String.format(
            Locale.US,
            "http://maps.google.com/maps?daddr=%f,%f", latitude, longitude
        )
        val gmmIntentUri = Uri.parse(format)
        startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
    }

    fun showCallOrCopyDialog() {
        // The analytics event is logged only when a site is bound, but the dialog is shown either
        // way.
        binding.site?.let { site ->
            AppDependencies.instance.analytics.logEvent(CallBpEvents.callSite(site.siteName))
        }

        val dialogModel = DialogModel.Basic(
            title = resource(StringIds.dialog_call_title),
            message = literal(
                getString(
                    StringIds.dialog_call_message,
                    binding.site?.siteName
                )
            ),
            positiveButton = DialogModel.ButtonSpec(literal(getString(StringIds.dialog_button_call, binding.site?.phone))) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data =
                    Uri.parse("tel:${binding.site?.phone}")
                startActivity(dialIntent)
                true
            },
            neutralButton = DialogModel.ButtonSpec(resource(StringIds.dialog_button_copy)) {
                // The copy button puts the phone number on the clipboard under a readable label
                // and confirms this with a short toast.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText(
                        getString(StringIds.clipboard_phone_label),
                        binding.site?.phone
                    )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, StringIds.phone_copied, Toast.LENGTH_SHORT)
                    .show()

                true
            },
            negativeButton = DialogModel.ButtonSpec(resource(StringIds.dialog_button_close)) { true },
            secondIconResource = DrawableIds.dialog_call_icon
        )

        actionDialog = BasicDialog(this, dialogModel)
            .also(BasicDialog::show)
    }

    /**
     * This is reached both from the system back press, through onBackPressed, and from the action
     * bar's back callback set in onResume.
     */
    override fun onBack() {
        finish()
    }
}
