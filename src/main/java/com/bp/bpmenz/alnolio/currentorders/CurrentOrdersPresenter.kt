/*
 * Drives a paged view of current orders by posting events. Once the observed user arrives, it
 * shows the orders and goes idle. It keeps a one-based page position in step with swipes,
 * previous/next calls and removals. It also forwards key tag changes and QR code requests. The
 * page callback and the navigation methods share the position field.
 */
package com.bp.bpmenz.alnolio.currentorders

import androidx.viewpager2.widget.ViewPager2
import app.base.ChanneledBaseViewModel
import pelnero.OrderActionListener
import app.elsania.ElsaNiaRepository
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse

class CurrentOrdersPresenter(
    private val dataManager: DataManager,
    private val elsaNiaRepository: ElsaNiaRepository,
    private var currentOrders: List<PelneRoResponse>,
    private var keyTag: KeyTag?
) : ChanneledBaseViewModel<CurrentOrdersEvent>(), OrderActionListener {

    private lateinit var user: User
    /**
     * One-based page number; SelectPage receives the zero-based index position - 1.
     */
    private var position = 1

    // Must be initialized before the user is loaded, as loading may report back right away
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //NoOp
        }

        override fun onPageSelected(position: Int) {
            // ViewPager2 reports a zero-based index, so page 0 becomes position 1.
            this@CurrentOrdersPresenter.position = position + 1
            postEvent(CurrentOrdersEvent.SetCurrentPage(this@CurrentOrdersPresenter.position))
        }

        override fun onPageScrollStateChanged(state: Int) {
            //NoOp
        }
    }

    init {
        dataManager.observeUser { user ->
            this.user = user
            showCurrentOrders()
            postEvent(CurrentOrdersEvent.Idle)
        }
    }

    private fun showCurrentOrders() {
        // The boolean is true only when two or more orders exist.
        postEvent(CurrentOrdersEvent.ShowOrders(currentOrders.size > 1, position, currentOrders, pageCallback))
    }

    fun showPrevious() {
        // Decrements before posting, so going from position 3 selects index 1.
        position--
        postEvent(CurrentOrdersEvent.SelectPage(position - 1))
        postEvent(CurrentOrdersEvent.SetCurrentPage(position))
    }

    fun showNext() {
        position++
        postEvent(CurrentOrdersEvent.SelectPage(position - 1))
        postEvent(CurrentOrdersEvent.SetCurrentPage(position))
    }

    fun setKeyTag(keyTag: KeyTag?) {
        this.keyTag = keyTag
        postEvent(CurrentOrdersEvent.UpdateKeyTag(keyTag))
    }

    override fun onOrderRemoved(orderId: String) {
        // Drops every order with a matching id.
        currentOrders = ArrayList(currentOrders.filterNot { it.id == orderId })
        if (currentOrders.isEmpty()) {
            postEvent(CurrentOrdersEvent.NavigateBack)
        } else {
            // Clamps to the new count, e.g. at position 3 of 3, removing one gives 2.
            position = position.coerceAtMost(currentOrders.size)
            showCurrentOrders()
        }
    }

    override fun onQrCodeRequested() {
        // Posts nothing while no key tag is set.
        keyTag?.let {
            postEvent(CurrentOrdersEvent.ShowQrCode(it.maskedBarcodeDisplay, it.maskedBarcodeQr))
        }
    }
}
