/*
 * Shows one beverage so its size and customisations can be chosen before it is added to the order,
 * or an existing order line is edited. The companion's builders pack the launch extras, and
 * onCreate unpacks them into a WbcSelectedBeverage that goes to the view model together with the
 * session site menu. After that, the view model drives the screen: each state it posts calls one
 * public method here. Those methods update views, animate between the collapsed and expanded
 * ConstraintSets, or open the customise, note and order-summary screens, whose results go back
 * into the view model. The fields initialLayout, variantSelected and sectionViews hold the screen
 * state these methods share.
 */
package com.bp.bpmenz.alnolio.menuitem

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import app.base.BaseActivity
import extensions.changeBackgroundThen
import com.bp.bpmenz.models.alnolio.ordering.WbcSelectedBeverage
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import org.koin.android.ext.android.get

import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategorySection
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import com.bp.bpmenz.models.alnolio.ordering.SelectedCustomisation
import com.bp.bpmenz.alnolio.menuitem.customise.WbcCustomiseActivity
import com.bp.bpmenz.alnolio.notes.WbcNoteActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity

import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcMenuItemScreen

import tooltip.Tooltip

import app.common.hide
import app.common.show

import images.ImageLoader

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.alnolio.menu.item.CustomisationCategoryAdapter as CustomisationsAdapter
import com.alnolio.menu.item.MenuItemState
import com.alnolio.menu.item.WbcMenuItemViewModelImpl as MenuItemViewModel
import com.alnolio.menu.item.VariantAdapter

import ui.ViewIds

import ui.menu.CustomisationView as CategorySectionView
import ui.menu.VariantView as VariantsContainerView

import java.util.Locale

/**
 * User taps never change the order here; every tap is forwarded to the view model, and only the
 * states it posts back change the views.
 */
class WbcMenuItemActivity : BaseActivity() {

    /**
     * Both builders write the keys that onCreate reads. An add intent carries no selected variant
     * or line id, so onCreate reads those two as null.
     */
    companion object Launcher {
        /**
         * Starts the screen for a new line, with the default customisations already selected.
         */
        fun createAddIntent(
            context: Context,
            beverage: Beverage,
            variants: List<BeverageVariant>,
            customisationCategories: List<BeverageCustomisationCategory>,
            defaultCustomisations: List<SelectedCustomisation>
        ) = Intent(context, WbcMenuItemActivity::class.java).apply {
            putExtra("_EXTRA_BEVERAGE", beverage)
            // Lists travel as arrays, and onCreate casts each element back after
            // getParcelableArrayExtra; orEmpty turns a missing array into an empty list.
            putExtra("_EXTRA_SIZES", variants.toTypedArray())
            // This key has no leading underscore, unlike the others, and onCreate reads the same
            // string, so a rename must change both places.
            putExtra(
                "EXTRA_CUSTOMISATION_CATEGORIES",
                customisationCategories.toTypedArray()
            )
            putExtra("_EXTRA_SELECTED_CUSTOMISATIONS", defaultCustomisations.toTypedArray())
        }

        /**
         * Starts the screen for an existing line. oldOrderLineId may be null, and it reaches the
         * view model as oldLineOrderId.
         */
        fun createEditIntent(
            context: Context,
            beverage: Beverage,
            variants: List<BeverageVariant>,
            customisationCategories: List<BeverageCustomisationCategory>,
            selectedVariant: BeverageVariant,
            selectedCustomisations: List<SelectedCustomisation>,
            oldOrderLineId: String?
        ) = Intent(context, WbcMenuItemActivity::class.java).apply {
            putExtra("_EXTRA_BEVERAGE", beverage)
            putExtra("_EXTRA_SIZES", variants.toTypedArray())
            putExtra(
                "EXTRA_CUSTOMISATION_CATEGORIES",
                customisationCategories.toTypedArray()
            )
            putExtra("_EXTRA_SELECTED_VARIANT", selectedVariant)
            putExtra("_EXTRA_SELECTED_CUSTOMISATIONS", selectedCustomisations.toTypedArray())
            putExtra("_EXTRA_LINE_ID", oldOrderLineId)
        }
    }

