/*
 * Hosts a pay-in-car flow that is launched with a session wrapper, a user and a recovery flag, all
 * packed into the intent by the companion factories. onCreate reads these extras back and finishes
 * at once if the session or user is missing. A session saved in the instance state replaces the
 * one from the intent, and the result is passed to two Koin-provided view models. On start, a
 * recovery launch navigates once to a completed or in-progress destination, based on the pumping
 * view model's session status. The once-only flag is kept in saved state so it survives
 * recreation.
 */
package com.bp.bpmenz.payincarsn

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.R
import app.base.BaseActivity
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectPresenter
import app.databinding.ActivityPicSnBaseBinding
import androidx.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenbeNexSnMainActivity : BaseActivity() {

    companion object {

        /**
         * For a normal launch the recovery flag is false, so onCreate also initializes the
         * product-selection presenter.
         */
        fun newIntent(
            context: Context,
            sessionData: FenbeNexSnSession.Wrapper,
            user: User
        ) = Intent(context, FenbeNexSnMainActivity::class.java)
            .putExtra("session", sessionData)
            .putExtra("user", user)
            .putExtra("isRecoverySession", false)

        /**
         * Takes user before session, unlike newIntent. The recovery flag is true, which skips
         * product-selection initialization and turns on the onStart navigation.
         */
        fun newRecoveryIntent(
            context: Context,
            user: User,
            sessionData: FenbeNexSnSession.Wrapper
        ) = Intent(context, FenbeNexSnMainActivity::class.java)
            .putExtra("session", sessionData)
            .putExtra("user", user)
            .putExtra("isRecoverySession", true)
    }

    // region Variables
    lateinit var binding: ActivityPicSnBaseBinding

    private var isRecoverySession = false

    /**
     * Set once the recovery navigation has fired. It is restored from saved state so a recreated
     * activity does not navigate again.
     */
    private var recoveryNavigated = false

    val productSelectViewModel by viewModel<ProductSelectPresenter>()

    val pumpingViewModel by viewModel<FenbeNexSnPumpingViewModel>()

    // endregion

    override fun onDisconnected() {
        super.onDisconnected()

        showRetryDialog()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pic_sn_base)
        setContentView(binding.root)

        isRecoverySession = intent.getBooleanExtra("isRecoverySession", false)
        // Defaults to false on first creation, when there is no saved bundle.
        recoveryNavigated = savedInstanceState?.getBoolean("recoveryNavigated", false) ?: false
        // The typed getParcelableExtra is used from API 34. Older versions use the deprecated
        // untyped call covered by the Suppress annotation, and the as? cast yields null on a type
        // mismatch.
        val sessionData: FenbeNexSnSession.Wrapper? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("session", FenbeNexSnSession.Wrapper::class.java)
        } else {
            intent.getParcelableExtra<android.os.Parcelable>("session") as? FenbeNexSnSession.Wrapper
        }
        val user: User? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("user", User::class.java)
        } else {
            intent.getParcelableExtra<android.os.Parcelable>("user") as? User
        }
        // The flow needs both extras, so the activity finishes before either view model is
        // touched.
        if (sessionData == null || user == null) {
            finish()
            return
        }
        var session: FenbeNexSnSession.Wrapper = sessionData

        // A saved session takes precedence over the one passed in the intent
        savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelable("session", FenbeNexSnSession.Wrapper::class.java)
            } else {
                it.getParcelable<android.os.Parcelable>("session") as? FenbeNexSnSession.Wrapper
            }?.let {
                session = it
            }
        }
        // In a recovery session only the pumping view model receives the session.
        if (!isRecoverySession) productSelectViewModel.initializeSession(user, session)
        pumpingViewModel.applySessionWrapper(user, session)
        pumpingViewModel.viewEvents.observeErrors()
        productSelectViewModel.viewEvents.observeErrors()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved session comes from the product-selection presenter. If its value is null, the
        // restored bundle yields null and onCreate keeps the intent session.
        outState.putParcelable("session", productSelectViewModel.sessionLiveData.value)
        outState.putBoolean("recoveryNavigated", recoveryNavigated)
    }

    override fun onStart() {
        super.onStart()

        // Navigation runs once per recovery session, and is skipped
        // while the pumping session value is still null.
        if (isRecoverySession && !recoveryNavigated) {
            // If the pumping session is still null, nothing happens and the flag stays false, so a
            // later onStart can try again.
            pumpingViewModel.sessionLiveData.value?.let { session ->
                recoveryNavigated = true
                // Compares against the enum's value property; any status other than COMPLETED goes
                // to the in-progress destination.
                if (session.status == FenbeNexSnSession.Status.COMPLETED.value) {
                    Navigation.findNavController(this, R.id.pic_sn_nav_host)
                        .navigate(R.id.action_session_completed)
                } else {
                    Navigation.findNavController(this, R.id.pic_sn_nav_host)
                        .navigate(R.id.action_session_in_progress)
                }
            }
        }
    }
}
