/*
 * Shows one order's details and its QR code, and handles the order's cancel confirmation and site
 * navigation. `newInstance` packs the order and an optional key tag into arguments. `onAttach`
 * reads them back and creates a Koin view model with those two values. `onViewCreated` then wires
 * click listeners and starts observing the view model's events. Each `OrderState` event either
 * fills views in the `binding` or hands work to the activity-scoped `CurrentOrdersPresenter`. The
 * view model must exist before `observeState` runs, and `binding` must be inflated before any
 * event arrives.
 */
package app.ixbetro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import app.base.ErrorHandlingFragment
import app.pelnero.PelneRoAdapter
import com.bp.bpmenz.alnolio.currentorders.CurrentOrdersPresenter
import com.bp.bpmenz.findabp.SiteDetailsActivity
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import app.common.literal as literalText
import app.common.resource as resourceText
import app.common.setClickListener
import app.common.show
import app.databinding.QrCodeBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import app.ordering.presentation.DiscountAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import qrcode.QrCodeGenerator
import res.R

class PelneRoFragment : ErrorHandlingFragment() {

    companion object {
        /**
         * The key tag may be null; `putParcelable` accepts a null value, so the argument is simply
         * stored empty.
         */
        fun newInstance(order: PelneRoResponse, keyTag: KeyTag?): PelneRoFragment {
            return PelneRoFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(ARG_ORDER, order)
                    it.putParcelable(ARG_KEY_TAG, keyTag)
                }
            }
        }

        private const val ARG_ORDER = "order"
        private const val ARG_KEY_TAG = "keyTag"
    }

    /**
     * Scoped to the host activity rather than this fragment, so order removals and QR requests
     * reach a presenter that the activity and other fragments share.
     */
    private val coordinatorInstance: CurrentOrdersPresenter by activityViewModel()

    lateinit var binding: QrCodeBinding
    private lateinit var keyOrder: PelneRoResponse
    private var keyTag: KeyTag? = null
    /**
     * Held in a field so that `onDestroyView` can dismiss a dialog that is still open.
     */
    private var dialog: BasicDialog? = null

    lateinit var viewModel: WbcCurrentOrderViewModel

    private fun observeState() {
        // Observing with `viewLifecycleOwner` stops delivery once the view is destroyed, so the
        // handlers never touch a stale `binding`.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is OrderState.ItemList -> binding.rewardsList.adapter = PelneRoAdapter(it.items)
                is OrderState.OrderDetails -> {
                    // `label` is a string resource id, resolved here; `value` is already text.
                    binding.footerText.text = getString(it.label)
                    binding.statusText.text = it.value

                    // Builds a localized prefix, a space, then the value in bold, for example
                    // "Amount " followed by the bolded name.
                    binding.amountText.text =
                        buildSpannedString {
                            append(getString(R.string.amount))
                            append(" ")
                            bold { append(it.name) }
                        }

                    binding.dateText.text =
                        buildSpannedString {
                            append(getString(R.string.produced))
                            append(" ")
                            bold { append(it.time) }
                        }

                    binding.historyList.adapter = StringListAdapter(it.items)
                    binding.accountList.adapter = DiscountAdapter(it.discounts, it.formatter, R.dimen.discount_item_margin)
                }

                is OrderState.OrderCode -> {
                    // The code text and QR view are made visible only when an `OrderCode` event
                    // arrives.
                    binding.codeText.show()
                    binding.qrCodeView.show()
                    // The drawn QR image comes from codeQr; codeDisplay is the legend text.
                    binding.qrCodeView.setCode(
                        code = it.codeDisplay,
                        image = QrCodeGenerator.generate(it.codeQr),
                        legendColourRes = R.color.qr_code_legend
                    )
                }

                is OrderState.OrderCancelConfirmed -> {
                    // The cancel has been confirmed, so the shared presenter is told to drop this
                    // order by its id.
                    coordinatorInstance.onOrderRemoved(it.id)
                }

                is OrderState.SiteSelected -> {
                    startActivity(SiteDetailsActivity.newIntent(context, it.siteId))
                }

                is OrderState.EnabledLabel -> {
                    // The share button's text and enabled state are driven entirely by this event.
                    // Its click opens the cancel flow.
                    binding.shareButton.setText(it.label)
                    binding.shareButton.isEnabled = it.enabled
                }

                is OrderState.Empty -> {

                    // The OK button calls `confirmCancelOrder` on the view model. Both buttons'
                    // `onClick` handlers return true.
                    dialog = BasicDialog(
                        context = requireContext(),
                        model = DialogModel.Basic(
                            title = literalText(getText(R.string.coffee_cancel_dialog_title)),
                            message = literalText(getText(R.string.coffee_cancel_dialog_body)),
                            okButton = DialogModel.ButtonSpec(
                                text = resourceText(R.string.dialog_positive_cancel_absolutely),
                                onClick = {
                                    viewModel.confirmCancelOrder()
                                    true
                                }
                            ),
                            cancelButton = DialogModel.ButtonSpec(
                                text = resourceText(R.string.dialog_negative_cancel_order),
                                onClick = { true }
                            ),
                            dialogStyle = DialogModel.DialogStyle.Red,
                        )
                    )

                    dialog?.show()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without an order there is nothing to show, so the host activity is closed.
        arguments?.let {
            // On API 34 and above the typed `getParcelable` is used. Older versions use the
            // deprecated call and a safe cast, which yields null for a missing value or one of the
            // wrong type.
            val response =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    it.getParcelable(ARG_ORDER, PelneRoResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(ARG_ORDER) as? PelneRoResponse
                }
            response?.let { order -> keyOrder = order }
        } ?: requireActivity().finish()

        // The key tag is optional and stays null when the argument is absent or of another type.
        keyTag = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelable(ARG_KEY_TAG, KeyTag::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_KEY_TAG) as? KeyTag
            }
        }

        // `keyOrder` and `keyTag` are passed as Koin parameters, so both must be read from the
        // arguments before this call.
        viewModel = getViewModel { parametersOf(keyOrder, keyTag) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attach avoids adding the view to `container` twice, because the
        // fragment framework attaches the returned root itself.
        binding = QrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismissing before `super` keeps an open dialog from outliving the view it was shown
        // over.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setClickListener {
            // Site details are requested from the view model rather than started here; the
            // `SiteSelected` branch of `observeState` is the code that starts
            // `SiteDetailsActivity`.
            viewModel.showSiteDetails()
        }
        binding.qrCodeView.setClickListener {
            coordinatorInstance.onQrCodeRequested()
        }
        binding.shareButton.setClickListener {
            viewModel.showCancelDialog()
        }

        // Called after the listeners are set and `binding` exists, because the event handlers
        // write into `binding` immediately.
        observeState()
    }
}