    /**
     * Built in code in onCreate and placed inside fl_variants_container; showTooltip anchors on
     * its medium variant item.
     */
    private lateinit var variantsContainer: VariantsContainerView

    /**
     * Set on the first variant tap. Once it is true, the tooltip after the entry animation is
     * skipped.
     */
    private var variantSelected = false

    /**
     * Applied to cl_transitions when the screen collapses back to variants only.
     */
    private lateinit var variantsOnlyConstraintSet: ConstraintSet

    private lateinit var variantsAndCustomisationsConstraintSet: ConstraintSet

    /**
     * The most recent tooltip, kept so the expand transition can dismiss it when it starts.
     */
    private var tooltip: Tooltip? = null

    private val viewModel: MenuItemViewModel by viewModel()

    /**
     * Maps a section id to its view. showCategorySections replaces the whole map;
     * showSectionCategories and refreshCategorySection look views up in it.
     */
    private var sectionViews: Map<String, CategorySectionView> = HashMap()

    /**
     * True while the collapsed constraints are applied. expandCustomisations acts only while it is
     * true, and showVariants hides the separator while it is true.
     */
    private var initialLayout = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports this screen to analytics before anything is shown.
        AppDependencies.instance.analytics.setCurrentScreen(this, WbcMenuItemScreen)

        // The collapsed layout is inflated first, so the screen starts in the same state as
        // variantsOnlyConstraintSet.
        setContentView(com.bp.bpmenz.R.layout.activity_wbc_menuitem_collapsed)

        findViewById<ActionBarView>(ViewIds.action_bar)!!.setBackCallback {
            handleBackPressed()
        }

        findViewById<LinearLayout>(ViewIds.ll_add_note)!!.setOnClickListener {
            onSectionsClicked()
        }

        findViewById<Button>(ViewIds.btn_add_to_order)!!.setOnClickListener {
            onAddToOrderClicked()
        }

        variantsContainer = VariantsContainerView(this)

        findViewById<FrameLayout>(ViewIds.fl_variants_container)!!.apply {
            addView(variantsContainer)
        }

        variantsOnlyConstraintSet = ConstraintSet()
        // clone only reads the constraints from each layout resource; the two sets are then
        // swapped onto cl_transitions to move between the layouts.
        variantsOnlyConstraintSet.clone(this, com.bp.bpmenz.R.layout.activity_wbc_menuitem_collapsed)

        variantsAndCustomisationsConstraintSet = ConstraintSet()
        variantsAndCustomisationsConstraintSet.clone(this, com.bp.bpmenz.R.layout.activity_wbc_menuitem_expanded)

