/*
 * Abstract data binding base for a scrolling screen layout, with no variables. It exposes
 * seventeen views as public final fields, including an action bar, a nested scroll view, two
 * guidelines, a constraint group and several linear layouts. Static inflate methods build the
 * concrete binding from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;

import app.res.AppResourceIds;

public abstract class ScrollableLayoutBinding extends ViewDataBinding {

// views
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final Guideline secondGuideline;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Group group;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View footer;

    /**
     * The argument order differs from the field order, so subclasses must pass the views in this
     * sequence: top layout, two guidelines, action button, group, left layout, two divider-icon
     * pairs, middle and right layouts, content root, scroll view, frame, action bar, footer.
     */
    protected ScrollableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout topLayout
        , Guideline firstGuideline
        , Guideline secondGuideline
        , Button actionButton
        , Group group
        , LinearLayout leftLayout
        , View firstDivider
        , ImageView firstIcon
        , View secondDivider
        , ImageView secondIcon
        , LinearLayout middleLayout
        , LinearLayout rightLayout
        , ConstraintLayout contentRoot
        , NestedScrollView scrollView
        , FrameLayout frame
        , ActionBarView actionBar
        , View footer
    ) {
        // The superclass is set up before any field is assigned; since the fields are final, each
        // view is fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.contentRoot = contentRoot;
        this.actionBar = actionBar;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.actionButton = actionButton;
        this.group = group;
        this.middleLayout = middleLayout;
        this.firstDivider = firstDivider;
        this.firstIcon = firstIcon;
        this.secondDivider = secondDivider;
        this.secondIcon = secondIcon;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.frame = frame;
        this.footer = footer;
    }

    @NonNull
    public static ScrollableLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form supplies the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScrollableLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the scrollable layout and casts the binding that inflateInternal returns; with
        // attachToRoot false, the view is created but not added to root.
        return (ScrollableLayoutBinding)inflateInternal(inflater, AppResourceIds.StringIds.scrollableLayout, root, attachToRoot, component);
    }
}
