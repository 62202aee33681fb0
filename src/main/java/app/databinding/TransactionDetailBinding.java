/*
 * Abstract data-binding holder for a transaction detail layout: four icons, a container layout and
 * four text views, all passed in by a concrete subclass. The TransactionIndex variable is read
 * through getTransaction and written only through the subclass's setTransaction, which also
 * applies it to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.transactions.TransactionIndex;

public abstract class TransactionDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Read by getTransaction as it is; only subclasses can assign it, and it stays null until they
     * do.
     */
    protected TransactionIndex mTransaction;

    /**
     * The views arrive in this fixed order: icons first, then the container, then the texts. A
     * subclass must pass them accordingly.
     */
    protected TransactionDetailBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , ImageView fourthIcon
        , ConstraintLayout containerLayout
        , TextView detailText
        , TextView subtitleText
        , TextView titleText
        , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.containerLayout = containerLayout;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    /**
     * Returns whatever a subclass last stored, or null if nothing has been stored.
     */
    public TransactionIndex getTransaction() {
        return mTransaction;
    }

    public abstract void setTransaction(TransactionIndex transaction);
}
