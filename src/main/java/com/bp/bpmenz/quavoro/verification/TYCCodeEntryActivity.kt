/*
 * Shows the screen where the user enters the verification code sent to a mobile number, which
 * arrives as an intent extra and is handed to CodeEntryViewModel. A completed pin goes to the view
 * model through submitCode, and the view model answers through its events LiveData. observeState
 * turns each CodeEntryState into navigation, a dialog, a snackbar or a clipboard refill. A
 * one-shot clipboard listener, added in onCreate and removed in onDestroy, can also autofill the
 * pin from a copied code.
 */
package com.bp.bpmenz.quavoro.verification

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.common.resource
import app.databinding.VerificationBinding
import app.res.AnimIds
import app.res.ColorIds
import app.res.IntegerIds
import app.res.LayoutIds
import app.res.StringIds
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.quavoro.questionnaire.beverage.TYCFavouriteOrderActivity
import com.google.android.material.snackbar.Snackbar
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TYCCodeEntryActivity : BaseActivity() {

    /**
     * The key read here must match the one written in createIntent; if the extra is absent,
     * getStringExtra yields null and that null is what the view model receives.
     */
    private val viewModel: CodeEntryViewModel by viewModel {
        parametersOf(intent.getStringExtra("_EXTRA_MOBILE_NUMBER"))
    }

    private lateinit var binding: VerificationBinding

    private var dialog: BasicDialog? = null



    private fun observeState(){
        viewModel.events.observe(this, Observer { state ->
            if(state?.dismissLoader == true) retry()
            when(state){
                is CodeEntryState.Loading -> hideLoading()
                is CodeEntryState.Success -> {
                    // This screen is not finished on success, so back from the next screen returns
                    // here.
                    startActivity(TYCFavouriteOrderActivity.createIntent(this))
                    overridePendingTransition(AnimIds.forwardEnter, AnimIds.forwardExit)
                }
                is CodeEntryState.ShowError -> displayErrorDialog(state.error)
                is CodeEntryState.IncorrectCode -> {
                    // Clearing the pin makes the user type the whole code again rather than edit
                    // the wrong one.
                    binding.pinEntry.setText("")
                    // The dialog is kept in a field so onDestroy can dismiss it if the activity
                    // goes away while it is showing.
                    dialog = BasicDialog(this, DialogModel.Basic(
                        title = StringIds.incorrectCodeTitle.resource(),
                        message = StringIds.incorrectCodeMessage.resource(),
                        positiveButton = DialogModel.ButtonSpec(StringIds.incorrectCodeButton.resource()) { true }
                    ))
                    // The positive button lambda returns true, so tapping it only acknowledges the
                    // message.
                    dialog?.show()
                }
                is CodeEntryState.ShowSnackbar -> displaySnackbar(binding.rootLayout, state.message.resolve(this), Snackbar.LENGTH_SHORT, ColorIds.snackbarColor)
                is CodeEntryState.Reset -> fillFromClipboard()
            }

        })
    }

    /**
     * finish() removes this screen, so back from the dashboard does not return to code entry.
     */
    private fun openDashboard(){
        startActivity(DashboardActivity.createIntent(this, true))
        overridePendingTransition(AnimIds.backEnter, AnimIds.backExit)
        finish()
    }


    private fun goBack(){
        onBackPressed()
    }

    /**
     * A null pin is ignored, and a non-null one is submitted as a String.
     */
    private fun onPinEntered(pin: CharSequence?){
        pin?.toString()?.also{viewModel.submitCode(it)}
    }

    // Puts a clipboard text of pin length made only of digits into the pin entry.
    private fun fillFromClipboard() {
        // Only the first clip item is read, and coerceToText turns non-text items into text. Any
        // null in the chain means nothing is filled. With a pin length of 6, "123456" is set,
        // while "12345" or "12a456" is skipped.
        clipboardManager
            ?.takeIf(ClipboardManager::hasPrimaryClip)
            ?.primaryClip
            ?.getItemAt(0)
            ?.coerceToText(this)
            ?.takeIf { it.length == resources.getInteger(IntegerIds.pinLength) && TextUtils.isDigitsOnly(it) }
            ?.also { binding.pinEntry.setText(it) }
    }

    /**
     * The safe cast gives null instead of throwing if no ClipboardManager is returned, and every
     * use is null-safe.
     */
    private val clipboardManager by lazy{getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?}
    /**
     * The listener removes itself after its first callback, so only the first clipboard change
     * autofills; later fills come from Reset states.
     */
    private val clipListener = object: ClipboardManager.OnPrimaryClipChangedListener{override fun onPrimaryClipChanged() {fillFromClipboard(); clipboardManager?.removePrimaryClipChangedListener(this)}}

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimIds.backEnter, AnimIds.backExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityTycCodeEntry)
        binding.lifecycleOwner = this
        binding.setVerificationModel(viewModel)
        binding.actionBar.setActionCallback {openDashboard()}
        binding.actionBar.setBackCallback { goBack() }
        binding.pinEntry.setOnPinEnteredListener(this::onPinEntered)
        binding.pinEntry.requestFocus()
        // This must be balanced by removal in onDestroy, because the listener holds a reference to
        // this activity.
        clipboardManager?.addPrimaryClipChangedListener(clipListener)
        observeState()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        clipboardManager?.removePrimaryClipChangedListener(clipListener)
    }

    companion object Launcher{
        fun createIntent(ctx: Context, mobileNumber: String) = Intent(ctx, TYCCodeEntryActivity::class.java).apply{
            putExtra("_EXTRA_MOBILE_NUMBER", mobileNumber)
        }
    }
}
