/*
 * Shows the receipt for one fuel transaction: a map of the site, receipt sections, an optional
 * receipt-email panel and a survey button. The view model is built from intent extras and exposes
 * the transaction as a flow; each emitted transaction is pushed into the views by
 * collectTransaction, which also places the site on the map. When no transaction arrives with the
 * intent, onResume asks the view model to load it by id. The map view needs every lifecycle call
 * forwarded, and its saved state is stored in onSaveInstanceState and read back in onCreate. The
 * payment-settings and survey screens report back through result callbacks, and the action-bar
 * action opens an email dialog.
 */
package com.bp.bpmenz.transactions.fuel.picreceipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.common.DateUtils
import app.common.EmailValidator
import app.common.literal
import app.common.resource
import app.databinding.ReceiptBinding2
import app.promotion.PromotionCardView
import res.R
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PicTransactionScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.sites.SiteBrief
import com.bp.bpmenz.nps.NpsActivity
import com.bp.bpmenz.payment.PaymentMethodSettingsWrapperActivity
import com.google.android.gms.maps.model.LatLng
import dialogs.BasicDialog
import dialogs.DialogModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fenbenex.receipt.FenbeNexReceiptViewModel
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

class FenbeNexTransactionReceiptActivity : BaseActivity(), ActionBarView.BackListener,
    ActionBarView.ActionListener {
    private lateinit var binding: ReceiptBinding2

    private val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mma")

    override fun onBack() {
        finish()
    }

    override fun onBackPressed() {
        onBack()
    }

    /**
     * The four arguments are the user, the parcelled transaction (possibly null), a transaction
     * id, and the flag that createIntent stores under _EXTRA_SHOW_HINT. The id comes from the
     * parcelled transaction when there is one, otherwise from _EXTRA_TRANSACTION_ID, and is 0 when
     * neither extra is present.
     */
    private val viewModel: FenbeNexReceiptViewModel by viewModel {
        parametersOf(
            intent.extras?.getParcelable<User>("_EXTRA_USER"),
            intent.extras?.getParcelable("_EXTRA_TRANSACTION"),
            intent.extras?.getParcelable<FenbeNexTransaction>("_EXTRA_TRANSACTION")?.id
                ?: intent.getIntExtra("_EXTRA_TRANSACTION_ID", 0),
            intent.getBooleanExtra("_EXTRA_SHOW_HINT", false)
        )
    }

    /**
     * Kept so the receipt dialog is reused across survey results and dismissed in onDestroy.
     */
    private var dialog: BasicDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appService.setCurrentScreen(
            this,
            PicTransactionScreen
        )
        // The binding is inflated here, so any method that touches binding must run after this
        // point.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ReceiptBinding2.inflate(inflater)
        setContentView(binding.root)
        // Map state saved by onSaveInstanceState under MAP_DATA_KEY; null on a first launch.
        val savedMapState = savedInstanceState?.getBundle(MAP_DATA_KEY)
        // With neither a transaction nor a non-zero id there is nothing to load. finish() does not
        // stop this method, so the observer, map and listeners below are still set up before the
        // activity closes.
        if (viewModel.transaction.value == null && viewModel.transactionId == 0) {
            appService.recordException(Exception("No transactionId supplied to activity $TAG"))
            finish()
        }
        observeViewModel()
        binding.mapView.onCreate(savedMapState)
        setupClickListeners()
    }

    private fun observeViewModel() {
        // Each emission redraws the receipt; null emissions are ignored in collectTransaction.
        lifecycleScope.launch {
            viewModel.transaction.collect { collectTransaction(it) }
        }
    }

    /**
     * Used for the survey button: enabled shows the pay text and enabled colour, disabled shows
     * the other text and colour. Either way the button becomes visible.
     */
    private fun updatePayButton(enabled: Boolean) {
        binding.productText.setText(if (enabled) R.string.pay_text else R.string.pay_disabled_text)
        binding.productText.isEnabled = enabled
        binding.productText.setBackgroundColor(
            ContextCompat.getColor(this, if (enabled) R.color.button_enabled else R.color.button_disabled)
        )
        binding.productText.visibility = View.VISIBLE
    }

    private fun setupClickListeners() {
        binding.detailsLayout.setOnClickListener { launchPaymentSettings() }
        binding.productText.setOnClickListener { launchNps() }
    }

    private fun launchPaymentSettings() {
        // Passes the current payment method's bpmeId, which is null until a transaction with a
        // payment method has been emitted.
        resultLauncher.launch(
            PaymentMethodSettingsWrapperActivity.createIntent(
                this,
                viewModel.user,
                viewModel.transaction.value?.paymentMethod?.bpmeId
            )
        ) { handlePaymentResult(it) }
    }

    private fun handlePaymentResult(result: ActivityResult) {
        // On result code 1001 the details panel stops responding to taps and the time text is
        // hidden. Any other code leaves the screen unchanged.
        if (result.resultCode == 1001) {
            binding.detailsLayout.setOnClickListener(null)
            binding.timeText.visibility = View.GONE
        }
    }

    private fun launchNps() {
        val intent = Intent(this, NpsActivity::class.java).apply {
            putExtra("_EXTRA_USER", viewModel.user)
            // The survey is keyed by the transaction's uniqueCode. The button only becomes visible
            // once a transaction with a unique code and survey has been collected.
            putExtra("_EXTRA_TRANSACTION_ID", viewModel.transaction.value!!.uniqueCode)
        }
        resultLauncher.launch(intent) { handleNpsResult(it) }
    }

    private fun handleNpsResult(result: ActivityResult) {
        // A completed survey shows the receipt dialog and greys out the button so it cannot be
        // opened again.
        if (result.resultCode == Activity.RESULT_OK) {
            showReceiptDialog()
            updatePayButton(false)
        }
    }

    private fun showReceiptDialog() {
        // The dialog is created on the first call and shown again on later calls.
        dialog?.show() ?: run {
            dialog = BasicDialog(
                this,
                DialogModel.Basic(
                    message = resource(R.string.receipt_message),
                    drawableRes = R.drawable.receipt_dialog,
                    positiveButton = DialogModel.ButtonSpec(resource(R.string.receipt_confirm_text)) { true }
                )
            ).apply { show() }
        }
    }

    private fun updateEmailView() {
        if (viewModel.showEmail) {
            binding.detailsLayout.visibility = View.VISIBLE
            val sendReceipt = viewModel.transaction.value?.paymentMethod?.sendReceipt == true
            val receiptEmail = viewModel.transaction.value?.paymentMethod?.receiptEmail

            // The email is shown only when the payment method opts in and has a non-empty address.
            // Otherwise the title switches to the no-email text and the address line is hidden.
            if (sendReceipt && !receiptEmail.isNullOrEmpty()) {
                binding.dateText.text = receiptEmail
            } else {
                binding.titleText.setText(R.string.no_email_text)
                binding.dateText.visibility = View.GONE
            }
        } else {
            binding.detailsLayout.visibility = View.GONE
        }
    }

    private fun collectTransaction(transaction: FenbeNexTransaction?) {
        transaction ?: return
        // time must be non-null on every emitted transaction, or this line throws.
        binding.actionBar.title = DateUtils.formatTime(transaction.time!!)
        val site = transaction.site
        binding.priceText.text = site?.siteName
        binding.volumeText.text = site?.siteAddress
        binding.mapView.getMapAsync {
            updateMap(transaction, this, site, it)
        }
        updateEmailView()
        binding.fuelReceipt.bindTransaction(transaction)
        binding.syvalioReceipt.bindTransaction(transaction)
        binding.fenbeNexReceipt.bindTransaction(transaction)

        // The footer is only ever made visible here, and only when a GST number exists.
        if (!transaction.gstNumber.isNullOrEmpty()) {
            binding.locationText.text = transaction.gstNumber
            binding.footerLayout.visibility = View.VISIBLE
        }

        transaction.paymentMethod?.let {
            // This check runs after the GST check, so for ZENTADOR cards the footer stays hidden
            // even when a GST number was set just above.
            if (transaction.paymentMethod?.cardType == PaymentMethodInterface.CardType.ZENTADOR) {
                binding.pumpText.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE
            }

            // This runs after updateEmailView, so a deleted payment-method date hides the email
            // panel that updateEmailView may have just shown.
            if (viewModel.showEmail && transaction.paymentMethod?.dateTime?.deleted != null) {
                binding.detailsLayout.visibility = View.GONE
            }
        }
        if (transaction.hasUniqueCodeAndSurvey()) {
            // A survey that is not completed enables the button. A completed or null survey (null
            // == false is false) shows it disabled.
            updatePayButton(transaction.survey?.completed == false)
        }
    }

    private fun updateMap(
        transaction: FenbeNexTransaction,
        activity: FenbeNexTransactionReceiptActivity,
        site: SiteBrief?,
        map: GoogleMap
    ) {
        // A promotion makes the map taller and pads its top, so the site marker stays clear of the
        // promotion card added to mapContainer.
        transaction.promotion?.let {
            activity.binding.mapView.layoutParams.height =
                activity.resources.getDimension(R.dimen.promotion_map_height).roundToInt()
            map.setPadding(
                0,
                activity.resources.getDimension(R.dimen.promotion_map_padding_top).roundToInt(),
                0,
                0
            )

            transaction.promotion?.let {
                val promotionCardView = PromotionCardView(activity)
                val view = promotionCardView.bind(it)
                activity.binding.mapContainer.addView(view)
            }
        }

        // The marker is placed only when latitude exists. Longitude is then required to be
        // non-null as well.
        site?.latitude?.let {
            val latlng = LatLng(it.toDouble(), site.longitude!!.toDouble())
            map.addMarker(
                MarkerOptions().icon(BitmapDescriptorFactory.fromResource(site.getDrawableId(true)))
                    .position(latlng)
            )
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latlng,
                    15f
                )
            )
            // Zoom 15 frames the site, and disabling gestures keeps the map as a fixed picture.
            map.uiSettings.setAllGesturesEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are registered here and cleared in onPause, so back and action events reach
        // this activity only while it is resumed.
        binding.actionBar.setBackCallback(this)
        binding.actionBar.setActionCallback(this)
        binding.mapView.onResume()
        // Loads by id only when the intent carried no parcelled transaction and none has been
        // emitted yet.
        if (viewModel.transaction.value == null)
            viewModel.loadTransaction()
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()
        binding.mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        dialog?.dismiss()
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        out.putParcelable("_EXTRA_USER", viewModel.user)
        // The map view writes its state into its own bundle, which onCreate reads back under
        // MAP_DATA_KEY.
        Bundle().also {
            binding.mapView.onSaveInstanceState(it)
            out.putBundle(MAP_DATA_KEY, it)
        }
    }

    override fun onAction() {
        // Starts as a placeholder string. The dialog takes whatever value email holds at the
        // moment it is built below, so it shows the stored user's email only if loadUser's success
        // callback has already run by then.
        var email: CharSequence = getText(R.string.email_address)
        AppDependencies.instance.localStore.loadUser({
            it.email?.let { mail -> email = mail }
        }, {})

        val dialog = BasicDialog(
            this,
            DialogModel.Basic(
                title = literal(getText(R.string.pap_rct_dialog_title)),
                message = literal(getText(R.string.pap_rct_dialog_text)),
                positiveButton = DialogModel.ButtonSpec(resource(R.string.positive_button_text)) { true },
                negativeButton = DialogModel.ButtonSpec(resource(R.string.negative_button_text)) { true },
                cancelable = true,
                inputText = literal(email)
            )
        )

        dialog.binding.input.setInputType(InputType.TYPE_CLASS_TEXT)

        // The positive button runs onDialogConfirm, which validates the address before anything is
        // sent.
        dialog.binding.positiveButton.setOnClickListener {
            onDialogConfirm(dialog, this, it)
        }

        dialog.show()
    }

    private fun onDialogConfirm(
        dialog: BasicDialog,
        activity: FenbeNexTransactionReceiptActivity,
        view: View
    ) {
        // A valid address is passed to the view model and closes the dialog. An invalid one shows
        // an error on the input field and leaves the dialog open for correction.
        if (EmailValidator.isValidEmail(dialog.getInputText())) {
            activity.viewModel.sendTransactionEmail(dialog.getInputText())
            dialog.dismiss()
        } else {
            dialog.binding.input.error =
                activity.getString(R.string.email_invalid_error)
        }
    }

    private val appService: AnalyticsManager by inject()

    companion object {
        private val TAG = FenbeNexTransactionReceiptActivity::class.java.simpleName
        private const val REQUEST_CODE = 69
        private const val MAP_DATA_KEY = "MAP_DATA"
        // Carries only the id, not the transaction, so the view model starts without a transaction
        // and onResume triggers loadTransaction. showEmail is stored under the _EXTRA_SHOW_HINT
        // key.
        fun createIntent(
            context: Context,
            user: User,
            transactionId: Int,
            showEmail: Boolean
        ) =
            Intent(context, FenbeNexTransactionReceiptActivity::class.java)
                .apply {
                    putExtra("_EXTRA_USER", user)
                    putExtra("_EXTRA_TRANSACTION_ID", transactionId)
                    putExtra("_EXTRA_SHOW_HINT", showEmail)
                }
    }
}
