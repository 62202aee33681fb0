package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.DashboardBinding2;
import app.drawer.MenuViewModel;
import com.bp.bpmenz.dashboard.DashboardViewModel;

/**
 * The binding type its callers name for this layout: DashboardBinding2 with the layout's views, as built by
 * {@link app.databinding.ListBinding}.
 */
public abstract class FragmentMenuBinding extends DashboardBinding2 {

    protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView header, ConstraintLayout container, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount, list, header, container, footer);
    }
}
