/*
 * Renders a coffee card: a QR code drawn into arrowIcon and an optional expandable promotion
 * footer. Callers set qr and uberPromotion, then call updateUberPromotion. The footer starts
 * hidden and becomes visible only when a promotion is rendered. While attached to a window, the
 * view observes insets from a hosting LiveDataProvider context and copies the top inset into
 * innerLayout's top margin.
 */
package app.rewards.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import app.base.LiveDataProvider
import app.databinding.ExpandableCardBinding
import app.format.toBoldSpanned
import app.R
import com.bp.bpmenz.dashboard.rewards.RewardsAction
import com.bp.bpmenz.models.rewards.CoffeeCardV3
import com.bp.bpmenz.models.rewards.UberPromotion
import qr.QrCodeGenerator
import images.ImageLoader

class CoffeeCardView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var qr: CoffeeCardV3? = null
    var uberPromotion: UberPromotion? = null
    var carWashEnabled: Boolean = false
    var onClick: ((RewardsAction) -> Unit)? = null

    private val binding = ExpandableCardBinding.inflate(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    fun updateUberPromotion() {
        // Posting defers the QR drawing until the view has been laid out, so the image view's
        // width and height are usually known. If either is still 0, the bitmap is set unscaled.
        binding.arrowIcon.post {
            qr?.let {
                // When qr is null, or when generate returns null, the image view keeps whatever it
                // showed before.
                val qrBitmap = QrCodeGenerator.generate(it.redeemMaskedPanQr, 210, 2)
                binding.arrowIcon.also { imageView ->
                    qrBitmap?.let { map ->
                        imageView.setImageBitmap(
                            if (imageView.width > 0 && imageView.height > 0)
                                Bitmap.createScaledBitmap(
                                    map, imageView.width, imageView.height,
                                    false
                                )
                            else map
                        )
                    }
                }
            }
        }

        uberPromotion?.let {
            // The layout resource is reassigned only when it differs from the current one, so
            // repeated updates with a promotion skip the setter.
            if(binding.expandableLayout.parentLayoutResource != R.layout.layout_expandable_uber_promotion) {
                binding.expandableLayout.parentLayoutResource = R.layout.layout_expandable_uber_promotion
            }
            it.message?.let { expandedText ->
                if(binding.expandableLayout.secondLayoutResource != R.layout.layout_expandable_uber_promotion_expanded) {
                    binding.expandableLayout.secondLayoutResource =
                        R.layout.layout_expandable_uber_promotion_expanded
                }
                binding.expandableLayout.showSpinner = true
                // The expanded text is looked up in secondLayout after that layout's resource has
                // been set. If the text view is missing, nothing is written.
                binding.expandableLayout.secondLayout.findViewById<TextView>(R.id.uber_promotion_text_expanded)?.text = expandedText.toBoldSpanned()
                // The click listener is attached only when there is expanded text; with none,
                // the listener and expanded text from a previous promotion are cleared.
                binding.expandableLayout.parentLayout.setOnClickListener {
                    binding.expandableLayout.toggle()
                }
            } ?: run {
                // Without expanded text, any text and click listener left by an earlier promotion
                // are cleared, so the parent no longer toggles.
                binding.expandableLayout.secondLayout.findViewById<TextView>(R.id.uber_promotion_text_expanded)?.text = null
                binding.expandableLayout.parentLayout.setOnClickListener(null)
            }
            // A null tierName leaves the previous promotion text in place.
            it.tierName?.let { promotionText ->
                binding.expandableLayout.parentLayout.findViewById<TextView>(R.id.uber_promotion_text)?.text = promotionText.toBoldSpanned()
            }
            // The parent layout has to contain uber_promotion_image because the lookup is
            // force-unwrapped.
            ImageLoader.loadImage(binding.expandableLayout.parentLayout.findViewById<ImageView>(R.id.uber_promotion_image)!!, context, it.imageUrl)
            binding.footerLayout.visibility = View.VISIBLE
        } ?: run {
            binding.footerLayout.visibility = View.GONE
        }
    }

    /**
     * Null insets are ignored and the margin stays as it is. For example, insets with top 48 set
     * topMargin to 48.
     */
    private val insetsObserver = Observer<Insets?> {
        it?.let {
            binding.innerLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = it.top
            }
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

    init {
        // Runs after binding is inflated, so the footer is hidden until updateUberPromotion
        // renders a promotion.
        binding.footerLayout.visibility = View.GONE
    }
}
