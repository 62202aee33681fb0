/*
 * Serves as the abstract data-binding base for the rename screen, holding the layout, guideline,
 * name field, title and action bar views plus a RenameOrderViewModel, and leaves setViewModel to a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.rename.RenameOrderViewModel;

public abstract class RenameScreenBinding extends ViewDataBinding {
    protected RenameOrderViewModel viewModel;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final EditText nameField;

    @NonNull
    public final TextView title;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * Views are stored exactly as given, so a subclass must pass them in this parameter order.
     */
    protected RenameScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layout, Guideline guideline, EditText nameField, TextView title,
            ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.guideline = guideline;
        this.nameField = nameField;
        this.title = title;
        this.actionBar = actionBar;
    }

    public abstract void setViewModel(RenameOrderViewModel viewModel);

    /**
     * Returns whatever is held in the viewModel field, which stays null until a subclass stores
     * one.
     */
    @androidx.annotation.Nullable
    public RenameOrderViewModel getViewModel() {
        return viewModel;
    }
}
