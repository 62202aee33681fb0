/*
 * Style for a menu row without an icon: the icon is GONE, the text has no left padding, and the
 * row is padded on both sides by a dimension resource; the defaults come from the application
 * context when an instance is built.
 */
package app.alnolio.menu

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import com.bp.bpmenz.app.BPMeApplication

class PlainItemStyle(
    override val backgroundColor: Int = ContextCompat.getColor(
        BPMeApplication.context,
        ColorIds.plain_item_background
    ),
    private val clickSelector: Drawable? = ResourcesCompat.getDrawable(
        BPMeApplication.context.resources,
        DrawableIds.plain_item_click_selector,
        null
    ),
    override val visibility: Int = View.GONE,
    override val left: Int = 0,
    override val layoutMargin: Int =
        BPMeApplication.context.resources.getDimensionPixelSize(DimenIds.plain_item_layout_margin),
) : ItemStyle {

    /**
     * Returns the stored selector, which is null if the lookup gives none.
     */
    override val background: Drawable?
        get() = clickSelector
}
