/*
 * Abstract base for a data-bound row that shows a CarWashTransaction. It holds a divider, a
 * guideline and ten text views that a subclass hands in, and it stores three bound values. The
 * setters are abstract, so a subclass writes the protected fields and schedules the view update.
 * The getters here only return whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.carwash.CarWashTransaction;

public abstract class CarWashTransactionBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  /**
   * Assigned by subclass code. Nothing in this class writes it, so it stays null until
   * setTransaction runs, and getTransaction returns it unchanged.
   */
  protected CarWashTransaction transaction;

  /**
   * Boxed, so null is possible and is distinct from false; getEnabled passes null through as is.
   */
  protected Boolean enabled;

  /**
   * Held as a CharSequence, so styled text can be stored as well as a plain String; null until
   * setMessage runs.
   */
  protected CharSequence message;

  protected CarWashTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideline, TextView headerText, TextView dateText,
      TextView amountText, TextView pointsText, TextView statusText, TextView codeText,
      TextView detailText, TextView noteText, TextView footerText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guideline = guideline;
    this.headerText = headerText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.pointsText = pointsText;
    this.statusText = statusText;
    this.codeText = codeText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  public abstract void setTransaction(@Nullable CarWashTransaction transaction);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setMessage(@Nullable CharSequence message);

    @androidx.annotation.Nullable
    public CarWashTransaction getTransaction() {
        return transaction;
    }

    @androidx.annotation.Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    @androidx.annotation.Nullable
    public CharSequence getMessage() {
        return message;
    }
}
