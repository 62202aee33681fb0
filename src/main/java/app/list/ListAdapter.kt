package app.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fentetec.mobile.sdk.model.Message

/**
 * RecyclerView adapter over an in-memory list of stream messages; subclasses bind one message per row.
 */
abstract class ListAdapter<VH : RecyclerView.ViewHolder>(
    protected val context: Context,
    private var items: ArrayList<Message> = ArrayList()
) : RecyclerView.Adapter<VH>() {

    fun getItems(): ArrayList<Message> = items

    fun setMessages(messages: ArrayList<Message>) {
        items = messages
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindMessage(holder, position, items[position])
    }

    abstract fun bindMessage(holder: VH, position: Int, item: Message)
}
