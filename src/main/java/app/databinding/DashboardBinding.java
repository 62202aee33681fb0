/*
 * Holds the views of a dashboard screen (a fragments view, a bottom navigation view and a content
 * view) plus one DashboardViewModel variable that subclasses bind. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and stores the three views.
 * Setting the variable is left abstract, while the getter returns the stored field, which is null
 * until a setter assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.BPBottomNavigationView;
import com.bp.bpmenz.common.views.FragmentsView;
import com.bp.bpmenz.dashboard.DashboardViewModel;

public abstract class DashboardBinding extends ViewDataBinding {
    @NonNull
    public final FragmentsView fragments;

    @NonNull
    public final BPBottomNavigationView bottomNavigation;

    @NonNull
    public final View contentView;

    protected DashboardViewModel dashboardUser;

    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FragmentsView fragments, BPBottomNavigationView bottomNavigation, View contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragments = fragments;
        this.bottomNavigation = bottomNavigation;
        this.contentView = contentView;
    }

    public abstract void setDashboardUser(DashboardViewModel dashboardUser);

    @androidx.annotation.Nullable
    public DashboardViewModel getDashboardUser() {
        return dashboardUser;
    }
}
