/*
 * A card view that shows a QR image built from qr.code and, when uberPromotion is set, an
 * expandable promotion header with optional details plus a visible footer. Callers set qr,
 * uberPromotion and onClick, then call bindPromotion to render the current values. The onClick
 * setter wires the frame so that a tap emits QRClicked, but only if qr is non-null at that moment.
 * While attached, the view observes insets LiveData from its context, if the context provides it,
 * and uses the top inset as innerLayout's top margin.
 */
package app.rewards.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import app.R
import app.base.LiveDataProvider
import app.databinding.ViewRewardsKeyTagCardViewBinding
import app.format.toBoldSpanned
import app.images.ImageLoader
import qr.QrCodeGenerator
import app.sizing.ViewSizing
import com.bp.bpmenz.dashboard.rewards.RewardsAction
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.rewards.UberPromotion

class RewardPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The binding inflates into this view, and the footer starts hidden until bindPromotion finds
     * a promotion.
     */
    private val binding = ViewRewardsKeyTagCardViewBinding.inflate(inflater, this, true).apply {
        footerLayout.visibility = GONE
        ViewSizing.applyFraction(startImage, 0.04612403100775194)
    }
    var qr: QrDetailInfo? = null
    var carWashEnabled: Boolean = false
    var onClick: ((RewardsAction) -> Unit)? = null
        set(value) {
            field = value
            binding.frame.setOnClickListener {
                qr?.let { value?.invoke(RewardsAction.QRClicked(it)) }
            }
        }
    var uberPromotion: UberPromotion? = null
    /**
     * Kept as a field so the same instance that was observed can be removed on detach.
     */
    private val insetsObserver = Observer<Insets?> { applyInsets(it) }
    /**
     * Returns early without changing the image if there is no code or if the generator returns
     * null. Otherwise it scales the 210-pixel bitmap to endImage's size without filtering, or uses
     * it unscaled while that size is still zero.
     */
    private fun applyQrBitmap() {
        val data = qr?.code ?: return
        val raw = QrCodeGenerator.generate(data, QR_PIXEL_SIZE, margin = 2) ?: return
        binding.endImage.apply {
            val target = if (width > 0 && height > 0) {
                Bitmap.createScaledBitmap(raw, width, height, false)
            } else raw
            setImageBitmap(target)
        }
    }

    /**
     * Null insets leave the current margin unchanged.
     */
    private fun applyInsets(insets: Insets?) {
        if (insets != null) {
            binding.innerLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
        }
    }

    fun bindPromotion() {
        // Posted so the bitmap is built after layout, when endImage usually has a real size to
        // scale to.
        binding.endImage.post { applyQrBitmap() }
        val promo = uberPromotion
        if (promo != null) {

            if (binding.expandable.parentLayoutResource != R.layout.promotion_header) {
                binding.expandable.parentLayoutResource = R.layout.promotion_header
            }

            promo.message?.let { message ->
                if (binding.expandable.secondLayoutResource != R.layout.promotion_details) {
                    binding.expandable.secondLayoutResource = R.layout.promotion_details
                }
                binding.expandable.showSpinner = true
                binding.expandable.secondLayout.findViewById<TextView?>(R.id.promotion_message)?.apply {
                    text = message.toBoldSpanned()
                }
                binding.expandable.parentLayout.setOnClickListener {
                    binding.expandable.toggle()
                }
            } ?: run {
                binding.expandable.secondLayout.findViewById<TextView?>(R.id.promotion_message)?.text = null
                binding.expandable.parentLayout.setOnClickListener(null)
            }

            // A null tierName leaves whatever tier text was bound earlier.
            promo.tierName?.let {
                binding.expandable.parentLayout.findViewById<TextView?>(R.id.promotion_tier_name)?.apply {
                    text = it.toBoldSpanned()
                }
            }

            // The !! throws if the header layout lacks promotion_image.
            ImageLoader.load(
                binding.expandable.parentLayout.findViewById<ImageView>(R.id.promotion_image)!!,
                context,
                promo.imageUrl
            )
            binding.footerLayout.visibility = VISIBLE
        } else {
            binding.footerLayout.visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LiveDataProvider)?.liveData?.observeForever(insetsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? LiveDataProvider)?.liveData?.removeObserver(insetsObserver)
    }

    companion object {
        private const val QR_PIXEL_SIZE = 210
    }

}
