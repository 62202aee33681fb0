/*
 * Runs the screen where a user views, adds and removes promotion memberships. All decisions go to
 * an injected MyPromotionsActions presenter, which calls back through the MyPromotionsView methods
 * here to switch views, show dialogs and open other activities. On create, the screen either
 * reloads the list or passes the intent's URI to the presenter, then submits any promo code extra.
 * The presenter is started on every resume and stopped on every pause. Results from the
 * add-promotion and add-card screens are passed back to the presenter.
 */
package com.bp.bpmenz.promotions.mypromotions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.PresenterViewModel
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.MyPromotionsScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import app.common.literal
import app.common.setClickListener
import app.permissions.BaseScanActivity
import app.databinding.ActivityMyPromotionsBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.promo.ItemViewModel
import promotions.mypromotions.MyPromotionsActions
import promotions.mypromotions.MyPromotionsView
import promotions.mypromotions.PromoAdapter
import app.res.LayoutIds
import app.res.StringIds
import utils.hideKeyboard

class MyPromotionsActivity : BaseActivity(), MyPromotionsView, ActionBarView.BackListener {
  private val viewModel by viewModel<PresenterViewModel>()
  /**
   * The presenter receives this view and a lambda returning viewModel, so viewModel is only
   * resolved when the presenter invokes that lambda.
   */
  val presenter by inject<MyPromotionsActions> {
    parametersOf(this, { viewModel })
  }

  private lateinit var mBinding: ActivityMyPromotionsBinding
  private var promoAdapter: PromoAdapter? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppDependencies.instance.analytics.setCurrentScreen(this, MyPromotionsScreen)
    mBinding = DataBindingUtil.setContentView(this, LayoutIds.activity_my_promotions)
    val uri = intent.data
    // With no deep link, the list is reloaded only when a network is connected; a deep link URI
    // goes to the presenter without a reload call here.
    if (uri == null) {
      if (isNetworkConnected()) {
        presenter.reloadPromoList()
      }
    } else {
      presenter.handleDeepLink(uri)
    }

    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

    // check for a promotion code
    intent.getStringExtra(_EXTRA_PROMO_CODE)?.let { presenter.promoCodeEntered(it) }

    mBinding.button.setClickListener { presenter.onCancelClicked() }

