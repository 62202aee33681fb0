/*
 * Abstract data-binding holder for a layout framed by four guidelines with a background image and
 * an overlay image. The subclass passes those six views into the constructor. Two further image
 * views, a pump circle and a pump icon, are found by the constructor itself by searching under the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelinesBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPumpCircle;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPumpIcon;


    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final Guideline bottomGuide;

    @NonNull
    public final Guideline leftGuide;

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final Guideline rightGuide;

    @NonNull
    public final Guideline topGuide;

    /**
     * The super call has to come first, so the base class is initialized before any view field is
     * assigned.
     */
    protected GuidelinesBinding(Object bindingComponent, View root, int localFieldCount
        , Guideline topGuide
        , Guideline bottomGuide
        , Guideline leftGuide
        , Guideline rightGuide
        , ImageView backgroundImage
        , ImageView overlayImage
    ) {
        super(bindingComponent, root, localFieldCount);
        // findViewById searches the root's subtree and returns null when no view carries the id,
        // so these two fields can be null despite the annotation.
        this.ivPumpCircle = root.findViewById(com.bp.bpmenz.R.id.ivPumpCircle);
        this.ivPumpIcon = root.findViewById(com.bp.bpmenz.R.id.ivPumpIcon);
        this.topGuide = topGuide;
        this.bottomGuide = bottomGuide;
        this.leftGuide = leftGuide;
        this.rightGuide = rightGuide;
        this.backgroundImage = backgroundImage;
        this.overlayImage = overlayImage;
    }
}