        // Observation starts after the layout and both constraint sets exist, because every state
        // handler touches them.
        observeState()
        // The beverage and its choices come with the launch extras; the menu is the session's.
        val siteMenu = get<WbcDataDependencies>().sessionSiteMenu ?: return finish()
        // With no beverage extra, the screen finishes and initialise is skipped. A missing
        // selected variant, as in an add intent, stays null.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        viewModel.initialise(
            WbcSelectedBeverage(
                beverage = intent.getParcelableExtra("_EXTRA_BEVERAGE") ?: return finish(),
                bevVariants = intent.getParcelableArrayExtra("_EXTRA_SIZES").orEmpty().map { it as BeverageVariant },
                bevCustomisationCategories = intent.getParcelableArrayExtra("EXTRA_CUSTOMISATION_CATEGORIES").orEmpty()
                    .map { it as BeverageCustomisationCategory },
                defaultCustomisations = intent.getParcelableArrayExtra("_EXTRA_SELECTED_CUSTOMISATIONS").orEmpty()
                    .map { it as SelectedCustomisation },
                oldLineOrderId = intent.getStringExtra("_EXTRA_LINE_ID"),
                beverageVariant = intent.getParcelableExtra("_EXTRA_SELECTED_VARIANT")
            ),
            siteMenu
        )
    }

    /** The beverage screen's states, as the item view model posts them, shown on this screen. */
    private fun observeState() {
        // The activity is the lifecycle owner, so states are only delivered while it is active.
        viewModel.events.observe(this) {
            // States not listed below are ignored.
            when (it) {
                is MenuItemState.Reset -> collapseCustomisations()
                is MenuItemState.Close -> expandCustomisations()
                is MenuItemState.Dismiss -> startEntryAnimation()
                is MenuItemState.Retry -> showNoteActive()
                is MenuItemState.Refresh -> showNoteInactive()
                is MenuItemState.Back -> disableNote()
                is MenuItemState.Cancel -> close()
                is MenuItemState.ShowBeverageImage -> {
                    // The name goes to the action bar title, and the image goes to iv_beverage.
                    showBeverageName(it.beverageName)
                    showBeverageImage(it.imageUrl)
                }
                is MenuItemState.ShowVariants -> showVariants(it.variantsSectionTitle, it.adapterViewModel)
                is MenuItemState.ShowBeverageSections -> showCategorySections(it.beverageName, it.sections)
                is MenuItemState.ShowSections -> showSectionCategories(it.sectionCategories, it.selectedCustomisations)
                is MenuItemState.SelectCategorySection -> refreshCategorySection(it.categorySectionId)
                is MenuItemState.CustomisationSelection -> openCustomisation(it.category, it.customisation, it.count, it.initiallyAdding)
                is MenuItemState.EditNote -> openNote(it.category, it.previousNote, it.maxChars, it.quickNotes)
                is MenuItemState.Loading -> openOrderSummary(true)
                else -> Unit
            }
        }
    }

    /**
     * The activity does not finish itself here; it closes only when the view model posts Cancel,
     * which calls close.
     */
    override fun onBackPressed() {
        viewModel.onCloseClicked()
    }

    /**
     * The view model writes its own state into the same bundle after the framework has written its
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        viewModel.onSaveInstanceState(outState)
    }

    fun close() {
        finish()
    }

    /**
     * Opens the customise screen with a shared-element transition for the add button and
     * ll_shared_element. The launch waits for changeBackgroundThen's callback after the button
     * turns white. When a result comes back, the button's original tint is restored, and only an
     * OK result with a category updates the view model's selection.
     */
    @SuppressLint("RestrictedApi")
    fun openCustomisation(
        category: BeverageCustomisationCategory,
        customisation: BeverageCustomisation?,
        count: Int?,
        initiallyAdding: Boolean
    ) {
        val intent = WbcCustomiseActivity.createIntent(
            this,
            category,
            customisation,
            count,
            initiallyAdding
        )
        val addToOrderButton = findViewById<Button>(ViewIds.btn_add_to_order)!!
        val originalTint = addToOrderButton.backgroundTintList
        val sharedLayout = findViewById<LinearLayout>(ViewIds.ll_shared_element)!!
        // Each pair ties a view to its current transition name, and the customise screen matches
        // its own views by these names.
        val pairOne = Pair<View, String?>(addToOrderButton, ViewCompat.getTransitionName(addToOrderButton))
        val pairTwo = Pair<View, String?>(sharedLayout, ViewCompat.getTransitionName(sharedLayout))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairOne, pairTwo)

        findViewById<Button>(ViewIds.btn_add_to_order)!!
            .changeBackgroundThen(ContextCompat.getColor(this, com.bp.bpmenz.R.color.white)) {
                activityLauncher().launchWithOptions(intent, options) { result ->
                    findViewById<Button>(ViewIds.btn_add_to_order)!!.backgroundTintList = originalTint

                    if (result.resultCode == Activity.RESULT_OK) {
                        result.data?.let { data ->
                            data.getParcelableExtra<BeverageCustomisationCategory>("_EXTRA_CATEGORY")?.let {
                                val selectedCustomisation: BeverageCustomisation? =
                                    data.getParcelableExtra<BeverageCustomisation>("_EXTRA_CUSTOMISATION")
                                // The sentinel -1 means no count was sent: a count of 3 gives 3,
                                // and a missing extra gives -1, which takeIf turns into null.
                                val newAdditionalCoffeeBeans =
                                    data.getIntExtra("_EXTRA_COUNT", -1).takeIf { it != -1 }
                                viewModel.updateSelection(
                                    it,
                                    selectedCustomisation,
                                    newAdditionalCoffeeBeans
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * Opens the note screen with the previous note, the hint text, the character limit and the
     * quick notes. On an OK result that carries _EXTRA_NOTE, the text goes to setFreeText. The
     * button's tint is restored for every result.
     */
    fun openNote(
        category: BeverageCustomisationCategory,
        previousNote: String,
        maxCharacterLimit: Int,
        quickNotes: List<String>
    ) {

        val noteHint = getString(com.bp.bpmenz.R.string.coffee_notes_et_hint)
        val intent =
            WbcNoteActivity.createIntent(
                context = this,
                note = previousNote,
                placeHolderText = noteHint,
                maxChars = maxCharacterLimit,
                beverageCustomisationCategory = category,
                quickNotes = quickNotes
            )

        val originalTint = findViewById<Button>(ViewIds.btn_add_to_order)!!.backgroundTintList
        activityLauncher().launch(intent) { result ->
            findViewById<Button>(ViewIds.btn_add_to_order)!!.backgroundTintList = originalTint

            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("_EXTRA_NOTE")?.let {
                    viewModel.setFreeText(it)
                }
            }
        }
    }

    /**
     * The active icon shows that a note is set; showNoteInactive switches back to the plain icon.
     */
    fun showNoteActive() {
        val view = findViewById<ImageView>(ViewIds.iv_add_note)!!
        view.setImageResource(R.drawable.icon_add_note_active)
    }

    fun showNoteInactive() {
        val view = findViewById<ImageView>(ViewIds.iv_add_note)!!
        view.setImageResource(R.drawable.icon_add_note_inactive)
    }

    /**
     * Also disables the ll_add_note row, so its click listener no longer reaches
     * openFreeTextEntry.
     */
    fun disableNote() {
        val view = findViewById<ImageView>(ViewIds.iv_add_note)!!
        view.setImageResource(R.drawable.icon_add_note_inactive)
        findViewById<LinearLayout>(ViewIds.ll_add_note)!!.isEnabled = false
    }

    fun showBeverageName(beverageName: String) {
        findViewById<ActionBarView>(ViewIds.action_bar)!!.setTitle(beverageName)
    }

    /**
     * The placeholder drawable is given to ImageLoader along with the URL.
     */
    fun showBeverageImage(imageUrl: String) {
        findViewById<ImageView>(ViewIds.iv_beverage)!!.apply {
            ImageLoader.loadImage(
                this,
                this@WbcMenuItemActivity,
                imageUrl,
                R.drawable.menu_placeholder
            )
        }
    }

    /**
     * Creates one section view per section, titles it, and registers it in sectionViews under the
     * section id. The placeholder is replaced by the beverage name in lower case: with the name
     * Flat White, "Make your [BEVERAGE_NAME]" becomes "Make your flat white". If two sections
     * share an id, the later view wins in the map.
     */
    fun showCategorySections(
        beverageName: String,
        sections: List<BeverageCustomisationCategorySection>
    ) {
        sectionViews = HashMap()

        sections.forEach { section ->
            val view = CategorySectionView(this)
            val sectionTitle =
                if(section.name.contains("[BEVERAGE_NAME]")) {
                    section.name.replace("[BEVERAGE_NAME]", beverageName.lowercase(Locale.getDefault()))
                } else {
                    section.name
                }
            view.setTitle(sectionTitle)
            sectionViews = sectionViews + (section.id to view)
            // Views are appended to category_sections_container in the order of the list.
            findViewById<LinearLayout>(ViewIds.category_sections_container)!!.addView(view)
        }
    }

    /**
     * The separator shows only once the screen has left the initial layout. A variant tap sets
     * variantSelected and sends the variant to the view model as a BeverageVariant.
     */
    fun showVariants(variantsSectionTitle: String, adapterViewModel: VariantAdapter.ViewModel) {

        variantsContainer.setTitle(variantsSectionTitle)

        variantsContainer.setSeparatorVisibility(!initialLayout)

        variantsContainer.bind(adapterViewModel) { variant ->
            variantSelected = true
            viewModel.onVariantSelected(variant.selectedVariant as BeverageVariant)
        }
    }

    /**
     * The target view is chosen by the sectionId of the first category, so the list is expected to
     * hold the categories of a single section. An empty list, or an id with no registered view,
     * changes nothing. Category taps go to onCategoryClicked.
     */
    fun showSectionCategories(
        sectionCategories: List<BeverageCustomisationCategory>,
        selectedCustomisations: List<SelectedCustomisation>
    ) {
        val categorySectionId = sectionCategories.firstOrNull()?.sectionId
        if(categorySectionId != null) {
            sectionViews[categorySectionId]?.let { categorySectionView ->
                val adapterViewModel =
                    CustomisationsAdapter.ViewModel(sectionCategories, selectedCustomisations)
                categorySectionView.bind(adapterViewModel) { category ->
                    viewModel.onCategoryClicked(category)
                }
            }
        }
    }

    /**
     * The id must belong to a view made by showCategorySections; otherwise the !! throws.
     */
    fun refreshCategorySection(categorySectionId: String) {
        sectionViews[categorySectionId]!!.showTooltip()
    }

    /**
     * observeState calls this with true on Loading. True starts the summary in a fresh task that
     * replaces the current one; false clears the activities above an existing summary. Both
     * branches slide the screens and finish this one.
     */
    fun openOrderSummary(success: Boolean) {
        if (success) {
            val intent = Intent(this, WbcOrderSummaryActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_right_anim,
                R.anim.slide_out_left_anim
            )
            finish()
        } else {
            val intent = Intent(this, WbcOrderSummaryActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_right_anim,
                R.anim.slide_out_left_anim
            )
            finish()
        }
    }

    /**
     * Runs only from the collapsed layout. beginDelayedTransition must come before applyTo, so the
     * transition records the old positions and animates to the expanded constraints. The tooltip
     * is dismissed when the transition starts, and onNoticeRequested runs when it ends.
     */
    fun expandCustomisations() {
        if (initialLayout) {
            val transitionsLayout = findViewById<ConstraintLayout>(ViewIds.cl_transitions)!!

            val autoTransition = AutoTransition()
            autoTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    viewModel.onNoticeRequested()
                }

                override fun onTransitionCancel(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {

                }

                override fun onTransitionStart(transition: Transition) {
                    tooltip?.dismiss()
                }

            })

            TransitionManager.beginDelayedTransition(transitionsLayout, autoTransition)

            variantsAndCustomisationsConstraintSet.applyTo(findViewById<ConstraintLayout>(ViewIds.cl_transitions)!!)
            val sectionsLayout = findViewById<LinearLayout>(ViewIds.category_sections_container)!!
            // The sections are shown at alpha 0 and fade in over 150 ms while the constraints
            // move.
            sectionsLayout.showInvisibleThenFadeIn()

            initialLayout = false
        }
    }

    /**
     * The sections fade out and hide first; only after that is initialLayout reset and the
     * variants-only constraints animated back. An expand that arrives during the fade still sees
     * false and does nothing.
     */
    fun collapseCustomisations() {
        val sectionsLayout = findViewById<LinearLayout>(ViewIds.category_sections_container)!!
        sectionsLayout.fadeOutThenHide {
            initialLayout = true
            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(ViewIds.cl_transitions)!!)
            variantsOnlyConstraintSet.applyTo(findViewById<ConstraintLayout>(ViewIds.cl_transitions)!!)
        }
    }

    /**
     * Waits for the next global layout of iv_beverage, so its width and height are measured before
     * animateBeverageIn sets the pivot. The listener removes itself, so the animations are
     * scheduled only once, 300 ms later on the main thread.
     */
    fun startEntryAnimation() {
        findViewById<ImageView>(ViewIds.iv_beverage)!!.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    animateBeverageIn()
                    animateScrollViewIn()
                }, 300)

                findViewById<ImageView>(ViewIds.iv_beverage)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun handleBackPressed() {
        viewModel.onCloseClicked()
    }

    private fun onSectionsClicked() {
        viewModel.openFreeTextEntry()
    }

    private fun onAddToOrderClicked() {
        viewModel.onAddToOrder()
    }

    /**
     * The pivot is bottom-centre: a 200 by 300 image gets pivot (100, 300), so it grows upward
     * from 10% size while fading in over 300 ms.
     */
    private fun animateBeverageIn() {
        findViewById<ImageView>(ViewIds.iv_beverage)!!.pivotX = findViewById<ImageView>(ViewIds.iv_beverage)!!.width / 2f
        findViewById<ImageView>(ViewIds.iv_beverage)!!.pivotY = findViewById<ImageView>(ViewIds.iv_beverage)!!.height.toFloat()
        findViewById<ImageView>(ViewIds.iv_beverage)!!.scaleX = 0.1f
        findViewById<ImageView>(ViewIds.iv_beverage)!!.scaleY = 0.1f
        findViewById<ImageView>(ViewIds.iv_beverage)!!.alpha = 0f
        findViewById<ImageView>(ViewIds.iv_beverage)!!.show()
        findViewById<ImageView>(ViewIds.iv_beverage)!!.animate().setDuration(300).alpha(1f).scaleX(1f).scaleY(1f).start()
    }

    /**
     * Records the laid-out y, places the scroll view at the device height, then animates it back
     * to y and to full alpha over 300 ms. On API 30 and later, the height is the window height
     * without the system bars: 2400 minus 80 minus 120 gives 2200. Older versions use the
     * display's heightPixels. When the animation ends, the tooltip appears unless a variant has
     * been picked.
     */
    private fun animateScrollViewIn() {
        val y = findViewById<NestedScrollView>(ViewIds.nsv_content)!!.y
        val deviceHeight =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = windowManager.currentWindowMetrics
                val insets =
                    metrics.windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )
                metrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
        findViewById<NestedScrollView>(ViewIds.nsv_content)!!.apply {
            this.y = deviceHeight.toFloat()
            animate().alpha(1f).y(y).setDuration(300).withEndAction {
                if (!variantSelected) {
                    showTooltip()
                }
            }.start()
        }
    }

    /**
     * Shown only when hasTyc is true; a null user or false skips it. The anchor may be null. Any
     * exception from building or showing the tooltip is caught and printed, so the screen carries
     * on.
     */
    private fun showTooltip() {
        if (viewModel.sessionUserData?.hasTyc == true) {
            val view: View? = variantsContainer.getMediumVariantItem()
            try {
                val builder: Tooltip.Builder = Tooltip.Builder(this)
                    .anchorView(view)
                    .padding(com.bp.bpmenz.R.dimen.padding_8dp)
                    .margin(com.bp.bpmenz.R.dimen.padding_standard)
                    .backgroundColor(
                        ContextCompat.getColor(this, com.bp.bpmenz.R.color.tooltip_background_grey)
                    )
                    .arrowColor(
                        ContextCompat.getColor(this, com.bp.bpmenz.R.color.tooltip_background_grey)
                    )
                    .text(getString(com.bp.bpmenz.R.string.tyc_tooltip))
                    .textColor(
                        ContextCompat.getColor(this, com.bp.bpmenz.R.color.white)
                    )
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(true)
                    .animated(true)
                    .gravity(48)
                tooltip = builder.build()
                tooltip?.show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * ViewPropertyAnimator starts on its own, so no start call is needed. The view is hidden only
     * after it reaches alpha 0, and then the callback runs.
     */
    private fun  View.fadeOutThenHide(
        andThen: (() -> Unit)? = null
    ) {
        animate()
            .setDuration(150)
            .alpha(0f)
            .withEndAction {
                hide()
                andThen?.invoke()
            }
    }

    /**
     * The start action sets alpha to 0 and shows the view, so the fade always begins from
     * transparent, even if the view was hidden.
     */
    private  fun View.showInvisibleThenFadeIn(
        andThen: (() -> Unit)? = null
    ) {
        animate()
            .setDuration(150)
            .alpha(1f)
            .withStartAction {
                alpha = 0f
                show()
            }
            .withEndAction {
                andThen?.invoke()
            }
    }

}
