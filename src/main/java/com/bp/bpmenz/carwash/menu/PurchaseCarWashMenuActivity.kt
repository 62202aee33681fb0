/*
 * Shows the car wash options for one site in a paged, snapping list and opens the confirm screen
 * for the chosen option. The site id, name and phone number arrive as intent extras built by
 * createIntent, and they are passed to the view model when it is first accessed. onCreate binds
 * the layout, starts loading, sends item taps to the view model and then observes it. The state
 * stream fills the list, while one-off GoToConfirm events start the confirm activity with a
 * shared-element transition from the snapped card. When canPurchase() is true, a safety prompt is
 * launched first, and any result other than RESULT_OK closes this screen.
 */
package com.bp.bpmenz.carwash.menu

import carwash.CarWashMenuAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseActivity
import com.bp.bpmenz.carwash.confirm.PurchaseCarWashConfirmActivity
import com.bp.bpmenz.carwash.safetyprompt.CarWashSafetyPromptActivity
import app.common.Resource
import app.databinding.ActivityPurchaseCarWashMenuBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.R

class PurchaseCarWashMenuActivity : BaseActivity() {
    private lateinit var binding: ActivityPurchaseCarWashMenuBinding
    /**
     * The view model is created lazily on first access. The three extras are handed to the Koin
     * definition in this order, and any extra that is missing arrives as null.
     */
    private val vm: PurchaseCarWashMenuViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(_EXTRA_CAR_WASH_SITE),
            intent.getStringExtra(_EXTRA_CAR_WASH_SITE_NAME),
            intent.getStringExtra(_EXTRA_CAR_WASH_PHONE_NUMBER)
        )
    }

    /**
     * Keeps one card snapped in place. The same helper is later asked which card is snapped, so
     * that card's views can drive the transition.
     */
    private val snapHelper = PagerSnapHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_car_wash_menu)
        binding.lifecycleOwner = this
        binding.setMenu(vm)
        binding.actionBar.setBackCallback(::onBackPressed)
        // Reading siteName here is the first access to vm, so this line is where the view model
        // gets created.
        binding.includedBinding.tvSiteName.text = vm.siteName
        // Starts the fetch before the observers are attached. Because state is LiveData, its
        // latest value is still delivered once observeViewModel subscribes.
        vm.loadOptions()
        binding.recyclerView.adapter = CarWashMenuAdapter { carWashMenuItem ->
            vm.selectMenuItem(carWashMenuItem)
        }
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.stopScroll()
        observeViewModel()

        // canPurchase() is the negation of the repository's isCarWashSafetyPrompt(), so the prompt
        // opens when that check returns false.
        if (vm.canPurchase()) {
            confirmLauncher.launch(CarWashSafetyPromptActivity.createIntent(this))
        }
    }

    /**
     * Registered in a property initializer so that registration happens at construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val confirmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onConfirmResult(it) }

    private fun onConfirmResult(result: ActivityResult) {
        // Any result but RESULT_OK closes the menu, including RESULT_CANCELED from backing out of
        // the prompt.
        if (result.resultCode != Activity.RESULT_OK) {
            finish()
        }
    }


    private fun observeViewModel() {
        with(vm) {
            events.observe(this@PurchaseCarWashMenuActivity) { action ->
                when (action) {
                    is PurchaseCarWashMenuAction.GoToConfirm -> {
                        // The card currently snapped in the list supplies the views for the transition
                        val itemView = snapHelper.findSnapView(binding.recyclerView.layoutManager) ?: return@observe

                        val confirmIntent = PurchaseCarWashConfirmActivity.createIntent(
                            this@PurchaseCarWashMenuActivity,
                            siteName,
                            action.carWashMenuItem,
                            action.carWashInit,
                            action.sitePhoneNumber
                        )
                        // requireViewById throws if the snapped card's layout lacks any of these
                        // three ids, so the item layout must keep all of them.
                        val nameView = itemView.requireViewById<View>(R.id.carWashText)
                        val carWashImage = itemView.requireViewById<View>(R.id.iv_car_wash)
                        val cardBackground = itemView.requireViewById<View>(R.id.carWashView)
                        val activityOptions = PurchaseCarWashConfirmActivity.makeTransitionOptions(
                            this@PurchaseCarWashMenuActivity,
                            nameView,
                            carWashImage,
                            cardBackground
                        )
                        // makeTransitionOptions may return null, and in that case the confirm
                        // screen starts with no transition bundle.
                        startActivity(confirmIntent, activityOptions?.toBundle())
                    }
                }
            }

            state.observe(this@PurchaseCarWashMenuActivity, Observer { result ->
                when (result) {
                    is Resource.Loading -> {
                        hideLoading()
                    }
                    is Resource.Complete -> {
                        retry()
                        // The cast holds because onCreate installs a CarWashMenuAdapter before it
                        // starts observing.
                        val adapter = binding.recyclerView.adapter as CarWashMenuAdapter
                        adapter.submitList(result.data.getMenuItems())
                        // Scrolls back to the first card on every Complete, so a reload resets the
                        // snapped position.
                        binding.recyclerView.scrollToPosition(0)
                    }
                    is Resource.Failed -> {
                        retry()
                        // finish is passed as the callback to handleError.
                        handleError(result.error) { finish() }
                    }
                }
            })
        }
    }

    companion object {
        private const val _EXTRA_CAR_WASH_SITE = "_EXTRA_CAR_WASH_SITE"
        private const val _EXTRA_CAR_WASH_SITE_NAME = "_EXTRA_CAR_WASH_SITE_NAME"
        private const val _EXTRA_CAR_WASH_PHONE_NUMBER = "_EXTRA_CAR_WASH_PHONE_NUMBER"

        /**
         * sitePhoneNumber may be null. The view model then receives null for it and forwards it
         * unchanged in GoToConfirm.
         */
        fun createIntent(ctx: Context, siteId: String, siteName: String, sitePhoneNumber: String?): Intent {
            return Intent(ctx, PurchaseCarWashMenuActivity::class.java).apply {
                putExtra(_EXTRA_CAR_WASH_SITE, siteId)
                putExtra(_EXTRA_CAR_WASH_SITE_NAME, siteName)
                putExtra(_EXTRA_CAR_WASH_PHONE_NUMBER, sitePhoneNumber)
            }
        }
    }
}
