/*
 * Binds a list of drawer menu entries to card views in a RecyclerView and reports taps on an entry
 * to the supplied callback. Each bind runs in a fixed order: data binding sets the item, then the
 * badge, vertical margins, divider image, icon or plain style, and finally text colour, size and
 * typeface chosen by the entry's subtype. The rows shown and the item count both come from the
 * mutable items list rather than the list held by ListAdapter. The two typefaces are loaded once
 * per adapter and shared by all rows.
 */
package app.alnolio.menu

import android.graphics.Typeface
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.app.BPMeApplication
import common.lazyValue
import app.common.setClickListener
import app.databinding.ItemCardBinding
import app.drawer.DrawerMenuItem
import app.res.ColorIds
import app.res.DimenIds
import res.FontIds
import res.LayoutIds

/**
 * The diff callback treats two entries as the same item, and as having the same contents, whenever
 * their titleStringRes values are equal, so entries that differ only in other fields compare as
 * unchanged.
 */
class MenuAdapter(
    items: List<DrawerMenuItem>,
    private val itemClickListener: (DrawerMenuItem) -> Unit
) : ListAdapter<DrawerMenuItem, MenuAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<DrawerMenuItem>() {
        override fun areItemsTheSame(
            oldItem: DrawerMenuItem,
            newItem: DrawerMenuItem
        ) = oldItem.titleStringRes == newItem.titleStringRes

        override fun areContentsTheSame(
            oldItem: DrawerMenuItem,
            newItem: DrawerMenuItem
        ) = oldItem.titleStringRes == newItem.titleStringRes
    }
) {
    // Binding and getItemCount both read this list, so a list assigned here decides which rows
    // exist and what each position shows.
    var items: List<DrawerMenuItem> = items

    /**
     * Defines the [ViewHolder] class for [MenuAdapter].
     */
    class ViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)

    // Loaded on first use and then reused for every bound row; the type is nullable because
    // getFont can return null, and assigning null falls back to the default typeface.
    private val italicTypeface: Typeface? by lazyValue {
        ResourcesCompat.getFont(
            BPMeApplication.context,
            FontIds.italic_font
        )
    }

    private val normalTypeface: Typeface? by lazyValue {
        ResourcesCompat.getFont(
            BPMeApplication.context,
            FontIds.normal_font
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself;
        // parent is still passed so the layout params of the root are built for it.
        val binding: ItemCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            LayoutIds.item_card,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    // Applies the padding, background and icon visibility that belong to the item's style type, so
    // a recycled card takes on the look of its new item.
    private fun bindStyle(
        binding: ItemCardBinding,
        type: ItemStyleType
    ) {
        val style = when (type) {
            ItemStyleType.WITH_ICON -> ItemStyleFactory.forStyle<IconItemStyle>().createStyle()
            ItemStyleType.NO_ICON -> ItemStyleFactory.forStyle<PlainItemStyle>().createStyle()
        }

        binding.innerContainer.setBackgroundColor(style.backgroundColor)
        binding.container.background = style.background
        binding.firstImage.visibility = style.visibility
        // Only the left padding of the text changes; the other three sides are read back from the
        // view and kept.
        binding.firstText.setPadding(
            style.left,
            binding.firstText.paddingTop,
            binding.firstText.paddingRight,
            binding.firstText.paddingBottom
        )
        // The container gets the same padding on both the left and the right, while its top and
        // bottom padding are kept.
        binding.container.setPadding(
            style.layoutMargin,
            binding.container.paddingTop,
            style.layoutMargin,
            binding.container.paddingBottom
        )

    }

    // Messages sets both visibility and the unread count, where a null count clears the text;
    // ThumbsUp sets visibility only, and every other entry hides the badge.
    private fun bindBadge(menuItem: DrawerMenuItem, itemBinding: ItemCardBinding) {
        when (menuItem) {
            is DrawerMenuItem.Messages -> {
                itemBinding.secondText.isVisible = menuItem.notificationDotVisible
                itemBinding.secondText.text = menuItem.numberUnread?.toString()
            }
            is DrawerMenuItem.ThumbsUp -> {
                itemBinding.secondText.isVisible = menuItem.notificationDotVisible
            }
            else -> itemBinding.secondText.isVisible = false
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        val binding = holder.binding
        binding.setCardItem(item)

        bindBadge(item, binding)

        (binding.container.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Left and right margins are always set to 0, and only top and bottom come from the
            // item.
            setMargins(0, item.margin.marginTop, 0, item.margin.marginBottom)
            // The params are assigned back to the view so the changed margins take effect.
            binding.container.layoutParams = this
        }

        binding.secondImage.isVisible = item.isDividerShown

        // Runs after the margin and divider steps and before the text styling.
        bindStyle(binding = binding, type = item.type)

        // Each branch sets colour, text size and typeface, so a recycled view carries none of
        // them over from its last item.
        when (item) {
            is DrawerMenuItem.Version -> {
                binding.firstText.setTextColor(
                    ContextCompat.getColor(
                        BPMeApplication.context,
                        ColorIds.version_text
                    )
                )
                binding.firstText.typeface = italicTypeface
                // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from
                // being scaled a second time as sp.
                binding.firstText.setTextSize(
                    COMPLEX_UNIT_PX,
                    BPMeApplication.context.resources.getDimension(
                        DimenIds.version_text_size
                    )
                )
            }
            is DrawerMenuItem.DeleteAccount -> {
                binding.firstText.setTextColor(
                    ContextCompat.getColor(
                        BPMeApplication.context,
                        ColorIds.delete_account_text
                    )
                )
                binding.firstText.typeface = normalTypeface
                binding.firstText.setTextSize(
                    COMPLEX_UNIT_PX,
                    BPMeApplication.context.resources.getDimension(
                        DimenIds.menu_item_text_size
                    )
                )
            }
            else -> {
                binding.firstText.setTextSize(
                    COMPLEX_UNIT_PX,
                    BPMeApplication.context.resources.getDimension(
                        DimenIds.menu_item_text_size
                    )
                )
                binding.firstText.typeface = normalTypeface
                binding.firstText.setTextColor(
                    ContextCompat.getColor(
                        BPMeApplication.context,
                        ColorIds.menu_item_text
                    )
                )
            }
        }

        // The listener captures this item, so a tap reports the entry bound here even after the
        // view has been recycled and rebound.
        binding.container.setClickListener { itemClickListener(item) }
    }

    // Counts the items list, not the list held by ListAdapter.
    override fun getItemCount(): Int = items.size
}
