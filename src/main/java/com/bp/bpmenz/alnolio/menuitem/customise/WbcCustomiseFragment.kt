/*
 * Shows a bottom sheet where the user picks a customisation, a count, or both, for the beverage
 * category passed in the navigation arguments. Clicks go to a CustomisationSelection view model,
 * and the sheet redraws itself from the state objects that model emits. Depending on the state, it
 * rebuilds a grid sheet, a count selector or both inside the customisation container, updates
 * header and button text, and turns the confirm button on or off. onViewCreated binds the model
 * with the saved state and the activity's intent extras, then starts observing. A
 * CustomisationSelected state returns the choice as a fragment result before dismissing, while a
 * Closed state dismisses with no result.
 */
package com.bp.bpmenz.alnolio.menuitem.customise

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.CUSTOMISATION_TYPES
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.fadeButtonTextIn
import app.common.fadeButtonTextOut
import app.databinding.DialogBinding
import navargs.WbcCustomiseArgs
import ordering.ui.BeverageCustomisationAdapter
import ordering.ui.CustomisationSelection
import ordering.ui.CustomisationSheet
import ordering.ui.CustomisationState
import ordering.ui.SelectedCategory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.res.ColorIds
import res.StringIds
import views.CountSelectorView
import java.util.Locale

class WbcCustomiseFragment : BottomSheetDialogFragment() {

    /**
     * Supplies the category, the current customisation, the count and the initiallyAdding flag
     * that seed the view model.
     */
    private val args by navArgs<WbcCustomiseArgs>()

    /**
     * Assigned in onCreateView, so reading it before then throws, as any lateinit property does.
     */
    lateinit var binding: DialogBinding

    /**
     * Keeps the latest count selector so later states such as CountChanged, Unavailable and Closed
     * can reach it; it stays null until a category state builds one.
     */
    private var radioSheet: CountSelectorView? = null
    private var gridSheet: CustomisationSheet? = null
    /**
     * Set by createGridSheet as a side effect, so ListingState reuses the click behaviour of the
     * most recently built grid.
     */
    private var gridItemClick: ((BeverageCustomisation?) -> Unit)? = null
    /**
     * Stays false until a Loading state arrives and goes back to false on Empty; while false,
     * confirm taps are ignored.
     */
    private var confirmEnabled = false

    /**
     * The view model is created lazily from the navigation arguments, with a count of -1 turned
     * into null, so a count of 3 is passed as 3 and -1 is passed as null.
     */
    private val customisationSelection: CustomisationSelection by viewModel {
        parametersOf(
            args.category,
            args.customisation,
            // -1 means no value was selected
            if (args.count == -1) null else args.count,
            args.initiallyAdding
        )
    }

    /**
     * Each count change reports the new quantity and confirms at once, so the count selector needs
     * no separate confirm tap.
     */
    private fun createRadioSheet(category: BeverageCustomisationCategory, selectedValue: Int?) =
        CountSelectorView(requireContext()).apply {
            // The "how many" text is shown only when the category's type equals the RADIO
            // customisation type.
            setHowManyTextVisibility(category.type == CUSTOMISATION_TYPES.RADIO.type)
            setOnCountChangedListener { quantity ->
                customisationSelection.quantityChanged(quantity)
                customisationSelection.confirm()
            }
            // A null selected value leaves the view's own starting count in place.
            if (selectedValue != null) {
                changeCount(selectedValue)
            }
        }

