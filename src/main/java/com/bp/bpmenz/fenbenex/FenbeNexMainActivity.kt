/*
 * Hosts the fragments of the session flow and hands the user and session to two Koin-provided view
 * models. The launch intent comes from createSessionIntent or createRecoveryIntent and carries a
 * user, a session and a recovery flag. onCreate finishes at once if either parcelable is missing.
 * On recreation, the session saved by onSaveInstanceState replaces the one from the intent. A
 * normal launch binds both view models, while a recovery launch binds only the pumping one, and
 * onStart then navigates once to a completed or in-progress destination based on the session
 * status.
 */
package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import app.base.BaseActivity
import app.databinding.FragmentContainerBinding
import app.res.ResourceIds
import app.res.StringIds
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumpselection.productselect.ProductSelectPresenter
import org.koin.androidx.viewmodel.ext.android.viewModel

open class FenbeNexMainActivity : BaseActivity() {
    /**
     * Koin's viewModel() delegate ties both view models to this activity's ViewModelStore, so they
     * outlive configuration changes.
     */
    val productSelectViewModel: ProductSelectPresenter by viewModel()
    val pumpingViewModel: FenbeNexPumpingViewModel by viewModel()
    lateinit var binding: FragmentContainerBinding
    private var isRecoverySession = false
    /**
     * Set once recovery navigation has run; it is saved in the instance state so a recreated
     * activity does not navigate again.
     */
    private var recoveryNavigated = false

    override fun onDisconnected() {
        super.onDisconnected()

        showRetryDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast assumes the layout generates a FragmentContainerBinding; any other binding
        // class throws a ClassCastException.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, ResourceIds.activity_pic_base) as FragmentContainerBinding
        setContentView(binding.root)
        isRecoverySession = intent.getBooleanExtra(EXTRA_IS_RECOVERY_SESSION, false)
        // On a first launch there is no saved state, so the flag starts false.
        recoveryNavigated = savedInstanceState?.getBoolean(STATE_RECOVERY_NAVIGATED, false) ?: false

        // Typed parcelable lookups are only used from API 34 on
        val useTypedParcelables = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        // From API 34 the typed overload is used; on older versions the untyped lookup plus a safe
        // cast gives null when the extra has another type.
        val session: FenbeNexSession? = if (useTypedParcelables) {
            intent.getParcelableExtra(EXTRA_SESSION, FenbeNexSession::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_SESSION) as? FenbeNexSession
        }
        val user: User? = if (useTypedParcelables) {
            intent.getParcelableExtra(EXTRA_USER, User::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_USER) as? User
        }

        // Without both a session and a user, the activity closes before either view model is
        // touched.
        if (session == null || user == null) {
            finish()
            return
        }
        // If there is a saved instance state (e.g. rotation), use its session
        // instead of the session from the intent
        var validSession = session
        // If the saved bundle holds no session, because the value was null when it was saved, the
        // intent's session stays in use.
        savedInstanceState?.let { state ->
            val savedSession: FenbeNexSession? = if (useTypedParcelables) {
                state.getParcelable("session", FenbeNexSession::class.java)
            } else {
                state.getParcelable<Parcelable>("session") as? FenbeNexSession
            }
            savedSession?.let { validSession = it }
        }

        // In a recovery session only the pumping view model receives the user and session.
        if (!isRecoverySession) productSelectViewModel.bindSession(user, validSession)

        pumpingViewModel.setUserAndSession(user, validSession)

        pumpingViewModel.viewEvents.observeErrors()
        productSelectViewModel.viewEvents.observeErrors()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The product-select view model's current session is stored under the same "session" key
        // that onCreate reads back.
        outState.putParcelable("session", productSelectViewModel.sessionLiveData.value)
        outState.putBoolean(STATE_RECOVERY_NAVIGATED, recoveryNavigated)
    }

    override fun onStart() {
        super.onStart()
        // Recovery navigation runs once per recovery session, on the first start that has session
        // data; later starts and recreations keep the current destination.
        if (isRecoverySession && !recoveryNavigated) {
            // If the pumping view model has no session data yet, nothing happens and the flag
            // stays false, so the next onStart tries again.
            pumpingViewModel.sessionData.value?.let {
                recoveryNavigated = true
                // Only a status equal to COMPLETED.value leads to the completed destination; every
                // other status leads to the in-progress one.
                if (it.status == FenbeNexSession.Status.COMPLETED.value) {
                    Navigation.findNavController(this, StringIds.navHostFragment).navigate(StringIds.actionRecoveryCompleted)
                } else {
                    Navigation.findNavController(this, StringIds.navHostFragment).navigate(StringIds.actionRecoveryInProgress)
                }
            }
        }
    }

    companion object {
        const val EXTRA_USER = "user"
        const val EXTRA_SESSION = "session"
        const val EXTRA_IS_RECOVERY_SESSION = "isRecoverySession"
        private const val STATE_RECOVERY_NAVIGATED = "recoveryNavigated"

        /**
         * This builds a normal-session launch with the recovery flag false, so onStart never runs
         * recovery navigation.
         */
        fun createSessionIntent(
            context: Context,
            sessionData: FenbeNexSession,
            user: User
        ): Intent {
            return Intent(context, FenbeNexMainActivity::class.java).apply {
                putExtra(EXTRA_SESSION, sessionData)
                putExtra(EXTRA_USER, user)
                putExtra(EXTRA_IS_RECOVERY_SESSION, false)
            }
        }

        /**
         * This sets the recovery flag to true; note that its parameter order, user before session,
         * differs from createSessionIntent.
         */
        fun createRecoveryIntent(
            context: Context,
            user: User,
            sessionData: FenbeNexSession
        ): Intent {
            return Intent(context, FenbeNexMainActivity::class.java).apply {
                putExtra(EXTRA_USER, user)
                putExtra(EXTRA_SESSION, sessionData)
                putExtra(EXTRA_IS_RECOVERY_SESSION, true)
            }
        }
    }
}
