/*
 * Promo screen built from intent extras. `createIntent` packs four promo fields as string extras,
 * and `parametersFactory` reads them back into Koin parameters for `CountdownPromoViewModel`. The
 * data-bound layout shows the view model's fields, and `observeActions` turns `OpenUrl` events
 * into `ACTION_VIEW` intents.
 */
package com.bp.bpmenz.promotions.countdownsummer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bp.bpmenz.models.dashboard.TileAttributes
import app.databinding.CountdownSummerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.LayoutIds

class CountdownSummerPromoActivity : BaseActivity() {
    lateinit var binding: CountdownSummerBinding

    /**
     * This lambda runs only when the view model is first resolved, so the intent is already set by
     * then. The keys must match those in `createIntent`. The order is title, URL, image URL,
     * label, matching the view model's string constructor parameters. A missing extra is read as
     * null.
     */
    private val parametersFactory =
        { parametersOf(
            intent.getStringExtra("_EXTRA_TITLE"),
            intent.getStringExtra("_EXTRA_URL"),
            intent.getStringExtra("_EXTRA_IMAGE_URL"),
            intent.getStringExtra("_EXTRA_LABEL")
        ) }

    /**
     * The view model is resolved lazily, on first access.
     */
    private val viewModel: CountdownPromoViewModel by viewModel(parameters = parametersFactory)

    override fun onBackPressed() {
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.countdownSummerPromo)
        // This first access creates the view model using the intent extras.
        binding.setCountdown(viewModel)

        setContentView(binding.root)

        binding.actionBar.setBackCallback { onBackPressed() }

        observeActions()
    }

    private fun observeActions() {
        // The activity is the lifecycle owner. `OpenUrl` is the only `PromoAction` subclass, so
        // the `when` covers every case.
        viewModel.events.observe(this) { data ->
            when (data) {
                is PromoAction.OpenUrl -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)))
                }
            }
        }
    }

    companion object IntentFactory {
        /**
         * The extra keys here must stay identical to the ones `parametersFactory` reads.
         */
        fun createIntent(context: Context, promoDetails: TileAttributes.CountdownSummerPromoAttributes.PromoDetails): Intent {
            return Intent(context, CountdownSummerPromoActivity::class.java).apply {
                putExtra("_EXTRA_TITLE", promoDetails.promoTitle)
                putExtra("_EXTRA_URL", promoDetails.url)
                putExtra("_EXTRA_IMAGE_URL", promoDetails.imageUrl)
                putExtra("_EXTRA_LABEL", promoDetails.label)
            }
        }
    }
}
