package com.bp.bpmenz.fenbenex.complete

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import b3.MenuNavigator
import c7.DiscountsAdapter
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.transactions.SyvalioTransactionDetails
import com.bp.bpmenz.fenbenex.FenbeNexBaseActivity
import com.bp.bpmenz.transactions.TransactionsActivity
import com.bp.bpmenz.transactions.fuel.picreceipt.FenbeNexTransactionReceiptActivity
import e2.Analytics
import e2.AnalyticsEvent
import i4.ActivityFenbenexCompleteBinding
import l3.PromotionViewFactory
import o3.dialogText
import o3.dialogTextRes
import o3.hide
import o3.onClick
import o3.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import p3.ItemDecoration
import p3.TextFormatter
import p3.ValueFormatter
import s3.OdometerDialog
import s3.OdometerDialogConfig.Button
import s3.OdometerDialogConfig.Config
import s3.OdometerDialogConfig.Tint
import t6.TagAdapter
import u3.TextLinkSpan
import z4.FenbeNexCompleteState
import z4.FenbeNexCompleteView
import z4.FenbeNexCompleteViewModel

class FenbeNexCompleteActivity : FenbeNexBaseActivity(), FenbeNexCompleteView {

    /**
     * Resolved lazily, on first use only, by the lambda handed to the view model, so the navigator
     * is not created while this activity is still being constructed. Access is assumed to stay on
     * the main thread.
     */
    private val store by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MenuNavigator>() }
    val viewModel: FenbeNexCompleteViewModel by inject {
        parametersOf(this, { store })
    }

    private val centsFormatter = ValueFormatter.create(ValueFormatter.Kind.CENTS)
    private val volumeFormatter = ValueFormatter.create(ValueFormatter.Kind.VOLUME)

    private lateinit var binding: ActivityFenbenexCompleteBinding

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, FenbeNexCompleteActivity::class.java)
            // Marks this launch so onCreate can recognise and clear the flag.
            intent.putExtra("_APPS_FLYER_TRACK_TRANSACTION_KEY", true)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.instance().tracker().track(this, AnalyticsEvent.SCREEN_VIEWED)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fenbenex_complete)

        binding.toolbar.setActionCallback { onDoneActionCallback(this) }
        binding.toolbar.setActive(true)

        binding.btnDone.onClick { viewModel.onDoneClicked() }
        binding.btnViewReceipt.onClick { viewModel.onViewReceiptClicked() }

        binding.ivGauge.apply {
            reset()
            animateIn()
        }

        // The flag is removed after the first creation so that later reads of this intent no
        // longer see it set.
        if (intent.getBooleanExtra("_APPS_FLYER_TRACK_TRANSACTION_KEY", false)) {
            intent.removeExtra("_APPS_FLYER_TRACK_TRANSACTION_KEY")
        }

        // Without a session the screen cannot be initialised, so it sends the user to the
        // dashboard and closes; the view model is never initialised on that path.
        when (val session = currentSession) {
            null -> goToDashboard()
            else -> viewModel.initialize(intent.extras, savedInstanceState, session)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The coffee failure dialog is dismissed here so it does not outlive the activity's
        // window; the review dialog is not kept for this step.
        coffeeFailureDialog?.dismiss()
        viewModel.clear()
    }

    override fun onPause() {
        super.onPause()
        // start and stop pair with onResume and onPause, so the view model only runs while the
        // screen is in the foreground.
        viewModel.stop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.start()
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        viewModel.saveState(out)
    }

    override fun applyBackground() {
        val background = ResourcesCompat.getDrawable(resources, R.drawable.background_our_shout, theme)
        binding.root.background = background
    }

    override fun bindViewModel(viewModel: FenbeNexCompleteState) {
        // aa savings text
        showSavingsText(viewModel.transactionDetails)

        binding.tvVolume.text = volumeFormatter.format(viewModel.volume)
        binding.tvCents.text = centsFormatter.format(viewModel.cents)

        val promotion = viewModel.promotion
        if (promotion != null) {
            // A promotion takes the gauge's place; without one, the promotion area is hidden and
            // the gauge stays.
            binding.ivGauge.hide()
            binding.promotionSpace.addView(PromotionViewFactory(this).create(promotion))
        } else {
            binding.promotionSpace.hide()
        }

        when {
            // Without coffee, the bottom area turns transparent, the coffee views are hidden and
            // the gauge is given a smaller height that suits the emptier layout.
            viewModel is FenbeNexCompleteState.NoCoffee -> {
                binding.bottomContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                binding.coffeeViews.hide()
                binding.bottomContainerCoffeeViews.hide()

                binding.btnViewReceipt.setText(R.string.pic_done_view_receipt_btn)
                binding.ivGauge.apply {
                    val bounds = binding.ivGauge.layoutParams
                    bounds.height = this@FenbeNexCompleteActivity.resources
                        .getDimension(R.dimen.pic_complete_gauge_size_no_coffee).toInt()
                    layoutParams = bounds
                }
            }
            viewModel is FenbeNexCompleteState.Coffee -> {
                binding.bottomContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                binding.coffeeViews.show()
                binding.bottomContainerCoffeeViews.show()

                binding.btnViewReceipt.setText(R.string.pic_done_view_receipts_btn)

                viewModel.details.let {
                    binding.rvDiscounts.adapter = DiscountsAdapter(it.discounts, ItemDecoration(), R.dimen.padding_16dp)
                    binding.rvTags.adapter = TagAdapter(it.tags, R.color.gravel)

                    binding.tvCoffeeAmount.text = TextFormatter().format(it.amount)
                    binding.tvCoffeeSummary.text = it.summary

                    // An empty discount list collapses its list so it takes no space.
                    binding.rvDiscounts.visibility = if (it.discounts.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun openReceipt(user: User, position: Int, showReceiptHeader: Boolean) {
        val intent = FenbeNexTransactionReceiptActivity.createIntent(this,
            user, position, showReceiptHeader)

        startActivity(intent)
    }

    override fun openHelp(helpCode: HelpActivity.Code) {
        val intent = Intent(this, HelpActivity::class.java).apply {
            putExtra("EXTRA_HELP_CODE", helpCode)
        }
        startActivity(intent)
    }

    override fun goToDashboard() {
        startActivity(DashboardActivity.createIntent(this))
        finish()
    }

    private var coffeeFailureDialog: OdometerDialog? = null
    private var callToReviewDialog: OdometerDialog? = null

    override fun showCoffeeFailedDialog() {
        // The dialog is built once and reused, so repeated failures show the same instance rather
        // than stacking new ones.
        if (coffeeFailureDialog == null) {
            val dialog = OdometerDialog(
                context = this,
                config = Config(
                    title = dialogText(getText(R.string.pic_done_coffee_failed_dialog_title)),
                    message = dialogText(getText(R.string.pic_done_coffee_failed_dialog_body)),
                    icon = R.drawable.pi_c_coffee_order_error,
                    tint = Tint.Red,
                    first = Button(
                        text = dialogTextRes(R.string.pic_done_coffee_failed_dialog_btn),
                        behaviour = { true }
                    )
                )
            )
            coffeeFailureDialog = dialog
        }
        coffeeFailureDialog!!.show()
    }

    private fun showSavingsText(details: SyvalioTransactionDetails?) {
        details?.apply {
            // the third value is where the amount starts inside the localized body text
            val extra = when (type) {
                "ACCUMULATE" -> {
                    Triple(getString(R.string.pic_done_aa_body_accumulate),
                        centsFormatter.format(accumulatedSavings),
                        47)
                }
                "REDEEM" -> {
                    Triple(getString(R.string.pic_done_aa_body_redeem),
                        centsFormatter.format(redeemedSavings),
                        17)
                }
                else -> Triple("%.2f", "", 0)
            }

            extra.first?.let {
                // The body is formatted with the amount text as its only argument; for the
                // fallback "%.2f" with an empty string the format call would fail, since %.2f
                // needs a number.
                val body = String.format(it, extra.second)
                val spannable = SpannableStringBuilder(body)
                // The link span covers exactly the formatted amount: it starts at the hard-coded
                // offset (47 for accumulate, 17 for redeem) and runs for the length of the amount
                // text, so an amount of "$1.20" starting at 17 spans 17 to 22. If a translation
                // moves the placeholder, the span lands on the wrong characters or throws when it
                // runs past the end of the body.
                spannable.setSpan(TextLinkSpan(this@FenbeNexCompleteActivity),
                    extra.third,
                    extra.third + extra.second.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                binding.tvSavingsBody.text = spannable
            }
        } ?: binding.tvSavingsBody.setText(R.string.pic_done_no_aa_body)
    }

    override fun openTransactions() {
        startActivity(TransactionsActivity.createIntent(this))
    }

    override fun showCallToReviewDialog() {
        val dialog = OdometerDialog(
            context = this,
            config = Config(
                title = dialogTextRes(R.string.call_to_review_dialog_title),
                message = dialogTextRes(R.string.call_to_review_dialog_body),
                icon = R.drawable.greenlight_star,
                first = Button(
                    text = dialogTextRes(R.string.call_to_review_dialog_body),
                    behaviour = { viewModel.onCallToReviewConfirmed(); true }
                ),
                second = Button(
                    text = dialogTextRes(R.string.call_to_review_dialog_pos_btn),
                    behaviour = { viewModel.onCallToReviewDeclined(); true }
                )
            )
        )

        // The review dialog can only be closed through its two buttons, so the view model always
        // hears either confirmed or declined.
        dialog.setCancelable(false)
        callToReviewDialog = dialog
        callToReviewDialog!!.show()
    }

    private fun onDoneActionCallback(activity: FenbeNexCompleteActivity) {
        activity.viewModel.onDoneAction()
    }

    override fun openPlayStore() {
        val appPackageName = "com.bp.bpmenz"
        try {
            // Tries the store app first; when no activity handles the market scheme, it falls back
            // to the web page for the same package.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }
}
