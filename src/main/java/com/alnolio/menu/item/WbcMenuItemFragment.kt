/*
 * Shows one beverage menu item. On attach it seeds a fragment-scoped item view model from the
 * activity-scoped menu view model, then builds a variant picker and customisation sections inside
 * a ConstraintLayout, and reacts to the stream of MenuItemState events that the item view model
 * emits. User actions (back, the note area, confirm, variant and category taps) are forwarded to
 * the item view model, which answers with further states that drive layout transitions, animations
 * and navigation. Results from the customisation and note screens come back through a fragment
 * result listener keyed by EXTRA_KEY and are pushed into the item view model. The layout switches
 * between two ConstraintSets, and animateVariants is true after the variants-only set is applied
 * and false once the combined set is applied.
 */
package com.alnolio.menu.item

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.base.ViewEvent
import app.common.hide
import app.common.show
import app.databinding.ScrollableLayoutBinding
import app.res.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcMenuItemScreen
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionUserData
import com.bp.bpmenz.alnolio.menu.WbcMainMenuViewModel
import images.ImageLoader
import logging.Logger
import ordering.ui.SelectedCategory
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import tooltip.Tooltip
import ui.menu.CustomisationView
import ui.menu.VariantView
import java.util.Locale

class WbcMenuItemFragment : ErrorHandlingFragment() {

    /**
     * Shared with the activity, so it carries the selected beverage and site menu chosen elsewhere
     * and opens the customisation and note dialogs; itemViewModel is scoped to this fragment only.
     */
    private val beverageViewModel by activityViewModel<WbcMainMenuViewModel>()
    private val itemViewModel by viewModel<WbcMenuItemViewModelImpl>()

    /**
     * Set once the user taps any variant, and it then stops the medium variant tooltip that would
     * otherwise appear after the panel slides in.
     */
    private var variantSelected = false
    /**
     * Both sets are loaded in onViewCreated and must not be used before then; applying one to
     * contentRoot switches between the variants-only and the variants-plus-customisations
     * arrangement.
     */
    private lateinit var variantsOnlyConstraintSet : ConstraintSet
    private lateinit var variantsAndCustomisationsConstraintSet : ConstraintSet
    /**
     * Kept so the tooltip can be dismissed when the Close transition starts and its anchor moves.
     */
    private var mediumVariantTooltip : Tooltip? = null

    lateinit var binding : ScrollableLayoutBinding
    private lateinit var variantsContainer : VariantView
    /**
     * Maps section id to its CustomisationView. ShowSections, ShowTitle and SelectCategorySection
     * look views up here, so they only find a view after ShowBeverageSections has filled the map.
     */
    private var sectionViews: Map<String, CustomisationView> = HashMap()
    /**
     * Close only runs its transition while this is true and then clears it, so repeated Close
     * events animate once until Reset sets it back; ShowVariants also uses it to decide separator
     * visibility.
     */
    private var animateVariants = true

