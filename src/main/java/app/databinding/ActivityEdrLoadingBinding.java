/*
 * Typed view of IxriMexBinding for this loading layout: inflate narrows the parent's result to
 * this type, and the vm getter and setter map onto the inherited viewModel field and setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.ixrimex.EdrLoadingViewModel;

/**
 * The binding type its callers name for this layout: IxriMexBinding with the layout's views, as built by
 * {@link app.databinding.IxriMexBinding2}.
 */
public abstract class ActivityEdrLoadingBinding extends IxriMexBinding {

    protected ActivityEdrLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount, animation, title, subtitle);
    }

    @NonNull
    public static ActivityEdrLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the inherited inflate returns a binding of another
        // type.
        return (ActivityEdrLoadingBinding) IxriMexBinding.inflate(inflater);
    }

    @Nullable
    public EdrLoadingViewModel getVm() {
        return viewModel;
    }

    public void setVm(@Nullable EdrLoadingViewModel vm) {
        // Writes go through setViewModel rather than the field, so whatever the parent does on a
        // change still happens.
        setViewModel(vm);
    }
}
