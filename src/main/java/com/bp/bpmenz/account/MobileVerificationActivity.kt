/*
 * Collects a six-digit SMS code for the phone number passed in the launching Intent and confirms
 * it through MobileVerificationViewModel. Entering six digits sends the code, and tapping the
 * subtitle clears the field and asks for a new SMS. Observed events close the screen with
 * RESULT_OK on confirmation, clear the field and show an error on failure, and show an indefinite
 * snackbar after a resend. The soft keyboard is hidden whenever the activity stops.
 */
package com.bp.bpmenz.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.bp.bpmenz.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import databinding.MobileVerificationBinding
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class MobileVerificationActivity : BaseActivity() {

    private lateinit var binding: MobileVerificationBinding

    private val verificationViewModel: MobileVerificationViewModel by viewModel()

    /**
     * Read from the extra set by createIntent; it is null when the activity is launched without
     * that extra, and then a tap on the subtitle does nothing.
     */
    private fun getPhoneNumber(): String? {
        return intent.getStringExtra("PHONE_NUMBER")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MobileVerificationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.actionBar.setBackCallback {
            finish()
        }

        //open keyboard on activities start
        binding.pinField.requestFocus()

        // Entries shorter than six characters are ignored, and the listener returns true for every
        // input.
        binding.pinField.setOnPinEnteredListener { value ->
            if (value.length == 6) {
                verificationViewModel.confirmSMSCode(value.toString())
            }
            true
        }

        binding.subtitleView.setOnClickListener {
            getPhoneNumber()?.let {
                binding.pinField.setText("")
                verificationViewModel.resend(it)
            }
        }

        verificationViewModel.events.observe(this, {
            Logger.log("live event: $it")
            when (it) {
                is MobileVerificationEvent.CodeConfirmed -> {
                    setResult(RESULT_OK)
                    finish()
                }
                is MobileVerificationEvent.ShowError -> {
                    // The field is cleared so the user can type a fresh code after the error.
                    binding.pinField.setText("")
                    showError(it.error)
                }
                is MobileVerificationEvent.ResendSucceeded -> {
                    val view: View = binding.root
                    val active = this
                    // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or
                    // replaced.
                    val length = BaseTransientBottomBar.LENGTH_INDEFINITE
                    val snackbar = Snackbar.make(
                        view,
                        getString(R.string.verification_code_resent, getPhoneNumber()),
                        length
                    )
                    snackbar.setBackgroundTint(ContextCompat.getColor(active, R.color.snackbar_background))
                    snackbar.setTextColor(ContextCompat.getColor(active, R.color.snackbar_text))
                    // Looks up the snackbar's Material text view by its id so the message can be
                    // centered with a 1.3 line-spacing multiplier.
                    val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                    text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    text.setLineSpacing(0f, 1.3f)
                    snackbar.show()
                }
                else -> {
                }
            }
        })
    }

    override fun onStop() {
        super.onStop()
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus may be null, in which case a null window token is passed.
        manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    companion object Launcher {

        /**
         * Builds the Intent with the PHONE_NUMBER extra that getPhoneNumber reads back.
         */
        fun createIntent(context: Context?, phoneNumber: String): Intent =
            Intent(context, MobileVerificationActivity::class.java).putExtra("PHONE_NUMBER", phoneNumber)

    }
}
