/*
 * Presents a sorted list of payment methods as a MutableList that holds a null section-header
 * entry at index 1 whenever there are two or more cards. The non-null cards live in one backing
 * list. Every change edits that list and then calls rebuildWithHeaders, which sorts it and builds
 * the header-bearing list again. Indexed reads, size, indexOf and toArray use the header-bearing
 * list, while contains, containsAll and isEmpty use the card list. Iterators and sublists come
 * from an inner view that calls back into this class, so edits made through them also trigger the
 * rebuild.
 */
package com.bp.bpmenz.models.account

import com.bp.bpmenz.app.AppDependencies

class PaymentCardListViewModel(
    /**
     * get a list of cards not including the SECTION_HEADER_PLACEHOLDER
     */
    private var mNoHeaderPaymentMethods: MutableList<PaymentMethod> = mutableListOf<PaymentMethod>(),
) : MutableList<PaymentMethod?> {
    /**
     * get a list of cards including SECTION_HEADER_PLACEHOLDER at position SECTION_HEADER_OFFSET
     */
    private var mWithHeaderPaymentMethods: MutableList<PaymentMethod?> = mutableListOf<PaymentMethod?>()

    /**
     * This block must stay below the mWithHeaderPaymentMethods initializer, because initializers
     * and init blocks run in source order. It also sorts the constructor's list object in place.
     */
    init {
        rebuildWithHeaders()
    }

    /**
     * view whose iterators and sublists route every change through this list
     */
    private val mView = object : AbstractMutableList<PaymentMethod?>() {
        // AbstractMutableList builds its iterators and sublists from these five members, so their
        // edits run through this class's overrides and its rebuild.
        override val size: Int get() = this@PaymentCardListViewModel.size
        override fun get(index: Int): PaymentMethod? = this@PaymentCardListViewModel.get(index)
        override fun set(index: Int, element: PaymentMethod?): PaymentMethod? =
            this@PaymentCardListViewModel.set(index, element)
        override fun add(index: Int, element: PaymentMethod?) =
            this@PaymentCardListViewModel.add(index, element)
        override fun removeAt(index: Int): PaymentMethod? = this@PaymentCardListViewModel.removeAt(index)
    }

    companion object {
        private val SECTION_HEADER_PLACEHOLDER: PaymentMethod? = null
        private val TAG = PaymentCardListViewModel::class.java.simpleName

        /**
         * This value is both the placeholder's index and the card-count threshold: the header
         * appears only when there are more than one card.
         */
        private val SECTION_HEADER_OFFSET = 1
    }

    private fun rebuildWithHeaders() {
        // For example, cards C, A, B become A, null, B, C (size 4). A single card A gives just A,
        // and no cards give an empty list.
        mWithHeaderPaymentMethods.clear()
        // Sorting needs PaymentMethod to be Comparable. Because the rebuild sorts the cards, the
        // position passed to add(index, ...) does not decide the final order.
        mNoHeaderPaymentMethods.sort()

        // append the base list of payment cards
        mNoHeaderPaymentMethods.forEach {
            mWithHeaderPaymentMethods.add(it)
        }

        // insert the SECTION_HEADER_PLACEHOLDER if there's more than one card
        if(mNoHeaderPaymentMethods.size > SECTION_HEADER_OFFSET)
            mWithHeaderPaymentMethods.add(
                SECTION_HEADER_OFFSET,
                SECTION_HEADER_PLACEHOLDER,
            )
    }

    override fun add(index: Int, element: PaymentMethod?) {
        // Nulls are dropped so that the placeholder never enters the card list.
        if(element == null) return
        // Indexes at or after the header slot drop by one. For example, 3 becomes 2, and both 0
        // and 1 become 0.
        val noHeaderPaymentMethodIndex = if(index >= SECTION_HEADER_OFFSET) index - 1 else index
        mNoHeaderPaymentMethods.add(noHeaderPaymentMethodIndex, element)
        rebuildWithHeaders()
    }

    override fun add(element: PaymentMethod?): Boolean {
        if(element == null) return false
        val retVal =  mNoHeaderPaymentMethods.add(element)
        rebuildWithHeaders()
        return retVal
    }

    /**
     * Only the card list is checked, so contains(null) is false even while the header shows at
     * index 1.
     */
    override fun contains(element: PaymentMethod?) =
        mNoHeaderPaymentMethods.contains(element)

    override fun containsAll(elements: Collection<PaymentMethod?>): Boolean =
        mNoHeaderPaymentMethods.containsAll(elements)

    /**
     * This agrees with size == 0, because the header is added only when there are at least two
     * cards.
     */
    override fun isEmpty(): Boolean = mNoHeaderPaymentMethods.isEmpty()

    override fun addAll(elements: Collection<PaymentMethod?>): Boolean {
        val retVal =  mNoHeaderPaymentMethods.addAll(elements.filterNotNull())
        rebuildWithHeaders()
        return retVal
    }

    override fun addAll(index: Int, elements: Collection<PaymentMethod?>): Boolean {
        val noHeaderPaymentMethodIndex = if(index >= SECTION_HEADER_OFFSET) index - 1 else index
        val retVal =  mNoHeaderPaymentMethods.addAll(noHeaderPaymentMethodIndex, elements.filterNotNull())
        rebuildWithHeaders()
        return retVal
    }

    override fun clear() {
        mNoHeaderPaymentMethods.clear()
        rebuildWithHeaders()
    }

    override fun remove(element: PaymentMethod?): Boolean {
        val retVal = mNoHeaderPaymentMethods.remove(element)
        rebuildWithHeaders()
        return retVal
    }

    override fun removeAt(index: Int): PaymentMethod? {
        // The index refers to the header-bearing list. Removing the placeholder leaves the cards
        // unchanged, and the rebuild puts it back.
        val element = mWithHeaderPaymentMethods.removeAt(index)
        if(element != null) {
            mNoHeaderPaymentMethods.remove(element)
        }
        rebuildWithHeaders()
        return element
    }

    override fun removeAll(elements: Collection<PaymentMethod?>): Boolean {
        val retVal = mNoHeaderPaymentMethods.removeAll(elements)
        rebuildWithHeaders()
        return retVal
    }

    override fun retainAll(elements: Collection<PaymentMethod?>): Boolean {
        val retVal = mNoHeaderPaymentMethods.retainAll(elements)
        rebuildWithHeaders()
        return retVal
    }

    override fun set(index: Int, element: PaymentMethod?): PaymentMethod? {
        if(element == null) return element

        // replace the element in the no-header list if it exists
        val existingElement = mWithHeaderPaymentMethods[index]
        // If the slot holds the placeholder, no card changes. Otherwise the first card equal to
        // the old entry is replaced, and the rebuild re-sorts the list.
        if(existingElement != null) {
            val noHeaderIndex = mNoHeaderPaymentMethods.indexOf(existingElement)
            mNoHeaderPaymentMethods[noHeaderIndex] = element
        }
        rebuildWithHeaders()
        return element
    }

    override fun get(index: Int): PaymentMethod? {
        if(index >= 0 && index < mWithHeaderPaymentMethods.size) {
            return mWithHeaderPaymentMethods[index]
        }
        else {
            // An out-of-range index is reported to analytics instead of being thrown, and the
            // first entry is returned.
            AppDependencies.instance.analytics.recordException(
                IndexOutOfBoundsException("getting index $index when size is ${mWithHeaderPaymentMethods.size}")
            )

            return mWithHeaderPaymentMethods[0]
        }
    }

    /**
     * Positions come from the header-bearing list, so indexOf(null) gives 1 when the header is
     * present and -1 otherwise.
     */
    override fun indexOf(element: PaymentMethod?) = mWithHeaderPaymentMethods.indexOf(element)

    override fun lastIndexOf(element: PaymentMethod?) = mWithHeaderPaymentMethods.lastIndexOf(element)

    override val size: Int get() = mWithHeaderPaymentMethods.size

    override fun iterator(): MutableIterator<PaymentMethod?> = mView.iterator()

    override fun listIterator(): MutableListIterator<PaymentMethod?> = mView.listIterator()

    override fun listIterator(location: Int): MutableListIterator<PaymentMethod?> =
        mView.listIterator(location)

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<PaymentMethod?> =
        mView.subList(fromIndex, toIndex)

    /**
     * The array includes the null placeholder, which matches get and size.
     */
    fun toArray(): Array<Any?> = mWithHeaderPaymentMethods.toTypedArray<Any?>()
}
