/*
 * Lets the user pick one site from a list handed in by the caller, then asks the view model to
 * create a session for that site and, on success, moves to product selection. The site list
 * travels as Gson JSON in the launch intent, while the user and payment method travel as
 * parcelables and are also kept across recreation. A tap goes through onSiteSelected, which sets
 * selectionInProgress, then startSession, then the view model's events LiveData. That observer
 * either calls openProductSelect or clears the flag, so only one session request runs at a time.
 */
package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.CreateSession
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.sites.SiteDetailed
import com.bp.bpmenz.fenbenex.pumpselection.productselect.FenbeNexProductSelectActivity
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumping.FenbeNexResult as SessionResult
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexSiteSelectAnalytics
import com.bp.bpmenz.app.FenbeNexSiteSelectCancelEvent
import com.bp.bpmenz.app.SiteSelectPicScreen
import com.google.gson.Gson
import app.base.BaseActivity
import app.databinding.ListActionBarBinding2 as FenbeNexSiteSelectBinding
import app.sites.ui.SiteListAdapter as SiteSelectAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenbeNexSiteSelectActivity : BaseActivity(), ActionBarView.BackListener, ActionBarView.ActionListener {
  companion object {

      /**
       * The extra keys used here must match those read in onCreate and written in
       * onSaveInstanceState. The sites are wrapped in SiteDetailed.ListWrapper so that a single
       * JSON string can carry the whole list.
       */
      fun createIntent(context: Context, sites: MutableList<SiteDetailed>, paymentMethod: PaymentMethod, user: User): Intent {
        val gson = Gson()

        val intent = Intent(context, FenbeNexSiteSelectActivity::class.java)
        intent.putExtra("_EXTRA_SITES_LIST", gson.toJson(SiteDetailed.ListWrapper(
            sites
        )))
        intent.putExtra("_EXTRA_PAYMENT_METHOD", paymentMethod)
        intent.putExtra("_EXTRA_USER", user)
        return intent
      }

  }

  private lateinit var binding: FenbeNexSiteSelectBinding
  private var user: User? = null
  private var paymentMethod: PaymentMethod? = null
  private var site: SiteDetailed? = null

  private val viewModel: FenbeNexPumpingViewModel by viewModel()
  /**
   * Blocks further taps while a session request is pending; it is cleared on failure or after
   * product selection opens.
   */
  private var selectionInProgress = false


  private val tracker = AppDependencies.instance


  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    tracker.analytics.setCurrentScreen(this, SiteSelectPicScreen)
    binding = FenbeNexSiteSelectBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    setContentView(binding.rootView)
    val gson = Gson()

    // The site list is always read from the launch intent, even after recreation, because
    // onSaveInstanceState does not store it; extras!! throws if the activity was started without
    // extras.
    val data = intent.extras!!.getString("_EXTRA_SITES_LIST")
    // After recreation, the saved bundle supplies the user and payment method instead of the
    // intent.
    if (savedInstanceState != null) {
      paymentMethod = savedInstanceState.getParcelable("_EXTRA_PAYMENT_METHOD")
      user = savedInstanceState.getParcelable("_EXTRA_USER")
    } else {
      paymentMethod = intent.extras!!.getParcelable("_EXTRA_PAYMENT_METHOD")
      user = intent.extras!!.getParcelable("_EXTRA_USER")
    }


    val siteList = gson.fromJson<SiteDetailed.ListWrapper>(data, SiteDetailed.ListWrapper::class.java).sites
    binding.listView.adapter = SiteSelectAdapter(this, siteList)
    viewModel.viewEvents.observeErrors()
    // Any result type other than the two handled here is ignored and leaves selectionInProgress
    // set.
    viewModel.events.observe(this) { result ->
      if (result is SessionResult.CreateFenbeNexSuccess) {
        tracker.analytics.run {
          logMessage("Session created: "+result.result)
          logMessage("P@P Session Last Status: ${result.result.status}")
        }
        openProductSelect(result.result)
      } else if(result is SessionResult.CreateFenbeNexFailure) {
        retry()
        // Only BaseResponse errors show a dialog; any other error hides the loading view and
        // clears selectionInProgress, so another site can be tapped.
        if(result.error is BaseResponse) {
          val resultResponse = result.error as BaseResponse?
          resultResponse?.run {
            // A BaseResponse with isSuccess true logs out; otherwise an error dialog opens whose
            // callback clears the selection flag.
            when(this.isSuccess) {
              true -> BPMeApplication.logOut(true)
              else -> showErrorDialog(this, null, null, null, null) { clearSelectionInProgress() }
            }
          }
        } else {
          clearSelectionInProgress()
        }
      }
    }
  }

  private fun startSession() {
    // If no last location is known, both coordinates are sent as the string "0".
    val lng = tracker.locationProvider.getLastKnownLocation()

    val session = CreateSession()
    // paymentMethod is non-null here because onSiteSelected returns early without it; site!!
    // throws if a null site was selected.
    session.zentadorId = (paymentMethod!!.bpmeId)
    session.siteId = (site!!.id)
    session.latitude = lng?.latitude?.toString() ?: "0"
    session.longitude = lng?.longitude?.toString() ?: "0"
    viewModel.createFenbeNexSession(session)
  }

  public override fun onPause() {
    super.onPause()
  }

  public override fun onResume() {
    super.onResume()
    // The callback is set on every resume, so action-bar back and action buttons reach onBack and
    // onAction.
    binding.actionBar.setCallback(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Only these two values are saved; the site list is recovered from the intent.
    outState.putParcelable("_EXTRA_USER", user)
    outState.putParcelable("_EXTRA_PAYMENT_METHOD", paymentMethod)

  }
  override fun onBack() {
    onBackPressed()
  }
  override fun onAction() {
    val intent = Intent(this, HelpActivity::class.java)
    intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_MULTIPLE_SITES)
    startActivity(intent)
  }

  fun openProductSelect(session: FenbeNexSession) {
    retry()
    // The payment method is attached before the authorisation is reset and before the session is
    // passed on to product selection.
    session.paymentMethod = paymentMethod
    session.resetSessionAuthorization()
    startActivity(FenbeNexProductSelectActivity.createIntent(this, session, user!!))
    // Finishing removes this screen, so going back from product selection does not return to the
    // site list.
    finish()
    selectionInProgress = false
  }

  override fun onBackPressed() {
    // Logs a cancel event for both the system back button and the action bar back, since onBack
    // routes here.
    tracker.analytics.logEvent(FenbeNexSiteSelectCancelEvent)
    super.onBackPressed()
  }

  fun clearSelectionInProgress() {
    selectionInProgress = false
  }

  /**
   * Accepts a null site; in that case a generic click event is logged instead of a site-specific
   * one.
   */
  fun onSiteSelected(site: SiteDetailed?) {
    if (selectionInProgress || user == null || paymentMethod == null) {
      return
    }

    site?.run { tracker.analytics.logEvent(FenbeNexSiteSelectAnalytics.siteSelectEvent(this)) } ?:
    tracker.analytics.logEvent(AnalyticsManager.Event("click_pay_in_car_site_select"))

    // The flag is set before the request starts, so a second tap during the request returns at the
    // guard above.
    selectionInProgress = true
    hideLoading()
    this.site = site
    startSession()
  }

}
