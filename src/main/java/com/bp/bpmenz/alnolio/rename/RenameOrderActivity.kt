/*
 * Shows a single text field for editing a name and returns the edited text to the activity that
 * started it. The caller builds the launch intent with createIntent, which stores the initial text
 * under INIT_TEXT. That text becomes the Koin parameter of the injected RenameOrderViewModel. The
 * action bar's action and back buttons only call the view model's submit or cancel. The activity
 * finishes only when the view model's actions LiveData emits a RenameAction.
 */
package com.bp.bpmenz.alnolio.rename

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.RenameScreenBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import res.LayoutIds

class RenameOrderActivity : AppCompatActivity() {

    /**
     * Koin's inject is lazy, so the intent extra is read on first access, which happens in
     * onCreate when the binding receives the view model.
     */
    private val viewModel: RenameOrderViewModel by inject {
        parametersOf(intent.getStringExtra(INIT_TEXT))
    }

    private lateinit var binding: RenameScreenBinding

    /**
     * A system back press reports cancellation the same way a view model BackAction does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<RenameScreenBinding>(this, LayoutIds.activity_rename_order).apply {
            setLifecycleOwner(this@RenameOrderActivity)
            setViewModel(this@RenameOrderActivity.viewModel)
        }

        setupKeyboard()
        bindViewModel()
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finishAfterTransition()
    }

    private fun finishWithText(text: String) {
        // The result intent carries RESULT_TEXT only on RESULT_OK; a cancel returns an intent with
        // no extras.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(RESULT_TEXT, text)
        })
        finishAfterTransition()
    }

    private fun bindViewModel() {
        binding.actionBar.apply {
            setActionCallback { viewModel.submit() }
            setBackCallback { viewModel.cancel() }
        }

        // Observing with this activity as lifecycle owner delivers actions only while it is
        // active, and each action ends the screen.
        viewModel.actions.observe(this) {
            when (it) {
                is RenameAction.BackAction -> cancelAndFinish()
                is RenameAction.DoAction -> finishWithText(it.text)
            }
        }
    }

    private fun setupKeyboard() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Posting defers focus and caret placement until the field is laid out and holds its bound
        // text, so the caret lands after the prefilled name.
        binding.nameField.post {
            binding.nameField.requestFocus()
            binding.nameField.setSelection(binding.nameField.text.length)
        }
    }

    companion object {

        private const val INIT_TEXT = "INIT_TEXT"

        const val RESULT_TEXT = "RESULT_TEXT"

        fun createIntent(ctx: Context, text: String): Intent {
            return Intent(ctx, RenameOrderActivity::class.java)
                    .apply {
                        putExtra(INIT_TEXT, text)
                    }
        }
    }
}
