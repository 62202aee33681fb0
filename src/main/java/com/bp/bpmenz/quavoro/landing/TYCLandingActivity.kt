/*
 * Hosts a data-bound layout backed by a Koin-injected LandingFormController and turns its
 * navigation routes into screen launches. onCreate binds the view model and lifecycle, wires the
 * close button to finish, then starts observing, so routes start either the mobile-number screen
 * or the favourite-order screen.
 */
package com.bp.bpmenz.quavoro.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.R
import app.base.BaseActivity
import com.bp.bpmenz.quavoro.questionnaire.beverage.TYCFavouriteOrderActivity
import com.bp.bpmenz.quavoro.verification.TYCMobileNumberActivity
import app.databinding.ButtonBarBinding
import form.landing.FormRoute
import form.landing.LandingFormController
import org.koin.androidx.viewmodel.ext.android.viewModel

class TYCLandingActivity : BaseActivity() {
    private val viewModel: LandingFormController by viewModel()
    private lateinit var binding: ButtonBarBinding

    private fun observeViewModel() {
        viewModel.navigation.observe(this) {
            // Any other route is ignored, and neither branch finishes this activity, so it stays
            // on the back stack.
            if (it is FormRoute.SkipRoute) {
                startActivity(TYCMobileNumberActivity.createIntent(this))
                overridePendingTransition(
                    R.anim.s,
                    R.anim.u
                )
            } else if (it is FormRoute.ContinueRoute) {
                startActivity(TYCFavouriteOrderActivity.createIntent(this))
                overridePendingTransition(
                    R.anim.s,
                    R.anim.u
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and uses a different animation pair from the
        // forward launches.
        overridePendingTransition(
            R.anim.r,
            R.anim.v
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.E0)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.closeButton.setOnClickListener { finish() }
        observeViewModel()
    }

    companion object {
        fun createIntent(ctx: Context): Intent =
            Intent(ctx, TYCLandingActivity::class.java)
    }

}
