/*
 * Lists the events of the beverage list screen as a sealed hierarchy over UiEvent: object cases
 * carry no data, while classes carry loaded items, recent orders, the chosen site or an entered
 * name.
 */
package com.bp.bpmenz.alnolio.menu.list

import app.base.UiEvent
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu

sealed class BeverageListState : UiEvent {

    object Idle : BeverageListState()

    object Empty : BeverageListState()

    object Error : BeverageListState()


    class RecentOrderSelected(val recentOrder: RecentPelneRo) : BeverageListState()

    /**
     * items is typed as java.util.ArrayList rather than List, so senders must pass that concrete
     * mutable type.
     */
    class ItemsLoaded(val items: java.util.ArrayList<Beverage>) : BeverageListState()

    class RecentOrdersLoaded(val recentOrdersList: List<RecentPelneRo>) : BeverageListState()

    class BackPressed(val backActionCancel: Boolean) : BeverageListState()

    class SiteSelected(
        val site: WbcSite,
        val showNotFavouriteSite: Boolean
    ) : BeverageListState()

    class SiteMenuLoaded(
        val siteMenu: WbcSiteMenu
    ) : BeverageListState()

    class NameEntered(
        val name: String
    ) : BeverageListState()
}
