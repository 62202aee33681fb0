/*
 * Abstract data-binding holder that keeps final references to a start icon, an end icon, and title
 * and subtitle text views, all handed in by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameters come in the order end icon, start icon, subtitle, title; a subclass must pass
     * its views in that order.
     */
    protected IconPairBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView endIcon
        , ImageView startIcon
        , TextView subtitleText
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.endIcon = endIcon;
        this.startIcon = startIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