    companion object {
        /**
         * The listener below only receives results that the other screen posts under this exact
         * key.
         */
        private const val EXTRA_KEY = "WbcMenuItemFragment_REQUEST_KEY"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.i("onAttach")
        // If both selected beverage and siteMenu are loaded, we can safely set them up on the item view model
        if (beverageViewModel.selectedBeverage.value != null && beverageViewModel.siteMenu.value != null) {
            val beverage = beverageViewModel.selectedBeverage.value!!
            val siteMenu = beverageViewModel.siteMenu.value!!
            itemViewModel.initialise(beverage, siteMenu)
        } else {
            requireActivity().finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollableLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the item view model write its own state into the same bundle that the fragment
        // saves.
        itemViewModel.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.i("onViewCreated")

        AppDependencies.instance.analytics.setCurrentScreen(requireActivity(), WbcMenuItemScreen)

        binding.actionBar.setBackCallback { handleBackPress() }
        binding.topLayout.setOnClickListener { handleCustomiseClick(it) }
        binding.actionButton.setOnClickListener { handleConfirmClick(it) }

        // The variant view is created in code and added to frame, so a new one is built with each
        // new view.
        variantsContainer = VariantView(requireContext())
        binding.frame.addView(variantsContainer)

        variantsOnlyConstraintSet = ConstraintSet()
        variantsOnlyConstraintSet.load(requireContext(), R.layout.menu_variants_only_layout)

        variantsAndCustomisationsConstraintSet = ConstraintSet()
        variantsAndCustomisationsConstraintSet.load(requireContext(), R.layout.menu_variants_and_customisations_layout)

        // All observers use viewLifecycleOwner, so they stop delivering when the view is destroyed
        // and are registered again when it is recreated.
        observeUiEvents()

        itemViewModel.viewEvents.observe(viewLifecycleOwner) { viewEvent  ->
            when (viewEvent) {
                is ViewEvent.ShowLoadingEvent -> {
                    hideLoading()
                }
                is ViewEvent.HideLoadingEvent -> {
                    retry()
                }
                is ViewEvent.ShowErrorEvent -> {
                    handleError(viewEvent.error)
                }
            }
        }

        registerCustomisationResultListener()
    }

    private fun registerCustomisationResultListener() {
        // Each bundle key is handled on its own, so one result may update the note, the selection,
        // both or neither.
        this.setFragmentResultListener(EXTRA_KEY) { requestKey, bundle ->
            // Null means do nothing to the note
            bundle.getString("_EXTRA_NOTE")?.let { note ->
                itemViewModel.setFreeText(note)
            }

            // The value is cast without a check, so anything stored under this key must be a
            // SelectedCategory or the cast throws.
            bundle.getSerializable("RETURN_DATA_FROM_CUSTOMISE_PAGE")?.let { data ->
                val customisationData = data as SelectedCategory
                itemViewModel.updateSelection(customisationData.category, customisationData.selectedCustomisation, customisationData.selectedValue)
            }
        }
    }

    private fun handleBackPress() {
        itemViewModel.onCloseClicked()
    }

    private fun handleCustomiseClick(view : View) {
        itemViewModel.openFreeTextEntry()
    }

    private fun handleConfirmClick(view : View) {
        itemViewModel.onAddToOrder()
    }

    /**
     * Each MenuItemState maps to one UI reaction.
     */
    private fun observeUiEvents() {
        itemViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is MenuItemState.Reset -> {
                    // The middle layout fades out and is hidden first, and only in the end action
                    // are the variants-only constraints applied, so the layout change animates
                    // after the fade rather than during it.
                    fadeOutThenHide(binding.middleLayout) {
                        animateVariants = true
                        TransitionManager.beginDelayedTransition(binding.contentRoot)
                        variantsOnlyConstraintSet.applyTo(binding.contentRoot)
                    }
                }
                is MenuItemState.Close -> {
                    if (animateVariants) {
                        val constraintLayout = binding.contentRoot
                        val transition = AutoTransition()
                        // On start the tooltip is dismissed because its anchor is about to move;
                        // on end the view model is told to continue through onNoticeRequested.
                        transition.addListener(object : Transition.TransitionListener {
                            override fun onTransitionStart(transition: Transition) {
                                mediumVariantTooltip?.dismiss()
                            }

                            override fun onTransitionEnd(transition: Transition) {
                                itemViewModel.onNoticeRequested()
                            }

                            override fun onTransitionCancel(transition: Transition) {}
                            override fun onTransitionPause(transition: Transition) {}
                            override fun onTransitionResume(transition: Transition) {}
                        })
                        // beginDelayedTransition must come before applyTo so the constraint change
                        // is captured and animated instead of jumping.
                        TransitionManager.beginDelayedTransition(constraintLayout, transition)
                        variantsAndCustomisationsConstraintSet.applyTo(binding.contentRoot)
                        showInvisibleThenFadeIn(binding.middleLayout)
                        animateVariants = false
                    }
                }
                is MenuItemState.Dismiss -> {
                    // Waiting for a layout pass ensures firstIcon has its size before
                    // animateBeverageImage sets its pivot; the listener removes itself so it fires
                    // only once, and the 300 ms delay then starts the image and panel animations
                    // together.
                    binding.firstIcon.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            Handler(Looper.getMainLooper()).postDelayed({
                                animateBeverageImage()
                                slidePanelAfterLayout()
                            }, 300)
                            binding.firstIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
                is MenuItemState.Retry -> {
                    binding.secondIcon.setImageResource(R.drawable.ic_state_active)
                }
                is MenuItemState.Refresh -> {
                    binding.secondIcon.setImageResource(R.drawable.ic_state_inactive)
                }
                is MenuItemState.Back -> {
                    binding.secondIcon.setImageResource(R.drawable.ic_state_inactive)
                    binding.topLayout.isEnabled = false
                }
                is MenuItemState.Cancel -> {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                is MenuItemState.ShowBeverageImage -> {
                    binding.actionBar.setTitle(it.beverageName)
                    ImageLoader.loadImage(binding.firstIcon, requireContext(), it.imageUrl, R.drawable.beverage_placeholder)
                }
                is MenuItemState.ShowVariants -> {
                    variantsContainer.setTitle(it.variantsSectionTitle)
                    // The separator shows only when the combined layout is already in place, that
                    // is when animateVariants is false.
                    variantsContainer.setSeparatorVisibility(!animateVariants)
                    variantsContainer.bind(it.adapterViewModel) { variantViewModel ->
                        variantSelected = true
                        // The cast assumes the adapter only holds BeverageVariant items.
                        itemViewModel.onVariantSelected(variantViewModel.selectedVariant as BeverageVariant)
                    }
                }
                is MenuItemState.ShowBeverageSections -> {
                    // Starts a fresh map; each section gets a new view appended to middleLayout
                    // and keyed by its section id.
                    sectionViews = HashMap()
                    it.sections.forEach { section ->
                        val view = CustomisationView(requireContext())
                        // Section titles may contain a placeholder for the beverage name
                        val sectionTitle = if (section.name.contains("[BEVERAGE_NAME]")) section.name.replace("[BEVERAGE_NAME]", it.beverageName.lowercase(Locale.getDefault())) else section.name
                        view.setTitle(sectionTitle)
                        sectionViews = sectionViews + Pair(section.id, view)
                        binding.middleLayout.addView(view)
                    }
                }
                is MenuItemState.ShowSections -> {
                    // All categories are bound into the view found for the first category's
                    // section id; an empty list or an unknown id binds nothing.
                    val customisationView = it.sectionCategories.firstOrNull()?.let { category ->
                        sectionViews[category.sectionId]
                    }
                    customisationView?.bind(CustomisationCategoryAdapter.ViewModel(it.sectionCategories, it.selectedCustomisations)) { category ->
                        itemViewModel.onCategoryClicked(category)
                    }
                }
                is MenuItemState.ShowTitle -> {
                    // Hides the section view whose map key equals the title; if no view matches,
                    // nothing happens.
                    sectionViews[it.title]?.hide()
                }
                is MenuItemState.SelectCategorySection -> {
                    // The non-null assertion throws if no section with that id has been shown yet.
                    sectionViews[it.categorySectionId]!!.showTooltip()
                }
                is MenuItemState.CustomisationSelection -> {
                    beverageViewModel.showCustomisation(it.category, it.customisation, it.count, it.initiallyAdding)
                }
                is MenuItemState.EditNote -> {
                    val previousNote = it.previousNote
                    val title = getString(R.string.coffee_notes_et_hint)
                    beverageViewModel.showNoteDialog(previousNote, title, it.maxChars, it.quickNotes)
                }
                is MenuItemState.Loading -> {
                    findNavController().navigate(MenuItemFragmentDirections.actionToNextScreen())
                }
            }
        }
    }

    private fun slidePanelAfterLayout() {
        // Records the scroll view's laid-out y as the target and moves it down to the screen
        // height. It then animates it back up and to full alpha over 300 ms. For example, with y
        // 400 and screenHeight 2000, the panel starts at 2000 and slides to 400.
        val height = binding.scrollView.y
        val screenHeight : Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            // On API 30 and above, the height is the window bounds minus system bar insets; older
            // devices use heightPixels from the display metrics.
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            screenHeight = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            screenHeight = metrics.heightPixels
        }
        binding.scrollView.y = screenHeight.toFloat()
        binding.scrollView
            .animate()
            .alpha(1.0f)
            .y(height)
            .setDuration(300)
            .withEndAction {
                // The tooltip is offered only if no variant was chosen while the panel was sliding
                // in.
                if (!variantSelected) {
                    showMediumVariantTooltip()
                }
            }
            .start()
    }

