package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.StringIds;
import com.bp.bpmenz.common.views.ActionBarView;

/**
 * The binding type its callers name for this layout: ActionBarLayoutBinding2 with the layout's views, as built by
 * {@link app.databinding.ActivityNpsBindingImpl}.
 */
public abstract class NpsActivityBinding extends ActionBarLayoutBinding2 {

    protected NpsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon, ConstraintLayout container
            , FrameLayout frame, ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount, icon, container, frame, actionBar);
    }

    @androidx.annotation.NonNull
    public static NpsActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.StringIds.activity_nps, null, false);
    }
}
