/*
 * Shows a list of sites decoded from a JSON intent extra. When the user picks one, it asks the
 * view model to create a payment session for that site, using the chosen payment method and the
 * last known location. The user and payment method come from the intent on first launch and from
 * the saved-state bundle after recreation, and onSiteSelected does nothing until both are present.
 * A selectionInProgress flag blocks repeat picks while the session request is pending. Success
 * hands the session to FenbeNexMainActivity and finishes this screen, while dismissing an error
 * response's dialog clears the flag.
 */
package com.bp.bpmenz.fenbenex.carsiteselect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseActivity
import app.databinding.ListActionBarBinding2
import app.sites.ui.SiteListAdapter
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.FenbeNexSiteSelectAnalytics
import com.bp.bpmenz.app.FenbeNexSiteSelectCancelEvent
import com.bp.bpmenz.app.SiteSelectPicScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.CreateSession
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.sites.SiteDetailed
import com.bp.bpmenz.fenbenex.FenbeNexMainActivity
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumping.FenbeNexResult
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenbeNexSiteSelectActivity : BaseActivity(), ActionBarView.ActionListener, ActionBarView.BackListener {

    private lateinit var binding: ListActionBarBinding2

    private var user: User? = null
    private var paymentMethod: PaymentMethod? = null
    private var selectedSite: SiteDetailed? = null
    /**
     * Set when a site is picked and cleared on navigation or when the error dialog is dismissed;
     * while it is set, onSiteSelected ignores further picks.
     */
    private var selectionInProgress = false

    private val viewModel by viewModel<FenbeNexPumpingViewModel>()

    private var appContainer: AppDependencies = AppDependencies.factory.create()

    /**
     * The result arrives asynchronously through viewModel.events, which onCreate observes; nothing
     * is returned here.
     */
    private fun startPaymentSession() {
        val lastLocation = appContainer.locationProvider.getLastKnownLocation()

        val createSession = CreateSession()
        createSession.zentadorId = paymentMethod!!.bpmeId
        createSession.siteId = selectedSite!!.id
        // With no known location, both coordinates are sent as the string "0"; otherwise a
        // latitude of -36.85 is sent as "-36.85".
        createSession.latitude = lastLocation?.latitude?.toString() ?: "0"
        createSession.longitude = lastLocation?.longitude?.toString() ?: "0"
        viewModel.createFenbeNexSession(createSession)
    }

    override fun onAction() {
        startActivity(Intent(this, HelpActivity::class.java).apply {
            putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_MULTIPLE_SITES)
        })
    }

    /**
     * Public so that the error dialog callback in onCreate can let the user pick again.
     */
    fun resetSelectionInProgress() {
        selectionInProgress = false
    }

    fun onSiteSelected(siteDetailed: SiteDetailed?) {
        if (selectionInProgress || user == null || paymentMethod == null)
            return // multiple clicks before next screen is shown or NULLs


        // A null site is logged under a generic click event, while a real site gets an event built
        // from that site.
        AppDependencies.factory.create().analytics.logEvent(
            when (siteDetailed) {
                null -> AnalyticsManager.Event("click_pay_in_car_site_select")
                else -> FenbeNexSiteSelectAnalytics.siteSelectEvent(siteDetailed)
            }
        )

        selectionInProgress = true
        hideLoading()

        this.selectedSite = siteDetailed

        startPaymentSession()
    }

    override fun onBack() {
        onBackPressed()
    }

    /**
     * The base class handling runs first, then a retry dialog is shown.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        showRetryDialog()
    }

    /**
     * The action bar back button also ends up here through onBack, so both back paths log the
     * cancel event.
     */
    override fun onBackPressed() {
        AppDependencies.factory.create().analytics.logEvent(FenbeNexSiteSelectCancelEvent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.factory.create().analytics
            .setCurrentScreen(this, SiteSelectPicScreen)

        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = ListActionBarBinding2.inflate(layoutInflater)
        setContentView(binding.rootView)

        val gson = Gson()
        val sitesList = intent.extras!!.getString(_EXTRA_SITES_LIST)

        // After recreation, the bundle written in onSaveInstanceState is used instead of the
        // intent extras, but the site list is always re-read from the intent.
        if (savedInstanceState != null) {
            this.paymentMethod = savedInstanceState.getParcelable(_EXTRA_PAYMENT_METHOD)
            this.user = savedInstanceState.getParcelable(_EXTRA_USER)
        } else {
            this.paymentMethod = intent.extras!!.getParcelable(_EXTRA_PAYMENT_METHOD)
            this.user = intent.extras!!.getParcelable(_EXTRA_USER)
        }

        // Parses the same ListWrapper JSON shape that createIntent writes.
        val sites = gson.fromJson(sitesList, SiteDetailed.ListWrapper::class.java).sites
        val listAdapter = SiteListAdapter(this, sites)
        binding.listView.adapter = listAdapter

        viewModel.viewEvents.observeErrors()
        viewModel.events.observe(this) { event ->
            when (event) {
                is FenbeNexResult.CreateFenbeNexSuccess -> {
                    AppDependencies.factory.create().analytics.logMessage("Session created: ${event.result}")
                    AppDependencies.factory.create().analytics.logMessage("P@P Session Last Status: ${event.result.status}")
                    navigateToFenbeNex(event.result)
                }
                is FenbeNexResult.CreateFenbeNexFailure -> {
                    // On failure, retry() runs first; a BaseResponse without an error marks the
                    // app session expired, one with an error shows a dialog whose dismissal
                    // re-enables selection.
                    retry()
                    val error = event.error
                    if (error is BaseResponse) {
                        if (!error.hasError()) {
                            BPMeApplication.sessionHelper.setSessionExpired(true)
                        } else {
                            showErrorDialog(error, null, null, null, null) {
                                resetSelectionInProgress()
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, routing the action bar's help action to onAction and its back
        // button to onBack.
        binding.actionBar.setCallback(this)
    }

    /**
     * Only the user and payment method are saved; the selected site and selectionInProgress are
     * not kept across recreation.
     */
    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        out.putParcelable(_EXTRA_USER, user)
        out.putParcelable(_EXTRA_PAYMENT_METHOD, paymentMethod)
    }

    /**
     * Attaches this screen's payment method to the session and resets its authorization before
     * passing it with the user to FenbeNexMainActivity. finish() removes this screen, so going
     * back from there does not return to the site list.
     */
    fun navigateToFenbeNex(session: FenbeNexSession) {
        retry()
        session.paymentMethod = paymentMethod
        session.resetSessionAuthorization()
        val intent = FenbeNexMainActivity.createSessionIntent(this, session, user!!)
        startActivity(intent)
        finish()
        selectionInProgress = false
    }


    companion object {

        /**
         * The same keys serve both the intent extras and the saved-state bundle.
         */
        private const val _EXTRA_SITES_LIST = "_EXTRA_SITES_LIST"
        private const val _EXTRA_PAYMENT_METHOD = "_EXTRA_PAYMENT_METHOD"
        private const val _EXTRA_USER = "_EXTRA_USER"

        /**
         * Sites are sent as one JSON string wrapped in ListWrapper, which onCreate decodes with
         * the same wrapper type.
         */
        fun createIntent(
            context: Context,
            sites: List<SiteDetailed>,
            paymentMethod: PaymentMethod,
            user: User
        ): Intent {
            val gson = Gson()
            val intent = Intent(context, FenbeNexSiteSelectActivity::class.java)
            intent.putExtra(_EXTRA_SITES_LIST, gson.toJson(SiteDetailed.ListWrapper(sites)))
            intent.putExtra(_EXTRA_PAYMENT_METHOD, paymentMethod)
            intent.putExtra(_EXTRA_USER, user)
            return intent
        }
    }

}
