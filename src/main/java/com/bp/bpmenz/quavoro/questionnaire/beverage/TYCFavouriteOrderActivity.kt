/*
 * Shows the favourite-drink step of a questionnaire. The drinks from the view model's
 * favouriteOrderPage are bound into a recycler list, and tapping an option passes it to
 * selectOption. A ToPostcode navigation event then opens the postcode screen with a forward slide.
 * The action-bar callback and the back button both leave the flow through openDashboard instead of
 * moving back a step.
 */
package com.bp.bpmenz.quavoro.questionnaire.beverage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import coffee.CoffeeOrderEvent
import coffee.CoffeeOrderModel
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.quavoro.CalnoLorOption
import com.bp.bpmenz.quavoro.questionnaire.postcode.TYCPostcodeActivity
import app.databinding.ActivityTycFavouriteOrderBinding
import app.databinding.CalnoLorOptionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.recycler.DataBindingListAdapter

class TYCFavouriteOrderActivity : BaseActivity() {
  private lateinit var binding: ActivityTycFavouriteOrderBinding
  private val viewModel: CoffeeOrderModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      binding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_favourite_order)
      // Data-binding expressions that read LiveData only update when the binding has a lifecycle
      // owner.
      binding.lifecycleOwner = this
      binding.setItem(viewModel)
      binding.actionBar.setActionCallback {
        openDashboard()
      }
      binding.actionBar.setShowBackButton(false)
      val adapter = DataBindingListAdapter(
        R.layout.tyc_form_option,
        { item: CalnoLorOption, binding: CalnoLorOptionBinding -> binding.setOption(item) },
        { viewModel.selectOption(it.option) }
      )
      // The list is submitted once, from whatever page data exists at creation; if
      // favouriteOrderPage or its data is null, null is submitted.
      adapter.submitList(viewModel.favouriteOrderPage?.data?.drinks)
      binding.recyclerView.adapter = adapter
      observeNavigation()
  }

private fun observeNavigation() {
  // Observation is tied to this activity's lifecycle, and the when handles only ToPostcode, so any
  // other event is ignored.
  viewModel.navigation.observe(this@TYCFavouriteOrderActivity) {
    when (it) {
      is CoffeeOrderEvent.ToPostcode ->
        TYCPostcodeActivity.createIntent(this)
            .also { i ->
              startActivity(i)
              overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
    }
  }
}

  override fun onBackPressed() {
     openDashboard()
  }

  companion object {
    fun createIntent(ctx: Context): Intent {
      return Intent(ctx, TYCFavouriteOrderActivity::class.java)
    }
  }


 /**
  * Finishing after starting the dashboard removes this screen from the back stack, so Back from
  * the dashboard cannot return to the questionnaire.
  */
 private  fun openDashboard() {
   startActivity(DashboardActivity.createIntent(this, true))
   overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
   finish()
 }
}
