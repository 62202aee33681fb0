/*
 * Runs a passcode screen whose behaviour comes from a mode extra in the launching intent, which
 * Koin hands to PasscodeEntryViewModel as a parameter. onCreate inflates the binding, gives the
 * passcode view its starting mode and listener from the view model, loads the stored user into the
 * view model, then subscribes to two event streams bound to this activity's lifecycle. Each
 * view-model event picks a dialog: fingerprint opt-in, removal confirmation, an error that logs
 * out, or an incorrect-passcode prompt whose typed text goes back to viewModel.validatePassword.
 * Dialog buttons then call back into the view model, finish the activity, or switch the passcode
 * view's numeric viewMode and the action bar title.
 */
package com.bp.bpmenz.account

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.base.ViewEvent
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import app.common.literal
import app.common.resource
import app.databinding.PasscodeBinding
import delegates.LifecycleBoundProperty
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.hideKeyboard

class PasscodeEntryActivity : BaseActivity() {

    private lateinit var binding: PasscodeBinding

    /**
     * The extra is read only on first access to viewModel, here in onCreate; getSerializableExtra
     * yields null when the intent has no such extra.
     */
    private val viewModel: PasscodeEntryViewModel by viewModel {
        parametersOf(intent.getSerializableExtra("_EXTRA_PASSCODE_ENTRY_MODE"))
    }

    /**
     * The lambda dismisses whatever dialog is held; showRemoveConfirmPrompt, through
     * setPasscodeDialog, is the only code here that assigns it.
     */
    private var dialogManager: Dialog by LifecycleBoundProperty<Dialog> { it.dismiss() }

    private fun showConfirmDialog(
        passcode: String,
        callback: () -> Unit
    ) {
        val title = resource(R.string.onboarding_validation_popup_title)
        val description = resource(R.string.onboarding_validation_popup_subtitle)
        // Only the positive path saves the passcode, and it saves before the callback runs; the
        // negative path skips saving but still calls the callback, so the caller's completion runs
        // either way.
        val positive = DialogModel.ButtonSpec(resource(R.string.onboarding_validation_popup_use)) {
            viewModel.savePasscode(passcode)
            callback()
            return@ButtonSpec true
        }

        val negative = DialogModel.ButtonSpec(resource(R.string.onboarding_validation_popup_skip)) {
            callback()
            return@ButtonSpec true
        }

        val model = DialogModel.Basic(
            title = title,
            description = description,
            image = R.drawable.fingerprint,
            positive = positive,
            negative = negative
        )

        val dialog = BasicDialog(this, model)
        dialog.show()
    }

    private fun showRemovePasscodeDialog(callback: () -> Unit) {
        val title = literal(getText(R.string.dialog_remove_passcode_title))
        val description = literal(getText(R.string.dialog_remove_passcode_desc))
        val positive = DialogModel.ButtonSpec(resource(R.string.dialog_remove_passcode_yes)) {
            callback()
            return@ButtonSpec true
        }
        val negative = DialogModel.ButtonSpec(resource(R.string.dialog_remove_passcode_no)) {
            return@ButtonSpec true
        }
        val model = DialogModel.Basic(title, description, positive = positive, negative = negative)
        val dialog = BasicDialog(this, model)
        // Any dismissal finishes the activity, so closing the dialog by the no button also leaves
        // the screen.
        dialog.setOnDismissListener { this.onRemoveDialogDismissed(it) }
        dialog.show()
    }

    private fun onRemoveDialogDismissed(dialog: DialogInterface) {
        finish()
    }

    private fun showErrorDialog(message: String) {
        val title = resource(R.string.error)
        val description = literal(message)
        // Logging out is the only action offered; the message is empty when the response carried
        // no apiError.
        val positive = DialogModel.ButtonSpec(resource(R.string.ok), {
            BPMeApplication.logOut()
            return@ButtonSpec true
        })
        val model = DialogModel.Basic(title, description, image = R.drawable.ic_error, positive = positive)
        val dialog = BasicDialog(this, model)
        dialog.show()
    }

