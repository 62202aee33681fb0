/*
 * Shows the confirmation screen for buying a car wash at a site, entered through a shared-element
 * transition from the calling screen. The companion builds the launch intent and scene-transition
 * options, and onCreate reads the same extras back to build the Koin view model, binds the layout
 * and wires transition listeners that fade detail views in on entry and out on exit. The view
 * model drives navigation through ConfirmAction events and PaymentFlowStep values, and results
 * from the payment method sheet and other flows are passed back into it. The isPaymentInProgress
 * flag is set true in onCreate and false in onBackPressed, and it tells the entry run of the
 * transition apart from the exit run.
 */
package com.bp.bpmenz.carwash.confirm

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil

import app.base.BaseActivity
import app.databinding.TileDetailBinding
import app.payment.flow.PaymentFlowStep
import app.payment.flow.RequestCodes
import res.R
import dialogs.BasicDialog

import com.bp.bpmenz.carwash.passcode.CarWashPasscodeActivity
import com.bp.bpmenz.carwash.voucher.PurchaseCarWashVoucherActivity
import com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionBottomSheet
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashMenuItem

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PurchaseCarWashConfirmActivity : BaseActivity() {

    internal companion object IntentLauncher {

        /**
         * The extra keys written here must match the keys read in the viewModel delegate below, or
         * the view model is built with nulls; sitePhoneNumber may itself be null.
         */
        fun createIntent(
            ctx: Context,
            siteName: String,
            selectedMenuItem: CarWashMenuItem,
            carWashPurchase: CarWashInitiation,
            sitePhoneNumber: String?
        ): Intent {

            return Intent(ctx, PurchaseCarWashConfirmActivity::class.java).also {
                it.putExtra("_EXTRA_CAR_WASH_SITE_NAME", siteName)
                it.putExtra("_EXTRA_SELECTED_CAR_WASH", selectedMenuItem)
                it.putExtra("_EXTRA_CAR_WASH_PURCHASE", carWashPurchase)
                it.putExtra("_EXTRA_CAR_WASH_PHONE_NUMBER", sitePhoneNumber)
            }
        }

        /**
         * Pairs the caller's views with the transition names this screen's layout must carry;
         * SharedTextCallback finds the title element by the same transitionNameText name.
         */
        fun makeTransitionOptions(
            callingActivity: Activity,
            nameView: View,
            imageView: View,
            backgroundView: View
        ) =
            ActivityOptions.makeSceneTransitionAnimation(
                callingActivity,
                Pair.create(
                    nameView,
                    callingActivity.resources.getString(R.string.transitionNameText)
                ),
                Pair.create(
                    imageView,
                    callingActivity.resources.getString(R.string.transitionNameImage)
                ),
                Pair.create(
                    backgroundView,
                    callingActivity.resources.getString(R.string.transitionNameBackground)
                )
            )
    }

    /**
     * Created lazily on first access, with positional parameters, so their order must match what
     * the Koin definition expects: site name, menu item, purchase, then phone number.
     */
    private val viewModel: PurchaseCarWashConfirmViewModelImpl by viewModel {
        parametersOf(
            intent.getStringExtra("_EXTRA_CAR_WASH_SITE_NAME"),
            intent.getParcelableExtra("_EXTRA_SELECTED_CAR_WASH"),
            intent.getParcelableExtra("_EXTRA_CAR_WASH_PURCHASE"),
            intent.getStringExtra("_EXTRA_CAR_WASH_PHONE_NUMBER")
        )
    }

    /**
     * Holds only the most recently shown dialog, so onDestroy can dismiss it.
     */
    private var dialog: Dialog? = null

    private lateinit var binding: TileDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.refreshDiscountAndPayments()
        // Must run before the window's sharedElementEnterTransition is read below, because it
        // replaces that transition; the listener added below then lands on the same inflated
        // transition as the one that starts playback.
        setupSharedElementTransition()

        binding = DataBindingUtil.setContentView<TileDetailBinding>(this, R.layout.activity_purchase_car_wash_confirm)

        // Needed so LiveData expressions in the layout observe this activity's lifecycle and
        // update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Routes the toolbar back button through onBackPressed so the same reset and exit
        // transition run.
        binding.actionBar.setBackCallback { navigateBack(this) }

        val fadeInViews =
            listOf<View>(
                binding.detailHeader.root,
                binding.actionBar,
                binding.subtitleText,
                binding.detailLeftDivider,
                binding.titleText,
                binding.iconSecondary,
                binding.dateText,
                binding.iconPrimary,
                binding.spacer,
                binding.detailRightDivider,
                binding.locationText,
                binding.statusText,
                binding.detailText,
                binding.priceText,
                binding.footerDivider,
                binding.actionButton
            )

        // detailLeft fades out with the rest but is not animated back in; on entry it is shown at
        // full alpha at once when the transition ends.
        val fadeOutViews = fadeInViews.toMutableList().apply {
            add(binding.detailLeft)
        }

        // Marks the coming transition run as the entry; onBackPressed clears it before the reverse
        // run.
        viewModel.isPaymentInProgress = true

        val sharedElementEnterTransition = this.window.sharedElementEnterTransition
        sharedElementEnterTransition.addListener(
            object : Transition.TransitionListener {
                // On entry each view fades linearly to full alpha over 150 ms, and only then is
                // discountFlag raised in the view model.
                override fun onTransitionEnd(transition: Transition) {
                    if (viewModel.isPaymentInProgress) {
                        fadeInViews.forEach {
                            it.animate().apply {
                                interpolator = LinearInterpolator()
                                startDelay = 0
                                duration = 150
                                alpha(1f)
                            }
                        }

                        binding.detailLeft.alpha = 1f
                        viewModel.discountFlag.value = true
                    }
                }

                // Runs regardless of the flag and restores alpha only for fadeInViews, not
                // detailLeft, with no animation.
                override fun onTransitionCancel(transition: Transition) {
                    fadeInViews.forEach {
                        it.alpha = 1f
                    }
                }

                override fun onTransitionPause(transition: Transition?) {}
                override fun onTransitionResume(transition: Transition?) {}

                // Entry animates the card corner radius to 0; exit animates it to 20 dp in pixels,
                // e.g. density 2.0 gives 40 px, over 375 ms through the card's radius property.
                override fun onTransitionStart(transition: Transition?) {
                    val radius =
                        if (viewModel.isPaymentInProgress) {
                            0f
                        }
                        else {
                            val density = Resources.getSystem().displayMetrics.density
                            20f * density
                        }

                    ObjectAnimator.ofFloat(binding.card, "radius", radius).apply {
                        duration = 375
                        startDelay = 0
                    }.start()

                    // On entry views are only made transparent so the end listener can fade them
                    // in; on exit they are also made INVISIBLE, since nothing restores them.
                    if (viewModel.isPaymentInProgress) {
                        fadeOutViews.forEach {
                            it.alpha = 0f
                        }
                    }
                    else {
                        fadeOutViews.forEach {
                            it.alpha = 0f
                            it.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        )

        // Set directly rather than through binding, from the site name passed in the intent.
        binding.detailHeader.tvSiteName.text = viewModel.siteName
        applyMenuAnimation(viewModel.menuItem)
        observeViewModel()
    }

    /**
     * Only loads the animation file; playback starts when the shared-element transition ends.
     */
    private fun applyMenuAnimation(carWashMenuItem: CarWashMenuItem) {
        binding.animationView.setAnimation(carWashMenuItem.getAnimationFile())
    }

    private fun observeViewModel() {

        viewModel.events.observe(
            this,
            object : (ConfirmAction) -> Unit {
                override fun invoke(action: ConfirmAction) {

                    // The new dialog replaces the stored reference; an earlier one is no longer
                    // tracked.
                    if (action is ConfirmAction.ShowDialog) {
                        dialog = BasicDialog(
                            this@PurchaseCarWashConfirmActivity,
                            action.dialog
                        ).also(Dialog::show)
                    }
                    else if (action is ConfirmAction.GoToCardPasscode) {
                        startActivity(
                            CarWashPasscodeActivity.createIntent(
                                packageContext = this@PurchaseCarWashConfirmActivity,
                                orderId = action.orderId,
                                order = action.order,
                                sitePhoneNum = viewModel.sitePhoneNumber
                            )
                        )
                    }
                    else if (action is ConfirmAction.ShowError) {
                        handleError(action.error)
                    }
                    else if (action is ConfirmAction.ShowPaymentMethods) {
                        val intent =
                            PaymentMethodSelectionBottomSheet.Factory.createIntent(
                                context = this@PurchaseCarWashConfirmActivity,
                                selectedPaymentMethod = action.selectedPaymentMethod,
                                allPaymentMethods = action.allPaymentMethods,
                                validProductFilter = action.product
                            )

                        // The sheet's result comes back through handleActivityResult.
                        resultLauncher.launch(intent) { activityResult ->
                            handleActivityResult(this@PurchaseCarWashConfirmActivity, activityResult)
                        }

                        // Fades the sheet in and gives this screen no exit animation.
                        overridePendingTransition(android.R.anim.fade_in, 0)
                    }
                    else if (action is ConfirmAction.GoToCompletePage) {
                        startActivity(
                            PurchaseCarWashVoucherActivity.createIntent(
                                ctx = this@PurchaseCarWashConfirmActivity,
                                voucher = action.carWashVoucher,
                                supportPhone = action.sitePhoneNumber
                            )
                        )

                        overridePendingTransition(R.anim.activityEnter, R.anim.activityExit)
                    }
                    else if (action is ConfirmAction.Dismiss) {
                        finish()
                    }
                }
            }
        )

        // Each non-null step launches itself from this activity; null steps are ignored.
        viewModel.getPaymentStateLiveData().observe(
            this,
            FunctionObserver(
                object : (PaymentFlowStep?) -> Unit {
                    override fun invoke(paymentFlowStep: PaymentFlowStep?) {
                        paymentFlowStep?.launch(this@PurchaseCarWashConfirmActivity)
                    }
                }
            )
        )

        viewModel.discountLiveData.observe(
            this,
            FunctionObserver(
                object : (Boolean?) -> Unit {
                    override fun invoke(isLoading: Boolean?) {
                        if (isLoading != true) {
                            retry()
                        }
                        else {
                            hideLoading()
                        }
                    }
                }
            )
        )
    }

    /**
     * Dismisses any shown dialog so its window does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    /**
     * Refreshes payment methods on every resume, including return from the sheet, passcode or
     * voucher screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshPaymentMethods()
    }

    private fun navigateBack(activity: PurchaseCarWashConfirmActivity) {
        activity.onBackPressed()
    }

    /**
     * Does not call super: it rewinds the menu animation, clears the flag so the transition
     * listener takes its exit branch, and finishes via the reversed shared-element transition.
     */
    override fun onBackPressed() {
        binding.animationView.progress = 0f
        viewModel.isPaymentInProgress = false
        finishAfterTransition()
    }

    private fun setupSharedElementTransition() {
        // The inflated transition becomes the window's shared-element enter transition and also
        // starts the menu animation once shared elements have arrived.
        val shTransition = TransitionInflater.from(
            this
        ).inflateTransition(R.transition.sharedElementTransition)

        shTransition.addListener(
            object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition?) {}
                override fun onTransitionPause(transition: Transition?) {}
                override fun onTransitionResume(transition: Transition?) {}
                override fun onTransitionStart(transition: Transition?) {}

                override fun onTransitionEnd(transition: Transition?) {
                    // Starts the menu animation on the UI thread once the shared element has arrived
                    Thread {
                        runOnUiThread {
                            binding.animationView.playAnimation()
                        }
                    }.start()
                }
            }
        )

        window.sharedElementEnterTransition = shTransition
        // Adjusts the shared title text size at the start and end of the transition.
        setEnterSharedElementCallback(SharedTextCallback())
    }

    /**
     * Sets the shared title to the start dimension before the transition and to the end dimension
     * after it, so the title moves between the two sizes.
     */
    private inner class SharedTextCallback : SharedElementCallback() {
        /**
         * Takes the position of transitionNameText in the names list and returns the element at
         * that same position if it is a TextView; returns null when names is null or the element
         * is another view type.
         */
        private fun findSharedTextView(names: List<String>?, elements: List<View>?): TextView? {
            var textView: TextView? = null
            if (names != null) {
                val nameIndex =
                    names.indexOf(resources.getString(R.string.transitionNameText))
                val view = elements?.get(nameIndex)
                if (view is TextView) {
                    textView = view
                }
            }
            return textView
        }

        override fun onSharedElementStart(
            sharedElementNames: List<String>?,
            sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            findSharedTextView(sharedElementNames, sharedElements)?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sharedTextSizeStart)
            )
            super.onSharedElementStart(
                sharedElementNames,
                sharedElements,
                sharedElementSnapshots
            )
        }

        override fun onSharedElementEnd(
            sharedElementNames: List<String>?,
            sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            findSharedTextView(sharedElementNames, sharedElements)?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sharedTextSizeEnd)
            )
            super.onSharedElementEnd(
                sharedElementNames,
                sharedElements,
                sharedElementSnapshots
            )
        }
    }

    /**
     * Only RESULT_OK is acted on: with data, the returned payment method is passed to the view
     * model, and a missing extra changes nothing; with no data, the view model's addPaymentMethod
     * is called.
     */
    private fun handleActivityResult(activity: PurchaseCarWashConfirmActivity, activityResult: ActivityResult) {
        with(activity) {
            if (activityResult.resultCode == RESULT_OK) {
                val intent = activityResult.data
                if (intent != null) {
                    val selectedPaymentMethod =
                        intent.getParcelableExtra<PaymentMethod>("_SELECTED_PAYMENT_METHOD_RETURN_EXTRA")
                    selectedPaymentMethod ?: return
                    viewModel.onPaymentMethodSelected(selectedPaymentMethod)
                }
                else {
                    viewModel.addPaymentMethod()
                }
            }
        }
    }

    /**
     * Request codes outside RequestCodes fall through to the base class; for known codes only
     * RESULT_OK with extras reaches the view model, and anything else is dropped.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!RequestCodes.requestCodes.contains(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        if (resultCode == RESULT_OK) {
            data?.extras?.let {
                viewModel.onActivityResult(requestCode, it)
            }
        }
    }
}
