/*
 * An image button with two icons: setFilter loads an unselected and a selected drawable, and
 * setViewState and toggle swap between them while tracking the selected flag that FiltersView
 * reads.
 */
package com.bp.bpmenz.payment.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.res.DrawableIds
import com.bp.bpmenz.models.filters.Filter
import imageloading.ImageLoader

class ProductFilterView(context: Context?, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context!!, attributeSet) {

    private var filter: Filter? = null
    private var selected = false
    private var selectedDrawable: Drawable? = null
    private var unselectedDrawable: Drawable? = null
    private var toggleable = true

    fun setFilter(filter: Filter?) {
        this.filter = filter

        ImageLoader.requestManager(this)
            ?.load(this.filter?.iconOffUrl)
            ?.placeholder(DrawableIds.imagePlaceholder)
            ?.let { ImageLoader.loadDrawable(it) { drawable ->
                this.unselectedDrawable = drawable
                // The load finishes later, so the drawable is shown only if the view is still
                // unselected then; otherwise it waits for setViewState.
                if (!isFilterSelected()) setImageDrawable(drawable)
            }
        }

        ImageLoader.requestManager(this)
            ?.load(this.filter?.iconUrl)
            ?.placeholder(DrawableIds.imagePlaceholder)
            ?.let { ImageLoader.loadDrawable(it) { drawable ->
                this.selectedDrawable = drawable
                if (isFilterSelected()) setImageDrawable(drawable)
            }
        }
    }

    fun setToggleable(toggleable: Boolean) {
        this.toggleable = toggleable
    }

    fun setViewState(isSelected: Boolean) {
        // If a drawable has not arrived yet the image stays as is, but selected still changes and
        // the load callback then shows the matching one.
        if (isSelected) {
            selectedDrawable?.let { setImageDrawable(it) }
        } else {
            unselectedDrawable?.let { setImageDrawable(it) }
        }
        selected = isSelected
    }

    fun isFilterSelected(): Boolean {
        return selected
    }

    fun toggle() {
        // A selected view that is not toggleable stays selected; an unselected view always becomes
        // selected.
        if (!selected || toggleable) {
            setViewState(!selected)
        }
    }

}