    private fun showIncorrectPasscodeDialog(message: String) {
        val title = literal(getText(R.string.dialog_incorrect_passcode_title))
        val user = viewModel.currentUser
        // currentUser is filled asynchronously by readUser in onCreate, so it may still be null
        // here and the name then falls back to an empty string.
        val description = literal(getString(R.string.dialog_incorrect_passcode_desc, user?.firstName ?: ""))
        val positive = DialogModel.ButtonSpec(resource(R.string.incorrect_passcode_positive_title)) {
            return@ButtonSpec true
        }
        val negative = DialogModel.ButtonSpec(resource(R.string.incorrect_passcode_negative_title)) {
            hideKeyboard(this)
            finish()
            return@ButtonSpec true
        }

        val text = getString(R.string.dialog_incorrect_passcode_hint)
        val model = DialogModel.Basic(title, description, positive = positive, negative = negative, hasInput = true, inputHint = text)
        val dialog = BasicDialog(this, model)

        // Non-cancelable, so the dialog closes only through its buttons.
        dialog.setCancelable(false)

        // Non-empty input is sent to validatePassword; empty input opens a fresh copy of this
        // dialog with the same message. In both cases the current dialog is then dismissed.
        dialog.binding.positiveButton.setOnClickListener {
            val text = dialog.getInputText()
            if (text.isNotEmpty()) {
                submitExistingPassword(text)
            } else {
                showIncorrectPasscodeDialog(message)
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Example: 2 shows the add title; 4 and 5 both show the remove title; any other value changes
     * only the view mode and leaves the title as it was.
     */
    private fun updateViewMode(viewMode: Int) {
        binding.passcodeView.viewMode = viewMode
        when (viewMode) {
            2 -> {
                binding.actionBar.setTitle(R.string.add_passcode)
            }
            4 -> {
                binding.actionBar.setTitle(R.string.remove_passcode)
            }
            5 -> {
                binding.actionBar.setTitle(R.string.remove_passcode)
            }
        }
    }

    private fun observeViewModel() {

        viewModel.viewEvents.observe(this) {
            when (it) {
                is ViewEvent.ShowLoadingEvent -> showLoading()
                is ViewEvent.HideLoadingEvent -> retry()
                is ViewEvent.ShowErrorEvent -> handleError(it.error)
            }
        }

        viewModel.events.observe(this) { event ->
            when (event) {
                is ManagePasscodeEvent.FinishWithResult -> {
                    // The result is set on the activity before finish so the caller receives it.
                    event.setResult(this)
                    finish()
                }
                is ManagePasscodeEvent.CloseScreen -> {
                    // The prompt shown here is non-cancelable and its only button moves the view
                    // from mode 3 to mode 2.
                    showRemoveConfirmPrompt()
                }
                is ManagePasscodeEvent.ChangePasscodeValid -> {
                    // Mode 2 also sets the add-passcode title through updateViewMode.
                    updateViewMode(2)
                }
                is ManagePasscodeEvent.ConfirmPasscodeRemove -> {
                    showRemovePasscodeDialog(event.onConfirm)
                }
                is ManagePasscodeEvent.AskToEnableFingerprint -> {
                    showConfirmDialog(passcode = event.newPasscode, callback = event.onComplete)

                }
                is ManagePasscodeEvent.PasscodeError -> {
                    when (event) {
                        is ManagePasscodeEvent.PasscodeError.ChangePasscodeFailed -> {
                            // An absent apiError gives an empty message, which still opens the
                            // dialog.
                            val message = event.baseResponse.apiError?.message() ?: ""
                            showErrorDialog(message = message)
                        }

                        is ManagePasscodeEvent.PasscodeError.FingerprintFailed -> {
                            val message = event.baseResponse.apiError?.message() ?: ""
                            showIncorrectPasscodeDialog(message = message)
                        }
                        is ManagePasscodeEvent.PasscodeError.RemovePasscodeFailed -> {
                            handleError(event.baseResponse)
                            // Example: in fingerprint mode the view returns to 5, otherwise to 4;
                            // both carry the remove title.
                            updateViewMode(if (viewModel.mode is PasscodeEntryMode.FingerprintPasscodeMode) 5 else 4)
                        }
                    }
                }
            }
        }
    }

    private fun onBackPressedAction() {
        onBackPressed()
    }

    /**
     * Moves the passcode view from mode 3 back to mode 2; any other mode is kept.
     */
    private fun toggleViewMode() {
        binding.passcodeView.viewMode = (
            if (binding.passcodeView.viewMode == 3)
                2
            else
                binding.passcodeView.viewMode
        )
    }

    /**
     * The when has no else branch and is used as a value, so it must cover every PasscodeEntryMode
     * subtype; adding a subtype needs a branch here. Change and fingerprint modes share the remove
     * title.
     */
    private fun updateTitle(mode: PasscodeEntryMode<*>) {
        val titleId = when (mode) {
            is PasscodeEntryMode.AddPasscodeMode -> R.string.add_passcode
            is PasscodeEntryMode.RemovePasscodeMode -> R.string.remove_passcode
            is PasscodeEntryMode.ChangePasscodeMode -> R.string.remove_passcode
            is PasscodeEntryMode.FingerprintPasscodeMode -> R.string.remove_passcode
        }
        binding.actionBar.setTitle(titleId)
    }

    private fun setPasscodeDialog(dialog: Dialog) {
        dialogManager = dialog
    }

    private fun showRemoveConfirmPrompt() {
        // Only a positive button is added and cancel is off, so the dialog stays until that button
        // is pressed or the held dialog is dismissed.
        val ad = AlertDialog.Builder(this)
        ad.setTitle(getString(R.string.remove_pin_title))
        ad.setCancelable(false)
        ad.setPositiveButton(getString(R.string.remove_pin_yes), this::onRemoveConfirmed)
        val dialog = ad.create()

        dialog.show()

        // Storing the dialog after show hands it to the lifecycle-bound property, whose lambda
        // dismisses it.
        setPasscodeDialog(dialog)
    }

    /**
     * Both parameters are unused; the signature matches the button-listener method reference.
     */
    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        toggleViewMode()
    }

    private fun submitExistingPassword(passcode: String) {
        viewModel.validatePassword(passcode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PasscodeBinding.inflate(inflater)
        // The passcode view's initial mode comes from the mode object, before its listener is
        // attached.
        binding.passcodeView.viewMode = viewModel.mode.viewMode
        binding.passcodeView.setCallback(viewModel.passcodeListener)
        binding.actionBar.backCallback = ActionBarView.BackListener(this::onBackPressedAction)

        // readUser reports the user through a callback, so nothing after this line can rely on
        // currentUser being set.
        AppDependencies.instance.dataManager.readUser { lastUser ->
            viewModel.currentUser = lastUser
        }

        setContentView(binding.root)

        // The title is set only after setContentView, and observers are registered last, once the
        // binding is fully configured.
        updateTitle(viewModel.mode)
        observeViewModel()
    }

    companion object
}
