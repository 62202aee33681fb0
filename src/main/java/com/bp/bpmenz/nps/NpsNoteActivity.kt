/*
 * Provides a full-screen note editor that is opened through createIntent with initial text, a hint
 * and a character limit. The action button returns the text under "_EXTRA_NOTE" with RESULT_OK.
 * Both back paths return RESULT_CANCELED with no data. onCreate fills the field from the extras.
 * onResume attaches the action bar callback and a text watcher that keeps the "typed/max" counter
 * current, then queues a focus request. onPause clears the action bar callbacks.
 */
package com.bp.bpmenz.nps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.EditTextActionBarBinding
import app.res.LayoutIds
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.NpsNoteScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory

class NpsNoteActivity : BaseActivity(), ActionBarView.BackCallback, ActionBarView.ActionListener {

    private lateinit var binding: EditTextActionBarBinding
    /**
     * Kept when the intent carries no "_EXTRA_MAX_CHARS".
     */
    private var maxChars: Int = 800
    private var beverageCategory: BeverageCustomisationCategory? = null

    override fun onAction() {
        // The result carries only the text, which the caller reads from the returned data intent.
        val intent = Intent()
        intent.putExtra("_EXTRA_NOTE", binding.input.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBack() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * System back behaves like the action bar back: the screen closes as cancelled and nothing is
     * returned.
     */
    override fun onBackPressed() {
        onBack()
    }

    companion object Companion {
        /**
         * These keys must match the ones read in onCreate.
         */
        fun createIntent(
            context: Context,
            note: String,
            placeholderText: String,
            maxChars: Int
        ): Intent {
            val intent = Intent(context, NpsNoteActivity::class.java)
            intent.putExtra("_EXTRA_NOTE", note)
            intent.putExtra("_EXTRA_PLACEHOLDER_TEXT", placeholderText)
            intent.putExtra("_EXTRA_MAX_CHARS", maxChars)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_note_nps)
        AppDependencies.instance.analytics.setCurrentScreen(
            this,
            NpsNoteScreen
        )
        val note: String? = intent.getStringExtra("_EXTRA_NOTE")
        val placeholderText: String? = intent.getStringExtra("_EXTRA_PLACEHOLDER_TEXT")
        // The current field value, 800, is passed as the default, so a missing extra leaves it
        // unchanged.
        maxChars = intent.getIntExtra("_EXTRA_MAX_CHARS", maxChars)
        beverageCategory = intent.getParcelableExtra(
            "_EXTRA_BEV_CUSTOMISATION_CATEGORY"
        )
        binding.input.hint = placeholderText

        // The length filter and the counter are set only when a note extra is present; otherwise
        // the counter first appears on the first edit. For example, note "hello" with maxChars 800
        // puts the cursor at 5 and shows "5/800".
        if (note != null) {
            binding.input.setText(note)
            binding.input.setSelection(note.length)
            binding.input.filters =
                arrayOf(InputFilter.LengthFilter(maxChars))
            showCount(note.length)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setCallback(this)

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's full length rather than count, so the counter stays correct
                // after pastes and deletions.
                showCount(binding.input.text.length)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // post queues the focus request on the view's message queue, so it runs after onResume has
        // returned.
        binding.input.post(Runnable { focusInput() })
    }

    private fun focusInput() {
        binding.input.requestFocus()
    }

    private fun showCount(chars: Int) {
        // For example, 12 characters with a limit of 800 gives "12/800".
        binding.label.text = String.format("%d/%d", chars, maxChars)
    }

    override fun onPause() {
        super.onPause()
        // This undoes the setCallback made in onResume, so the action bar does not call back into
        // a paused activity.
        binding.actionBar.clearCallbacks()
    }
}
