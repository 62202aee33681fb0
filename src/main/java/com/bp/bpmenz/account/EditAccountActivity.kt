/*
 * Runs the edit-account screen, which switches between three panels: account details, phone
 * authorisation and password reset. The current panel is kept in viewState, and the back, save and
 * result handling all branch on it. Field edits are copied into the view model's editedDetails,
 * and saves, password changes and auth codes go to EditAccountViewModel. The activity reacts to
 * the view model's events LiveData by switching panels, showing snackbars or returning the
 * refreshed user to the caller. Callbacks are attached in onResume and cleared in onPause, and the
 * user, update flags and panel id survive recreation through the instance-state bundle.
 */
package com.bp.bpmenz.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.theme.BackgroundImage as BackgroundStyle
import app.base.BaseActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.account.views.FormPasswordConfirmView.InvalidityType
import com.bp.bpmenz.account.views.FormResetPasswordView
import com.bp.bpmenz.account.views.PhoneAuthorisationView
import com.bp.bpmenz.app.AccountChangePasswordEvent
import com.bp.bpmenz.app.AccountSaveEvent
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.offline.GreenViewFactory
import com.bp.bpmenz.models.offline.GreenViewTheme
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.RedViewFactory
import com.bp.bpmenz.models.offline.RedViewTheme
import com.bp.bpmenz.models.offline.TransparentFactory
import com.bp.bpmenz.models.offline.TransparentViewTheme
import com.bp.bpmenz.models.offline.WhiteViewFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.LoginFormBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.UiHelper
import app.common.literal
import app.common.resource
import java.util.Locale

