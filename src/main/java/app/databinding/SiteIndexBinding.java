/*
 * Abstract base for a card binding with a title and a subtitle. Subclasses supply the views and
 * implement setSite. getSite returns whatever the protected site field holds, which is null until
 * a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.sites.SiteIndex;

public abstract class SiteIndexBinding extends ViewDataBinding {
    @NonNull
     public final CardView cardView;
    @NonNull
     public final TextView titleView;
    @NonNull
     public final TextView subtitleView;

     protected SiteIndexBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setSite(SiteIndex site);
    public SiteIndex getSite() {
        return site;
    }

    /**
     * Visible to subclasses so that setSite can store the value getSite returns.
     */
    protected SiteIndex site;
}
