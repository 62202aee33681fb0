/*
 * Shows the receipt for one transaction. The transaction index comes from the launching intent and
 * goes to the view model, whose transactions flow is collected; each emitted transaction is bound
 * into the layout, map, action bar and rate-us button. The embedded map view must get every
 * activity lifecycle callback passed on to it, starting with onCreate. The email and thank-you
 * dialogs are built on first use and then reused. A successful result from the survey screen
 * disables the rate-us button and shows the thank-you dialog.
 */
package com.bp.bpmenz.transactions.coffee.wbcreceipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcTransactionScreen
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction
import com.bp.bpmenz.nps.NpsActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.common.DateUtils
import app.common.EmailValidator
import app.common.hide
import app.common.literal
import app.common.resource
import app.common.show
import app.databinding.CoffeeReceiptBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.promotion.PromotionCardView
import transactions.receipt.WbcTransactionReceiptViewModel
import resources.R

class WbcTransactionReceiptActivity : BaseActivity() {
    private val viewModel: WbcTransactionReceiptViewModel by viewModel {
        // The key must match the one written by createIntent. The extra is read lazily, when the
        // view model is first used in observeViewModel during onCreate.
        parametersOf(intent.getParcelableExtra<TransactionIndex>("_TRANSACTION_INDEX_EXTRA"))
    }
    private var emailDialog: BasicDialog? = null
    private var thankYouDialog: BasicDialog? = null
    private lateinit var binding: CoffeeReceiptBinding

