package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.R
import com.bp.bpmenz.models.uber.Promotions
import com.bp.bpmenz.models.uber.UberEDR
import images.ImageLoader

/**
 * The Uber screen's promotions, one row each with its text and image. The "cpl" entry that
 * MyUberViewModel adds is the call to action: link Everyday Rewards where the user has a rewards
 * record, else add an AA Smartfuel card; tapping it runs onAction.
 */
class PromotionsAdapter(
    private val items: List<Promotions>,
    private val hasActiveSyvaLioCard: Boolean,
    private val isFeatureEnabled: Boolean,
    private val ixriMex: UberEDR?,
    private val onAction: () -> Unit
) : RecyclerView.Adapter<PromotionsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.uber_promotion_image)!!
        val text: TextView = view.findViewById<TextView>(R.id.uber_promotion_text)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_expandable_uber_promotion, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val promotion = items[position]
        holder.image.setImageDrawable(null)
        if (promotion.name == "cpl") {
            val context = holder.itemView.context
            holder.text.text = when {
                ixriMex != null -> ixriMex.linkInfo?.text?.takeIf { isFeatureEnabled } ?: context.getString(R.string.uber_link_rewards)
                hasActiveSyvaLioCard -> context.getString(R.string.uber_card_added)
                else -> context.getString(R.string.uber_add_card)
            }
            holder.itemView.setOnClickListener { onAction() }
        } else {
            holder.text.text = promotion.text
            holder.itemView.setOnClickListener(null)
            if (promotion.imageUrl.isNotEmpty()) ImageLoader.loadImage(holder.image, holder.itemView.context, promotion.imageUrl)
        }
    }
}
