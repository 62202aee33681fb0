/*
 * Drives a beverage menu screen for one WbcSite. openSite and onSiteSelected post a SiteSelected
 * state, then start coroutine flows for the site menu and the recent orders, and load the stored
 * user. Each result is turned into a BeverageListState through postEvent, while some failures go
 * out as an internal ShowErrorEvent instead. The adapter and the chosen category are kept here so
 * refreshBeverages can filter the adapter's beverages by the current category. openSite sets
 * showRecentOrders before calling fetchOrders, and fetchOrders depends on that flag.
 */
package com.bp.bpmenz.alnolio.menu.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.elsania.AlnoLioApi
import app.format.PossessiveHelper
import app.ui.menu.BeverageFragmentAdapter
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionSiteData
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WbcMenuViewModelImpl(
    private val wbcDataDependencies: WbcDataDependencies,
    private val alnoLioRepository: AlnoLioApi
) : ChanneledBaseViewModel<BeverageListState>() {
    /**
     * Read by fetchOrders; openSite overwrites it, but onSiteSelected reuses whatever value is
     * already stored, which is false until openSite runs.
     */
    var showRecentOrders: Boolean = false
    /**
     * Stays null until setAdapter is called; while it is null, refreshBeverages skips filtering
     * but still runs its callback.
     */
    private val adapterState = MutableStateFlow<BeverageFragmentAdapter?>(null)

    val adapterFlow: StateFlow<BeverageFragmentAdapter?> = adapterState

    /**
     * Starts at hot_drink, the same value refreshBeverages falls back to when the category is
     * null.
     */
    private val categoryData = MutableLiveData(Beverage.ProductCategory.hot_drink)
    val category: LiveData<Beverage.ProductCategory> = categoryData
    /**
     * Holds the list from the last successful recent-orders result; a failed request leaves the
     * previous value in place.
     */
    private var recentOrders: List<RecentPelneRo>? = null

    /**
     * When showRecentOrders is false, no request is made and Error is posted at once, so the
     * screen gets an Error state whenever recent orders are off.
     */
    private fun fetchOrders() {
        if (showRecentOrders) {
            viewModelScope.launch {
                alnoLioRepository
                    .getRecentOrders()
                    .withDefExceptionHandler()
                    .withDefLoadingHandler()
                    .collect { result ->
                        result
                            .onSuccess {
                                recentOrders = it.recentOrders
                                postEvent(BeverageListState.RecentOrdersLoaded(it.recentOrders))
                            }.onFailure {
                                // Recent-order failures become the Error state, whereas a failed
                                // menu request sends an internal ShowErrorEvent.
                                postEvent(BeverageListState.Error)
                            }
                    }
            }
        } else {
            postEvent(BeverageListState.Error)
        }
    }

    private fun fetchSiteMenu(site: WbcSite) {
        viewModelScope.launch {
            alnoLioRepository
                .getSiteMenu(site.id)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result
                        .onSuccess { data ->
                            postEvent(BeverageListState.SiteMenuLoaded(data))
                            // SiteMenuLoaded is posted before ItemsLoaded for the same result, so
                            // observers see the whole menu before its beverage list.
                            postEvent(BeverageListState.ItemsLoaded(data.beverages))
                        }.onFailure { error ->
                            postInternalEvent(
                                ViewEvent.ShowErrorEvent(
                                    error
                                )
                            )
                        }
                }
        }
    }

    /**
     * A switch is suggested only when this site is not a favourite, some nearby site is a
     * favourite, and a TYC site exists. A null session user or null melbeDex gives false.
     */
    private fun needsSiteSwitch(site: WbcSite): Boolean =
        site.isFavouriteSite == false &&
            wbcDataDependencies.sessionUserData
                ?.melbeDex
                ?.firstOrNull { it.isFavouriteSite == true } != null &&
            wbcDataDependencies.sessionUserData?.findFirstTycSite() != null

    fun onBack() {
        postEvent(BeverageListState.Idle)
    }

    /**
     * On success this posts RecentOrderSelected with the order that was just deleted, passing the
     * same object the caller supplied.
     */
    fun deleteFavouriteClicked(favouriteOrder: RecentPelneRo) {
        viewModelScope.launch {
            alnoLioRepository
                .deleteFavouriteOrder(favouriteOrder.id)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    result
                        .onSuccess {
                            postEvent(BeverageListState.RecentOrderSelected(favouriteOrder))
                        }.onFailure { error ->
                            postInternalEvent(
                                ViewEvent.ShowErrorEvent(
                                    error
                                )
                            )
                        }
                }
        }
    }

    fun getAdapter(): BeverageFragmentAdapter? = adapterFlow.value

    /**
     * SiteSelected is posted first; the menu and order requests then run as separate coroutines,
     * so their results can arrive in either order.
     */
    fun onSiteSelected(site: WbcSite) {
        postEvent(BeverageListState.SiteSelected(site, needsSiteSwitch(site)))
        fetchSiteMenu(site)
        fetchOrders()
        observeUser()
    }

    fun openSite(
        site: WbcSite,
        showRecentOrders: Boolean,
    ) {
        this.showRecentOrders = showRecentOrders
        // Session site data is created only when none exists, so an existing session keeps its
        // earlier site rather than this one.
        if (wbcDataDependencies.sessionSiteData == null) {
            wbcDataDependencies.sessionSiteData = WbcSessionSiteData(site, null)
        }
        fetchOrders()
        postEvent(BeverageListState.SiteSelected(site, needsSiteSwitch(site)))
        AppDependencies.instance
            .localStore
            .observeUser {
                    // BackPressed(true) is posted only when both the site is in busy time and the
                    // user has showBusyTime set.
                    user ->
                if (site.isBusyTime && user.showBusyTime) {
                    postEvent(BeverageListState.BackPressed(true))
                }
            }
        fetchSiteMenu(site)
        observeUser()
    }

    fun setAdapter(adapter: BeverageFragmentAdapter) {
        adapterState.value = adapter
    }

    fun setCategory(type: Beverage.ProductCategory) {
        categoryData.value = type
    }

    fun onRetry() {
        postEvent(BeverageListState.Empty)
    }

    /**
     * The filter uses the current category, or hot_drink when it is null, and updateAdapter is
     * called afterwards even if no adapter has been set.
     */
    fun refreshBeverages(
        data: ArrayList<Beverage>?,
        updateAdapter: () -> Unit,
    ) {
        val adapter = getAdapter()
        adapter?.filterBeverages(data, category.value ?: Beverage.ProductCategory.hot_drink)
        updateAdapter()
    }

    /**
     * A null first name becomes an empty string before the possessive form with a trailing space
     * is built, and a load failure posts NameEntered with an empty string.
     */
    fun observeUser() {
        AppDependencies.instance
            .localStore
            .loadUser(
                success = { user ->
                    val name = user.firstName ?: ""
                    postEvent(BeverageListState.NameEntered(PossessiveHelper.possessive(noun = name, withSpaceAtTheEnd = true)))
                },
                failure = { postEvent(BeverageListState.NameEntered("")) }
            )
    }
}