    // The toolbar button and the keyboard's Done action both submit the input field's current text
    // through promoCodeEntered.
    mBinding.includedToolbar.actionButton.setClickListener {
      presenter.promoCodeEntered(mBinding.includedToolbar.inputField.text.toString())
    }
    mBinding.includedToolbar.inputField.setOnEditorActionListener { v, actionId, event ->
      onPromoCodeEditorAction(v, actionId, event)
    }
    setOfflineMode()
  }

  override fun onPromoAdded() {
    mBinding.includedToolbar.inputField.setText("")
  }

  override fun hideEmptyState() {
    mBinding.scrollView.visibility = View.GONE
  }

  override fun onDestroy() {
    // selectionModeEnabled is read through the class, so it outlives this activity; clearing it
    // keeps the next screen from starting in selection mode.
    ItemViewModel.selectionModeEnabled = false
    super.onDestroy()
  }

  /**
   * Only RESULT_OK refreshes the list; a cancelled card screen leaves it unchanged.
   */
  private fun onAddCardResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      presenter.refreshPromoList()
    }
  }

  private fun onPromoAddedResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      // Reads the "_EXTRA_PROMO" key, which is separate from _EXTRA_PROMO_CODE; if the result has
      // no parcel, nothing is added.
      result.data?.getParcelableExtra<PromotionMembership>("_EXTRA_PROMO")?.let {
        presenter.addPromotion(it)
      }
    }
  }

  /**
   * Returns true only for IME_ACTION_DONE, which consumes it; other actions return false and keep
   * their default handling.
   */
  private fun onPromoCodeEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    // check the done action to determine whether we should handle the event
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      presenter.promoCodeEntered(v.text.toString())
      return true
    }
    return false
  }

  /**
   * Finishing after starting the dashboard keeps back navigation from returning here for the
   * removed user.
   */
  override fun onUserRemoved(user: User) {
    startActivity(DashboardActivity.createIntent(this))
    finish()
  }

  /**
   * Clearing both the text and the callback removes the action bar's action.
   */
  override fun showEmptyState() {
    mBinding.actionBar.apply {
      setActionText(null)
      setActionCallback(null)
    }
  }

  /**
   * Sets the action to "skip", routed to onSkipClicked, and re-enables the bottom button that
   * showRemoveButtons disables.
   */
  override fun hideAddButton() {
    mBinding.actionBar.apply {
      setActionText(getString(StringIds.skip))
      setActionCallback { onSecondaryActionClick() }
    }
    mBinding.button.isEnabled = true
  }

  override fun hideLoading2() {
    mBinding.scrollView.visibility = View.VISIBLE
  }

  /**
   * Each call builds a new adapter rather than updating the old one. The first lambda opens
   * details and the second handles selection; the adapter's second argument is ignored in both.
   */
  override fun showPromoList(promos: List<ItemViewModel>) {
    promoAdapter = PromoAdapter(
      promos,
      { promoViewModel, _ -> presenter.onPromoDetailsClicked(promoViewModel) },
      { promoViewModel, _ -> presenter.onPromoSelected(promoViewModel) }
    )
    mBinding.recyclerView.adapter = promoAdapter
    mBinding.button.visibility = View.VISIBLE
    mBinding.recyclerView.visibility = View.VISIBLE
    hideKeyboard()
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun showPromoRemoved() {
    // Redraws the whole list; this does nothing if showPromoList has not yet created an adapter.
    promoAdapter?.notifyDataSetChanged()
  }

  /**
   * Sets the action to "add another" and disables the bottom button, the reverse of hideAddButton.
   */
  override fun showRemoveButtons() {
    mBinding.actionBar.apply {
      setActionText(getString(StringIds.add_another))
      setActionCallback { onPrimaryActionClick() }
    }
    mBinding.button.isEnabled = false
  }

  override fun showPromoCodePrefill(prefill: String, fromDeepLink: Boolean) {
    // The add-promotion result comes back through onPromoAddedResult, which adds the returned
    // membership.
    resultLauncher.launch(AddPromotionActivity.createIntent(this, prefill, fromDeepLink)) {
      onPromoAddedResult(it)
    }
  }

  override fun showUserDetails(user: User) {
    val intent = Intent(this, AddAasfCardActivity::class.java).apply {
      putExtra(BaseScanActivity.USER_EXTRA_KEY, user)
    }
    resultLauncher.launch(intent) {
      onAddCardResult(it)
    }
  }

  override fun showLoginRequired() {
    startActivity(Intent(this, GateKeeperActivity::class.java))
  }

  /**
   * The "keep" lambda only returns true; the "remove" lambda calls confirmRemoveClicked before
   * returning true.
   */
  override fun showPromoDetails(promo: PromotionMembership) {
    val messageId = getString(StringIds.promo_removal_message, promo.name)
    val message = messageId.literal()
    val positiveButtonTextId = if (promo.hasAlternateKeepText) StringIds.keep_promo_code_alternate else StringIds.keep_promo_code
    val positiveButtonText = getString(positiveButtonTextId).literal()
    val positiveButton = DialogModel.ButtonSpec(positiveButtonText, { true })
    val negativeButtonText = getString(StringIds.remove_promo_code).literal()
    val negativeButton = DialogModel.ButtonSpec(negativeButtonText, action = { presenter.confirmRemoveClicked(promo); true })
    val model = DialogModel.Basic(message = message, positiveButton = positiveButton, negativeButton = negativeButton)
    BasicDialog(this, model).show()
  }

  override fun hidePromoList() {
    mBinding.recyclerView.visibility = View.GONE
    mBinding.button.visibility = View.GONE
  }

  /**
   * Opens the add-promotion screen with an empty prefill, keeping only the deep-link flag.
   */
  override fun setFromDeepLink(fromDeepLink: Boolean) {
    showPromoCodePrefill("", fromDeepLink)
  }

  override fun onBack() {
    onBackPressed()
  }

  /**
   * super is not called, so whether the screen closes depends on the presenter; the action bar's
   * back button reaches this too, through onBack.
   */
  override fun onBackPressed() {
    presenter.onContinueClicked()
  }

  /**
   * Sets the placeholder content for offline mode, then shows frameLayout whenever onlineState
   * emits false and hides it when it emits true. The collection runs in lifecycleScope, so it
   * stops when the activity is destroyed.
   */
  private fun setOfflineMode() {
    (mBinding.includedSection).setOfflineData(OfflineFactory
        .create<WhiteViewTheme>()
        .createTheme()
        .viewData)
    lifecycleScope.launch {
      launch {
        loadingStateSource.onlineState.collect { isOnline ->
          mBinding.frameLayout.visibility = if (isOnline) View.GONE else View.VISIBLE
        }
      }
    }
  }

  private fun onPrimaryActionClick() {
    presenter.onAddAnotherClicked()
  }

  private fun onSecondaryActionClick() {
    presenter.onSkipClicked()
  }

  /**
   * The back callback is set again on each resume, after the presenter has started.
   */
  override fun onResume() {
    super.onResume()
    presenter.start()
    mBinding.actionBar.setBackCallback(this)
  }

  override fun onPause() {
    super.onPause()
    presenter.stop()
  }


  companion object IntentLauncher {
    private const val _EXTRA_PROMO_CODE = "_EXTRA_PROMO_CODE"

    /**
     * The extra is added only for a non-null code, so onCreate's getStringExtra returns null and
     * no code is submitted when none was given.
     */
    fun createIntent(context: Context, promoCodeToAdd: String? = null): Intent {
      val intent = Intent(context, MyPromotionsActivity::class.java)
      if (promoCodeToAdd != null) {
        intent.putExtra(_EXTRA_PROMO_CODE, promoCodeToAdd)
      }
      return intent
    }
  }
}
