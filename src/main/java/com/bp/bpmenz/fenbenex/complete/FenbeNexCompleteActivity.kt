/*
 * Shows the summary screen at the end of a fuel session and turns the view model's events into
 * screen actions. onCreate first checks for a stored session. If there is none, it redirects to
 * the dashboard. Otherwise it subscribes to the view model's events and asks it to load, so the
 * view model only renders through the events it emits. Button taps are forwarded to the view
 * model, which answers with further events such as opening a receipt, help, the transaction list,
 * a dialog or the store page. The two dialogs are kept in fields so onDestroy can dismiss them.
 */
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
import app.ordering.presentation.DiscountAdapter as DiscountsAdapter
import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PicCompleteScreen
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.transactions.SyvalioTransactionDetails
import com.bp.bpmenz.fenbenex.FenbeNexBaseActivity
import com.bp.bpmenz.transactions.TransactionsActivity
import com.bp.bpmenz.transactions.fuel.picreceipt.FenbeNexTransactionReceiptActivity
import app.databinding.FuelGaugeLayoutBinding as ActivityFenbenexCompleteBinding
import app.promotion.PromotionCardView
import app.common.literal as dialogText
import app.common.resource as dialogTextRes
import app.common.hide
import app.common.setClickListener as onClick
import app.common.show
import app.format.AmountFormat as ValueFormatter
import app.format.CentsFormat as TextFormatter
import app.format.NegativeCentsFormat
import app.ixbetro.StringListAdapter as TagAdapter
import app.spans.BlurSpan
import dialogs.BasicDialog
import dialogs.DialogModel.Basic as Config
import dialogs.DialogModel.ButtonSpec as Button
import dialogs.DialogModel.DialogStyle as Tint
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FenbeNexCompleteActivity : FenbeNexBaseActivity() {

    /**
     * Built from the completed session the pumping screen stored, which onCreate checks first.
     */
    val viewModel: FenbeNexCompleteViewModelImpl by viewModel {
        // Koin resolves this lazily on first access, so the session is read at that moment, not
        // when the activity is constructed.
        parametersOf(session)
    }

    /**
     * Money values on the summary and in the savings caption go through the cents formatter, and
     * the fuel quantity goes through the volume formatter.
     */
    private val centsFormatter = ValueFormatter.create(ValueFormatter.FormatStyle.CENTS)
    private val volumeFormatter = ValueFormatter.create(ValueFormatter.FormatStyle.VOLUME)

    private lateinit var binding: ActivityFenbenexCompleteBinding

    companion object Launcher {
        /**
         * The boolean extra set here is the one onCreate looks for and removes from the activity's
         * intent.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, FenbeNexCompleteActivity::class.java)
            intent.putExtra("_APPS_FLYER_TRACK_TRANSACTION_KEY", true)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, PicCompleteScreen)

        binding = ActivityFenbenexCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBar.setActionCallback { onDoneActionCallback(this) }
        binding.actionBar.setShowBackButton(true)

        // Neither button acts directly; each tap goes to the view model, and any navigation
        // happens only when the matching event comes back through observeViewModel.
        binding.btnDone.onClick { viewModel.onDoneClicked() }
        binding.btnViewReceipt.onClick { viewModel.onEmailReceiptClicked() }

        binding.ivGauge.apply {
            tiltRight()
            startWobble()
        }

        if (intent.getBooleanExtra("_APPS_FLYER_TRACK_TRANSACTION_KEY", false)) {
            intent.removeExtra("_APPS_FLYER_TRACK_TRANSACTION_KEY")
        }

        // Without a session the screen cannot be initialised, so it sends the user to the
        // dashboard and closes; the view model is never built on that path.
        when (session) {
            null -> goToDashboard()
            else -> {
                observeViewModel()
                viewModel.loadScreen()
            }
        }
    }

    private fun observeViewModel() {
        // Observing with the activity as lifecycle owner delivers events only while the screen is
        // active and drops the observer on destroy; any state not listed falls into the empty else
        // branch and is ignored.
        viewModel.events.observe(this) { state ->
            when (state) {
                is FenbeNexCompleteState.ShowSurvey -> applyBackground()
                is FenbeNexCompleteState.ShowSummary -> bindViewModel(state.viewmodel)
                is FenbeNexCompleteState.ShowUserTransaction -> openReceipt(state.user, state.transactionId, state.showEmail)
                is FenbeNexCompleteState.HelpRequested -> openHelp(state.helpCode)
                is FenbeNexCompleteState.Empty -> goToDashboard()
                is FenbeNexCompleteState.ShowNotice -> showCoffeeFailedDialog()
                is FenbeNexCompleteState.Skipped -> openTransactions()
                is FenbeNexCompleteState.ShowPromo -> showCallToReviewDialog()
                is FenbeNexCompleteState.Refresh -> openPlayStore()
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The coffee failure dialog is dismissed here so it does not outlive the activity's
        // window; the review dialog is dismissed for the same reason.
        coffeeFailureDialog?.dismiss()
        callToReviewDialog?.dismiss()
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // The session check keeps this call from building the view model on the path where
        // onCreate redirected to the dashboard.
        if (session != null) viewModel.saveState(out)
    }

    /**
     * Only called for the survey event, and it replaces just the root view's background, leaving
     * the summary views untouched.
     */
    fun applyBackground() {
        val background = ResourcesCompat.getDrawable(resources, R.drawable.background_our_shout, theme)
        binding.root.background = background
    }

    /**
     * The parameter shares its name with the viewModel property, so inside this method viewModel
     * means the payment state, not the screen's view model.
     */
    fun bindViewModel(viewModel: FuelPaymentState) {
        // aa savings text
        showSavingsText(viewModel.aasfDetails)

        binding.subtitleView.text = volumeFormatter.format(viewModel.fuelAmount)
        binding.valueView.text = centsFormatter.format(viewModel.fuelCost)

        // With a promotion, its card takes the gauge's place; without one, the empty promotion
        // container is hidden instead.
        val promotion = viewModel.promotion
        if (promotion != null) {
            binding.ivGauge.hide()
            binding.promotionSpace.addView(PromotionCardView(this).bind(promotion))
        } else {
            binding.promotionSpace.hide()
        }

        when {
            // This when has no else branch, so a payment state that is neither NoPelneRo nor
            // HasPelneRo keeps whatever colours, visibility and button text the layout already
            // had.
            viewModel is FuelPaymentState.NoPelneRo -> {
                binding.detailsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.noCoffeeBackground))
                binding.coffeeViews.hide()
                binding.bottomContainerCoffeeViews.hide()

                binding.btnViewReceipt.setText(R.string.pic_done_view_receipt_btn)
                binding.ivGauge.apply {
                    val bounds = binding.ivGauge.layoutParams
                    // getDimension returns pixels as a float, and toInt drops the fraction, so a
                    // value of 120.75 becomes a height of 120.
                    bounds.height = this@FenbeNexCompleteActivity.resources
                        .getDimension(R.dimen.gaugeHeight).toInt()
                    layoutParams = bounds
                }
            }
            viewModel is FuelPaymentState.HasPelneRo -> {
                binding.detailsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.coffeeBackground))
                binding.coffeeViews.show()
                binding.bottomContainerCoffeeViews.show()

                binding.btnViewReceipt.setText(R.string.pic_done_view_receipts_btn)

                // let is used only to scope the summary as it; all four views below are filled
                // from that single object.
                viewModel.pelneRoSummary.let {
                    binding.listView.adapter = DiscountsAdapter(it.discounts, NegativeCentsFormat(), R.dimen.discountTextSize)
                    binding.secondListView.adapter = TagAdapter(it.informationText, R.color.informationTextColor)

                    binding.unitLabel.text = TextFormatter().format(it.totalPrice)
                    binding.titleLabel.text = it.coffeeNamesText

                    // The discount list collapses with GONE when there are no discounts, so it
                    // takes no space, while the information list stays visible even if empty.
                    binding.listView.visibility = if (it.discounts.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    fun openReceipt(user: User, position: Int, showReceiptHeader: Boolean) {
        // The position argument carries the transactionId from the ShowUserTransaction event, and
        // showReceiptHeader carries its showEmail flag.
        val intent = FenbeNexTransactionReceiptActivity.createIntent(this,
            user, position, showReceiptHeader)

        startActivity(intent)
    }

    fun openHelp(helpCode: HelpActivity.HelpCode) {
        val intent = Intent(this, HelpActivity::class.java).apply {
            putExtra("EXTRA_HELP_CODE", helpCode)
        }
        startActivity(intent)
    }

    fun goToDashboard() {
        // finish() removes this screen, so going back from the dashboard does not return to a
        // completed session.
        startActivity(DashboardActivity.createIntent(this))
        finish()
    }

    private var coffeeFailureDialog: BasicDialog? = null
    private var callToReviewDialog: BasicDialog? = null

    fun showCoffeeFailedDialog() {
        // The dialog is built once and kept, so a repeated ShowNotice event shows the same
        // instance again rather than stacking new ones.
        if (coffeeFailureDialog == null) {
            val dialog = BasicDialog(
                this,
                Config(
                    title = dialogText(getText(R.string.pic_done_coffee_failed_dialog_title)),
                    message = dialogText(getText(R.string.pic_done_coffee_failed_dialog_body)),
                    icon = R.drawable.errorIcon,
                    style = Tint.Red,
                    positiveButton = Button(dialogTextRes(R.string.pic_done_coffee_failed_dialog_btn)) { true }
                )
            )
            coffeeFailureDialog = dialog
        }
        coffeeFailureDialog!!.show()
    }

    private fun showSavingsText(details: SyvalioTransactionDetails?) {
        // apply returns details itself, so the default caption after ?: is used only when details
        // is null. An unknown action reaches the else triple with a null body, and the caption is
        // left as it was.
        details?.apply {
            // the third value is where the amount starts inside the localized body text
            val extra = when (syvalioAction) {
                "ACCUMULATE" -> {
                    Triple(getString(R.string.pic_done_aa_body_accumulate),
                        centsFormatter.format((balance ?: 0).toFloat()),
                        47)
                }
                "REDEEM" -> {
                    Triple(getString(R.string.pic_done_aa_body_redeem),
                        centsFormatter.format((savings ?: 0).toFloat()),
                        17)
                }
                else -> Triple(null, "", 0)
            }

            extra.first?.let {
                // The body is formatted with the amount text as its only argument.
                val body = String.format(it, extra.second)
                val spannable = SpannableStringBuilder(body)
                // The span covers exactly the formatted amount: it starts at the hard-coded
                // offset (47 for accumulate, 17 for redeem) and runs for the length of the amount
                // text, so an amount of "$1.20" starting at 17 spans 17 to 22. If a translation
                // moves the placeholder, the span lands on the wrong characters or throws when it
                // runs past the end of the body.
                spannable.setSpan(BlurSpan(this@FenbeNexCompleteActivity),
                    extra.third,
                    extra.third + extra.second.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                binding.captionLabel.text = spannable
            }
        } ?: binding.captionLabel.setText(R.string.pic_done_no_aa_body)
    }

    fun openTransactions() {
        // Unlike goToDashboard, this does not finish the activity, so the summary stays beneath
        // the transactions list.
        startActivity(TransactionsActivity.createIntent(this))
    }

    fun showCallToReviewDialog() {
        // A new dialog is built on every call and replaces the field, so onDestroy dismisses only
        // the most recently shown one.
        val dialog = BasicDialog(
            this,
            Config(
                title = dialogTextRes(R.string.call_to_review_dialog_title),
                message = dialogTextRes(R.string.call_to_review_dialog_body),
                icon = R.drawable.reviewIcon,
                positiveButton = Button(dialogTextRes(R.string.call_to_review_dialog_pos_btn)) {
                    viewModel.callToReviewRateClicked(); true
                },
                negativeButton = Button(dialogTextRes(R.string.cancel)) {
                    viewModel.callToReviewDismissClicked(); true
                }
            )
        )

        // With cancel disabled, back presses and outside taps do nothing, so the dialog closes
        // only through one of its two buttons, and each button reports the choice to the view
        // model.
        dialog.setCancelable(false)
        callToReviewDialog = dialog
        callToReviewDialog!!.show()
    }

    private fun onDoneActionCallback(activity: FenbeNexCompleteActivity) {
        // The action bar button only asks the view model for help; HelpActivity opens when a
        // HelpRequested event comes back to observeViewModel.
        activity.viewModel.showHelp()
    }

    fun openPlayStore() {
        // The package name is written out here rather than read from the context, so the store
        // page opened is always this fixed id.
        val appPackageName = "com.bp.bpmenz"
        try {
            // The market scheme is handled only when a store app is installed. Without one,
            // startActivity throws ActivityNotFoundException and the same details page is opened
            // over https instead, usually in a browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }
}
