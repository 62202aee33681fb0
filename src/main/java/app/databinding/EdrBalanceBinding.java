/*
 * Binds an EDR loyalty tile's operating state to a rewards card. setOperating stores the object,
 * and executeBindings reads its balances, primary text and hint. The pass turns the point counts
 * into strings and writes the results to four text views and one icon. The hint icon and hint
 * message go through MarkdownBindings, the rest through the standard TextView adapter. Bit 0x1 of
 * dirtyFlags marks a new operating value and bit 0x2 a full rebind, both guarded by the binding's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.MarkdownBindings;
import app.res.ResourceIds;

import com.bp.bpmenz.models.rewards.EdrBalance;
import com.bp.bpmenz.models.rewards.RewardsHint;
import com.bp.bpmenz.models.rewards.RewardsTile;

public class EdrBalanceBinding extends RewardsLoyaltyBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slots 6–13 are found by these IDs; slots 0–5 hold the root and the five views this binding
   * writes to, whose tags the constructor clears.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(ResourceIds.card, 6);
    viewsWithIds.put(ResourceIds.firstRow, 7);
    viewsWithIds.put(ResourceIds.badgeIcon, 8);
    viewsWithIds.put(ResourceIds.secondRow, 9);
    viewsWithIds.put(ResourceIds.guideline, 10);
    viewsWithIds.put(ResourceIds.divider, 11);
    viewsWithIds.put(ResourceIds.space, 12);
    viewsWithIds.put(ResourceIds.balanceGroup, 13);
  }
  // views
  @NonNull
  private final android.widget.TextView balanceText;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  private long dirtyFlags = -1;
  public EdrBalanceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: root, five bound views and eight ID-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  private EdrBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[9]
      , (androidx.cardview.widget.CardView) bindings[6]
      , (androidx.constraintlayout.widget.Group) bindings[13]
      , (androidx.constraintlayout.widget.Guideline) bindings[10]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.Space) bindings[12]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[11]
      );
    this.firstIcon.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.balanceText = (android.widget.TextView) bindings[3];
    this.balanceText.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone passes the 0x3 mask, so a full rebind reads the operating value even if it was
        // never set.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the id for the operating variable; other ids return false and are not stored.
    if (6 == variableId) {
      setOperating((RewardsTile.Loyalty.EDR.Operating) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setOperating(@Nullable RewardsTile.Loyalty.EDR.Operating Operating) {
    this.operating = Operating;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so a setOperating call made during the view updates
    // triggers a fresh pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    EdrBalance operatingGetBalances = null;
    RewardsHint operatingGetCplHint = null;
    java.lang.String operatingGetCplPrimaryText = null;
    // Point counts default to 0, so a null operating or null balances still produces "0" texts
    // rather than blanks.
    int operatingGetBalancesMaxPoints = 0;
    int operatingGetBalancesPoints = 0;
    java.lang.String operatingGetCplHintMessage = null;
    java.lang.String operatingGetCplHintIconUrl = null;
    java.lang.String maxPointsText = null;
    java.lang.String pointsText = null;
    RewardsTile.Loyalty.EDR.Operating operating = this.operating;

    if ((dirtyFlags & 0x3L) != 0) {

            if (operating != null) {
                // read operating.getBalances()
                operatingGetBalances = operating.getBalances();
                // read operating.getCplPrimaryText()
                operatingGetCplPrimaryText = operating.getCplPrimaryText();
                // read operating.getCplHint()
                operatingGetCplHint = operating.getCplHint();
            }


            // For example, getPoints() = 120 and getMaxPoints() = 500 give firstText "120" and
            // thirdText "500".
            if (operatingGetBalances != null) {
                // read operating.getBalances().getMaxPoints()
                operatingGetBalancesMaxPoints = operatingGetBalances.getMaxPoints();
                // read operating.getBalances().getPoints()
                operatingGetBalancesPoints = operatingGetBalances.getPoints();
            }


            // Without a hint, both the icon URL and the message stay null and are passed as null
            // to MarkdownBindings.
            if (operatingGetCplHint != null) {
                // read operating.getCplHint().getMessage()
                operatingGetCplHintMessage = operatingGetCplHint.getMessage();
                // read operating.getCplHint().getIconUrl()
                operatingGetCplHintIconUrl = operatingGetCplHint.getIconUrl();
            }

        // Converted inside the mask check so the strings always match the values read in this
        // pass.
        maxPointsText = Integer.toString(operatingGetBalancesMaxPoints);
        pointsText = Integer.toString(operatingGetBalancesPoints);
    }
    // Views are written only when the read block ran, using the values it left in the locals.
    if ((dirtyFlags & 0x3L) != 0) {

        MarkdownBindings.loadImage(this.firstIcon, operatingGetCplHintIconUrl);
        TextViewBindingAdapter.setText(this.balanceText, operatingGetCplPrimaryText);
        TextViewBindingAdapter.setText(this.firstText, pointsText);
        MarkdownBindings.setMarkdownText(this.secondText, operatingGetCplHintMessage);
        TextViewBindingAdapter.setText(this.thirdText, maxPointsText);
    }
  }
}
