/*
 * Builds a passcode settings screen from a switch-row layout: taps on the value and title texts
 * and changes to the toggle open passcode-entry flows, and their results are handed to
 * ManagePasscodeViewModel to remove, change or save a passcode. Both view models are scoped to the
 * host activity, so their state is shared with anything else using that activity's instances.
 * While the view is started, collected flows set the switch's checked state and the value text's
 * visibility. LiveData events are turned into error or loading handling and into payment-settings
 * events. The binding is assigned before the listener and observer setup, and all of that setup
 * reads it.
 */
package com.bp.bpmenz.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ErrorHandlingFragment
import app.base.ViewEvent
import app.common.literal
import app.common.resource
import app.databinding.SwitchRowBinding
import res.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FingerprintToggleEvents
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.payment.PaymentCardsViewModel
import com.bp.bpmenz.payment.PaymentMethodSettingsEvent
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManagePasscodeFragment : ErrorHandlingFragment() {

    private lateinit var binding: SwitchRowBinding
    private val paymentViewModel by viewModel<PaymentCardsViewModel>(ownerProducer = { requireActivity() })
    private val passcodeViewModel by viewModel<ManagePasscodeViewModel>(ownerProducer = { requireActivity() })
    /**
     * Created during construction, so each launcher already exists before any click listener calls
     * launch.
     */
    private val passcodeLauncher = PasscodeEntryMode.RemovePasscodeMode.registerForFragment(this)
    private val phoneLauncher = PasscodeEntryMode.ChangePasscodeMode.createChangePasscodeLauncher(this)
    private val fingerprintLauncher = PasscodeEntryMode.FingerprintPasscodeMode.registerForFragment(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SwitchRowBinding.inflate(inflater)
        setupListeners()
        observeViewModel()
        observeEvents()
        return binding.root
    }

    private fun setupListeners() {
        binding.valueText.setOnClickListener {
            // A null result, or one without an existing passcode, removes nothing.
            passcodeLauncher.launch { passcodeResult ->
                passcodeResult?.existingPasscode?.let {
                    passcodeViewModel.removeUserPasscode(it)
                }
            }
        }
        binding.titleText.setOnClickListener {
            // The old and new passcodes go to the view model together, and a null result is
            // ignored.
            phoneLauncher.launch { passcodeResult ->
                passcodeResult?.let {
                    passcodeViewModel.changeUserPasscode(it.existingPasscode, it.newPasscode)
                }
            }
        }

        // The collector in observeViewModel also sets isChecked, which fires this listener. The
        // isPressed check keeps those updates from opening the dialog or resetting the passcode.
        binding.toggleSwitch.setOnCheckedChangeListener { view, checked ->
            // Only react to changes made by the user, not programmatic updates
            if (!view.isPressed) {
                return@setOnCheckedChangeListener
            }
            val available = passcodeViewModel.fingerprintAvailable
            if (available.not()) {
                // Puts the switch back to off when fingerprint is unavailable, so the toggle never
                // shows on without support.
                view.isChecked = false
                return@setOnCheckedChangeListener
            }
            if (checked) {
                val dialog = BasicDialog(
                    requireContext(),
                    DialogModel.Content(
                        title = literal(getText(R.string.dialog_fingerprint_terms_title)),
                        message = literal(getText(R.string.dialog_fingerprint_terms_desc)),
                        iconRes = R.drawable.ic_fingerprint,
                        primaryButton = DialogModel.Button(resource(R.string.dialog_fingerprint_terms_accept)) {
                            // The fingerprint passcode flow starts only after the user accepts the
                            // terms, and only an existing passcode in the result is saved.
                            fingerprintLauncher.launch { passcodeResult ->
                                passcodeResult?.existingPasscode?.let {
                                    passcodeViewModel.savePasscode(it)
                                }
                            }
                            true
                        },
                    )
                )
                // Cancelling the terms dialog unchecks the switch, so it does not stay on with
                // nothing saved.
                dialog.setOnCancelListener {
                    view.isChecked = false
                }
                dialog.show()
                // Logged as soon as the dialog is shown, whether or not the terms are later
                // accepted.
                AppDependencies.instance.analytics.logEvent(FingerprintToggleEvents.fingerprintToggle(true))
            } else {
                // Switching off is not confirmed by any dialog; the passcode is reset straight
                // away.
                passcodeViewModel.resetPasscode()
                AppDependencies.instance.analytics.logEvent(FingerprintToggleEvents.fingerprintToggle(false))
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted on each start, so the
            // binding is only touched while the view exists and is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    passcodeViewModel.busyFlow.collect {
                        binding.toggleSwitch.isChecked = it
                    }
                }
                launch {
                    paymentViewModel.canSetPasscode.collect { canSetPasscode ->
                        binding.valueText.isVisible = canSetPasscode
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        passcodeViewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ViewEvent.ShowErrorEvent -> showError(event.error)
                ViewEvent.ShowLoadingEvent -> showLoading()
                ViewEvent.HideLoadingEvent -> retry()
            }
        }

        passcodeViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Dismissed sends Delete and then BackPressed, in that order. Idle sends only
                // Delete, and every other state is ignored.
                AccountState.Dismissed -> {
                    paymentViewModel.sendEvent(PaymentMethodSettingsEvent.Delete)
                    paymentViewModel.sendEvent(PaymentMethodSettingsEvent.BackPressed)
                }

                AccountState.Idle -> {
                    paymentViewModel.sendEvent(PaymentMethodSettingsEvent.Delete)
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? ActionBarView.ActionBarProvider)?.getActionBarView()?.apply {
            setTitle(R.string.manage_passcode_title)
            setActionButtonIcon(null)
        }
    }
}
