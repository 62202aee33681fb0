/*
 * Wraps a PromotionMembership and turns its details into display text for promotion list items.
 * Simplified promos get a formatted title with styled headline and promo code, and both
 * getSecondDescription and getShortDescription return it before any Bypass-rendered markdown. The
 * companion holds selection flags shared by every item and a data-binding image adapter.
 */
package app.promo

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import app.glide.loadImage
import app.res.R
import app.res.StringIds2
import app.spans.CustomTypefaceSpan
import com.bp.bpmenz.models.PromotionMembership
import `in`.uncod.android.bypass.Bypass

class ItemViewModel(val promo: PromotionMembership) {
	val title get() = promo.name
	val isSimplified get() = promo.details.isSimplified
	val isCentered get() = promo.details.isSimplified

	fun getFirstDescription(ctx: Context): CharSequence {
		// Returns the first markdown part only for non-simplified promos that have a split
		// description; an empty list or a rendering failure gives empty text.
		return if (!promo.details.isSimplified && promo.details.splitDescription != null) {
			try {
				Bypass(ctx).markdownToSpannable(promo.details.splitDescription!![0])
			} catch (e: Exception) {
				return ""
			}
		} else ""
	}

	/**
	 * Only simplified promos with both a headline and a promo code get a title. The spans assume
	 * fixed character positions in the formatted string, so the text must be long enough or
	 * setSpan throws. For example, headline "SAVE" and code "AB12" give spans 5..9 and 31..46.
	 */
	private fun buildTitle(ctx: Context): CharSequence {
		return if (promo.details.isSimplified && promo.details.headline != null && promo.details.promoCode != null) {
			val text =
				ctx.resources.getString(StringIds2.promoTitleFormat, promo.details.headline, promo.details.promoCode)
			val ss = SpannableStringBuilder(text)
			val tf = ResourcesCompat.getFont(ctx, R.font.smarfuelfont)!!
			val firstTypeface = CustomTypefaceSpan("sans-serif", tf)
			val lastTypeface = CustomTypefaceSpan("sans-serif", tf)
			ss.setSpan(
				firstTypeface,
				titleOffset,
				titleOffset + promo.details.headline!!.length,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			)
			ss.setSpan(
				lastTypeface,
				codeOffset + promo.details.headline!!.length,
				suffixOffset + promo.details.headline!!.length + promo.details.promoCode!!.length,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			)
			if (promo.details.highlightColor != null && promo.details.highlightColor!!.isNotEmpty()) {
				// Color.parseColor throws on a color string it does not recognise, so buildTitle
				// fails for such a highlightColor.
				val colorSpan = ForegroundColorSpan(Color.parseColor(promo.details.highlightColor))
				val colorSpan2 = ForegroundColorSpan(Color.parseColor(promo.details.highlightColor))
				ss.setSpan(
					colorSpan,
					titleOffset,
					titleOffset + promo.details.headline!!.length,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
				ss.setSpan(
					colorSpan2,
					codeOffset + promo.details.headline!!.length,
					suffixOffset + promo.details.headline!!.length + promo.details.promoCode!!.length,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
			}

			ss
		} else ""
	}

	fun getSecondDescription(ctx: Context): CharSequence {
		val syvalio = buildTitle(ctx)
		if (syvalio.isNotBlank()) {
			return syvalio
		}
		val bypass = Bypass(ctx)
		if (promo.details.splitDescription != null) {
			// A missing second part or a markdown failure falls through to the full description.
			try {
				return bypass.markdownToSpannable(promo.details.splitDescription!![1])
			} catch (e: Exception) {
				// do nothing.
			}
		}
		// Here syvalio is blank, so a promo with no description yields blank text.
		return promo.description?.let { bypass.markdownToSpannable(it) } ?: syvalio
	}

	fun getShortDescription(ctx: Context): CharSequence {
		val syvalio = buildTitle(ctx)
		if (syvalio.isNotBlank()) {
			return syvalio
		}
		val bypass = Bypass(ctx)
		return promo.description?.let { bypass.markdownToSpannable(it) } ?: syvalio
	}

	fun isSyvalioPromo(): Boolean = promo.state == "show_syvalio"

	fun getPromotion(): PromotionMembership = promo

	companion object {
		/**
		 * Companion fields live for the whole process and are shared by every item rather than
		 * held per promotion.
		 */
		var isSyvalioShown = false

		/**
		 * Selection (remove) mode of the promotions list, shared by all items.
		 */
		var selectionModeEnabled = false

		fun getRemoveEnabled(): Boolean = selectionModeEnabled

		fun setRemoveEnabled(enabled: Boolean) {
			selectionModeEnabled = enabled
		}

		@BindingAdapter("imgUrl")
		@JvmStatic
		fun loadImage(view: ImageView, imgUrl: String?) {
			// A null URL leaves the ImageView unchanged.
			imgUrl?.let {
				view.loadImage(view.context, it)
			}
		}

		// Character offsets of the highlighted parts within the formatted title
		private const val titleOffset = 5
		private const val codeOffset = 27
		private const val suffixOffset = 38
	}
}
