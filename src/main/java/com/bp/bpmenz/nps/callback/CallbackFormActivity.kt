/*
 * Collects a comment and contact answers for a BadExperienceFeedbackPage, with FeedbackPresenter
 * choosing the content and this activity acting as its FeedbackView. createIntent packs the page,
 * user, note and a result-state map into extras, and onCreate reads them back, hands them to the
 * presenter and caps the comment length from the page's comment settings. The presenter is started
 * in onResume and stopped in onPause; in between it fills the views through the setters and reads
 * answers through the getters. Submitting ends in returnResultState with RESULT_OK, while back
 * navigation ends with RESULT_CANCELED.
 */
package com.bp.bpmenz.nps.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import app.theme.BackgroundImage
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.NpsCallbackScreen
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.BadExperienceFeedbackPage
import com.bp.bpmenz.models.account.User
import app.databinding.ActivityCallbackFormBinding
import feedback.presenter.FeedbackPresenter
import feedback.presenter.FeedbackView

class CallbackFormActivity : BaseDynamicBackgroundActivity(), FeedbackView, ActionBarView.BackListener {
    lateinit var binding: ActivityCallbackFormBinding
    private val backgroundStyle = BackgroundImage.STANDARD_BLURRED
    /**
     * Built with this activity as its view; updateCounter reads presenter.page, so the counter
     * only works after initialize has run in onCreate.
     */
    private val presenter = FeedbackPresenter(this)

    companion object {
        private const val _EXTRA_FEEDBACK_PAGE = "_EXTRA_FEEDBACK_PAGE"
        private const val _EXTRA_USER = "_EXTRA_USER"
        private const val _EXTRA_NOTE = "_EXTRA_NOTE"
        private const val _EXTRA_RESULT_STATE = "_EXTRA_RESULT_STATE"
        private const val _EXTRA_FEEDBACK_RESULT = "_EXTRA_FEEDBACK_RESULT"
        fun createIntent(
                context: Context,
                feedbackPage: BadExperienceFeedbackPage,
                user: User,
                note: String,
                resultState: HashMap<String, String>
        ): Intent {
            val intent = Intent(context, CallbackFormActivity::class.java)
            intent.putExtra(_EXTRA_FEEDBACK_PAGE, feedbackPage)
            intent.putExtra(_EXTRA_USER, user)
            intent.putExtra(_EXTRA_NOTE, note)
            intent.putExtra(_EXTRA_RESULT_STATE, resultState)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.container.analytics.setCurrentScreen(this, NpsCallbackScreen)
        binding = ActivityCallbackFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val user = intent.getParcelableExtra<User>(_EXTRA_USER)
        val note = intent.getStringExtra(_EXTRA_NOTE)
        val feedbackPage = intent.getParcelableExtra<BadExperienceFeedbackPage>(_EXTRA_FEEDBACK_PAGE)
        // The non-null cast throws if this extra is missing or not a HashMap, so the activity must
        // be launched through createIntent, which always puts it.
        val restoredState = intent.extras?.get(_EXTRA_RESULT_STATE) as HashMap<String, String>
        // With no page extra, the presenter is not initialized and no length filter is set.
        feedbackPage?.let {
            presenter.initialize(it, user, note, restoredState)
            // LengthFilter stops typed or pasted text at the page limit, so with a limit of 500
            // the field never holds more than 500 characters.
            binding.inputField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.getComment().maxCharacters))
        }
        // Shows the starting count for a passed note, e.g. a 12-character note with a limit of 500
        // shows "12/500".
        note?.let { updateCounter(it.length) }
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
        binding.actionBar.setBackCallback(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
        binding.actionBar.setBackCallback(this)
        binding.submitButton.setOnClickListener(::onSubmitClicked)
        // Recounts on every change from the field's full text rather than the changed range, so
        // deletions and pastes give the same result.
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                    updateCounter(binding.inputField.text.length)
        })
    }

    override fun setCommentHint(text: String) {
        binding.inputField.setHint(text)
    }

    override fun setPageTitle(text: String) {
        binding.actionBar.setTitle(text)
    }

    override fun clearUserDetails() {
        // Replaces the presenter's user with whatever the local store reports through its
        // observeUser callback.
        AppDependencies.container.localStore.observeUser { presenter.user = it }
    }

    override fun getPhoneAnswer() = binding.confirmInput.getText().toString()

    override fun setContinueText(text: String) {
        binding.submitButton.setText(text)
    }

    override fun setUserName(text: String) {
        binding.passwordInput.setText(text)
    }

    override fun setPhone(text: String) {
        binding.confirmInput.setText(text)
    }

    override fun getBackgroundKey() = backgroundStyle

    override fun getUserNameAnswer() = binding.passwordInput.getText().toString()

    override fun setFooterText(text: String) {
        binding.timestampText.setText(text)
    }

    override fun applyBackground(bitmap: Bitmap) {
        binding.logoImage.setImageBitmap(bitmap)
    }

    override fun setEmail(text: String) {
        binding.usernameInput.setText(text)
    }

    override fun getEmailAnswer() = binding.usernameInput.getText().toString()

    /**
     * Hands the presenter's map back to the caller under the result key and closes the screen, so
     * only a submit yields RESULT_OK.
     */
    override fun returnResultState(state: HashMap<String, String>) {
        val result = Intent()
        result.putExtra(_EXTRA_FEEDBACK_RESULT, state)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun setBody(text: String) {
        binding.messageText.setText(text)
    }

    /**
     * Ends without result data; the action bar's onBack routes here too, so both exits behave
     * alike.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun updateCounter(length: Int) {
        // Formats as current length over the page's maxCharacters, e.g. 37 of 200 shows "37/200".
        binding.counterText.setText("%d/%d".format(length, presenter.page.getComment().maxCharacters))
    }

    override fun setComment(text: String) {
        binding.inputField.setText(text)
    }

    /**
     * Submitting hands off to the presenter, which reports back through returnResultState.
     */
    private fun onSubmitClicked(view: View) = presenter.pushResultState()
    override fun getCommentAnswer() = binding.inputField.getText().toString()

    override fun onBack() {
        onBackPressed()
    }
}
