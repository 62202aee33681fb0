package pelnero

/** What a current-order page asks of the screen that holds the pages. */
interface OrderActionListener {
    fun onOrderRemoved(orderId: String)
    fun onQrCodeRequested()
}
