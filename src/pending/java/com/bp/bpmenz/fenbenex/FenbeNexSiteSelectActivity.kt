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
import com.google.gson.Gson
import base.BaseActivity
import analytics.Analytics
import analytics.AnalyticsLogger
import analytics.NavigationEvent
import analytics.ScreenEvent
import analytics.SiteSelectEvent
import databinding.FenbeNexSiteSelectBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.OdometerViewModel
import ui.SessionResult
import ui.SiteSelectAdapter

class FenbeNexSiteSelectActivity : BaseActivity(), ActionBarView.OnBackListener, ActionBarView.OnHelpListener {
  companion object {

    val instance = IntentFactory
    object IntentFactory {
      fun createIntent(context: Context, sites: MutableList<SiteDetailed>, paymentMethod: PaymentMethod, user: User): Intent {
        val gson = Gson()

        val intent = Intent(context, FenbeNexSiteSelectActivity::class.java)
        // The sites travel as a JSON string of a ListWrapper rather than as parcelables; onCreate
        // parses the same wrapper type back.
        intent.putExtra("_EXTRA_SITES_LIST", gson.toJson(SiteDetailed.ListWrapper(
            sites
        )))
        intent.putExtra("_EXTRA_PAYMENT_METHOD", paymentMethod)
        intent.putExtra("_EXTRA_USER", user)
        return intent
      }

    }

  }

  private lateinit var binding: FenbeNexSiteSelectBinding
  private var user: User? = null
  private var paymentMethod: PaymentMethod? = null
  private var site: SiteDetailed? = null

  private val viewModel: OdometerViewModel by viewModel()
  private var selectionInProgress = false


  private val tracker = Analytics.instance()


  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Analytics.instance().logger().logScreen(this, ScreenEvent.PAY_IN_CAR_SITE_SELECT)
    binding = FenbeNexSiteSelectBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    setContentView(binding.root)
    val gson = Gson()

    val data = intent.extras!!.getString("_EXTRA_SITES_LIST")
    // After process recreation the parcelables come from the saved bundle written in
    // onSaveInstanceState, which uses the same keys as the intent extras.
    if (savedInstanceState != null) {
      paymentMethod = savedInstanceState.getParcelable("_EXTRA_PAYMENT_METHOD")
      user = savedInstanceState.getParcelable("_EXTRA_USER")
    } else {
      paymentMethod = intent.extras!!.getParcelable("_EXTRA_PAYMENT_METHOD")
      user = intent.extras!!.getParcelable("_EXTRA_USER")
    }


    // The site list is always re-read from the launching intent, never from the saved state, so it
    // must stay in the intent's extras.
    val siteList = gson.fromJson<SiteDetailed.ListWrapper>(data, SiteDetailed.ListWrapper::class.java).getSites()
    binding.siteList.adapter = SiteSelectAdapter(this, siteList)
    viewModel.sessionResult().observe(this) { result ->
      if (result is SessionResult.SessionCreated) {
        Analytics.instance().logger().run {
          log("Session created: "+result.session)
          log("P@P Session Last Status: ${result.session.getLastStatus()}")
        }
        openProductSelect(result.session)
      } else if(result is SessionResult.SessionError) {
        hideLoading()
        // Only BaseResponse errors are handled; any other error hides the loading view but leaves
        // selectionInProgress set, so further taps are ignored.
        if(result.error is BaseResponse) {
          val resultResponse = result.error as BaseResponse?
          resultResponse?.run {
            when(this.success) {
              // A BaseResponse error with success true logs the user out instead of showing a
              // dialog.
              true -> BPMeApplication.logout(true)
              else -> showErrorDialog(this, null, null, null, null) { clearSelectionInProgress() }
            }
          }
        }
      }
    }
  }

  private fun startSession() {
    val lng = tracker.location().lastKnown()

    val session = CreateSession()
    session.paymentMethodId = (paymentMethod!!.id)
    session.siteId = (site!!.id)
    // Without a last known location the request sends "0" for both coordinates rather than leaving
    // them unset.
    session.latitude = lng?.latitude?.toString() ?: "0"
    session.longitude = lng?.longitude?.toString() ?: "0"
    viewModel.createSession(session)
  }

  public override fun onPause() {
    super.onPause()
  }

  public override fun onResume() {
    super.onResume()
    binding.actionBar.setCallback(this)
  }

  override fun onRefresh() {
    super.onRefresh()
    refreshContent()
  }
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("_EXTRA_USER", user)
    outState.putParcelable("_EXTRA_PAYMENT_METHOD", paymentMethod)

  }
  override fun onBackClicked() {
    onBackPressed()
  }
  override fun onHelpClicked() {
    val intent = Intent(this, HelpActivity::class.java)
    intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_MULTIPLE_SITES)
    startActivity(intent)
  }

  fun openProductSelect(session: FenbeNexSession) {
    hideLoading()
    // The payment method is attached before prepare() and before the session is passed on to
    // product selection.
    session.paymentMethod = paymentMethod
    session.prepare()
    // user was checked non-null in onSiteSelected before the session was requested, so the !!
    // relies on that guard.
    startActivity(FenbeNexProductSelectActivity.instance.createIntent(this, session, user!!))
    // This screen finishes, so back from product selection skips it.
    finish()
    selectionInProgress = false
  }

  override fun onBackPressed() {
    Analytics.instance().logger().logEvent(NavigationEvent.BACK)
    super.onBackPressed()
  }

  fun clearSelectionInProgress() {
    selectionInProgress = false
  }

  fun onSiteSelected(site: SiteDetailed?) {
    // Only one session request runs at a time: taps are ignored until the flag is cleared by a
    // successful hand-off or by dismissing the error dialog. Taps before user and payment method
    // are restored also do nothing.
    if (selectionInProgress || user == null || paymentMethod == null) {
      return
    }

    site?.run { Analytics.instance().logger().logEvent(SiteSelectEvent.create(this)) } ?:
    Analytics.instance().logger().logEvent(AnalyticsLogger.ClickEvent("click_pay_in_car_site_select"))

    selectionInProgress = true
    showLoading()
    // Stored before startSession, which dereferences site with !!; a null site reaching here
    // throws there.
    this.site = site
    startSession()
  }

}
