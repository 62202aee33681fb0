/*
 * Shows the receipt for one fuel transaction. The user, transaction and flags are read from the
 * launching intent and handed to a Koin-provided view model, and the screen is redrawn each time
 * the view model's transaction flow emits. onResume asks the view model to load the transaction if
 * it holds none yet. Rendering then fills the title, map, receipt views, GST or fuel-card row,
 * email row and survey button. The hosted map view gets each lifecycle callback forwarded by hand,
 * and its state is saved in a nested bundle; the email dialog and the payment-method and survey
 * screens adjust the layout from their results.
 */
package com.bp.bpmenz.transactions.fuel.picsnreceipt

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.common.DateUtils
import app.common.EmailValidator
import app.common.literal
import app.common.resource
import app.databinding.ReceiptBinding
import app.receipt.FenbeNexSnTransactionReceiptViewModel
import app.res.AppResourceIds.ColorIds
import app.res.AppResourceIds.DrawableIds
import app.res.AppResourceIds.PromotionDimen
import app.res.AppResourceIds.StringIds2
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PicTransactionScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import com.bp.bpmenz.models.sites.SiteBrief
import com.bp.bpmenz.nps.NpsActivity
import com.bp.bpmenz.payment.PaymentMethodSettingsWrapperActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.promotion.PromotionCardView
import kotlin.math.roundToInt