class EditAccountActivity
    : BaseDynamicBackgroundActivity(),
        ActionBarView.BackCallback,
        ActionBarView.ActionListener,
        FormResetPasswordView.ChangeCallback,
        PhoneAuthorisationView.PhoneAuthorisationCallback {

    lateinit private var binding: LoginFormBinding
    // Comes from the saved state when the activity is recreated, otherwise from the launching
    // intent under USER_EXTRA_KEY. It is compared against the fields in onAction.
    lateinit private var user: User

    // Holds the dial dialog so that onDestroy can dismiss it.
    private var dialog: BasicDialog? = null

    private val blurStyle: BackgroundStyle = BackgroundStyle.STANDARD_BLURRED

    // These three flags are set in onAction and saved and restored with the instance state.
    private var updateUser = false
    private var updateUserEmail = false
    private var updateUserPhone = false

    private var messageDialog: MessageDialog? = null
    // Decides what onBack, restoreViewState and the Failed and Dismissed events do. It is saved as
    // its id and restored with ViewState.findById.
    private var viewState: ViewState = ViewState.ACCOUNT

    private val viewModel: EditAccountViewModel by BaseActivity.ViewModelLazy(viewModel<EditAccountViewModel>())

    // Shows an invalid-password message with a single OK button. show needs parent, and only the
    // two-argument constructor sets it. Only message is written to the parcel and read back.
    private class MessageDialog : Parcelable {

        private var dialog: BasicDialog? = null
        private var message: String?
        private lateinit var parent: EditAccountActivity

        constructor(message: String?, parent: EditAccountActivity) {
            this.message = message
            this.parent = parent
        }

        fun dismiss() {
            dialog?.dismiss()
        }

        fun show() {
            val model = DialogModel.Basic(
                    title = resource(R.string.invalid_password_title),
                    message = message?.let { literal(it) },
                    positiveButton = DialogModel.ButtonSpec(
                            title = resource(R.string.dialog_ok),
                            callback = { true }
                    )
            )
            dialog = BasicDialog(parent, model).apply { show() }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MessageDialog> = object : Parcelable.Creator<MessageDialog> {
                override fun createFromParcel(`in`: Parcel): MessageDialog {
                    return MessageDialog(`in`)
                }

                override fun newArray(size: Int): Array<MessageDialog?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Rebuilds only message. parent stays unset.
        protected constructor(`in`: Parcel) {
            message = `in`.readString()
        }
    }

    // The Call button opens the dialer with the number already filled in (for example "tel:0123"),
    // so the user still has to confirm the call.
    private fun showDialDialog(phoneNum: String) {
        val model = DialogModel.Basic(
                title = resource(R.string.dial_dialog_title),
                message = resource(R.string.dial_dialog_message),
                icon = R.drawable.dial_dialog_icon,
                positiveButton = DialogModel.ButtonSpec(
                        title = resource(R.string.dial_dialog_call),
                        callback = {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:" + phoneNum)
                            startActivity(intent)
                            true
                        }
                ),
                negativeButton = DialogModel.ButtonSpec(
                        title = resource(R.string.dial_dialog_cancel),
                        callback = { true }
                )
        )
        dialog = BasicDialog(this, model).apply { show() }
    }

    // A null or unlisted invalidity type falls to the else branch. That branch logs a non-fatal
    // exception to Crashlytics and returns the generic message, so the user always gets some text.
    private fun getInvalidityMessage(invalidityType: InvalidityType?): String {
        return when (invalidityType) {
            InvalidityType.REQ_NOT_MET -> getString(R.string.dialog_signup_password_invalid)
            InvalidityType.DONT_MATCH -> getString(R.string.dialog_signup_dont_match_invalid)
            else -> {
                FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Unknown invalidity type (${invalidityType})"))
                getString(R.string.dialog_signup_default_invalid)
            }
        }
    }

    // The observer is bound to this activity's lifecycle, so events are only delivered while it is
    // active. UpdatedUser triggers a refresh, and the RefreshedUser event that follows may finish
    // the screen.
    private fun observeViewModelState() {
        viewModel.events.observe(this) { event ->
            when (event) {
                is UpdateEvent.UpdatedUser -> dismissView(event.dismiss)
                // The first failure seen on the account panel moves to phone authorisation. Later
                // failures, seen while not on the account panel, only show a snackbar built from
                // passwordInput's text.
                UpdateEvent.Failed -> {
                    if (viewState == ViewState.ACCOUNT) {
                        showPhoneAuthorisation()
                        viewState = ViewState.AUTHORISATION
                    } else {
                        showSnackbar(binding.actionBar, String.format(Locale.US, "%s %s", getString(R.string.auth_code_sent_to), binding.passwordInput.text), -1)
                    }
                }
                UpdateEvent.Dismissed -> {
                    // Only leaves the password-reset panel. A Dismissed event on any other panel
                    // is ignored.
                    if (viewState == ViewState.PASSWORD) {
                        binding.actionBar.setShowActionButton(true)
                        binding.actionBar.setTitle(R.string.edit_account_title)
                        UiHelper.transitionForward(binding.svAccountDetails, binding.vwPasswordReset)
                        viewState = ViewState.ACCOUNT
                    }
                }
                is UpdateEvent.RefreshedUser -> {
                    // With dismiss set, the refreshed user goes back to the caller as RESULT_OK
                    // under userExtraKeyAlias, and the activity closes.
                    if (event.dismiss) {
                        val result = Intent()
                        result.putExtra(userExtraKeyAlias, event.updatedUser)
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }
                is UpdateEvent.AuthCodeResent -> {
                    showSnackbar(binding.contentContainer, String.format(Locale.US, "%s %s", getString(R.string.auth_code_sent_to), user.phone), -1)
                    // The dial dialog appears only when the resend result includes a support
                    // number.
                    event.resendConfirmationResult.supportPhoneNumber?.let { showDialDialog(it) }
                }
            }
        }
    }

    // Returns the Job from refreshUpdatedUser. The outcome arrives later as a RefreshedUser event,
    // not through this Job.
    private fun dismissView(dismiss: Boolean): Job {
        return viewModel.refreshUpdatedUser(dismiss)
    }

    // The field mapping is: nameInput holds firstName, emailInput lastName, phoneInput email,
    // passwordInput phone. onAction, setupTextWatchers and the snackbars all follow this same
    // mapping. Null values show as empty text.
    private fun bindUser() {
        binding.nameInput.text = user.firstName ?: ""
        binding.emailInput.text = user.lastName ?: ""
        binding.phoneInput.text = user.email ?: ""
        binding.passwordInput.text = user.phone ?: ""
    }

    // ACCOUNT needs no transition, because the details panel is what shows by default.
    private fun restoreViewState() {
        when(viewState) {
            ViewState.AUTHORISATION -> showPhoneAuthorisation()
            ViewState.PASSWORD -> showPasswordReset()
            else -> {}
        }
    }

    private fun setOfflineView() {

        // The offline header always uses the transparent theme.
        val factory: OfflineFactory = when (TransparentViewTheme::class) {
            RedViewTheme::class -> RedViewFactory()
            WhiteViewTheme::class -> WhiteViewFactory()
            GreenViewTheme::class -> GreenViewFactory()
            TransparentViewTheme::class -> TransparentFactory()
            else -> WhiteViewFactory()
        }

        binding.headerLayout.setOfflineData(factory.createTheme().viewData)

        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        // Each online-state value drives both the loading flag and the action bar text visibility.
        lifecycleScope.launch {
            connectivityMonitor.onlineState.collect {
                binding.loading = it
                binding.actionBar.setTextVisibility(it)
            }
        }

    }

    private fun setupTextWatchers() {

        binding.submitButton.setOnClickListener { onPasswordButtonClicked(it) }

        with (binding) {
            // Each field change replaces editedDetails with a copy that differs in one property.
            // The other edited values are kept.
            nameInput.onTextChanged { s, _, _, _ ->
                viewModel.editedDetails.value = viewModel.editedDetails.value.copy(firstName = s.toString())
            }
            emailInput.onTextChanged { s, _, _, _ ->
                viewModel.editedDetails.value = viewModel.editedDetails.value.copy(lastName = s.toString())
            }
            phoneInput.onTextChanged { s, _, _, _ ->
                viewModel.editedDetails.value = viewModel.editedDetails.value.copy(email = s.toString())
            }
            passwordInput.onTextChanged { s, _, _, _ ->
                viewModel.editedDetails.value = viewModel.editedDetails.value.copy(phone = s.toString())
            }
        }

    }

    private fun showPhoneAuthorisation() {
        binding.actionBar.setShowActionButton(false)
        binding.actionBar.setTitle(R.string.phone_authorisation_title)
        // Backward transition brings the authorisation panel in over the account details. onBack
        // and the Dismissed handler reverse it with transitionForward.
        UiHelper.transitionBackward(binding.vwPhoneAuthorisation, binding.svAccountDetails)
        binding.vwPhoneAuthorisation.requestPinFocus()
    }

    private fun showPasswordReset() {
        binding.actionBar.setShowActionButton(false)
        binding.actionBar.setTitle(R.string.password_reset_title)
        UiHelper.transitionBackward(binding.vwPasswordReset, binding.svAccountDetails)
    }

    override fun onInvalidPassword(invalidityType: InvalidityType) {
        MessageDialog(getInvalidityMessage(invalidityType), this).apply {
            show()
            messageDialog = this
        }
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onAction() {
        // Nothing happens unless all four fields pass isValid, so no analytics or save call is
        // made for invalid input.
        if (binding.phoneInput.isValid() && binding.passwordInput.isValid()
                && binding.nameInput.isValid() && binding.emailInput.isValid()) {
            AppDependencies.instance.analytics.logEvent(AccountSaveEvent)
            // The comparisons ignore case: a stored firstName "Ann" against the field text "ann"
            // counts as unchanged. updateUser is true only when first or last name differs.
            updateUser = !(user.firstName.equals(binding.nameInput.text, true) && user.lastName.equals(binding.emailInput.text, true))
            updateUserEmail = !user.email.equals(binding.phoneInput.text, true)
            updateUserPhone = !user.phone.equals(binding.passwordInput.text, true)
            viewModel.saveUpdatedDetails()
        }
    }

    override fun getBackgroundKey(): BackgroundStyle = blurStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before any of the binding calls below.
        binding = LoginFormBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent extra. A missing user in either source
            // throws through the !! operator.
            user = savedInstanceState.getParcelable("USER")!!
            updateUser = savedInstanceState.getBoolean("UPDATE_USER")
            updateUserEmail = savedInstanceState.getBoolean("UPDATE_USER_EMAIL")
            updateUserPhone = savedInstanceState.getBoolean("UPDATE_USER_PHONE")
            // An id that no ViewState matches falls back to ACCOUNT.
            viewState = ViewState.findById(savedInstanceState.getInt("VIEW_STATE")) ?: ViewState.ACCOUNT
        } else {
            user = intent.extras!!.getParcelable(USER_EXTRA_KEY)!!
        }

        // The view model is given the user before the fields are set up and before any watcher can
        // write editedDetails.
        viewModel.loadUserDetails(user)

        binding.nameInput.setup()
        binding.emailInput.setup()
        binding.passwordInput.setup()
        binding.phoneInput.setup()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        setOfflineView()

        // bindUser runs before setupTextWatchers, so filling the fields does not pass through the
        // onTextChanged handlers.
        bindUser()

        setupTextWatchers()

        // Observing starts last, so any event handler can rely on binding and user being set.
        observeViewModelState()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed here so they do not stay attached to a destroyed activity's
        // window.
        dialog?.dismiss()
        messageDialog?.dismiss()
    }

    private fun onPasswordButtonClicked(view: View) {
        AppDependencies.instance.analytics.logEvent(AccountChangePasswordEvent)
        showPasswordReset()
        // viewState is updated after the transition, so a recreation after this point restores the
        // password panel.
        viewState = ViewState.PASSWORD
    }

    override fun onPasswordChanged(currentPassword: String, newPassword: String) {
        viewModel.changePassword(currentPassword, newPassword)
    }

    override fun applyBackground(bitmap: Bitmap) {
        binding.logo.setImageBitmap(bitmap)
    }

    override fun onPause() {
        super.onPause()
        // Callbacks are detached while paused, so view events cannot reach the activity until
        // onResume attaches them again.
        binding.vwPhoneAuthorisation.clearCallback()
        binding.actionBar.clearCallbacks()
        binding.vwPasswordReset.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.vwPhoneAuthorisation.setCallback(this)
        binding.actionBar.setCallback(this)
        binding.vwPasswordReset.setChangeCallback(this)
        // The validator is initialised on every resume, along with the reattached change callback.
        binding.vwPasswordReset.initValidator()
        // Because this runs on every resume, the saved panel is shown again after recreation as
        // well as after a return from pause.
        restoreViewState()
    }

    // These keys must match the ones read in onCreate. VIEW_STATE stores the enum id, not its
    // name.
    override fun onSaveInstanceState(outState: Bundle) {
        Logger.instance.log(TAG, "onSaveInstanceState")
        outState.putParcelable("USER", user)
        outState.putBoolean("UPDATE_USER", updateUser)
        outState.putBoolean("UPDATE_USER_EMAIL", updateUserEmail)
        outState.putBoolean("UPDATE_USER_PHONE", updateUserPhone)
        outState.putInt("VIEW_STATE", viewState.id)
        super.onSaveInstanceState(outState)
    }

    override fun onResendRequested() {
        viewModel.resendAuthCode()
    }

    override fun onCodeEntered(authCode: String) {
        viewModel.authCodeEntered(authCode)
    }

    // On the account panel, back does not finish the activity directly. It refreshes the user, and
    // finishing happens when the RefreshedUser event arrives with dismiss true. The other panels
    // return to the account details.
    override fun onBack() {
        when(viewState) {
            ViewState.ACCOUNT -> dismissView(true)
            ViewState.AUTHORISATION -> {
                binding.actionBar.setShowActionButton(true)
                binding.actionBar.setTitle(R.string.edit_account_title)
                UiHelper.transitionForward(binding.svAccountDetails, binding.vwPhoneAuthorisation)
                viewState = ViewState.ACCOUNT
            }
            ViewState.PASSWORD -> {
                binding.actionBar.setShowActionButton(true)
                binding.actionBar.setTitle(R.string.edit_account_title)
                UiHelper.transitionForward(binding.svAccountDetails, binding.vwPasswordReset)
                viewState = ViewState.ACCOUNT
            }
        }
    }

    // The ids are what gets stored in the instance state, so existing values must keep their ids.
    private enum class ViewState(val id: Int) {
        ACCOUNT(0),
        AUTHORISATION(1),
        PASSWORD(2)
        ;

        companion object {
            /**
             * This is a linear scan over the values. For example, 2 gives PASSWORD and 5 gives
             * null.
             */
            fun findById(id: Int): ViewState? {
                for (s in ViewState.values()) {
                    if (s.id == id) {
                        return s
                    }
                }
                return null
            }
        }

    }

    companion object {

        private val TAG = EditAccountActivity::class.java.simpleName
        /**
         * TAG is the simple class name, so the key is "EditAccountActivity_USER_EXTRA".
         */
        private val USER_EXTRA_KEY = "${TAG}_USER_EXTRA"

        private val USER_EXTRA_KEY_ALIAS = USER_EXTRA_KEY

        val userExtraKey: String
            get() = USER_EXTRA_KEY

        /**
         * This resolves to the same string as userExtraKey. A caller that passes the user in under
         * userExtraKey can read the result back under either name.
         */
        val userExtraKeyAlias: String
            get() = USER_EXTRA_KEY_ALIAS
    }

}
