/*
 * Defines the one-shot commands the current-orders presenter sends to its screen. These cover
 * going back, starting the key-tag flow, showing a QR code, moving between pages and refreshing
 * the key tag.
 */
package com.bp.bpmenz.alnolio.currentorders

import androidx.viewpager2.widget.ViewPager2
import app.base.UiEvent
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

sealed class CurrentOrdersEvent : UiEvent {
    object NavigateBack : CurrentOrdersEvent()
    class AddKeyTagRequest(val user: User) : CurrentOrdersEvent()
    class ShowQrCode(
        val codeDisplay: String,
        val codeQr: String
    ) : CurrentOrdersEvent()
    object Idle : CurrentOrdersEvent()
    class SelectPage(val selectedPage: Int) : CurrentOrdersEvent()
    class SetCurrentPage(val currentPage: Int) : CurrentOrdersEvent()
    class UpdateKeyTag(val keyTag: KeyTag?) : CurrentOrdersEvent()
    /**
     * Carries everything needed to build a new pager: the orders, the page to show, the
     * page-change callback, and whether pagination is visible.
     */
    class ShowOrders(
        val show: Boolean,
        val curPage: Int,
        val currentOrders: List<PelneRoResponse>,
        val pageChangeListener: ViewPager2.OnPageChangeCallback
    ) : CurrentOrdersEvent()
}
