package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.databinding.FragmentContainerBinding5;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.uber.MyUberViewModel;

/**
 * The binding type its callers name for this layout: FragmentContainerBinding5 with the layout's views, as built by
 * {@link app.databinding.UberBinding}.
 */
public abstract class ActivityMyPromotionsNewBinding extends FragmentContainerBinding5 {

    protected ActivityMyPromotionsNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , FragmentContainerView fragmentContainer
        , ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount, root, fragmentContainer, actionBar);
    }
}
