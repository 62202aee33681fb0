/*
 * Feeds the reward carousel: the fixed list given at construction is submitted once, the item
 * count is reported as Int.MAX_VALUE, and each position is mapped onto a reward by taking it
 * modulo the list size. Each card is 80% of the parent's width. A tap goes through notifyItemClick
 * to the callback, which gets the bound reward and its binding.
 */
package app.promotions.rewardselect

import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.databinding.RewardsBinding
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards

class RewardsAdapter(
    private val dataList: List<ZalnoViaRewards>,
    private val onItemClick: (ZalnoViaRewards, RewardsBinding) -> Unit,
) : ListAdapter<ZalnoViaRewards, RewardViewHolder>(
    object : DiffUtil.ItemCallback<ZalnoViaRewards>() {
        override fun areItemsTheSame(
            oldItem: ZalnoViaRewards,
            newItem: ZalnoViaRewards
        ): Boolean {
            // Rewards are matched by title alone, so two rewards with the same title count as the
            // same item.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: ZalnoViaRewards,
            newItem: ZalnoViaRewards
        ): Boolean {
            return oldItem.title == newItem.title
        }

    }
) {

    init {
        // getItem reads this submitted list while the modulo uses dataList.size, so both must be
        // the same list.
        submitList(dataList)
    }

    /**
     * Notifies the listener that an item was clicked.
     */
    private fun RewardsBinding.notifyItemClick() {
        // Reads the reward bound when the tap happens; if none is bound, no callback fires.
        rewards?.let {
            onItemClick(it, this)
        }
    }

    // The list loops endlessly, positions are mapped back onto the data list.
    override fun getItemCount() = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<RewardsBinding>(
            layoutInflater,
            R.layout.reward_step_1_layout,
            parent,
            false
        )
        // For example, a parent measuring 1000 px gives cards 800 px wide.
        binding.root.layoutParams.width = (parent.measuredWidth * 0.8f).toInt()
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        // With 3 rewards, position 7 shows reward 1; dataList must be non-empty, because position
        // % 0 throws ArithmeticException.
        holder.binding.rewards = getItem(position % dataList.size)
        // code gets the raw adapter position, not the wrapped reward index.
        holder.binding.code = position.toString()
        holder.binding.executePendingBindings()

        val spannableString = SpannableString(getItem(position % dataList.size).description)
        spannableString.setSpan(
            LeadingMarginSpan.Standard(
                0,
                holder.binding.root.context.resources.getDimensionPixelSize(R.dimen.reward_description_margin)
            ),
            0,
            spannableString.length,
            0
        )

        holder.binding.apply {
            // Set again on every bind, which is harmless because notifyItemClick reads the
            // binding's current reward.
            root.setOnClickListener {
                notifyItemClick()
            }
        }
    }
}
