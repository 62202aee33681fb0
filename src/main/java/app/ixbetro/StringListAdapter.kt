/*
 * Shows a fixed list of strings in a RecyclerView, one TextOnlyBinding row per item, and can give
 * every row's text the same colour resource.
 */
package app.ixbetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextOnlyBinding

class StringListAdapter(
    private val mItems: List<String>,
    private val textColourOverride: Int? = null
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    class StringViewHolder(private val binding: TextOnlyBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.label.text = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The colour is set once, when a row is created rather than on each bind, because it is
        // the same for every row; null keeps the layout's own text colour.
        when(textColourOverride){
            null -> {  }
            else -> binding.label.setTextColor(ContextCompat.getColor(parent.context, textColourOverride))
        }
        return StringViewHolder(binding)
    }

    override fun getItemCount() = mItems.size

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        holder.bind(mItems[position])
    }
}
