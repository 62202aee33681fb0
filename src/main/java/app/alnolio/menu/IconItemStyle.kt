/*
 * Style for a menu row that shows its icon: the icon stays visible, the text is indented by a
 * dimension resource, and the row gets no horizontal padding; each default is read through the
 * application context when an instance is built.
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

class IconItemStyle(
    override val backgroundColor: Int = ContextCompat.getColor(
        BPMeApplication.context,
        ColorIds.icon_item_background
    ),
    private val clickSelector: Drawable? = ResourcesCompat.getDrawable(
        BPMeApplication.context.resources,
        DrawableIds.icon_item_click_selector,
        null
    ),
    override val visibility: Int = View.VISIBLE,
    override val left: Int =
        BPMeApplication.context.resources.getDimensionPixelSize(DimenIds.icon_item_left_padding),
    override val layoutMargin: Int =  0,
) : ItemStyle {

    /**
     * Returns the same stored selector drawable on every read; it is null if the resource lookup
     * gives none.
     */
    override val background: Drawable?
        get() = clickSelector
}
