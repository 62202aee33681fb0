/*
 * Shows one informational step of a promotion, built from a parcelable attributes object in the
 * fragment arguments, and picks one of three row layouts by promo id to place in the screen's
 * action container. Row buttons forward the step's action to the activity-scoped promotion view
 * model, and the free-fuel button logs an opt-in event first. System back, the action bar back
 * arrow and the details image each call dismiss on the fragment's own view model. When that view
 * model emits Loading, the fragment finishes its activity with RESULT_OK.
 */
package promotions.zalnovia.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.FreeFuelOptInEvent
import app.base.BaseActivity
import app.base.ErrorHandlingFragment
import app.databinding.ZalnoViaBinding
import app.databinding.ZalnoViaInfoBinding
import app.databinding.ZalnoViaStepBinding3 as ZalnoViaStepBinding
import app.res.ColorIds
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoStepFragment : ErrorHandlingFragment(), ActionBarView.ActionBarProvider {

    companion object {
        /**
         * Stores the attributes under the "attributes" key that onCreateView reads back; with a
         * different key the attributes would stay null and nothing would be bound.
         */
        fun newInstance(attributes: InfoStepAttributes): InfoStepFragment {
            return InfoStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("attributes", attributes)
                }
            }
        }
    }

    private lateinit var binding: ZalnoViaInfoBinding

    /**
     * Shared with the hosting activity, so actions dispatched here reach the activity's promotion
     * flow, while viewModel below lives only as long as this fragment.
     */
    private val promotionViewModel: ZalnoViaViewModel by activityViewModel()
    private val viewModel: InfoStepViewModel by viewModel()
    private val appServices: AnalyticsManager by inject()

    /**
     * Null until onCreateView runs, and stays null if the argument is missing, in which case no
     * row is added.
     */
    private var attributes: InfoStepAttributes? = null

    /**
     * Does nothing, not even the analytics event, when the step has no action.
     */
    private fun onActionClick(data: InfoStepAttributes, view: View) {
        data.action?.let {
            appServices.logEvent(FreeFuelOptInEvent)
            promotionViewModel.dispatchAction(it)
        }
    }

    private fun onDetailsClick(view: View) {
        viewModel.dismiss()
    }

    private fun observeResults() {
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed and
        // each new view registers exactly one.
        viewModel.events.observe(viewLifecycleOwner) {
            when(it) {
                is ZalnoViaState.Loading -> {
                    val intent = Intent()
                    // Safe calls skip both steps when the fragment is no longer attached to an
                    // activity.
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                is ZalnoViaState.ActionClicked -> {

                }
                else -> {}
            }
        }
    }

    /**
     * The row is inflated and added before the outer binding gets its variables.
     */
    private fun bindData(data: InfoStepAttributes) {
        addPromoRow(data)
        binding.setViewModel(promotionViewModel)
        binding.actionBar.setBackCallback { onBackPressed() }
        binding.setInfoStep(data)
        binding.setAction(data.action)
    }

    private fun onBackPressed() {
        viewModel.dismiss()
    }

    private fun addPromoRow(data: InfoStepAttributes) {
        // For example, "EVERYDAY_REWARDS_INCENTIVE" gives the full-screen layout, while any id
        // other than the two listed, including null, falls to the default row.
        when (data.promoId) {
            "FREE_FUEL_PROMO" -> {
                val row = ZalnoViaStepBinding.inflate(LayoutInflater.from(requireContext()))
                binding.actionContainer.addView(row.root)
                row.descriptionText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
                row.setStepAttributes(data)
                row.setAction(data.action)
                row.setPromotion(promotionViewModel)
                row.actionButton.setOnClickListener {
                    onActionClick(data, it)
                }
            }
            "EVERYDAY_REWARDS_INCENTIVE" -> {
                val row = ZalnoViaBinding.inflate(LayoutInflater.from(requireContext()))
                binding.actionContainer.addView(row.root)

                //Constrain the row container to the parent layout
                val set = ConstraintSet()
                // Cloning keeps the layout's existing constraints, so the four connects below only
                // pin actionContainer to every edge of the parent with zero margin, letting the
                // row fill the screen once the action bar is hidden.
                set.clone(binding.layout)
                set.connect(binding.actionContainer.id, ConstraintSet.TOP, binding.layout.id, ConstraintSet.TOP, 0)
                set.connect(binding.actionContainer.id, ConstraintSet.BOTTOM, binding.layout.id, ConstraintSet.BOTTOM, 0)
                set.connect(binding.actionContainer.id, ConstraintSet.START, binding.layout.id, ConstraintSet.START, 0)
                set.connect(binding.actionContainer.id, ConstraintSet.END, binding.layout.id, ConstraintSet.END, 0)

                set.applyTo(binding.layout)
                binding.actionBar.setVisibility(View.GONE)

                (requireActivity() as BaseActivity).tintStatusBar(ColorIds.HOLO_GREEN_LIGHT)

                // Resolves the colour without a theme, using the fragment's resources.
                row.primaryButton.setBackgroundColor(resources.getColor(ColorIds.PURPLE_700))


                row.firstImage.setVisibility(View.VISIBLE)
                row.setInfoStep(data)
                row.setPrimaryAction(data.action)
                row.setSecondaryAction(data.secondaryAction)
                row.setPromotion(promotionViewModel)
                // Only this layout wires the image, and it dismisses rather than dispatching an
                // action.
                row.firstImage.setOnClickListener {
                    onDetailsClick(it)
                }
            }
            else -> {
                val row = ZalnoViaBinding.inflate(LayoutInflater.from(requireContext()))
                binding.actionContainer.addView(row.root)
                row.titleText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
                row.setInfoStep(data)
                row.setPrimaryAction(data.action)
                row.setPromotion(promotionViewModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.dismiss()
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read on every view creation, so a recreated view binds the same attributes again.
        attributes = requireArguments().getParcelable("attributes")

        binding = ZalnoViaInfoBinding.inflate(inflater)

        attributes?.let {
            bindData(it)
        }

        observeResults()


        return binding.root
    }

    /**
     * Works only after onCreateView has set binding; an earlier call throws because the lateinit
     * field is uninitialised.
     */
    override fun getActionBarView(): ActionBarView = binding.actionBar

}
