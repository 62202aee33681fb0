/*
 * Shows the receipt for one car wash transaction: the site on a map, the formatted time, and a
 * dialog that emails the receipt. The transaction ID comes from the launching intent and is passed
 * to the view model when it is created. onCreate asks the view model to load the transaction, then
 * observes its LiveData. Those observers switch the loader on and off and fill the screen. Each
 * Activity lifecycle callback is forwarded by hand to the embedded MapView.
 */
package com.bp.bpmenz.transactions.carwash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CarWashTransactionScreen
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.carwash.CarWashTransaction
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
import app.databinding.ActivityCarWashReceiptBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import transactions.carwash.CarWashReceiptViewModel
import transactions.carwash.LoaderState
import res.R

class CarWashReceiptActivity : BaseActivity() {

    private lateinit var binding: ActivityCarWashReceiptBinding

    /**
     * The extra key must match the one newIntent writes; if the extra is missing, null is passed
     * as the view model parameter.
     */
    private val viewModel: CarWashReceiptViewModel by viewModel { parametersOf(intent.getStringExtra("_EXTRA_TRANSACTION_ID")) }
    /**
     * Built on the first request and reused afterwards, so a later tap shows the same dialog with
     * whatever text was last typed.
     */
    private var dialog: BasicDialog? = null

    private val appSession: AnalyticsManager by inject()

    private fun showReceiptDialog(transaction: CarWashTransaction) {
        if (dialog == null) {

            // Uses the stored user email if there is one, otherwise the placeholder string
            // resource.
            val defaultEmail = viewModel.fetchUserEmail()
                ?: getText(R.string.email_address)

            val model = DialogModel.Basic(
                title = literal(getText(R.string.pap_rct_dialog_title)),
                message = literal(getText(R.string.pap_rct_dialog_text)),
                positiveButton = DialogModel.Button(resource(R.string.send)) { true },
                negativeButton = DialogModel.Button(resource(R.string.cancel)) { true },
                showInput = true,
                inputText = literal(defaultEmail)
            )

            dialog = BasicDialog(this, model).apply {
                binding.input.inputType = InputType.TYPE_CLASS_TEXT
                // Replaces the positive button's click handling so the dialog stays open on bad
                // input. Only a valid address is sent and dismisses the dialog; an invalid one
                // sets an error on the input field.
                binding.positiveButton.setOnClickListener {
                    if (EmailValidator.isValidEmail(getInputText())) {
                        viewModel.sendTransactionEmail(getInputText())
                        dismiss()
                    } else {
                        binding.input.error = getString(R.string.invalid_email)
                    }
                }
            }
        }
        dialog?.show()
    }

    private fun observeViewModel() {
        // The two checks are independent: dismissLoader calls retry(), and a NonDismissingLoader
        // state calls showLoading().
        viewModel.events.observe(this) {
            if (it.dismissLoader)
                retry()
            if (it is LoaderState.NonDismissingLoader)
                showLoading()
        }
        // Every emitted transaction first calls retry(), as a dismissing loader event does, then
        // fills in the screen.
        viewModel.transaction.observe(this) { transaction ->
            retry()

            binding.mapView.getMapAsync { googleMap ->
                transaction.site?.apply {
                    val lt = LatLng(latitude.toDouble(), longitude.toDouble())
                    googleMap.addMarker(
                        MarkerOptions().position(lt).icon(
                            BitmapDescriptorFactory.fromResource(getDrawableId(true))
                        )
                    )
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(lt, 15f)
                    )
                    googleMap.uiSettings.isMapToolbarEnabled = false
                }
            }
            binding.rewards_title.setTitle(DateUtils.formatTime(transaction.time))
            binding.rewards_title.setActionCallback {
                showReceiptDialog(transaction)
            }
            // Only this card type shows the savings view and hides the right column; other types
            // keep the layout's defaults.
            if (transaction.paymentMethod.cardType == PaymentMethodInterface.CardType.ZENTADOR) {
                binding.savings.show()
                binding.rightCol.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appSession.setCurrentScreen(this, CarWashTransactionScreen)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_wash_receipt)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        viewModel.loadTransaction()
        // The MapView must get onCreate with the saved state before its other forwarded lifecycle
        // calls.
        binding.mapView.onCreate(savedInstanceState)
        binding.rewards_title.setBackCallback {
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
        fun newIntent(ctx: Context, transactionId: String) = Intent(ctx, CarWashReceiptActivity::class.java).apply {
            putExtra("_EXTRA_TRANSACTION_ID", transactionId)
        }
    }
}
