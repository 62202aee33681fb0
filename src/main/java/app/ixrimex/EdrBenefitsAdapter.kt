/*
 * Shows a fixed list of benefit tiles in a RecyclerView, one icon and text row per tile.
 * onCreateViewHolder inflates each row from its binding without attaching it to the parent,
 * onBindViewHolder fills that row from the tile at the given position, and the list size sets the
 * item count.
 */
package app.ixrimex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextItemBinding
import app.ui.MarkdownBindings.loadImage
import com.bp.bpmenz.models.ixrimex.EdrBenefitTile

class EdrBenefitsAdapter(private val benefitsList: List<EdrBenefitTile>) :
    RecyclerView.Adapter<EdrBenefitsAdapter.BenefitViewHolder>() {

    inner class BenefitViewHolder(val binding: IconTextItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BenefitViewHolder {
        val binding = IconTextItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        // run makes the tile the receiver, so image and text are the tile's fields; both views are
        // set on every bind because RecyclerView reuses holders.
        benefitsList[position].run {
            loadImage(holder.binding.tileImage, image)
            holder.binding.tileText.text = text
        }
    }

    override fun getItemCount(): Int = benefitsList.size
}
