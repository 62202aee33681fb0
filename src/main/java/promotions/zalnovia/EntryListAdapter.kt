/*
 * Shows promo tasks in a RecyclerView, filling each row with an icon, a count, an underlined
 * description and a status image, and coloring the row by status. The task list, the status assets
 * and the disabled status keys are each set separately. Only setTasks redraws the list, so assets
 * and disabled keys set after it show up only on rows bound later.
 */
package promotions.zalnovia

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemPromoTaskBinding
import app.format.toUnderlinedSpanned
import app.glide.loadImage
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.ListAsset
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.PromoTask
import com.bumptech.glide.Glide
import logging.Logger

class EntryListAdapter : RecyclerView.Adapter<EntryListAdapter.PromoTaskViewHolder>() {

    private var tasks: List<PromoTask> = listOf()
    /**
     * Matched by name against each task's status; when names repeat, the first match wins.
     */
    private var assets: List<ListAsset> = listOf()
    /**
     * Status values whose rows take the disabled colors; an empty list leaves every row in the
     * normal colors.
     */
    private var disabledStatusKeys: List<String> = listOf()

    inner class PromoTaskViewHolder(private val binding: ItemPromoTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PromoTask) {
            Logger.log("bind ${item.description}")
            binding.ivIcon.loadImage(binding.root.context, item.image)
            binding.tvValueCount.text = item.valueCount.toString()
            binding.tvDescription.text = item.description.toUnderlinedSpanned()
            binding.tvLabel.text = binding.root.context.getString(R.string.promo_task_label)

            // Picks the first asset whose name equals the task status. With no match, the status
            // image is cleared, as a recycled row still shows its previous task's.
            assets.firstOrNull { it.name == item.status }?.let { asset ->
                binding.ivStatus.loadImage(binding.root.context, asset.image)
            } ?: Glide.with(binding.root.context).clear(binding.ivStatus)

            val disabledKey = disabledStatusKeys.firstOrNull { it == item.status }

            // Tasks whose status is listed as disabled get the disabled colors
            if (disabledKey != null) {

                binding.container.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.promo_task_disabled_background))
                binding.tvDescription.setTextColor(ContextCompat.getColor(binding.root.context, R.color.promo_task_disabled_text))

            } else {

                // Both branches set the background and text color, so a recycled row never keeps
                // the disabled look of its previous task.
                binding.container.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.promo_task_background))
                binding.tvDescription.setTextColor(ContextCompat.getColor(binding.root.context, R.color.promo_task_text))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoTaskViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPromoTaskBinding.inflate(inflater, parent, false)
        return PromoTaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromoTaskViewHolder, position: Int) {
        // The position stays below tasks.size because getItemCount reports the size of this same
        // list.
        val task = tasks[position]
        holder.bind(task)
    }

    override fun getItemCount(): Int = tasks.size

    @SuppressLint("NotifyDataSetChanged")
    fun setTasks(data: List<PromoTask>) {
        // Replaces the whole list and redraws every row, since no per-item changes are worked out.
        tasks = data
        notifyDataSetChanged()
    }

    fun setAssets(assets: List<ListAsset>) {
        // No notify is sent, so rows already on screen keep their status images until they are
        // bound again.
        this.assets = assets
    }

    fun setDisabledStatusKeys(disabledStatusKeys: List<String>) {
        // Like setAssets, this leaves visible rows unchanged until they are rebound.
        this.disabledStatusKeys = disabledStatusKeys
    }
}
