/*
 * Shows a purchased car wash voucher. onCreate copies the voucher and support phone from the
 * intent extras into the view model, and data binding renders them from there. Tapping the
 * greenlight text reads it aloud character by character through TextToSpeech. When the repository
 * reports the car wash as not eligible, a tooltip is shown and the flag is then set.
 * ShowInstructions events from the view model open the car wash help screen, and going back always
 * returns to the dashboard.
 */
package com.bp.bpmenz.carwash.voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.CarwashVoucherBinding
import app.res.R
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.carwash.CarWashVoucher
import tooltip.Tooltip
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseCarWashVoucherActivity : BaseActivity() {
    companion object {
        /**
         * The extra keys written here must match the strings onCreate reads back.
         */
        fun createIntent(ctx: Context, voucher: CarWashVoucher, supportPhone: String?): Intent {
            return Intent(ctx, PurchaseCarWashVoucherActivity::class.java).apply {
                putExtra("_EXTRA_VOUCHER", voucher)
                putExtra("_EXTRA_CAR_WASH_PHONE_NUMBER", supportPhone)
            }
        }
    }

    private val viewModel: PurchaseCarWashVoucherViewModel by viewModel()
    private val appService: AnalyticsManager by inject()
    private lateinit var binding: CarwashVoucherBinding
    private var dialog: Tooltip? = null
    private var textToSpeech: TextToSpeech? = null

    override fun onBackPressed() {
        // Back does not pop to the previous screen: it starts the dashboard and finishes this
        // activity.
        startActivity(DashboardActivity.createIntent(this, true))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_car_wash_voucher)
        // Without a lifecycle owner, LiveData used in the layout would not refresh the bound
        // views.
        binding.lifecycleOwner = this
        binding.setVoucher(viewModel)
        binding.actionBar.setBackCallback { onBackPressed() }

        (intent.getParcelableExtra<Parcelable>("_EXTRA_VOUCHER") as? CarWashVoucher)?.let {
            viewModel.setVoucher(it)
        }
        intent.getStringExtra("_EXTRA_CAR_WASH_PHONE_NUMBER")?.let {
            viewModel.setSupportPhone(it)
        }

        // Text to speech setup
        textToSpeech = TextToSpeech(this) { /* No initialization required */ }
        // split("") also yields an empty string at each end, so "AB" is spoken as ", A, B, ".
        binding.greenlightText.setOnClickListener {
            (it as? TextView)?.run {
                text?.let {
                    // Sets TTS speed to 80%
                    textToSpeech?.setSpeechRate(0.8F)
                    // Separates all the characters of the text with ", "
                    textToSpeech?.speak(it.split("").joinToString(", "), TextToSpeech.QUEUE_FLUSH, null )
                }
            }
        }

        observeEvents()
        // The tooltip appears only while the repository says not eligible, and
        // markInstructionsSeen then enables it, so later launches skip the tooltip.
        if (!viewModel.isVoucherLoaded()) {
            showDialog()
            viewModel.markInstructionsSeen()
        }
        // This runs on every onCreate, including recreation after a configuration change.
        appService.logNamedEvent(AppsFlyerTracker.AnalyticsEvent.CarWashTransactionCompletionEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the tooltip here keeps its window from outliving the activity.
        dialog?.dismiss()
        textToSpeech?.stop()
        // stop only halts speech, while shutdown releases the engine, so it must come after stop.
        textToSpeech?.shutdown()
    }

    private fun observeEvents() {
        viewModel.events.observe(this) {
            when (it) {
                VoucherEvent.ShowInstructions -> startActivity(
                        HelpActivity.createIntentWithBackOverride(
                                this,
                                HelpActivity.HelpCode.HELP_CAR_WASH_INSTRUCTIONS,
                                true
                        )
                )
            }
        }
    }

    private fun showDialog() {
        dialog = Tooltip.TooltipBuilder(this)
                .anchor(binding.divider)
                .arrowSize(48)
                .backgroundColor(ContextCompat.getColor(this, R.color.tooltip_background))
                .borderColor(ContextCompat.getColor(this, R.color.tooltip_background))
                .textColor(ContextCompat.getColor(this, R.color.tooltip_text))
                .text(resources.getString(R.string.carwash_voucher_tooltip))
                .cancelable(true)
                .build()

        dialog?.show()
    }
}
