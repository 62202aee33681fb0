/*
 * Inflates a promotion card layout into this CardView, sizes it to full width with margins and
 * corner radius scaled by screen density, and fills its text and images from a Promotion given
 * through bind. A click opens the QR code screen using that same Promotion, so bind must run
 * before the card can be tapped. bind returns the card, which lets a caller create, fill and add
 * it in one expression.
 */
package app.promotion

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringIds
import app.ui.recycler.DebouncedClickListener
import com.bp.bpmenz.general.QrCodeActivity
import com.bp.bpmenz.models.Promotion
import com.bumptech.glide.Glide

class PromotionCardView(context: Context) : CardView(context) {
    internal var tvTitle: TextView
    internal var tvBody: TextView
    internal var tvAction: TextView
    internal var ivBackground: ImageView
    internal var ivPromo: ImageView
    /**
     * Set only by bind; the click handler and populate both read it, and any read before bind
     * throws.
     */
    private lateinit var mPromotion: Promotion

    init {
        // With attachToRoot true the inflater returns the root, so v is this card and the lookups
        // below search the freshly inflated children.
        val v = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            LayoutIds.promotionCard, this, true
        )
        tvTitle = v.findViewById(ResourceIds.tvTitle)!!
        tvBody = v.findViewById(ResourceIds.tvBody)!!
        tvAction = v.findViewById(ResourceIds.tvAction)!!
        ivBackground = v.findViewById(ResourceIds.ivBackground)!!
        ivPromo = v.findViewById(ResourceIds.ivPromo)!!
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Converts dp to pixels: at density 2.0 the margin is round(12 × 2.0) = 24 px and the
        // corner radius is 4 × 2.0 = 8 px.
        val density: Float = getResources().getDisplayMetrics().density
        val margin: Int = Math.round(12 * density)
        layoutParams.setMargins(margin, margin, margin, margin)
        setLayoutParams(layoutParams)
        setRadius(4 * density)
        // A null display or reference code is passed to the QR screen as an empty string.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                context.startActivity(
                    QrCodeActivity.createIntent(
                        context,
                        StringIds.qrCodeTitle,
                        mPromotion.displayCode ?: "",
                        mPromotion.referenceCode ?: "",
                        mPromotion.qrCode,
                        mPromotion.info
                    )
                )
            }
        })
    }

    private fun populate() {
        // The background is loaded only when a URL exists; otherwise ivBackground keeps whatever
        // it showed before.
        if (mPromotion.bgImageUrl != null) Glide.with(context)
            .load(Uri.parse(mPromotion.bgImageUrl)).into(ivBackground)
        // With no foreground URL the promo image is removed from layout with GONE, so it takes no
        // space.
        if (mPromotion.fgImageUrl != null) Glide.with(context)
            .load(Uri.parse(mPromotion.fgImageUrl)).into(ivPromo) else ivPromo.setVisibility(
            View.GONE
        )
        tvTitle.text = mPromotion.title
        tvBody.setText(mPromotion.body)
        // The action label is made visible only here, when the promotion has an action.
        if (mPromotion.action != null) {
            tvAction.setText(mPromotion.action)
            tvAction.setVisibility(View.VISIBLE)
        }
    }

    fun bind(promo: Promotion): PromotionCardView {
        this.mPromotion = promo
        populate()
        return this
    }
}
