/*
 * Collects a postcode on a questionnaire screen whose layout is data-bound to a shared postcode
 * form view model. Typing updates the keyboard's action key, and pressing Go asks the view model
 * to submit. The screen then waits for the view model's continue event before moving on to the
 * next questionnaire screen. The action bar can leave to the dashboard or go back, and each exit
 * uses a matching slide animation.
 */
package com.bp.bpmenz.quavoro.questionnaire.postcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.quavoro.questionnaire.whybp.TYCWhyBPActivity
import app.databinding.ActivityTycPostcodeBinding
import util.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import postcode.PostcodeDestination
import postcode.PostcodeFormViewModel

internal class TYCPostcodeActivity : BaseActivity() {

    private lateinit var binding: ActivityTycPostcodeBinding

    /**
     * Resolved lazily through Koin on first use, so the layout binding and the event observer both
     * receive this same instance.
     */
    private val viewModel: PostcodeFormViewModel by viewModel()

    private fun observeViewModel() {
        // Tied to this activity's lifecycle, so events arrive only while the screen is active; any
        // destination other than continue is ignored.
        viewModel.events.observe(this, {
            when (it) {
                is PostcodeDestination.ContinueDestination -> {
                    startActivity(TYCWhyBPActivity.createIntent(this))
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        })
    }

    companion object Launcher {

        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, TYCPostcodeActivity::class.java)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_postcode)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.actionBar.setActionCallback {
            openDashboard()
        }
        binding.actionBar.setBackCallback {
            goBack()
        }
        setupPostcodeInput()
        observeViewModel()
    }

    private fun setupPostcodeInput() {
        binding.pinEntry.requestFocus()
        // Go never navigates directly: submit runs in the view model, and any move forward comes
        // back through the events observer. Returning true consumes the action; false leaves it to
        // default handling.
        binding.pinEntry.setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO -> {
                        viewModel.submit()
                        true
                    }
                    EditorInfo.IME_ACTION_DONE -> {
                        hideKeyboard(this)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            binding.pinEntry.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A complete four-digit postcode can be submitted straight from the keyboard
                    binding.pinEntry.imeOptions = if (s?.length == 4) EditorInfo.IME_ACTION_GO else EditorInfo.IME_ACTION_DONE
                    // Typing a fourth digit switches the action key to Go, and deleting one
                    // switches it back to Done.
                    binding.pinEntry.inputType = InputType.TYPE_CLASS_PHONE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
    }

    private fun openDashboard() {
        startActivity(DashboardActivity.createIntent(this, true))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        // Finishing removes this screen from the back stack beneath the dashboard.
        finish()
    }

    private fun goBack() {
        // Routed through onBackPressed so the toolbar back button plays the same reverse slide as
        // the system back.
        onBackPressed()
    }
}
