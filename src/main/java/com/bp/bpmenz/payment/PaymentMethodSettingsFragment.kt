/*
 * Shows and edits the settings of one saved payment method. The ViewModel is built from the
 * fragment arguments, and its flows drive the screen: card details, status panels, the receipt
 * toggle, the fuel filter and the submit button's visibility. Each user edit goes back through
 * viewModel.applyEdit. Save, delete and back presses are posted as PaymentMethodSettingsEvent
 * values to an activity-scoped PaymentCardsViewModel, which handles navigation. onCreateView
 * registers the view listeners before starting the observers, so programmatic changes made while
 * binding also trigger those listeners.
 */
package com.bp.bpmenz.payment

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ErrorHandlingFragment
import app.base.EventSink
import app.base.ViewEvent
import app.card.format.PaymentMethodSettingsViewModel
import app.card.format.PaymentViewState
import app.common.literal
import app.common.resource
import app.databinding.PaymentScreenBinding
import app.payment.sheet.PaymentMethodSettingsArgs
import app.res.R
import app.util.hideKeyboard
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.PaymentMethod
import com.google.android.material.snackbar.Snackbar
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.HashMap
import java.util.Locale

class PaymentMethodSettingsFragment : ErrorHandlingFragment() {

    /**
     * Koin builds the ViewModel lazily, so args is only read on first access, which needs the
     * fragment's arguments to be present.
     */
    val viewModel by viewModel<PaymentMethodSettingsViewModel> {
        parametersOf(args.paymentMethod, args.paymentMethodId)
    }

    private lateinit var binding: PaymentScreenBinding
    /**
     * Parsed once on first use; requireArguments throws if the fragment was created without a
     * Bundle.
     */
    private val args: PaymentMethodSettingsArgs by lazy { PaymentMethodSettingsArgs.fromBundle(requireArguments()) }
    /**
     * Scoped to the activity, so the events outlive this fragment and reach whoever handles
     * navigation there; only its EventSink side is used here.
     */
    private val navigator: EventSink<PaymentMethodSettingsEvent> by activityViewModel<PaymentCardsViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the container adds the returned root itself.
        binding = PaymentScreenBinding.inflate(
            inflater,
            container,
            false
        )

        // Listeners come first, so the toggle and text changes made later by bindPaymentMethod
        // also reach applyEdit.
        setupListeners()
        setupFilters()
        observeViewModel()
        launchObservers()