    private fun createGridSheet(
        category: BeverageCustomisationCategory,
        selectedCustomisation: BeverageCustomisation?,
        onGridItemClick: ((BeverageCustomisation?) -> Unit)?
    ) =
        CustomisationSheet(requireContext()).apply {
            this@WbcCustomiseFragment.gridItemClick = onGridItemClick
            // Items can be deselected only when the category has no default customisation.
            val deselect = category.defaultCustomisationId == null
            val customisations = category.customisations
            val viewModel = BeverageCustomisationAdapter.ViewModel(
                customisationsAreDeselectable = deselect,
                availableCustomisations = customisations,
                selectedCustomisation = selectedCustomisation
            )
            // The click lambda forwards taps to the given handler, so a null handler makes taps do
            // nothing.
            showCustomisations(viewModel) { customisation ->
                onGridItemClick?.invoke(customisation)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fades in the button text, header and container 300 ms after the view is created; the
        // guard stops the work if the fragment was detached or its view destroyed during that
        // delay.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded || getView() == null) return@postDelayed
            binding.btnConfirm.fadeButtonTextIn(ContextCompat.getColor(requireContext(), ColorIds.confirmButtonText))
            binding.headerText.animate().alpha(1f)
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .start()
            binding.customisationContainer.animate().alpha(1f)
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .start()
        }, 300L)

