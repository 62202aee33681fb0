/*
 * Holds direct references to the views of a car-wash receipt layout, together with two bound
 * values: a transaction and a selected flag. The constructor only stores the views it is handed,
 * after the base class has taken the root and the binding component. How either value reaches the
 * views is left to a concrete subclass, which must implement both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.carwash.CarWashTransaction;

public abstract class CarWashReceiptBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView taxView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView cardNumberView;

  @NonNull
  public final TextView approvalView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView footerView;

  /**
   * Stays null until something assigns it. getTransaction returns it as is, so callers must handle
   * null.
   */
  protected CarWashTransaction transaction;

  /**
   * This is a boxed Boolean, so it has three states: null until assigned, then true or false.
   */
  protected Boolean selected;

  protected CarWashReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView logo, TextView storeName, TextView dateView, TextView timeView,
      TextView amountView, TextView taxView, TextView totalView, TextView cardNumberView,
      TextView approvalView, TextView noteView, TextView footerView) {
    // The base constructor must run first. Each view field is then assigned exactly once and never
    // changes, because all of them are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.logo = logo;
    this.storeName = storeName;
    this.dateView = dateView;
    this.timeView = timeView;
    this.amountView = amountView;
    this.taxView = taxView;
    this.totalView = totalView;
    this.cardNumberView = cardNumberView;
    this.approvalView = approvalView;
    this.noteView = noteView;
    this.footerView = footerView;
  }

  /**
   * This is abstract, so the concrete binding decides how a new transaction is pushed into the
   * views. The getter below only reads the protected field.
   */
  public abstract void setTransaction(CarWashTransaction transaction);

  /**
   * This is also abstract. getSelected returns the stored Boolean, which may still be null.
   */
  public abstract void setSelected(Boolean selected);

    @androidx.annotation.Nullable
    public CarWashTransaction getTransaction() {
        return transaction;
    }

    @androidx.annotation.Nullable
    public Boolean getSelected() {
        return selected;
    }
}
