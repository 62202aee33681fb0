package com.bp.bpmenz.base

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.res.DimenIds

class BottomSheetOutlineProvider(view: BaseBottomSheetBackgroundView): ViewOutlineProvider() {

    /**
     * Read once at construction, so a later change to the dimension is not picked up by this
     * provider.
     */
    private val outlineRadius = view.resources.getDimension(DimenIds.bottomSheetCornerRadius)

    /**
     * Either argument may be null, and then the outline is left untouched.
     */
    override fun getOutline(view: View?, outline: Outline?) {
        if (outline == null) return
        if (view == null) return

        // The outline reaches below the view, so only the top corners show as rounded
        outline.setRoundRect(0, 0, view.width, view.height + outlineRadius.toInt(), outlineRadius)
    }
}
