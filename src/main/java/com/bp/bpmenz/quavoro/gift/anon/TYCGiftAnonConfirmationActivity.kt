/*
 * Confirms an anonymous gift order and reacts to the results from GiftAnonConfirmationViewModel. A
 * Loading event shows the loader, and every other event hides it. A failure opens a dialog that
 * offers a retry or a return to the dashboard. Success opens the dashboard with an in-app notice
 * naming the site. Both the dashboard exits call finish on this activity, so Back will not come
 * back to it.
 */
package com.bp.bpmenz.quavoro.gift.anon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.R
import app.base.BaseActivity
import app.databinding.GiftActionsBinding
import app.format.toBoldSpanned
import app.inappmessage.InAppNotificationDetail
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.BaseResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class TYCGiftAnonConfirmationActivity : BaseActivity() {

    private val viewModel by viewModel<GiftAnonConfirmationViewModel>()

    private lateinit var binding: GiftActionsBinding

    companion object {
        fun createIntent(ctx: Context) = Intent(ctx, TYCGiftAnonConfirmationActivity::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_gift_anon_confirmation)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)


        binding.backButton.setOnClickListener { onBackPressed() }

        observeState()
    }


    private fun observeState() {
        viewModel.events.observe(this, Observer {

            // Computed once and used only to decide whether the loader is hidden before the when
            // runs.
            val loading = it is AnonConfirmationEvent.Loading

            // The loader stays visible only while the order is in progress
            if (!loading) hideLoading()

            when (it) {

                is AnonConfirmationEvent.Loading -> {
                    showLoading()
                }

                is AnonConfirmationEvent.ShowError -> {
                    // Errors that are not a BaseResponse are replaced by a generic network failure
                    // response, so the dialog always has a response to show.
                    showErrorDialog(
                            (it.error as? BaseResponse) ?: BaseResponse.makeNetworkFailedError(),
                            "Retry",
                            "Return to home",
                            { viewModel.continueClicked()
                                dismissErrorDialog()},
                            {
                                startActivity(DashboardActivity.createIntent(this, true))
                                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
                                finish()
                            },
                            null
                    )
                }

                is AnonConfirmationEvent.Success -> {
                    // The site name fills the string's placeholder, and toBoldSpanned turns the
                    // result into styled text for the notice.
                    var infoText = getString(R.string.ANONYMOUS_ORDER_PLACED_INFO, viewModel.siteName).toBoldSpanned()

                    // The success notice travels inside the dashboard intent, so the dashboard
                    // shows it rather than this screen.
                    startActivity(DashboardActivity.createIntent(this,true, 
                            notification = InAppNotificationDetail("",
                                    infoText, R.drawable.ic_checked_green, true)))
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
                    // Finishing removes this confirmation from the back stack once the order is
                    // placed.
                    finish()
                }


            }

        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }
}
