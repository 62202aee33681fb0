package edititem

/** The order-line sheet's actions. */
interface EditItemPresenter {
    fun onEdit()
    fun onDuplicate()
    fun onDelete()
    fun onCancel()
}

/** Hands each action to the sheet as the matching answer; cancelling just closes it. */
class EditItemPresenterImpl(private val view: EditItemView) : EditItemPresenter {
    override fun onEdit() = view.onUpdateItem()
    override fun onDuplicate() = view.onDuplicateItem()
    override fun onDelete() = view.onDeleteItem()
    override fun onCancel() = view.closeScreen()
}
