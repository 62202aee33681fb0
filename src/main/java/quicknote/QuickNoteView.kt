package quicknote

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** A chip showing one quick note; its selected state is the view's own. */
class QuickNoteView(context: Context) : AppCompatTextView(context) {

    fun setIsSelected(selected: Boolean) {
        isSelected = selected
    }

    fun getIsSelected(): Boolean = isSelected
}