class FenbeNexSnTransactionReceiptActivity : BaseActivity(),
    ActionBarView.BackListener, ActionBarView.ActionListener {

    companion object {
        private val TAG = FenbeNexSnTransactionReceiptActivity::class.java.simpleName

        private const val REQUEST_CODE = 69

        /**
         * Key under which the map view's own state bundle is nested inside the activity's saved
         * state, and read back in onCreate.
         */
        private const val MAP_DATA_KEY = "MAP_DATA"

        /**
         * The keys written here are the ones the view model factory below reads back; showEmail
         * travels under the show-hint key, and no transaction parcelable is added, so the id comes
         * from the transaction id extra.
         */
        fun createIntent(
            context: Context,
            user: User,
            transactionId: Int,
            showEmail: Boolean,
        ): Intent {
            val intent = Intent(context, FenbeNexSnTransactionReceiptActivity::class.java)
            intent.putExtra("_EXTRA_USER", user)
            intent.putExtra("_EXTRA_TRANSACTION_ID", transactionId)
            intent.putExtra("_EXTRA_SHOW_HINT", showEmail)
            return intent
        }
    }

    /**
     * Assigned in onCreate; every later callback and the map forwarding use it, so none of them
     * may run before inflation.
     */
    private lateinit var binding: ReceiptBinding
    /**
     * Holds only the survey-complete dialog, created once by showEmailDialog and reused; the email
     * dialog in onAction is a local and is not stored here.
     */
    private var dialog: BasicDialog? = null
    private val appService by inject<AnalyticsManager>()
    /**
     * The factory runs on first access to viewModel, which is the check in onCreate, and passes
     * user, raw transaction, id and show flag in that order. For example, an intent carrying only
     * id 42 yields a null transaction and id 42.
     */
    private val viewModel: FenbeNexSnTransactionReceiptViewModel by viewModel {
        // The id comes from the transaction extra when present, otherwise from the id extra
        fun transactionIdFrom(intent: Intent): Int {
            val extras = intent.extras
            if (extras != null) {
                // From API 34 the typed getParcelable overload is used; older versions use the
                // untyped call with a safe cast, so a value of another type becomes null.
                val transaction = if (Build.VERSION.SDK_INT >= 34) {
                    extras.getParcelable("_EXTRA_TRANSACTION", FenbeNexSnTransaction::class.java)
                } else {
                    extras.getParcelable<Parcelable>("_EXTRA_TRANSACTION") as? FenbeNexSnTransaction
                }
                if (transaction != null) {
                    return transaction.id
                }
            }
            // Falls back to 0 when the extra is missing; onCreate treats 0 with no transaction as
            // having no id at all.
            return intent.getIntExtra("_EXTRA_TRANSACTION_ID", 0)
        }

        val userExtras = intent.extras
        val user = if (userExtras != null) {
            if (Build.VERSION.SDK_INT >= 34) {
                userExtras.getParcelable("_EXTRA_USER", User::class.java)
            } else {
                userExtras.getParcelable<Parcelable>("_EXTRA_USER") as? User
            }
        } else {
            null
        }
        val transactionExtras = intent.extras
        // Passed to the view model as a plain Parcelable, without the cast that transactionIdFrom
        // applies.
        val transaction: Parcelable? = if (transactionExtras != null) {
            if (Build.VERSION.SDK_INT >= 34) {
                transactionExtras.getParcelable("_EXTRA_TRANSACTION", Parcelable::class.java)
            } else {
                transactionExtras.getParcelable<Parcelable>("_EXTRA_TRANSACTION")
            }
        } else {
            null
        }
        parametersOf(
            user,
            transaction,
            transactionIdFrom(intent),
            intent.getBooleanExtra("_EXTRA_SHOW_HINT", false)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting current screen
        appService.setCurrentScreen(this, PicTransactionScreen)

        // binding
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ReceiptBinding.inflate(inflater)
        setContentView(binding.root)

        // Null on a first launch, when there is no saved state to restore.
        val mapSavedInstanceState = savedInstanceState?.let { it.getBundle(MAP_DATA_KEY) }

        // With neither a transaction nor an id, the error is recorded and the activity closes;
        // finish() only schedules closing, so the setup below still runs.
        if (viewModel.transactionFlow.value == null && viewModel.transactionId == 0) {
            appService.recordException(Exception("No transactionId supplied to activity $TAG"))
            finish()
        }

        observeViewModel()
        // The map view's lifecycle is forwarded manually here and in onResume, onPause, onDestroy,
        // onLowMemory and onSaveInstanceState.
        binding.map.onCreate(mapSavedInstanceState)
        setupClickListeners()
    }

    private fun observeViewModel() {
        // Collection is tied to the activity's lifecycle scope; every emission re-renders the
        // whole receipt, and renderTransaction skips null values.
        lifecycleScope.launch {
            viewModel.transactionFlow.collect { transaction ->
                renderTransaction(transaction)
            }
        }
    }

    /**
     * The order of steps matters: the GST row is shown first and then hidden again for a fuel
     * card, and the email row made visible by updateEmailDisplay can be hidden again for a deleted
     * card.
     */
    private fun renderTransaction(transaction: FenbeNexSnTransaction?) {
        transaction ?: return

        // The time is force-unwrapped, so a transaction without a time throws here.
        binding.actionBar.setTitle(DateUtils.formatTime(transaction.time!!))
        val site = transaction.site
        binding.titleView.text = site?.siteName
        binding.subtitleView.text = site?.siteAddress

        // The callback runs once the map is ready, so marker and camera setup happen after this
        // method has returned.
        binding.map.getMapAsync { googleMap ->
            configureMap(transaction, this, site, googleMap)
        }

        // Reads the transaction from the view model's current flow value rather than from the
        // parameter.
        updateEmailDisplay()

        binding.fenbeNexReceipt.bindTransaction(transaction)
        binding.snFuelReceipt.bindTransaction(transaction)
        binding.edrReceipt.bindTransaction(transaction)

        // Add GST number
        if (!transaction.gstNumber.isNullOrEmpty()) {
            binding.locationView.text = transaction.gstNumber
            binding.contentLayout.visibility = View.VISIBLE
        }

        // Show the fuel card message instead of the GST number
        if (transaction.paymentMethod != null
            && transaction.paymentMethod!!.cardType == PaymentMethodInterface.CardType.ZENTADOR) {
            binding.statusView.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }

        // hide the receipt email row if the card is deleted
        if (transaction.paymentMethod != null && viewModel.showEmail && transaction.paymentMethod!!.dateTime?.deleted != null) {
            binding.detailsLayout.visibility = View.GONE
        }

        // The local named enabled is true when the survey is missing or done, and the button gets
        // the opposite. For example, an uncompleted survey gives enabled false, so
        // applyPayButtonState(true) shows an active button.
        if (transaction.isSurveyEligible) {
            val survey = transaction.survey
            val enabled = survey == null || survey.completed
            applyPayButtonState(!enabled)
        }
    }

    /**
     * With a promotion, the map is made taller and given top padding, and a promotion card is
     * added to the container. The marker only appears when latitude is non-null, and longitude is
     * then force-unwrapped. The camera is fixed at zoom 15 with all gestures off, so the map stays
     * static.
     */
    private fun configureMap(
        transaction: FenbeNexSnTransaction,
        activity: FenbeNexSnTransactionReceiptActivity,
        site: SiteBrief?,
        googleMap: GoogleMap,
    ) {
        transaction.promotion?.let {
            activity.binding.map.layoutParams.height =
                activity.resources.getDimension(PromotionDimen.map_height_with_promotion).roundToInt()
            googleMap.setPadding(
                0,
                activity.resources.getDimension(PromotionDimen.map_top_padding_with_promotion).roundToInt(),
                0,
                0
            )
            transaction.promotion?.let { promotion ->
                activity.binding.mapContainer.addView(
                    PromotionCardView(activity).bind(promotion)
                )
            }
        }
        if (site?.latitude != null) {
            val siteLatLng = LatLng(site.latitude!!.toDouble(), site.longitude!!.toDouble())
            googleMap.addMarker(
                MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            site.getDrawableId(
                                true
                            )
                        )
                    )
                    .position(siteLatLng)
            )
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    siteLatLng,
                    15f
                )
            )
            googleMap.uiSettings.setAllGesturesEnabled(false)
        }
    }

    /**
     * The cached survey dialog is dismissed only if showEmailDialog created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
        dialog?.dismiss()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onPause() {
        super.onPause()

        // Callbacks are cleared while paused and set again in onResume, so back and action taps
        // reach this activity only while it is in the foreground.
        binding.actionBar.clearCallbacks()
        binding.map.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.actionBar.setBackCallback(this)
        binding.actionBar.setActionCallback(this)
        binding.map.onResume()

        // Loads only while the flow holds no transaction, so coming back to a loaded screen does
        // not fetch again.
        if (viewModel.transactionFlow.value == null) {
            viewModel.getTransaction()
        }
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // Only the user and the map state are saved; the view model factory reads the user from
        // the intent, not from this bundle.
        out.putParcelable("_EXTRA_USER", viewModel.user)

        val mapBundle = Bundle()
        binding.map.onSaveInstanceState(mapBundle)
        out.putBundle(MAP_DATA_KEY, mapBundle)
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onBack() {
        finish()
    }

    /**
     * The prefill starts as the placeholder string and only becomes the stored email if loadUser
     * calls its first callback before the dialog is built below.
     */
    override fun onAction() {
        var defaultEmail : CharSequence = getText(StringIds2.email_address)
        AppDependencies.instance.localStore.loadUser({ it.email?.let { mail -> defaultEmail = mail } }, {})

        // dialog creation
        val dialog = BasicDialog(this, DialogModel.Basic(
                title = (getText(StringIds2.pap_rct_dialog_title)).literal(),
                message = (getText(StringIds2.pap_rct_dialog_text)).literal(),
                positiveButton = DialogModel.ButtonSpec(StringIds2.email_receipt_send.resource()) { true },
                negativeButton = DialogModel.ButtonSpec(StringIds2.dialog_cancel.resource()) { true },
                enableEditable = true,
                prefillText = defaultEmail.literal()
        ))
        dialog.binding.input.inputType = InputType.TYPE_CLASS_TEXT
        // Overrides any click listener already on the positive button, so submission goes through
        // onEmailSubmitClicked, which dismisses the dialog only for a valid address.
        dialog.binding.positiveButton.setOnClickListener { view -> onEmailSubmitClicked(dialog, view) }
        dialog.show()
    }

    private fun onEmailSubmitClicked(dialog: BasicDialog, view: View) {
        // A valid address is sent and closes the dialog; an invalid one puts an error on the field
        // and leaves the dialog open for correction.
        if (EmailValidator.isValidEmail(dialog.getInputText())) {
            viewModel.sendTransactionEmail(dialog.getInputText())
            dialog.dismiss()
        } else {
            dialog.binding.input.error = getString(StringIds2.invalid_email_error)
        }
    }

    private fun setupClickListeners() {
        // The email row opens the payment settings, and the survey button opens the NPS screen.
        binding.detailsLayout.setOnClickListener { view -> onChangePaymentClicked(view) }
        binding.totalView.setOnClickListener { view -> onNpsClicked(view) }
    }

    private fun onChangePaymentClicked(view: View) {
        // The bpmeId is null when no transaction or payment method is loaded yet.
        val intent = PaymentMethodSettingsWrapperActivity.createIntent(
            this,
            viewModel.user,
            viewModel.transactionFlow.value?.paymentMethod?.bpmeId
        )
        resultLauncher.launch(intent) { result ->
            onPaymentMethodResult(result)
        }
    }

    private fun onPaymentMethodResult(result: androidx.activity.result.ActivityResult) {
        // Result code 1001 makes the row non-clickable and hides the reference view; any other
        // result leaves the screen unchanged.
        if (result.resultCode == 1001) {
            binding.detailsLayout.setOnClickListener(null)
            binding.referenceView.visibility = View.GONE
        }
    }

    private fun onNpsClicked(view: View) {
        val intent = Intent(this, NpsActivity::class.java)
        intent.putExtra("_EXTRA_USER", viewModel.user)
        // Sends the transaction's uniqueCode under the transaction id key; the force-unwrap
        // requires a loaded transaction.
        intent.putExtra(
            "_EXTRA_TRANSACTION_ID",
            viewModel.transactionFlow.value!!.uniqueCode
        )
        resultLauncher.launch(intent) { result ->
            onNpsResult(result)
        }
    }

    private fun onNpsResult(result: androidx.activity.result.ActivityResult) {
        // A completed survey shows the completion dialog and turns the survey button into its
        // disabled state.
        if (result.resultCode == RESULT_OK) {
            showEmailDialog()
            applyPayButtonState(false)
        }
    }

    private fun showEmailDialog() {
        // After the first completion, the same dialog instance is shown again instead of being
        // built anew.
        if (dialog != null) {
            dialog!!.show()
        } else {

            val message = StringIds2.nps_complete_message.resource()
            val emailString = StringIds2.nps_complete_button.resource()
            val positiveButton = DialogModel.ButtonSpec(emailString) {
                true
            }
            val dialog = BasicDialog(
                this@FenbeNexSnTransactionReceiptActivity,
                DialogModel.Basic(
                    message = message,
                    secondIconResource = DrawableIds.ic_nps_complete,
                    positiveButton = positiveButton
                )
            )
            // Show dialog
            this.dialog = dialog
            dialog.show()

        }
    }

    /**
     * The row appears only when showEmail is set. The address is shown only when sendReceipt is
     * true and receiptEmail is non-empty; otherwise the not-set text is shown and the date view is
     * hidden. For example, sendReceipt false with an address still shows the not-set text.
     */
    private fun updateEmailDisplay() {
        if (viewModel.showEmail) {
            binding.detailsLayout.visibility = View.VISIBLE
            val sendEmail =
                viewModel.transactionFlow.value?.paymentMethod?.sendReceipt == true
            val receiptEmail: CharSequence? =
                viewModel.transactionFlow.value?.paymentMethod?.receiptEmail
            if (sendEmail && receiptEmail != null && receiptEmail.length > 0) {
                binding.dateView.text = receiptEmail
            } else {
                binding.amountView.setText(StringIds2.receipt_email_not_set)
                binding.dateView.visibility = View.GONE
            }
        } else {
            binding.detailsLayout.visibility = View.GONE
        }
    }

    /**
     * Text, enabled state and colour all follow the flag, and the button is always made visible,
     * so any call reveals it.
     */
    private fun applyPayButtonState(isEnabled: Boolean) {
        binding.totalView.setText(
            if (isEnabled) StringIds2.nps_button_enabled_text else StringIds2.nps_button_disabled_text
        )
        binding.totalView.isEnabled = isEnabled
        binding.totalView.setBackgroundColor(
            if (isEnabled) ContextCompat.getColor(
                this,
                ColorIds.nps_button_enabled
            )
            else ContextCompat.getColor(
                this,
                ColorIds.nps_button_disabled
            )
        )
        binding.totalView.visibility = View.VISIBLE
    }

}