    private fun showEmailDialog() {
        // The dialog is built only once, so the prefill is fixed by whatever email holds on the
        // first call and later calls just show it again.
        if (emailDialog == null) {
            // This is the placeholder. The observer callback replaces it with the user's email
            // only if that callback has run by the time prefillText is built below.
            var email: CharSequence = getText(R.string.email_address)
            AppDependencies.instance.localStore.observeUser { user ->
                user.email?.let { email = it }
            }
            val model = DialogModel.Basic(
                    title = getText(R.string.pap_rct_dialog_title).literal(),
                    message = getText(R.string.pap_rct_dialog_text).literal(),
                    positiveButton = DialogModel.ButtonSpec(
                            resource(R.string.send),
                            onClick = { true }
                    ),
                    negativeButton = DialogModel.ButtonSpec(
                            resource(R.string.cancel),
                            onClick = { true }
                    ),
                    enableEditable = true,
                    prefillText = email.literal()
            )

            emailDialog = BasicDialog(this, model).also { dialog ->
                dialog.binding.input.inputType = InputType.TYPE_CLASS_TEXT
                // This listener replaces any click listener already on the view. The dialog
                // therefore stays open on bad input, and only a valid address is sent before the
                // dialog is dismissed.
                dialog.binding.positiveButton.setOnClickListener {
                    if (EmailValidator.isValidEmail(dialog.getInputText())) {
                        viewModel.sendTransactionEmail(dialog.getInputText())
                        dialog.dismiss()
                    } else {
                        // The error shows on the input field and the dialog stays open so the user
                        // can correct the text.
                        dialog.binding.input.error = getString(R.string.invalidEmail)
                    }
                }
            }
        }

        emailDialog?.show()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Each emission rebinds the whole screen. Collection runs in lifecycleScope, so it
            // ends when the activity is destroyed.
            viewModel.transactions.collect {
                bindTransaction(it)
            }
        }
    }

    private fun setRateUsEnabled(enabled: Boolean) {
        binding.feeText.run {
            isEnabled = enabled
            if (enabled) {
                setText(R.string.rateUs)
                setBackgroundColor(ContextCompat.getColor(this@WbcTransactionReceiptActivity, R.color.rateUsEnabled))
            } else {
                // The disabled state also swaps in an empty click handler below. This replaces the
                // survey launcher set up in bindTransaction.
                setText(R.string.rateUsDone)
                setBackgroundColor(ContextCompat.getColor(this@WbcTransactionReceiptActivity, R.color.rateUsDisabled))
                // Drop the survey click handler once the transaction is rated
                setOnClickListener {}
            }
        }
    }

    private fun bindTransaction(pelneRo: PelneRoTransaction) {
        binding.setOrder(pelneRo)

        // The map arrives asynchronously, and nothing is drawn unless the transaction has a site.
        binding.mapView.getMapAsync { map ->
            pelneRo.site?.let { site ->
                val mapPosition = LatLng(site.latitude.toDouble(), site.longitude.toDouble())
                // With a promotion, the map is made taller and gets top padding, and a promotion
                // card is added to the status frame on each bind.
                pelneRo.promotion?.let {
                    binding.mapView.layoutParams.height = resources.getDimension(R.dimen.promotionMapHeight).roundToInt()
                    map.setPadding(0, resources.getDimension(R.dimen.promotionMapPadding).roundToInt(), 0, 0)
                    binding.statusFrame.addView(PromotionCardView(this).bind(it))
                }

                map.addMarker(
                        MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(site.getDrawableId(true)))
                                .position(mapPosition)
                )
                // This centres the camera on the site marker at zoom level 15.
                map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(mapPosition, 15f)
                )
                map.uiSettings.isMapToolbarEnabled = false

            }
        }

        binding.actionBar.title = DateUtils.formatTime(pelneRo.time)
        binding.actionBar.setActionCallback {
            showEmailDialog()
        }
        // For the ZENTADOR card type, the date text is shown instead of the totals block.
        pelneRo.paymentMethod?.let { method ->
            if (method.getCardType() == PaymentMethodInterface.CardType.ZENTADOR) {
                binding.dateText.show()
                binding.totalsLayout.hide()
            }
        }

        if (pelneRo.survey == null) {
            binding.feeText.hide()
        } else {
            binding.feeText.show()
            // Tapping opens the survey screen for this transaction's unique code.
            binding.feeText.setOnClickListener {
                val intent = Intent(this, NpsActivity::class.java).apply {
                    putExtra("_EXTRA_TRANSACTION_ID", pelneRo.uniqueCode)
                }
                // Only a RESULT_OK result marks the rating as done. A cancelled survey leaves the
                // button enabled.
                resultLauncher.launch(intent) {
                    if(it.resultCode == Activity.RESULT_OK){
                        showThankYouDialog()
                        setRateUsEnabled(false)
                    }
                }
            }
            // This must run after the listener above is set. For an already completed survey,
            // passing false replaces that listener with the empty handler.
            setRateUsEnabled(!pelneRo.survey.isCompleted())
        }
    }
    private fun showThankYouDialog() {
        // The dialog is created on first use and reused on later ratings.
        if (thankYouDialog == null) {
            val model = DialogModel.Basic(
                    message = resource(R.string.thankYouMessage),
                    secondIconResource = R.drawable.thankYouIcon,
                    positiveButton = DialogModel.ButtonSpec(resource(R.string.ok), { true }))
            thankYouDialog = BasicDialog(this, model); thankYouDialog!!.show()
        } else thankYouDialog!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, WbcTransactionScreen)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wbc_transaction_receipt)
        // An empty transaction is bound so the layout has a value before the flow's first
        // emission.
        binding.setOrder(PelneRoTransaction.emptyTransaction)
        // The map view needs onCreate with the saved state before getMapAsync or the other
        // forwarded lifecycle calls.
        binding.mapView.onCreate(savedInstanceState)
        binding.actionBar.setBackCallback {
            onBackPressed()
        }
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * The index is stored under the key that the view model parameters read back.
         */
        fun createIntent(context: Context, pelneRoTransaction: TransactionIndex) =
                Intent(context, WbcTransactionReceiptActivity::class.java).apply {
                    putExtra("_TRANSACTION_INDEX_EXTRA", pelneRoTransaction)
                }
    }
}
