/*
 * Lists the answer options from the view model's why-BP form page in a RecyclerView, and each tap
 * sends that row's option to selectOption. The view model then reports back through WhyBPState
 * events. Completed opens TYCFinishActivity, and ShowError passes its Throwable to showError. The
 * action bar behaves as on the postcode screen: its action button goes to the dashboard and
 * finishes this screen, and its back button animates in reverse.
 */
package com.bp.bpmenz.quavoro.questionnaire.whybp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.quavoro.CalnoLorOption
import com.bp.bpmenz.quavoro.finish.TYCFinishActivity
import app.databinding.RecyclerPageBinding
import app.databinding.CalnoLorOptionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.recycler.DataBindingListAdapter
import questionnaire.WhyBpFormView

internal class TYCWhyBPActivity : BaseActivity() {

    private lateinit var binding: RecyclerPageBinding

    private val viewModel: WhyBpFormView by viewModel()

    private fun observeViewModel() {
        viewModel.events.observe(this, {
            val isLoading = it is WhyBPState.Loading

            if (isLoading.not()) retry()
            when {
                isLoading -> hideLoading()
                // A completed selection moves forward to the finish screen with the same forward
                // slide as the previous step.
                it is WhyBPState.Completed -> {
                    startActivity(TYCFinishActivity.createIntent(this))
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                it is WhyBPState.ShowError -> {
                    showError(it.error)
                }
            }
        })
    }

    companion object Launcher {

        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, TYCWhyBPActivity::class.java)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_why_bp)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.actionBar.setActionCallback {
            openDashboard()
        }
        binding.actionBar.setBackCallback {
            goBack()
        }
        binding.recyclerView.apply {
            // Each item inflates tyc_form_option, OptionBinder fills in that row, and the click
            // lambda receives the row's binding.
            val adapter = DataBindingListAdapter(R.layout.tyc_form_option, OptionBinder, {
                // Qualified because inside apply, this refers to the RecyclerView and not the
                // activity.
                this@TYCWhyBPActivity.viewModel.selectOption(it.option)
            })
            // The ?. chain passes null rather than throwing when the page or its data is absent,
            // and the list is submitted only once here, not again on later events.
            adapter.submitList(viewModel.getWhyBpFormPage()?.data?.reasons)
            this.adapter = adapter
        }
        observeViewModel()
    }

    /**
     * A stateless singleton function object, so every row shares one binder that just puts the
     * option into the row's binding.
     */
    private object OptionBinder : (CalnoLorOption, CalnoLorOptionBinding) -> Unit {
        override fun invoke(option: CalnoLorOption, binding: CalnoLorOptionBinding) {
            binding.setOption(option)
        }
    }

    private fun openDashboard() {
        startActivity(DashboardActivity.createIntent(this, true))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        // Finishing drops this step, so coming back from the dashboard skips it.
        finish()
    }

    private fun goBack() {
        onBackPressed()
    }
}
