/*
 * Holds the four views of an order-line row and the order line bound to them. A concrete subclass
 * supplies the views through the constructor and implements setOrderLine. getOrderLine returns
 * whatever that subclass stored, and null by default.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction;

public abstract class PelneRoLineBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView quantityView;
    @NonNull
    public final TextView priceView;

    /**
     * Shares its name with the setter's parameter, so an implementation must write this.orderLine
     * to assign it.
     */
    protected PelneRoTransaction.OrderLine orderLine;

    protected PelneRoLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline, TextView nameView, TextView quantityView, TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.nameView = nameView;
        this.quantityView = quantityView;
        this.priceView = priceView;
    }

    public abstract void setOrderLine(PelneRoTransaction.OrderLine orderLine);


    @androidx.annotation.Nullable
    public PelneRoTransaction.OrderLine getOrderLine() {
        return orderLine;
    }
}
