/*
 * Wraps a RewardsBinding so RewardsAdapter can reach the bound card views.
 */
package app.promotions.rewardselect

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RewardsBinding

class RewardViewHolder(val binding: RewardsBinding) : RecyclerView.ViewHolder(binding.root)
