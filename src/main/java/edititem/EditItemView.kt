package edititem

/** The order-line sheet's answers: each closes the sheet with the user's choice. */
interface EditItemView {
    fun onUpdateItem()
    fun onDuplicateItem()
    fun onDeleteItem()
    fun closeScreen()
}
