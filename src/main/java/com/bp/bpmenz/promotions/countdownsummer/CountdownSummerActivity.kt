/*
 * Countdown summer screen where the icon and the action button both log the same analytics event
 * and open a fixed web address with `ACTION_VIEW`. The system back press and the action-bar back
 * arrow both end in `closeScreen`.
 */
package com.bp.bpmenz.promotions.countdownsummer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CountdownPromoButtonEvent
import app.databinding.ActionBinding
import org.koin.android.ext.android.inject
import app.res.DrawableIds
import app.res.StringIds2

class CountdownSummerActivity : AppCompatActivity() {
    lateinit var binding: ActionBinding

    private val analytics: AnalyticsManager by inject()

    /**
     * Routes back presses through `closeScreen` so that exits always use `finishAfterTransition`.
     */
    override fun onBackPressed() {
        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBar.setTitle(StringIds2.countdownSummerTitle)
        // The action-bar arrow reuses the system back path instead of finishing directly.
        binding.actionBar.setBackCallback {
            onBackPressed()
        }

        binding.actionBar.setBackButtonIcon(DrawableIds.backButtonIcon)

        binding.iconImage.setOnClickListener { openWebsite() }

        binding.actionButton.setOnClickListener {
            openWebsite()
        }
    }

    /**
     * The event is logged before the intent starts. If no app handles `ACTION_VIEW`,
     * `startActivity` throws `ActivityNotFoundException`.
     */
    private fun openWebsite() {
        analytics.logEvent(CountdownPromoButtonEvent)

        startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.summer-promo.example")
        ))
    }

    fun closeScreen() {
        finishAfterTransition()
    }
}
