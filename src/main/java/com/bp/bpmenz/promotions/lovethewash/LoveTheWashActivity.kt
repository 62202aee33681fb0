/*
 * Shows a promotion screen where tapping the icon or the button logs an event, returns
 * RESULT_ACTIVATED to the caller and closes, while tapping the title logs a separate event and
 * opens the terms document in whatever app handles the link. Hardware back and the action bar's
 * back arrow both end in finishScreen, which sets no result, so the caller gets the default
 * cancelled result. The binding is inflated in onCreate before any listener is attached.
 */
package com.bp.bpmenz.promotions.lovethewash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CountdownPromoButtonEvent
import com.bp.bpmenz.app.LoveTheWashTermsEvent
import app.databinding.ActionBarButtonBinding
import org.koin.android.ext.android.inject
import res.R

class LoveTheWashActivity : AppCompatActivity() {

    companion object {
        private const val _LOVE_THE_WASH_TAC_URL =
            "https://www.fuel-retailer.example/content/documents/" +
                "love-the-wash-terms-and-conditions.pdf"
        /**
         * Custom result code the caller can compare against to tell an activation apart from a
         * back-out.
         */
        const val RESULT_ACTIVATED = 1001
    }

    private val tracker: AnalyticsManager by inject()

    lateinit var binding: ActionBarButtonBinding

    private fun finishWithResult() {
        tracker.logEvent(CountdownPromoButtonEvent)
        setResult(RESULT_ACTIVATED)
        finish()
    }

    private fun openTermsPdf() {
        tracker.logEvent(LoveTheWashTermsEvent)
        // ACTION_VIEW with a web URI leaves the choice of viewer to the system rather than to this
        // screen.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(_LOVE_THE_WASH_TAC_URL))
        startActivity(intent)
    }

    private fun setupClickListeners() {
        binding.icon.setOnClickListener {
            finishWithResult()
        }

        binding.button.setOnClickListener {
            finishWithResult()
        }

        binding.titleText.setOnClickListener {
            openTermsPdf()
        }
    }

    /**
     * Skips setResult, so the caller receives Activity.RESULT_CANCELED.
     */
    override fun onBackPressed() {
        finishScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActionBarButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Routes the action bar arrow through onBackPressed, so both back paths share one exit.
        binding.actionBar.setBackCallback {
            onBackPressed()
        }

        binding.actionBar.setBackButtonIcon(R.drawable.back_button_icon)

        setupClickListeners()
    }

    fun finishScreen() {
        finishAfterTransition()
    }
}
