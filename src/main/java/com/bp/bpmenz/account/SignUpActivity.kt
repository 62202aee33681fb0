/*
 * Runs a two-step sign-up screen: personal details first, then a password, which is merged into
 * the held User and sent to the view model to create the account. A CreateUserSuccess event
 * triggers authentication with the returned phone and the held password. AuthSuccess requests
 * permissions on API 23+ and otherwise calls onLocationResult, which replaces the task with the
 * dashboard or the promo-code screen. The current step, both users and any invalid-input dialog
 * are written to the instance state and restored in onCreate. Form and action-bar callbacks are
 * attached in onResume and cleared in onPause, so view input only reaches a resumed activity.
 */
package com.bp.bpmenz.account

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import com.bp.bpmenz.R
import com.bp.bpmenz.account.views.FormCreatePasswordView
import com.bp.bpmenz.account.views.FormPasswordConfirmView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.SignUpCancelEvent
import com.bp.bpmenz.app.SignUpPasswordEvent
import com.bp.bpmenz.app.SignUpScreen
import com.bp.bpmenz.app.SignUpUserInfoEvent
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundPermissionsActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.intro.IntroActivity
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.bp.bpmenz.quavoro.promocode.TYCPromocodeActivity
import com.fentetec.mobile.sdk.FentetecMobile
import app.common.UiHelper
import app.common.literal
import app.common.resource
import app.databinding.PasswordInfoBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.BasePermissionActivity
import app.theme.BackgroundImage

class SignUpActivity : BaseDynamicBackgroundPermissionsActivity(), PersonalInfoView.Callback, FormCreatePasswordView.FormCreatePasswordCallback, ActionBarView.BackListener {

    private lateinit var binding: PasswordInfoBinding

    /**
     * Form input from the personal-details step; it also carries the password from onPasswordValid
     * until the authenticate request is built.
     */
    private var userDetails: User? = null
    /**
     * The user returned by a successful create event; its userId is read again after
     * authentication succeeds.
     */
    private var user: User? = null

    /**
     * Assigned in onCreate before any callback can read it, then moved between PERSONAL and
     * PASSWORD by onDetailsSubmitted and onBack.
     */
    private lateinit var viewState: ViewState

    private val actionCallback = ActionBarView.ActionListener { openHelp()}

    /**
     * Kept so the dialog's message can be parcelled across recreation and shown again by onResume.
     */
    private var invalidDialog: InvalidDialog? = null

