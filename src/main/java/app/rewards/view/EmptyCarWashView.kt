/*
 * Shows an empty car-wash tile as a chain of outlined stamps, one for each threshold step. refresh
 * binds the tile to the layout, then clears and rebuilds the stamps. Each new stamp view is passed
 * the one added before it, which the stamp layout uses to place it. Tapping the root view passes
 * the current tile to onClick.
 */
package app.rewards.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.CarWashStampBinding3
import app.res.AppResourceIds
import com.bp.bpmenz.models.rewards.RewardsTile

internal class EmptyCarWashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: CarWashStampBinding3 = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        AppResourceIds.LayoutIds.carWashEmptyItem,
        this,
        true
    )

    var tile: RewardsTile.Loyalty.CarWash.Empty? = null

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { tile?.let { value?.invoke(it) } }
        }

    /**
     * Returns the new stamp view, or null when the drawable cannot be loaded. The caller keeps the
     * result as the anchor for the next stamp.
     */
    private fun addStamp(kind: StampKind, previousView: View?, attachToEnd: Boolean = false): View? {
        val drawable: Drawable? = when (kind) {
            StampKind.FilledKind -> ContextCompat.getDrawable(context, AppResourceIds.DrawableIds.stampFilled)
            StampKind.OutlinedKind -> ContextCompat.getDrawable(
                context,
                AppResourceIds.DrawableIds.stampOutlined
            )
        }
        drawable?.let {
            return binding.stampLayout.addStampView(
                it,
                previousView,
                attachToEnd,
                AppResourceIds.DimenIds.stampSpacing
            )
        }
        return null
    }

    private fun fillEmptyStamps() {
        tile?.let {
            val amount = it.threshold

            binding.stampLayout.removeAllViews()

            var previousView: View? = null
            // A threshold of zero or less gives an empty range, so no stamps are drawn. A
            // threshold of 3 adds three outlined stamps in order. If a drawable fails to load, the
            // next stamp gets a null anchor.
            for (i in 1..amount) {
                previousView = addStamp(StampKind.OutlinedKind, previousView)
            }
        }
    }

    fun refresh() {
        binding.emptyState = tile
        fillEmptyStamps()
    }
}
