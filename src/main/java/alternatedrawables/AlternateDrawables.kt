/*
 * Each subclass only fixes RoundelDrawable's constructor arguments, passing RoundelDrawable.GREEN
 * and Color.WHITE as the last two.
 */
package alternatedrawables

import android.content.Context
import android.graphics.Color
import drawables.RoundelDrawable

/** The roundels in reverse colours: white text on green. */
class AlternateAmountDrawable(context: Context, amountText: String?, subtext: String?, subtextShouldBeAbove: Boolean) :
    RoundelDrawable(context, amountText, subtext, subtextShouldBeAbove, RoundelDrawable.GREEN, Color.WHITE)

/**
 * Shows only the pump number: the subtext is null and its position flag is false.
 */
class AlternatePumpDrawable(context: Context, pumpNumber: String?) :
    RoundelDrawable(context, pumpNumber, null, false, RoundelDrawable.GREEN, Color.WHITE)