        // Cancelling does not dismiss here, because dismiss runs only from the Closed and
        // CustomisationSelected states.
        binding.cancelArea.setOnClickListener {
            customisationSelection.cancel()
        }
        // Empty listeners make these containers clickable, so they consume taps made inside them.
        binding.contentContainer.setOnClickListener { /* Do nothing */ }
        binding.innerContainer.setOnClickListener { /* Do nothing */ }
        binding.innerContainer.visibility = View.GONE
        binding.titleText.setOnClickListener {
            customisationSelection.cancel()
        }
        // The confirm button does nothing while a preceding Empty state has disabled confirmation.
        binding.btnConfirm.setOnClickListener {
            if (confirmEnabled){
                customisationSelection.confirm()
            }
        }
        customisationSelection.bind(
            savedInstanceState,
            requireActivity().intent.extras
        )
        observeState()

    }

    private fun observeState() {
        // Observing with the view lifecycle stops updates once the view is destroyed, which keeps
        // binding access inside the view's life.
        customisationSelection.states.observe(viewLifecycleOwner) { state ->
            if (state is CustomisationState.CategoryCustomisation) {
                // In a grid-only category, choosing an item records it and confirms at once.
                binding.customisationContainer.removeAllViews()
                gridSheet = createGridSheet(state.category, state.selectedCustomisation) { customisation ->
                    customisationSelection.radioSelectionChanged(customisation)
                    customisationSelection.confirm()
                }
                binding.customisationContainer.addView(gridSheet)
                // Reset is offered only when the category has no default, which matches when grid
                // items are deselectable; it clears the choice with null and then confirms.
                binding.resetText.isVisible = state.category.defaultCustomisationId == null
                binding.resetText.paint?.isUnderlineText = true
                // The category name is lowercased with the English locale before formatting, so
                // "Milk" becomes "milk" whatever the device locale.
                binding.resetText.text = getString(
                    StringIds.textFormat,
                    state.category.name.lowercase(Locale.ENGLISH)
                )
                binding.resetText.setOnClickListener {
                    customisationSelection.radioSelectionChanged(null)
                    customisationSelection.confirm()
                }
            }
            else if (state is CustomisationState.CategoryOnly){
                // In a count-only category, reset sets the quantity to 0 and then confirms.
                binding.customisationContainer.removeAllViews()
                radioSheet = createRadioSheet(state.category, state.selectedValue)
                binding.customisationContainer.addView(radioSheet)
                binding.resetText.isVisible = true
                binding.resetText.paint?.isUnderlineText = true
                binding.resetText.text = getString(
                    StringIds.textFormat,
                    state.category.name.lowercase(Locale.ENGLISH)
                )
                binding.resetText.setOnClickListener {
                    customisationSelection.quantityChanged(0)
                    customisationSelection.confirm()
                }
            }
            else if (state is CustomisationState.CategoryCustomisationValue) {
                binding.customisationContainer.removeAllViews()
                radioSheet = createRadioSheet(state.category, state.selectedValue)
                // The count selector starts visible only for a positive value: null counts as 0
                // and hides it, while 2 shows it.
                radioSheet?.visibility = if ((state.selectedValue ?: 0) > 0) View.VISIBLE else View.GONE
                // In this state grid taps do not confirm; they show the counter when a
                // customisation is chosen, hide it on deselection and refresh it, leaving
                // confirmation to count changes or the confirm button.
                gridSheet = createGridSheet(state.category, state.selectedCustomisation) { customisation ->
                    customisationSelection.radioSelectionChanged(customisation)
                    radioSheet?.visibility = if (customisation == null) { View.GONE } else { View.VISIBLE }
                    radioSheet?.refresh()
                }
                binding.customisationContainer.addView(gridSheet)
                // The count selector is added after the grid, so it is the later child of the
                // container.
                binding.customisationContainer.addView(radioSheet)
                binding.resetText.isVisible = true
                binding.resetText.paint?.isUnderlineText = true
                binding.resetText.text = getString(
                    StringIds.textFormat,
                    state.category.name.lowercase(Locale.ENGLISH)
                )
                // Clears both the customisation and the quantity, then confirms once.
                binding.resetText.setOnClickListener {
                    customisationSelection.radioSelectionChanged(null)
                    customisationSelection.quantityChanged(0)
                    customisationSelection.confirm()
                }
            }
            else if (state is CustomisationState.ListingState) {
                // Redraws only an existing grid with the new adapter model, reusing the stored
                // click handler, so it does nothing before a grid has been built.
                gridSheet?.showCustomisations(
                    state.adapterViewModel
                ) { customisation -> gridItemClick?.invoke(customisation) }
            }
            else if (state is CustomisationState.CountChanged) {
                // The count states are passed to the counter and do nothing when no counter
                // exists.
                radioSheet?.changeCount(state.count)
            }
            else if (state is CustomisationState.CountSelected) {
                radioSheet?.selectCount(state.count, false)
            }
            else if (state is CustomisationState.Closed) {
                // Fades everything out and dismisses only after the button text fade finishes,
                // without returning a result.
                radioSheet?.animate()?.alpha(0f)?.start()
                gridSheet?.animate()?.alpha(0f)?.start()
                binding.headerText.animate().alpha(0f)
                    .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
                binding.customisationContainer.animate().alpha(0f)
                    .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
                binding.btnConfirm.fadeButtonTextOut(ContextCompat.getColor(requireContext(), ColorIds.confirmButtonText)) {
                    dismiss()
                }
            }
            else if (state is CustomisationState.CustomisationSelected) {
                binding.btnConfirm.fadeButtonTextOut(ContextCompat.getColor(requireContext(), ColorIds.confirmButtonText)) {
                    // The caller reads the category, the chosen customisation and the value from
                    // this request key and data key.
                    setFragmentResult(
                        "WbcMenuItemFragment_REQUEST_KEY",
                        bundleOf(
                            "RETURN_DATA_FROM_CUSTOMISE_PAGE" to SelectedCategory(
                                state.category,
                                state.selectedCustomisation,
                                state.selectedValue
                            )
                        )
                    )
                    dismiss()
                }
            }
            else if (state is CustomisationState.Unavailable) {
                radioSheet?.showUnavailable()
            }
            else if (state is CustomisationState.Hidden) {
                radioSheet?.showHidden()
            }
            else if (state is CustomisationState.Empty) {
                // Empty dims the confirm button and disables it, and Loading restores full opacity
                // and re-enables it.
                confirmEnabled = false
                binding.btnConfirm.alpha = 0.5f
            }
            else if (state is CustomisationState.Loading) {
                confirmEnabled = true
                binding.btnConfirm.alpha = 1f
            }
            else if (state is CustomisationState.NoticeState) {
                // When both text and textId are set, textId is applied second and its string wins.
                state.text?.let {
                    binding.headerText.text = it
                }
                state.textId?.let {
                    binding.headerText.text = resources.getString(it)
                }
            }
            else if (state is CustomisationState.MessageState) {
                // The same order holds for the button label, where textId overrides text when both
                // are present.
                state.text?.let {
                    binding.btnConfirm.text = it
                }
                state.textId?.let {
                    binding.btnConfirm.text = resources.getString(it)
                }
            }
        }
    }

    companion object {

    }
}
