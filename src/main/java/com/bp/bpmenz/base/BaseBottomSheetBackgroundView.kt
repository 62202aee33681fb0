/*
 * Rounded bottom-sheet container: the constructor sets the sheet drawable, then clips the view and
 * its children to the outline from BottomSheetOutlineProvider.
 */
package com.bp.bpmenz.base

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.res.DrawableIds

class BaseBottomSheetBackgroundView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        background = ResourcesCompat.getDrawable(resources, DrawableIds.bottomSheetBackground, null)
        clipToOutline = true
        outlineProvider = BottomSheetOutlineProvider(this)
    }
}