        return binding.root
    }

    /**
     * The title and delete action are set again on every resume, because the action bar belongs to
     * the activity and another screen may have changed it.
     */
    override fun onResume() {
        super.onResume()
        (activity as? ActionBarView.ActionBarProvider)?.getActionBarView()?.apply {
            // Reads the saved method, not the edited copy, so the title keeps the stored nickname
            // while the user types a new one.
            val methodName = viewModel.paymentMethodFlow.value?.name
            if (methodName.isNullOrEmpty()) {
                setTitle(R.string.payment_method_settings_title)
            } else {
                setTitle(methodName)
            }
            setActionButtonIcon(R.drawable.ic_delete)
            setActionCallback {
                // The method is read when the button is tapped, so the dialog names the latest
                // edited copy; before anything loads, the tap does nothing.
                viewModel.editedPaymentMethodFlow.value?.let { paymentMethod ->
                    showRemoveCardDialog(paymentMethod)
                }
            }
        }
    }

    /**
     * The back callback is registered with this fragment as its lifecycle owner, so it is only
     * active while the fragment is started and is removed when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With pending edits, back only takes effect after the user picks Discard;
                    // Keep editing leaves the screen as it is.
                    if (viewModel.hasChanges.value) {
                        showUnsavedChangesDialog {
                            navigator.postEvent(PaymentMethodSettingsEvent.BackPressed)
                        }
                    } else {
                        navigator.postEvent(PaymentMethodSettingsEvent.BackPressed)
                    }
                }
            })
    }

    private fun showUnsavedChangesDialog(onPositive: () -> Unit) {
        BasicDialog(
            context = requireContext(),
            model = DialogModel.Basic(
                title = literal(getText(R.string.dialog_exit_prefs_with_unsaved_changes)),
                positiveButton = DialogModel.ButtonSpec(
                    label = resource(R.string.button_discard),
                    onClick = {
                        onPositive()
                        true
                    }
                ),
                negativeButton = DialogModel.ButtonSpec(
                    label = resource(R.string.button_keep_editing),
                    onClick = { true }
                ),
            )
        ).show()
    }

    /**
     * Setting equal text again would move the cursor and fire the TextWatcher, which calls
     * applyEdit again, so the text is only replaced when it differs.
     */
    private fun setTextIfChanged(
        editText: EditText,
        text: String
    ) {
        if (editText.text.toString() != text) {
            editText.setText(text)
        }
    }

    private fun showReminderDialog() {
        BasicDialog(
            context = requireContext(),
            model = DialogModel.Basic(
                iconResourceId = R.drawable.ic_reminder_sent,
                title = literal(getText(R.string.dialog_reminder_sent_title)),
                text = literal(getText(R.string.dialog_reminder_sent_desc)),
                positiveButton = DialogModel.ButtonSpec(
                    label = resource(R.string.button_ok),
                    onClick = { true }
                )
            )
        ).show()
    }

    /**
     * LiveData observers bound to viewLifecycleOwner: loading and error events, plus the one-off
     * results of screen actions.
     */
    private fun observeViewModel() {
        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                ViewEvent.HideLoadingEvent -> retry()
                ViewEvent.ShowLoadingEvent -> showLoading()
                is ViewEvent.ShowErrorEvent -> handleError(event.error)

            }
        }
        // Observed with viewLifecycleOwner, so each view of this fragment gets a single observer
        // and the observer is removed when the view is torn down, such as on the back stack.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PaymentViewState.ShowErrorAndExit -> showError(event.error) {
                    // After the error is shown, the screen leaves through the same BackPressed
                    // event that the back button uses.
                    navigator.postEvent(PaymentMethodSettingsEvent.BackPressed)
                }

                PaymentViewState.Idle -> showReminderDialog()

            }
        }
    }

    /**
     * repeatOnLifecycle cancels these collectors when the view stops and restarts them on start.
     * Each flow gets its own launch, because collect suspends and would block any collector placed
     * after it.
     */
    private fun launchObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Unavailable shows only the center panel. Available hides it, and the content
                    // is shown only when a payment method exists.
                    viewModel.paymentState.collect { state ->
                        when (state) {
                            is PaymentMethodSettingsViewModel.PaymentState.Unavailable -> {
                                binding.content.visibility = View.GONE
                                binding.centerPanel.visibility = View.VISIBLE
                            }

                            is PaymentMethodSettingsViewModel.PaymentState.Available -> {
                                binding.centerPanel.visibility = View.GONE
                                when (state) {
                                    PaymentMethodSettingsViewModel.PaymentState.Available.NoPaymentMethod -> {
                                        binding.content.visibility = View.GONE
                                    }

                                    PaymentMethodSettingsViewModel.PaymentState.Available.HasPaymentMethod -> {
                                        binding.content.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }

                launch {
                    // Each non-null edited copy rebinds the whole form; null values are skipped,
                    // so the last bound state stays on screen.
                    viewModel.editedPaymentMethodFlow.collect { paymentMethod ->
                        if (paymentMethod == null) return@collect
                        bindPaymentMethod(paymentMethod)
                    }
                }

                launch {
                    // Keeps the action bar title in step with the saved method while started, and
                    // falls back to the generic title for an empty or null name, as onResume does.
                    viewModel.paymentMethodFlow.collect { paymentMethod ->
                        if (paymentMethod == null) return@collect
                        if (paymentMethod.name.isNullOrEmpty()) {
                            (activity as? ActionBarView.ActionBarProvider)?.getActionBarView()
                                ?.setTitle(R.string.payment_method_settings_title)
                        } else {
                            (activity as? ActionBarView.ActionBarProvider)?.getActionBarView()
                                ?.setTitle(paymentMethod.name)
                        }
                    }
                }


                launch {
                    // The submit button is visible only while the ViewModel reports changes, so
                    // saving is only offered after an edit.
                    viewModel.hasChanges.collect { hasChanges ->
                        binding.submitButton.visibility =
                            if (hasChanges) View.VISIBLE else View.GONE
                    }
                }

                launch {
                    viewModel.productFilters.collect { productFilterData ->
                        with(binding.filters) {
                            // The filters can arrive after the method has been bound, so the
                            // edited method's fuelType is selected again once they are drawn.
                            showFilters(productFilterData.filters, false)
                            viewModel.editedPaymentMethodFlow.value.let { paymentMethod ->
                                paymentMethod?.fuelType?.let { setSelected(it) }
                            }
                        }
                    }
                }
            }


        }
    }


    /**
     * The positive button cancels and the negative button removes; the method's name is put into
     * the description text.
     */
    private fun showRemoveCardDialog(paymentMethod: PaymentMethod) {
        BasicDialog(
            context = requireContext(),
            model = DialogModel.Basic(
                title = literal(requireContext().getString(R.string.dialog_remove_zentador_title)),
                text = literal(
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.dialog_remove_zentador_desc),
                        paymentMethod.name
                    )
                ),
                positiveButton = DialogModel.ButtonSpec(
                    label = resource(R.string.button_cancel),
                    onClick = { true }
                ),
                negativeButton = DialogModel.ButtonSpec(
                    label = resource(R.string.button_remove),
                    onClick = {
                        viewModel.deletePaymentMethod(paymentMethod.bpmeId) {
                            // After the delete succeeds, Completed is posted before BackPressed,
                            // so the receiver learns of the removal before the screen is closed.
                            navigator.postEvent(PaymentMethodSettingsEvent.Completed)
                            navigator.postEvent(PaymentMethodSettingsEvent.BackPressed)
                        }
                        true
                    }
                )
            )
        ).show()
    }

    /**
     * Copies one payment method into every view. The nickname and email fields go through
     * setTextIfChanged, and the toggles only change when their values are non-null, so null fields
     * leave the controls as they are.
     */
    private fun bindPaymentMethod(paymentMethod: PaymentMethod) {
        binding.paymentMethods.setCardType(paymentMethod.cardType)
        binding.paymentMethods.setCardName(paymentMethod.name)
        binding.paymentMethods.setCardExpiry(paymentMethod.expiry)
        binding.paymentMethods.setCardNumber(paymentMethod.maskedPan)
        setTextIfChanged(
            binding.etCardNickname,
            paymentMethod.name.orEmpty()
        )

        // The toggle shows the inverse of skipOdometer: skipOdometer = true leaves it unchecked,
        // and the listener in setupListeners stores !isChecked back.
        paymentMethod.skipOdometer?.let { it ->
            binding.header.toggle.isChecked = !it
        }
        paymentMethod.sendReceipt?.let {
            binding.actionRow.toggle.isChecked =
                it
        }
        paymentMethod.receiptEmail?.let {
            setTextIfChanged(
                binding.actionRow.editText,
                it
            )
        }

        // Evaluated after sendReceipt may have changed the toggle, so the email field follows the
        // toggle's final state.
        if (binding.actionRow.toggle.isChecked) {
            binding.actionRow.editText.visibility = View.VISIBLE
        } else {
            binding.actionRow.editText.visibility = View.GONE
        }

        // Picks the status label and panels. "awaiting_approval" shows the label, footer and
        // panels. "not_approved" shows the label but hides the footer and panels. Any other status
        // uses an empty, hidden label and visible panels.
        val statusText = when (paymentMethod.status) {
            "awaiting_approval" -> {
                getString(R.string.zentador_status_awaiting_approval).also {
                    binding.footerText.visibility = View.VISIBLE
                    binding.titleView.visibility = View.VISIBLE
                    setStatusVisibility(paymentMethod, true)
                }
            }

            "not_approved" -> {
                getString(R.string.zentador_status_rejected).also {
                    binding.footerText.visibility = View.GONE
                    binding.titleView.visibility = View.VISIBLE
                    setStatusVisibility(paymentMethod, false)
                }
            }

            else -> {
                "".also {
                    binding.footerText.visibility = View.GONE
                    binding.titleView.visibility = View.GONE
                    setStatusVisibility(paymentMethod, true)
                }
            }
        }


        // The icon is tinted only when an email is present: the valid color if emailValidator
        // accepts it, otherwise the invalid color; no email clears the tint.
        if (paymentMethod.receiptEmail.isNullOrEmpty()) {
            binding.actionRow.icon.clearColorFilter()
        } else {
            binding.actionRow.icon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    if (viewModel.emailValidator.validate(paymentMethod.receiptEmail.orEmpty()))
                        R.color.receipt_email_valid
                    else
                        R.color.receipt_email_invalid
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        paymentMethod.fuelType?.let(binding.filters::setSelected)

        // Applied last, once the branch above has chosen which status panels are visible.
        binding.titleView.text = statusText
    }

    /**
     * The header is shown only when the method accepts odometer readings; otherwise it stays
     * hidden even when visibility is VISIBLE.
     */
    private fun setAutoApproveVisibility(
        paymentMethod: PaymentMethod,
        visibility: Int
    ) {
        binding.header.root.visibility =
            if (paymentMethod.isOdometerAccepted()) visibility
            else View.GONE
    }

    /**
     * Shows or hides the bottom, right, header and receipt panels together; for example, isActive
     * = false on a not_approved method hides all four.
     */
    private fun setStatusVisibility(paymentMethod: PaymentMethod, isActive: Boolean) {
        val visibility = if (isActive) View.VISIBLE else View.GONE
        binding.bottomPanel.visibility = visibility
        binding.rightPanel.visibility = visibility
        setAutoApproveVisibility(paymentMethod, visibility)
        binding.actionRow.root.visibility = visibility
    }


    private fun setupListeners() {
        with(binding.actionRow) {

            // Turning the toggle off also hides the keyboard, because the email field it hid may
            // have had focus. Either way, the new state is stored as sendReceipt.
            toggle.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    icon.visibility = View.VISIBLE
                    editText.visibility = View.VISIBLE
                } else {
                    icon.visibility = View.GONE
                    editText.visibility = View.GONE
                    activity?.let { hideKeyboard(it) }
                }
                viewModel.applyEdit { copy -> copy.sendReceipt = checked }
            }

            // Each expandable title swaps its chevron and flips its subtitle between VISIBLE and
            // GONE.
            title.setOnClickListener {
                val toggle = it as TextView
                if (subtitle.visibility == View.VISIBLE) {
                    toggle.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_chevron_collapsed, 0
                    )
                    subtitle.visibility = View.GONE
                } else {
                    toggle.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_chevron_expanded, 0
                    )
                    subtitle.visibility = View.VISIBLE
                }
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke writes the raw field text into the edited copy; the email is
                    // validated on submit and when the method is rebound.
                    viewModel.applyEdit { copy -> copy.receiptEmail = s.toString() }
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            })
        }
        with(binding) {
            amountView.setOnClickListener {
                val toggle = it as TextView
                if (subtitleView.visibility == View.VISIBLE) {
                    toggle.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_chevron_collapsed, 0
                    )
                    subtitleView.visibility = View.GONE
                } else {
                    toggle.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_chevron_expanded, 0
                    )
                    subtitleView.visibility = View.VISIBLE
                }
            }
            with(header) {
                titleText.setOnClickListener {
                    val toggle = it as TextView
                    if (subtitleText.visibility == View.VISIBLE) {
                        toggle.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_chevron_collapsed, 0
                        )
                        subtitleText.visibility = View.GONE
                    } else {
                        toggle.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_chevron_expanded, 0
                        )
                        subtitleText.visibility = View.VISIBLE
                    }
                }
                // Stores the inverse of the switch, matching the inverted binding in
                // bindPaymentMethod.
                toggle.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.applyEdit { it.skipOdometer = !isChecked }
                }
            }
            leftPanel.setOnClickListener {
                // Uses the saved method's bpmeId; nothing is sent when the method or the id is
                // null.
                viewModel.paymentMethodFlow.value?.let { paymentMethod ->
                    paymentMethod.bpmeId?.let { bpmeId ->
                        viewModel.resendAuthorityEmail(
                            paymentMethodId = bpmeId
                        )
                    }
                }
            }

            submitButton.setOnClickListener {
                // The receipt email is checked only when the toggle is on, so an invalid email is
                // allowed while receipts are off.
                viewModel.editedPaymentMethodFlow.value?.let { paymentMethod ->
                    val isValid = viewModel.emailValidator.validate(paymentMethod.receiptEmail.orEmpty())

                    if (binding.actionRow.toggle.isChecked && !isValid) {
                        Snackbar.make(binding.root, "Invalid email address entered.", Snackbar.LENGTH_SHORT)
                            .show()
                    } else {
                        // With an empty email field, the toggle is turned off first, and its
                        // listener then stores sendReceipt = false before the update is sent.
                        if (binding.actionRow.editText.text.isNullOrEmpty()) {
                            binding.actionRow.toggle.isChecked = false
                        }

                        // Once the update succeeds, Refresh lets the activity side reload its
                        // list, and a confirmation snackbar is shown on this screen.
                        viewModel.updatePaymentMethod(paymentMethod) {
                            navigator.postEvent(PaymentMethodSettingsEvent.Refresh)
                            Snackbar.make(
                                binding.root,
                                R.string.payment_method_updated,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            etCardNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Keeps the edited copy's nickname equal to the field text, including an empty
                    // string when the field is cleared.
                    viewModel.applyEdit { copy -> copy.name = s.toString() }
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            })
        }
    }

    /**
     * Single-select mode allows only one fuel type, which is stored as the edited method's
     * fuelType.
     */
    private fun setupFilters() {
        with(binding.filters) {
            setMultiSelect(false)
            setCallback { filtersMap: HashMap<String, Boolean> ->
                viewModel.applyEdit { stored ->
                    val selectedFilter = stored.fuelType
                    // Applies the first selected filter unless it is already the stored one
                    for (name in filtersMap.keys) {
                        // Skips filters that are unselected or missing; HashMap has no fixed key
                        // order, so "first" means first in iteration order.
                        if (filtersMap[name] != true) continue
                        // If the selected filter is already the stored one, nothing is changed.
                        // For example, with {"a": false, "b": true} and stored "c", fuelType
                        // becomes "b".
                        if (selectedFilter == name) return@applyEdit
                        stored.fuelType = name
                        break
                    }
                }
            }
        }
    }

}
