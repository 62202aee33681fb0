/*
 * Abstract data-binding base for a layout with an icon image and a name text. Subclasses implement
 * setTier to hold and bind a Tier, and getTier returns the stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.uber.Tier;

public abstract class ViewTierBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    /**
     * Stays null until assigned, so getTier is marked Nullable.
     */
    protected Tier tier;

    protected ViewTierBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage
        , TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    public abstract void setTier(Tier tier);

    @androidx.annotation.Nullable
    public Tier getTier() {
        return tier;
    }
}
