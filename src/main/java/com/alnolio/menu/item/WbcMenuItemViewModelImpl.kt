/*
 * Drives a beverage customisation screen. initialise stores the chosen beverage and site menu,
 * then posts a series of MenuItemState events that draw the image, the variants and the
 * customisation sections. User actions such as picking a variant, clicking a category, updating a
 * selection or setting a note edit the beverage's defaultCustomisations list, which is the working
 * selection; updateSelection and toggle clicks redraw the sections from it. onAddToOrder turns
 * that selection into an order request and either creates or updates the session order. The two
 * collectors write the response back into the shared WbcDataDependencies. initialise must run
 * before any method that reads the lateinit fields.
 */
package com.alnolio.menu.item

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.elsania.AlnoLioApi
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BeverageAddEvents
import com.bp.bpmenz.app.BeverageCancelEvent
import com.bp.bpmenz.app.BeverageCustomisationCategoryEvent
import com.bp.bpmenz.app.BeverageCustomisationEvents
import com.bp.bpmenz.app.BeverageVariantEvents
import com.bp.bpmenz.app.ClickBeverageNoteEvent
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategorySection
import com.bp.bpmenz.models.alnolio.ordering.PelneRoLineRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import com.bp.bpmenz.models.alnolio.ordering.CUSTOMISATION_TYPES
import com.bp.bpmenz.models.alnolio.ordering.SelectedCountCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedFreeTextCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedRadioCountCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedRadioCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedToggleCustomisation
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSelectedBeverage
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionOrderData
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionUserData
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WbcMenuItemViewModelImpl(
	private val analytics: AnalyticsManager,
	private val mWbcDataDependencies: WbcDataDependencies,
	private val alnoLioRepository: AlnoLioApi
) : ChanneledBaseViewModel<MenuItemState>() {

	/**
	 * Computed once, from whichever beverage is set on first access, and then kept. Reading it
	 * before initialise has set mSelectedBeverage throws, because the lateinit property is still
	 * unset.
	 */
	private val freeTextCategory: Lazy<BeverageCustomisationCategory?> = lazy {
		mSelectedBeverage.bevCustomisationCategories.firstOrNull { x -> x.type == CUSTOMISATION_TYPES.FREE_TEXT.type }
	}

	private fun getFreeTextCategory(): BeverageCustomisationCategory? = freeTextCategory.value

	private lateinit var sessionSiteMenu: WbcSiteMenu
	private lateinit var mSelectedBeverage: WbcSelectedBeverage
	/**
	 * Starts as the beverage's own variant and is forced to the only variant when there is just
	 * one. It changes in onVariantSelected. When it is null, order lines carry an empty variant
	 * id.
	 */
	private var selectedVariant: BeverageVariant? = null

	val sessionUserData: WbcSessionUserData? get() = mWbcDataDependencies.sessionUserData

	companion object {}


	private fun createOrder(request: PelneRoRequest) {
		viewModelScope.launch {
			alnoLioRepository
				.createPelneRo(PelneRoRequest.Wrapper(request))
				.withDefExceptionHandler()
				.withDefLoadingHandler()
				.collect(CreateOrderCollector(this@WbcMenuItemViewModelImpl))
		}
	}

	/**
	 * Keeps the order of the sections and drops any section with no matching category. Example:
	 * sections A, B, C and categories with sectionIds A, A, C give [[a1, a2], [c1]], and B is left
	 * out.
	 */
	private fun groupCategoriesBySection(
		sections: List<BeverageCustomisationCategorySection>,
		adapterViewModel: CustomisationCategoryAdapter.ViewModel
	): ArrayList<List<BeverageCustomisationCategory>> {
		val result = ArrayList<List<BeverageCustomisationCategory>>()
		for (section in sections) {
			val sectionFilteredCategories =
				adapterViewModel.categories.filter { it.sectionId == section.id }
			if (sectionFilteredCategories.isNotEmpty()) {
				result.add(sectionFilteredCategories)
			}
		}
		return result
	}

	/**
	 * Returns null, after logging, when no site is selected. Otherwise every line it builds has
	 * quantity 1 and freshly converted defaultCustomisations.
	 */
	private fun buildOrderRequest(): PelneRoRequest? {
		val site =
			mWbcDataDependencies.sessionSiteData?.selectedSite ?: run {
				analytics.logMessage("Got to WBC Menu Item screen but selected site is null.")
				return null
			}

		// Without a session order the request holds a single line, and its lineId is the
		// beverage's old line id, which may be null.
		return if (mWbcDataDependencies.sessionOrderData == null) {
			val lines = listOf(
				PelneRoLineRequest(
					lineId = mSelectedBeverage.oldLineOrderId,
					beverageId = mSelectedBeverage.beverage.id,
					beverageVariantId = selectedVariant?.id ?: "",
					customisations =
					ArrayList(mSelectedBeverage.defaultCustomisations.map { it.toCustomisation() }),
					quantity = 1
				)
			)

			PelneRoRequest(siteId = site.id, pelneRoLines = lines.toMutableList(), null)
		} else {
			// With a session order, every existing line is copied, so the request carries the
			// whole order rather than just this beverage.
			val lines = ArrayList(
				mWbcDataDependencies.sessionOrderData?.currentOrder?.pelneRoLines.orEmpty()
					.map { it.toOrderLineRequest() }
			)

			// Lines are matched on lineId equality, so a null oldLineOrderId matches the first
			// existing line whose lineId is also null.
			val currentLine = lines.firstOrNull { it.lineId == mSelectedBeverage.oldLineOrderId }

			// A matched line gets its variant and customisations replaced only when a variant is
			// chosen. With no variant chosen, the line is sent unchanged.
			if (currentLine != null) {
				selectedVariant?.let { variant ->
					currentLine.beverageVariantId = variant.id
					currentLine.customisations =
						ArrayList(mSelectedBeverage.defaultCustomisations.map { it.toCustomisation() })
				}
			} else {
				// When no line matches, the beverage is appended as a new line with a null lineId.
				mSelectedBeverage.apply {
					lines.add(
						PelneRoLineRequest(
							lineId = null,
							beverageId = beverage.id,
							beverageVariantId = selectedVariant?.id ?: "",
							customisations =
							ArrayList(defaultCustomisations.map { it.toCustomisation() }),
							quantity = 1
						)
					)
				}
			}

			PelneRoRequest(siteId = site.id, pelneRoLines = lines.toMutableList(), null)
		}
	}

	/**
	 * A selection is kept only if its category equals one of the categories in the given group.
	 */
	private fun filterSelectedByCategories(
		categories: List<BeverageCustomisationCategory>,
		selectedCustomisations: List<SelectedCustomisation>
	): List<SelectedCustomisation> {
		return selectedCustomisations.filter { c -> categories.contains(c.category) }
	}

	/**
	 * Posts one ShowSections event per non-empty group. The free-text category is hidden from the
	 * displayed categories, but the selected list is filtered by the full group, so a note in that
	 * group is still passed along.
	 */
	private fun renderSections(sections: List<BeverageCustomisationCategorySection>) {
		val categories = (mSelectedBeverage.bevCustomisationCategories)
		val selected = mSelectedBeverage.defaultCustomisations
		val groupedCategories =
			groupCategoriesBySection(
				sections,
				CustomisationCategoryAdapter.ViewModel(categories, selected)
			)
		for (group in groupedCategories) {
			postEvent(
				MenuItemState.ShowSections(
					group.filter { c -> c.type != CUSTOMISATION_TYPES.FREE_TEXT.type },
					filterSelectedByCategories(group, mSelectedBeverage.defaultCustomisations)
				),
				null
			)
		}
	}

	private fun updateOrder(orderId: String, request: PelneRoRequest) {
		viewModelScope.launch {
			alnoLioRepository
				.updatePelneRo(
					orderId,
					PelneRoRequest.Wrapper(request)
				)
				.withDefExceptionHandler()
				.withDefLoadingHandler()
				.collect(UpdateOrderCollector(this@WbcMenuItemViewModelImpl))
		}
	}

	/**
	 * On success it replaces the session order data with a new WbcSessionOrderData around the
	 * returned order, then posts Loading. On failure it posts an internal ShowErrorEvent carrying
	 * the exception.
	 */
	internal class CreateOrderCollector(private val viewModel: WbcMenuItemViewModelImpl) :
		FlowCollector<Result<PelneRoResponse.Wrapper>> {

		override suspend fun emit(result: Result<PelneRoResponse.Wrapper>) {
			if (result.isSuccess) {
				result.getOrThrow().order.let {
					viewModel.mWbcDataDependencies.sessionOrderData =
						WbcSessionOrderData(currentOrder = it)
					viewModel.postEvent(MenuItemState.Loading)
				}
			}
			result.onFailure {
				viewModel.postInternalEvent(ViewEvent.ShowErrorEvent(it))
			}
		}
	}

	/**
	 * Unlike creation, this keeps the existing WbcSessionOrderData and only swaps its
	 * currentOrder.
	 */
	private class UpdateOrderCollector(private val viewModel: WbcMenuItemViewModelImpl) :
		FlowCollector<Result<PelneRoResponse.Wrapper>> {

		override suspend fun emit(result: Result<PelneRoResponse.Wrapper>) {
			if (result.isSuccess) {
				result.getOrThrow().order.let { updatedOrder ->
					viewModel.mWbcDataDependencies.sessionOrderData?.currentOrder.let {
						viewModel.mWbcDataDependencies.sessionOrderData?.apply {
							currentOrder = updatedOrder.copy(
								favouriteOrderId = it?.favouriteOrderId,
								favouriteOrderName = it?.favouriteOrderName,
								isFavouriteOrder = it?.isFavouriteOrder ?: false
							)
						}
					}
					// Loading is still posted when no session order data exists, even though
					// nothing was stored in that case.
					viewModel.postEvent(MenuItemState.Loading)
				}
			}
			result.onFailure {
				viewModel.postInternalEvent(ViewEvent.ShowErrorEvent(it))
			}
		}
	}


	/**
	 * Posts events in a fixed order: state flags first, then the image, the variants, the section
	 * headers and finally the section contents.
	 */
	fun initialise(selectedBeverage: WbcSelectedBeverage, sessionSiteMenu: WbcSiteMenu) {
		this.sessionSiteMenu = sessionSiteMenu
		this.mSelectedBeverage = selectedBeverage
		selectedVariant = mSelectedBeverage.beverageVariant

		// Reset is posted when the beverage has no old line id. Back is posted when it has no
		// free-text category.
		if (mSelectedBeverage.oldLineOrderId == null) postEvent(MenuItemState.Reset)
		if (getFreeTextCategory() == null) postEvent(MenuItemState.Back)

		// A lone variant is selected automatically, overriding the beverage's own variant.
		if (mSelectedBeverage.bevVariants.size == 1) {
			selectedVariant = mSelectedBeverage.bevVariants.first()
		}

		// Posts Close when a variant is chosen and Dismiss when none is.
		selectedVariant?.let { postEvent(MenuItemState.Close) } ?: postEvent(MenuItemState.Dismiss)

		// Posts Retry when a free-text note is already among the selections.
		mSelectedBeverage
			.defaultCustomisations
			.firstOrNull { it.category == getFreeTextCategory() }
			?.let { postEvent(MenuItemState.Retry) }

		val variants = ArrayList(mSelectedBeverage.bevVariants)
		val vm = VariantAdapter.ViewModel(variants, selectedVariant)
		val beverage = mSelectedBeverage.beverage

		postEvent(MenuItemState.ShowBeverageImage(beverage.name, beverage.imageUrl))
		postEvent(MenuItemState.ShowVariants(beverage.variantTypeDescription, vm))

		val sections = sessionSiteMenu.sections

		// A section is listed as a header only if it holds at least one non-free-text category of
		// this beverage. renderSections still receives all sections and groups them itself.
		val validSections = ArrayList<BeverageCustomisationCategorySection>()
		sections.forEach { section ->
			val validCat =
				mSelectedBeverage.bevCustomisationCategories.firstOrNull { c ->
					c.sectionId == section.id && c.type != CUSTOMISATION_TYPES.FREE_TEXT.type
				}
			validCat?.let {
				validSections.add(section)
			}
		}
		postEvent(
			MenuItemState.ShowBeverageSections(
				mSelectedBeverage.beverage.name,
				validSections
			)
		)

		renderSections(sections)
	}

	/**
	 * Points at the section of the first category that has a default customisation id. Nothing is
	 * posted if no category has one.
	 */
	fun onNoticeRequested() {
		//Do not show notice if the user has seen it before
		if (AppDependencies.instance.localStore.hasSeenNotice()) return

		mSelectedBeverage.bevCustomisationCategories
			.firstOrNull { c -> c.defaultCustomisationId != null }
			?.sectionId
			?.let { sectionId -> postEvent(MenuItemState.SelectCategorySection(sectionId)) }
	}

	fun onSaveInstanceState(outState: Bundle?) {
	}

	/**
	 * Re-posts the variant list with the new selection so it redraws. No order request is sent
	 * here.
	 */
	fun onVariantSelected(variant: BeverageVariant) {
		analytics.logEvent(BeverageVariantEvents.instance.create(variant))
		selectedVariant = variant
		postEvent(MenuItemState.Close)

		val title = mSelectedBeverage.beverage.variantTypeDescription
		val variants = ArrayList(mSelectedBeverage.bevVariants)

		postEvent(
			MenuItemState.ShowVariants(
				title,
				VariantAdapter.ViewModel(variants, selectedVariant)
			)
		)
	}

	/**
	 * Any existing note is removed first, so at most one free-text selection remains.
	 */
	fun setFreeText(note: String) {
		mSelectedBeverage.defaultCustomisations
			.firstOrNull { c -> c.category == getFreeTextCategory() }?.apply {
				mSelectedBeverage.defaultCustomisations =
					mSelectedBeverage.defaultCustomisations.minus(this)
			}
		// isNotBlank already implies non-empty. A note made only of spaces counts as empty and
		// leads to Refresh.
		val hasText = note.isNotEmpty() && note.isNotBlank()
		if (hasText) {
			// Without a free-text category the note is dropped and no event is posted.
			getFreeTextCategory()?.let { category ->
				mSelectedBeverage.defaultCustomisations += SelectedFreeTextCustomisation(
					category = category,
					value = note
				)
				postEvent(MenuItemState.Retry)
			}
		} else {
			postEvent(MenuItemState.Refresh)
		}
	}

	fun getWbcDataDependencies() = mWbcDataDependencies

	/**
	 * The add event is logged before the request is built, so it is logged even when building
	 * fails.
	 */
	fun onAddToOrder() {
		val beverage = mSelectedBeverage.beverage
		analytics.logEvent(BeverageAddEvents.beverageAdd(beverage))
		val orderRequest = buildOrderRequest() ?: run {
			analytics.logMessage("Failed to create new order from menu item screen.")
			return
		}

		// The choice between create and update depends on the session order data at this moment,
		// the same property buildOrderRequest used to lay out the lines.
		val sessionOrderData = mWbcDataDependencies.sessionOrderData
		if (sessionOrderData == null) {
			createOrder(orderRequest)
		} else {
			updateOrder(
				sessionOrderData.currentOrder.id,
				orderRequest
			)
		}
	}

	fun onCloseClicked() {
		analytics.logEvent(BeverageCancelEvent)
		postEvent(MenuItemState.Cancel)
	}


	/**
	 * With no current selection for the category, a click starts a new one. Otherwise it reopens
	 * the existing selection for editing or, for a toggle, removes it.
	 */
	fun onCategoryClicked(category: BeverageCustomisationCategory) {
		val selectedCategoryItem = mSelectedBeverage.defaultCustomisations
			.firstOrNull { c -> c.category == category }

		//Nothing is currently selected
		if (selectedCategoryItem == null) {
			// A type matching none of these branches does nothing, and the free-text branch does
			// nothing here either.
			when (category.type) {
				CUSTOMISATION_TYPES.FREE_TEXT.type -> {
				}
				CUSTOMISATION_TYPES.COUNT.type -> {
					analytics.logEvent(BeverageCustomisationCategoryEvent.beverageCustomisationCategory(category))
					postEvent(
						MenuItemState.CustomisationSelection(
							category = category,
							count = 0
						)
					)
				}
				CUSTOMISATION_TYPES.RADIO.type -> {
					analytics.logEvent(BeverageCustomisationCategoryEvent.beverageCustomisationCategory(category))
					// A radio category with a maxQuantity also takes a count, so its picker opens
					// at count 0.
					if (category.maxQuantity != null) {
						postEvent(
							MenuItemState.CustomisationSelection(
								category = category,
								count = 0
							)
						)
					} else {
						postEvent(
							MenuItemState.CustomisationSelection(
								category = category
							)
						)
					}
				}
				// The toggle is switched on at once, with no picker.
				// category.customisations.first() throws if the category has no customisations.
				CUSTOMISATION_TYPES.TOGGLE.type -> {
					analytics.logEvent(BeverageCustomisationEvents.beverageCustomisation(category, category.customisations.first(), null))
					mSelectedBeverage.defaultCustomisations += SelectedToggleCustomisation(
						category = category,
						value = true
					)
					renderSections(sessionSiteMenu.sections)
				}
			}
			return
		}
		when (selectedCategoryItem) {
			is SelectedRadioCustomisation -> {
				analytics.logEvent(BeverageCustomisationCategoryEvent.beverageCustomisationCategory(category))
				// An existing radio selection in a category with a maxQuantity reopens with count
				// 1.
				if (category.maxQuantity != null) {
					postEvent(
						MenuItemState.CustomisationSelection(
							category = category,
							customisation = selectedCategoryItem.value,
							count = 1,
							initiallyAdding = false
						)
					)
				} else {
					postEvent(
						MenuItemState.CustomisationSelection(
							category = category,
							customisation = selectedCategoryItem.value,
							initiallyAdding = false
						)
					)
				}
			}

			is SelectedCountCustomisation -> {
				analytics.logEvent(BeverageCustomisationCategoryEvent.beverageCustomisationCategory(category))
				postEvent(
					MenuItemState.CustomisationSelection(
						category = category,
						count = selectedCategoryItem.value,
						initiallyAdding = false
					)
				)
			}

			is SelectedRadioCountCustomisation -> {
				analytics.logEvent(BeverageCustomisationCategoryEvent.beverageCustomisationCategory(category))
				postEvent(
					MenuItemState.CustomisationSelection(
						category = category,
						customisation = selectedCategoryItem.value.first,
						count = selectedCategoryItem.value.second,
						initiallyAdding = false
					)
				)
			}

			is SelectedToggleCustomisation -> {
				// Clicking a selected toggle switches it off by removing it from the selections.
				analytics.logEvent(BeverageCustomisationEvents.beverageCustomisation(category, null, null))
				mSelectedBeverage.defaultCustomisations -= selectedCategoryItem
				renderSections(sessionSiteMenu.sections)
			}

			is SelectedFreeTextCustomisation -> {
			}
		}
	}

	/**
	 * The previous note is the value of the first free-text selection, or an empty string if there
	 * is none, and input is capped at 100 characters. Nothing is posted when the beverage has no
	 * free-text category.
	 */
	fun openFreeTextEntry() {
		analytics.logEvent(ClickBeverageNoteEvent.instance)
		getFreeTextCategory()?.let { category ->
			postEvent(MenuItemState.EditNote(
				category = category,
				previousNote = (mSelectedBeverage
					.defaultCustomisations
					.firstOrNull { x -> x is SelectedFreeTextCustomisation }
					?.value as String?).orEmpty(),
				maxChars = 100,
				quickNotes = mSelectedBeverage.beverage.quickNotes
			))
		}
	}

	/**
	 * Replaces the category's selection according to which arguments are null, then redraws the
	 * sections. Passing both as null just clears the selection.
	 */
	fun updateSelection(
		category: BeverageCustomisationCategory,
		customisation: BeverageCustomisation?,
		count: Int?
	) {
		//Remove old category if it exists
		mSelectedBeverage
			.defaultCustomisations
			.firstOrNull { x -> x.category == category }.let {
				it?.let {
					mSelectedBeverage.defaultCustomisations = mSelectedBeverage.defaultCustomisations.minus(it)
				}
			}

		//Replace with new data
		val removeNull : SelectedCustomisation? = when {
			// Example: a null customisation with count 2 gives
			// SelectedCountCustomisation(category, 2), and both set give a radio-count pair. These
			// four branches cover every combination, so the else branch is never reached.
			customisation == null && count == null -> null
			customisation != null && count == null -> SelectedRadioCustomisation(category, customisation)
			customisation == null && count != null -> SelectedCountCustomisation(category, count)
			customisation != null && count != null -> SelectedRadioCountCustomisation(category, customisation to count)
			else -> throw AssertionError("Invalid parameters")
		}

		removeNull?.let {
			when (removeNull) {
				is SelectedRadioCustomisation,
				is SelectedCountCustomisation,
				is SelectedRadioCountCustomisation -> {
					mSelectedBeverage.defaultCustomisations += removeNull
				}
				else -> {}
			}
		}

		// The sections are redrawn in every case, including a plain clear.
		renderSections(sessionSiteMenu.sections)
	}
}