    private val viewModel: SignUpViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, SignUpScreen)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PasswordInfoBinding.inflate(inflater)
        setContentView(binding.root)
        // Default for a fresh start; overwritten below when state is being restored.
        viewState = ViewState.PERSONAL

        if (savedInstanceState != null){
            // The non-null assertion relies on onSaveInstanceState always writing this key;
            // valueOf throws for a name not in ViewState.
            viewState =
                ViewState.valueOf(savedInstanceState.getString("VIEW_STATE_TAG")!!)
            invalidDialog = savedInstanceState.getParcelable("INVALID_DIALOG_TAG")
            // A parcelled dialog comes back without its activity reference, so it is re-attached
            // before onResume calls show.
            invalidDialog?.attachParent(this)

            // Presence flags are written as 1 or 0 by onSaveInstanceState; a missing key reads as
            // 0, so nothing is restored.
            when(savedInstanceState.getInt("USER_DETAILS_PRESENT_TAG") == 1){
                true -> userDetails = savedInstanceState.getParcelable("USER_DETAILS_TAG")
                false -> Unit
            }
            when(savedInstanceState.getInt("USER_PRESENT_TAG") == 1){
                true -> user = savedInstanceState.getParcelable("USER_TAG")
                false -> Unit
            }
        }
        // Only PASSWORD does anything here, so restoring into the password step slides the
        // password form in over the personal-info view.
        showViewState(binding.personalInfo)

        observeViewEvents(viewModel.viewEvents)

            // Observed with this activity as lifecycle owner, so events are only delivered while
            // it is active.
            viewModel.events.observe(this) { event ->
                when (event) {
                    is AuthenticationState.CreateUserSuccess -> {
                        user = event.user
                        Logger.log("${user?.phone} ${user?.email}")
                        // The username is the phone from the server's user, but the password comes
                        // from userDetails, so that password must still be set when this event
                        // arrives.
                        handleAuthenticate(
                            AuthenticateUser(
                                event.user.phone,
                                userDetails?.password,
                                null,
                                null,
                                event.user.userId)
                        )
                        // Dropped once the authenticate request is built, so the held details no
                        // longer carry the password, including when they are saved to the bundle.
                        userDetails?.password = null
                    }
                    is AuthenticationState.AuthSuccess -> {
                        // Skipped when no created user is held.
                        user?.let {
                            FentetecMobile().f(it.userId, null)
                        }
                        AppsFlyerTracker.instance.trackEvent(
                            AppsFlyerTracker.AnalyticsEvent.CompletedRegistrationEvent,
                            null
                        )
                        // On API 23+ the permission dialog decides what follows; on older versions
                        // navigation runs at once as though access were granted.
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                                showPermissionDialog(BasePermissionActivity.Style.PIC)
                            }
                            else -> {
                                onLocationResult(true)
                            }
                        }
                    }
                    is AuthenticationState.AuthError -> {
                        val response = BaseResponse()
                        // An error with no message becomes an empty-string ApiError, so
                        // handleSignUpError always receives a response.
                        response.apiError = ApiError(event.error.message ?: "")
                        handleSignUpError(response)
                    }
                }
            }

    }

    override fun onPause() {
        super.onPause()
        // Clearing every listener here stops form or action-bar events from reaching a paused
        // activity; onResume sets them all again.
        binding.passwordForm.clearCallback()
        binding.personalInfo.clearCallback()
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.passwordForm.callback = this
        binding.personalInfo.setCallback(this)
        // Re-runs validation of the personal fields each time the screen resumes.
        binding.personalInfo.validateInputs()
        // The password field is emptied on every resume, so the user re-enters it after leaving
        // the screen.
        binding.passwordForm.clearPassword()
        binding.actionBar.setBackCallback(this)
        binding.actionBar.setActionCallback(actionCallback)
        // Shows a dialog restored from saved state; a dialog dismissed in onStop has already
        // cleared invalidDialog through dismissInvalidDialog, so it is not shown again.
        invalidDialog?.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("VIEW_STATE_TAG", viewState.name)
        outState.putParcelable("INVALID_DIALOG_TAG", invalidDialog)
        // A 1 or 0 flag is stored next to each optional user so onCreate reads the parcelable only
        // when one was written.
        outState.putInt("USER_DETAILS_PRESENT_TAG", when {
            userDetails == null -> 0
            else -> 1
        })
        userDetails?.let {
            outState.putParcelable("USER_DETAILS_TAG", it)
        }
        outState.putInt("USER_PRESENT_TAG", when {
            user == null -> 0
            else -> 1
        })
        user?.let {
            outState.putParcelable("USER_TAG", it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the visible dialog so it does not outlive the activity's window.
        invalidDialog?.dismiss()
    }

    override fun getBackgroundKey(): BackgroundImage {
        return BackgroundImage.STANDARD_BLURRED
    }

    override fun applyBackground(bitmap: Bitmap) {
        binding.background.setImageBitmap(bitmap)
    }

    /**
     * current is the view being replaced; for PASSWORD the password form moves in backward from it
     * and takes focus.
     */
    private fun showViewState(current: View) {
        when (viewState) {
            ViewState.PASSWORD -> {
                binding.actionBar.setTitle(R.string.title_activity_create_new_password)
                UiHelper.transitionBackward(
                    binding.passwordForm,
                    current
                )
                binding.passwordForm.focusPasswordField()
            }
            else -> {// Nothing to do
            }
        }
    }

    private fun handleAuthenticate(user: AuthenticateUser) {
        Logger.log("authenticateUser " + user.username)
        viewModel.authenticateUser(user)
    }

    private fun saveUserDetails(user: User) {
        viewModel.createUser(user)
    }

    private fun handleSignUpError (response: BaseResponse?) {
        // retry runs before the response is handled, and still runs when the response is null.
        retry()
        response?.let { handle(it) }
    }

    /**
     * granted is not read; navigation happens either way. With a promo code extra,
     * TYCPromocodeActivity opens instead of the dashboard.
     */
    override fun onLocationResult(granted: Boolean) {
        val intent = if (!intent.hasExtra(PROMO_CODE_EXTRA)) {
            DashboardActivity.createIntent(this@SignUpActivity)
        } else {
            // hasExtra was checked just above, so the key is present.
            val promoCode = intent.getStringExtra(PROMO_CODE_EXTRA)!!
            TYCPromocodeActivity.createIntent(this@SignUpActivity, promoCode, true)
        }
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to sign-up.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onInvalidInput(invalidityType: PersonalInfoView.InvalidityType) {
        // Replaces any earlier dialog reference, so only the latest message is saved and re-shown.
        InvalidDialog(getPersonalInvalidMessage(invalidityType), this).also { invalidDialog = it }.show()
    }

    override fun onPasswordInvalid(invalidityType: FormPasswordConfirmView.InvalidityType?) {
        InvalidDialog(getPasswordInvalidMessage(invalidityType), this).also { invalidDialog = it }.show()
    }

    override fun onDetailsSubmitted(userDetails: User) {
        AppDependencies.instance.analytics.logEvent(SignUpUserInfoEvent)
        this.userDetails = userDetails
        // Moves to the password step; showViewState transitions away from the personal-info view.
        viewState = ViewState.PASSWORD
        showViewState(binding.personalInfo)
    }

    override fun onPasswordValid(password: String?) {
        AppDependencies.instance.analytics.logEvent(SignUpPasswordEvent)
        val user = userDetails

        if (user != null) {
            // The password is written into the same userDetails object that the create-success
            // handler later reads it from.
            user.password = password
            hideLoading()
            saveUserDetails(user = user)
        } else {
                // Reaching the password step without details cannot continue, so it is recorded
                // and the activity closes.
                AppDependencies.instance.analytics.recordException(
                    Throwable("Signup pressed in PASSWORD state with null mUserDetails. Finishing activity")
                )
                finish()
        }
    }

    /**
     * Routes system Back through the same path as the action bar's back button.
     */
    override fun onBackPressed() {
        onBack()
    }

    /**
     * Logs a cancel event on every back press. From PERSONAL it restarts the intro in a cleared
     * task; from PASSWORD it transitions to the personal form and sets viewState to PERSONAL.
     */
    override fun onBack() {
        AppDependencies.instance.analytics.logEvent(SignUpCancelEvent)
        var current: View? = null
        var last: View? = null

        var titleId = 0
        val stateTo: ViewState?
        when (viewState) {
            ViewState.PERSONAL -> {
                stateTo = null
                startActivity(Intent(this, IntroActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
            ViewState.PASSWORD -> {
                stateTo = ViewState.PERSONAL
                titleId = R.string.title_activity_create_new_password
                current = binding.passwordForm
                last = binding.personalInfo
            }
            else -> throw IllegalStateException("Unknown view state ($viewState)")
        }
        if (stateTo != null) {
            binding.actionBar.setTitle(titleId)
            // Both views are set only in the PASSWORD branch, so this guard runs the transition
            // only there.
            if (last != null && current != null) {
                UiHelper.transitionForward(
                    last,
                    current
                )
            }
            viewState = stateTo
        }
    }

    private fun getPersonalInvalidMessage(type: PersonalInfoView.InvalidityType): String {
        return when (type) {
            PersonalInfoView.InvalidityType.FIRST_NAME -> getString(R.string.dialog_body_signup_first_name_invalid)
            PersonalInfoView.InvalidityType.SURNAME -> getString(R.string.dialog_body_signup_surname_invalid)
            PersonalInfoView.InvalidityType.EMAIL -> getString(R.string.dialog_body_signup_email_invalid)
            // PHONE_NUMBER and AUSSIE_NUMBER map to the same message.
            PersonalInfoView.InvalidityType.PHONE_NUMBER -> getString(R.string.dialog_body_signup_phone_invalid_aussie)
            PersonalInfoView.InvalidityType.AUSSIE_NUMBER -> getString(R.string.dialog_body_signup_phone_invalid_aussie)
            else -> {
                AppDependencies.instance.analytics.recordException(
                    IllegalArgumentException("Unknown invalidity type ($type)")
                )
                getString(R.string.dialog_body_signup_default_invalid)
            }
        }
    }

    private fun getPasswordInvalidMessage(type: FormPasswordConfirmView.InvalidityType?): String {
        // A null type falls to the else branch and gets the default message.
        return when (type) {
            FormPasswordConfirmView.InvalidityType.REQ_NOT_MET -> getString(R.string.dialog_body_signup_password_invalid)
            FormPasswordConfirmView.InvalidityType.DONT_MATCH -> getString(R.string.dialog_body_signup_dont_match_invalid)
            FormPasswordConfirmView.InvalidityType.TC_NOT_CHECKED -> getString(R.string.dialog_body_signup_tc_not_checked)
            else -> {
                AppDependencies.instance.analytics.recordException(
                    IllegalArgumentException("Unknown invalidity type ($type)")
                )
                getString(R.string.dialog_body_signup_default_invalid)
            }
        }
    }

    private fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java).apply {
            // PASSWORD picks the password help code; every other state, PERSONAL included, uses
            // the general sign-up code.
            when (true) {
                (viewState == ViewState.PASSWORD) -> {
                    putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_SIGNUP_PASSWORD)
                }
                else -> {
                    putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_SIGNUP)
                }
            }
        }
        startActivity(intent)
    }

    /**
     * Called back by InvalidDialog.dismiss so onResume and onSaveInstanceState stop seeing the
     * closed dialog.
     */
    private fun dismissInvalidDialog() {
        invalidDialog = null
    }

    /**
     * Only the message survives parcelling; the activity and the shown BasicDialog are rebuilt
     * through attachParent and show.
     */
    private class InvalidDialog : Parcelable {

        private var message: String? = null
        private var parent: SignUpActivity? = null
        private var dialog: BasicDialog? = null

        constructor(message: String?, parent: SignUpActivity?) {
            this.message = message
            this.parent = parent
        }
        override fun describeContents(): Int {
            return 0
        }
        /**
         * Writes only the message; the constructor below must read fields back in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
        }
        protected constructor(inParcel: Parcel) {
            message = inParcel.readString()
        }

        fun dismiss() {
            // Does nothing until show has created a BasicDialog, which includes a dialog just
            // restored from a parcel.
            if (dialog != null) {
                dialog!!.dismiss()
                if (parent != null) {
                    parent!!.dismissInvalidDialog()
                }
            }
        }

        // A dialog restored from a parcel has no parent until it is attached again
        fun attachParent(parent: SignUpActivity?) {
            this.parent = parent
        }

        fun show() {
            // Without a parent nothing is shown and the dialog field stays null.
            parent?.let {
                val model = DialogModel.Basic(
                    title = literal(it.getText(R.string.dialog_title_signup_field_invalid)),
                    message = message?.let { text -> literal(text) },
                    buttonOne = DialogModel.ButtonSpec(resource(R.string.dialog_positive_button), { true }),
                )
                // The built dialog is stored so dismiss can close it later.
                dialog = BasicDialog(it, model).apply { show() }
            }
        }



        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidDialog?> = object : Parcelable.Creator<InvalidDialog?> {
                override fun createFromParcel(inParcel: Parcel): InvalidDialog {
                    return InvalidDialog(inParcel)
                }

                override fun newArray(size: Int): Array<InvalidDialog?> {
                    return arrayOfNulls(size)
                }
            }

        }


    }

    /**
     * Saved by name and restored with valueOf, so renaming a constant breaks restoring saved
     * state.
     */
    private enum class ViewState {
        PERSONAL, PASSWORD, AUTHORISATION
    }

    companion object {
        private val TAG = SignUpActivity::class.java.simpleName

        @JvmField
        val PROMO_CODE_EXTRA = "$TAG.EXTRA_PROMO_CODE"
    }
}
