package com.bp.bpmenz.payincarsn.pumpselection.productselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.common.literal
import app.common.resource
import app.databinding.RoundelSelectBinding
import app.res.R
import com.bp.bpmenz.models.payincarsn.FuelAmount
import com.bp.bpmenz.models.payincarsn.PreAuthOptionSn
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter.RoundelItem
import dialogs.BasicDialog
import dialogs.DialogModel
import java.util.Currency
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The SN graph's start: pump, fuel and amount on three roundel lists (the same screen as the pay-in-car
 * product select), driven by the SN [ProductSelectPresenter] that FenbeNexSnMainActivity binds.
 */
class FenbeNexSnProductSelectFragment : ErrorHandlingFragment() {

    private val viewModel by activityViewModel<ProductSelectPresenter>()
    private lateinit var binding: RoundelSelectBinding
    private lateinit var pumpAdapter: ProductSelectAdapter
    private lateinit var fuelAdapter: ProductSelectAdapter
    private lateinit var costAdapter: ProductSelectAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoundelSelectBinding.inflate(inflater)
        binding.actionBar.setBackCallback { viewModel.onDismissed() }

        // As on the pay-in-car screen, each roundel is a quarter of the screen wide.
        val roundelWidth = resources.displayMetrics.widthPixels / 4
        pumpAdapter = ProductSelectAdapter(roundelWidth, emptyList()) { _, index -> viewModel.onPumpItemClicked(index) }
        fuelAdapter = ProductSelectAdapter(roundelWidth, emptyList()) { _, index -> viewModel.onFuelItemClicked(index) }
        costAdapter = ProductSelectAdapter(roundelWidth, emptyList()) { _, index -> viewModel.onFuelPresetClicked(index) }
        binding.roundelList3.adapter = pumpAdapter
        binding.roundelList3.setupRoundels(requireContext(), roundelWidth, viewModel::onPumpPositionSelected, viewModel::onPumpScrollStateChanged)
        binding.roundelList2.adapter = fuelAdapter
        binding.roundelList2.setupRoundels(requireContext(), roundelWidth, viewModel::onFuelItemSnapped, viewModel::onFuelScrollStateChanged)
        binding.roundelList1.adapter = costAdapter
        binding.roundelList1.setupRoundels(requireContext(), roundelWidth, viewModel::onCostItemSnapped, viewModel::onCostScrollStateChanged)
        binding.button.setOnClickListener { viewModel.onPayClicked() }

        viewModel.getSiteName()?.let { binding.toolbarInclude.label.text = it }
            ?: run { binding.toolbarInclude.root.visibility = View.GONE }

        observeState()
        return binding.root
    }

    private fun observeState() {
        viewModel.sessionLiveData.observe(viewLifecycleOwner) { wrapper ->
            wrapper ?: return@observe
            // Position 0 of the pump list is the placeholder roundel, so pump n sits at n + 1.
            val placeholder = RoundelItem.CostRoundel(FuelAmount(PreAuthOptionSn(Currency.getInstance(Locale.getDefault()).symbol, "", null, false, 0, false, false)))
            val pumps = listOf<RoundelItem>(placeholder) +
                wrapper.pumps.orEmpty().map { RoundelItem.PumpRoundel(it.pumpNumber.toString(), it.isAvailable()) }
            val fuels = wrapper.pumps?.firstOrNull()?.products.orEmpty()
                .map { RoundelItem.FuelTypeRoundel(it.iconUrl, it.isAvailable, it.productName) }
            val costs = viewModel.buildCostRoundels(wrapper.preAuthOptions)
            viewModel.pumpRoundels = pumps
            viewModel.fuelRoundels = fuels
            viewModel.costRoundels = costs
            pumpAdapter.setItems(pumps)
            fuelAdapter.setItems(fuels)
            costAdapter.setItems(costs)
            pumpAdapter.notifyDataSetChanged()
            fuelAdapter.notifyDataSetChanged()
            costAdapter.notifyDataSetChanged()
        }

        viewModel.events.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductSelectState.IdleState -> binding.button.isEnabled = false
                is ProductSelectState.LoadingState -> binding.button.isEnabled = true
                is ProductSelectState.CancelledState, is ProductSelectState.ErrorState -> requireActivity().finish()
                is ProductSelectState.NameSelected ->
                    binding.titleText.text = String.format(getString(R.string.tv_pap_hello), state.name)
                is ProductSelectState.FuelRoundelsSelected -> {
                    fuelAdapter.setItems(state.fuelRoundels)
                    fuelAdapter.notifyDataSetChanged()
                }
                is ProductSelectState.PageSelected -> binding.roundelList3.smoothScrollToPosition(state.position)
                is ProductSelectState.RoundelSelected -> binding.roundelList2.smoothScrollToPosition(state.position)
                is ProductSelectState.PositionSelected -> binding.roundelList1.smoothScrollToPosition(state.position)
                is ProductSelectState.IndexTapped -> binding.roundelList3.scrollToPosition(state.index)
                is ProductSelectState.IndexFocused -> binding.roundelList2.scrollToPosition(state.index)
                is ProductSelectState.IndexChanged -> binding.roundelList1.scrollToPosition(state.index)
                is ProductSelectState.FuelAmountEntered -> showDialog(
                    resource(R.string.pre_auth_title),
                    String.format(getString(R.string.pre_auth_dialog_message), state.fuelAmount)
                ) { viewModel.checkAmountAndPay() }
                is ProductSelectState.AmountAllowed -> showDialog(
                    resource(R.string.title_fill_dialog),
                    String.format(getString(R.string.fill_dialog), state.amountAllowed)
                ) { viewModel.onPresetConfirmed() }
                is ProductSelectState.PaymentMethodSelected -> findNavController().navigate(R.id.actionPayment)
                is ProductSelectState.UserSelected ->
                    findNavController().navigate(R.id.action_fenbeNexSNFragment_to_fenbeNexSNConfirmationFragment)
                else -> Unit
            }
        }
    }

    private fun showDialog(title: app.common.TextSource, message: String, onConfirm: () -> Unit) {
        BasicDialog(requireContext(), DialogModel.Basic(
            title = title,
            message = literal(message),
            positiveButton = DialogModel.Button(resource(R.string.ok)) {
                onConfirm()
                true
            },
            negativeButton = DialogModel.Button(resource(R.string.cancel)) { true },
        )).show()
    }
}