    private fun fadeOutThenHide(view: View, onComplete: (() -> Unit)? = null) {
        // Fades alpha to 0 over 150 ms, then hides the view and runs the callback;
        // ViewPropertyAnimator starts on its own without an explicit start call.
        view.animate()
            .setDuration(150)
            .alpha(0f)
            .withEndAction {
                view.hide()
                onComplete?.invoke()
            }
    }

    private fun showInvisibleThenFadeIn(view: View, onComplete: (() -> Unit)? = null) {
        // The start action sets alpha to 0 and shows the view before it fades to 1, so it never
        // appears at a stale alpha.
        view.animate()
            .setDuration(150)
            .alpha(1f)
            .withStartAction {
                view.alpha = 0f
                view.show()
            }
            .withEndAction {
                onComplete?.invoke()
            }
    }

    // When this function gets called, the beverage item is already on its end location
    // This location is important because the image container has a defined height, hence width
    // If the width is not already set, pivot x will be zero, pointing to the left of image instead of directly below its centre
    private fun animateBeverageImage() {
        // The pivot is placed at the bottom centre, so the image grows upward from its base while
        // it scales from 10% to full size and fades in.
        binding.firstIcon.pivotX = binding.firstIcon.width / 2.0f
        binding.firstIcon.pivotY = binding.firstIcon.height.toFloat()

        binding.firstIcon.scaleX = 0.1f
        binding.firstIcon.scaleY = 0.1f
        binding.firstIcon.alpha = 0.0f
        binding.firstIcon.show()

        binding.firstIcon.animate()
            .setDuration(300)
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .start()
    }

    private fun showMediumVariantTooltip() {
        val sessionUserData : WbcSessionUserData? = itemViewModel.sessionUserData
        // Runs only when hasTyc is true. Any exception from building or showing the tooltip is
        // caught and printed, so the screen carries on without it.
        if (sessionUserData?.hasTyc == true) {
            val anchor = variantsContainer.getMediumVariantItem()
            try {
                val builder = Tooltip.Builder(requireContext())
                    .anchor(anchor)
                    .arrowWidth(R.dimen.tooltip_arrow_width)
                    .arrowHeight(R.dimen.tooltip_arrow_height)
                    .backgroundColor(ContextCompat.getColor(requireContext(), R.color.tooltip_background))
                    .borderColor(ContextCompat.getColor(requireContext(), R.color.tooltip_background))
                    .text(getString(R.string.medium_variant_tooltip))
                    .textColor(ContextCompat.getColor(requireContext(), R.color.tooltip_text))
                    .dismissOnTouch(true)
                    .dismissOnOutsideTouch(true)
                    .cancelable(true)
                    .gravity(Gravity.TOP)

                // Stored so that the Close transition can dismiss it later.
                mediumVariantTooltip = builder.build()
                mediumVariantTooltip?.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
