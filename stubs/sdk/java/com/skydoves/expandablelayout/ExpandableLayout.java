// Stand-in for com.skydoves:expandablelayout's ExpandableLayout (library not served): a vertical
// layout that shows a parent layout and, when expanded, a second layout below it.
package com.skydoves.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

    private int parentLayoutResource;
    private int secondLayoutResource;
    private boolean showSpinner;
    private boolean expanded;
    private View parentLayout = new View(getContext());
    private View secondLayout = new View(getContext());

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to LinearLayout and are never read for a parent or second layout, unlike
     * the library, which takes both layouts from its XML attributes.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getParentLayoutResource() {
        return parentLayoutResource;
    }

    public void setParentLayoutResource(int resource) {
        parentLayoutResource = resource;
        removeView(parentLayout);
        parentLayout = LayoutInflater.from(getContext()).inflate(resource, this, false);
        addView(parentLayout, 0);
    }

    public int getSecondLayoutResource() {
        return secondLayoutResource;
    }

    public void setSecondLayoutResource(int resource) {
        secondLayoutResource = resource;
        removeView(secondLayout);
        secondLayout = LayoutInflater.from(getContext()).inflate(resource, this, false);
        secondLayout.setVisibility(expanded ? VISIBLE : GONE);
        addView(secondLayout);
    }

    public View getParentLayout() {
        return parentLayout;
    }

    public View getSecondLayout() {
        return secondLayout;
    }

    public boolean getShowSpinner() {
        return showSpinner;
    }

    public void setShowSpinner(boolean showSpinner) {
        this.showSpinner = showSpinner;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The second layout is shown at once, with no animation and no spinner; the library animates
     * the expansion and turns its spinner arrow.
     */
    public void expand() {
        expanded = true;
        secondLayout.setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        secondLayout.setVisibility(GONE);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }
}
