/*
 * Shows a rewards hint card from a RewardsTile.Loyalty.EDR.Empty tile. The tile's primary text
 * becomes the title, and its hint supplies a markdown message and an icon URL. setEmpty and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings reads the tile and
 * writes three views when either bit is set. No LiveData is observed, so the tile is re-read only
 * when it is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.rewards.RewardsHint;
import com.bp.bpmenz.models.rewards.RewardsTile;
import res.R;
import app.ui.MarkdownBindings;

public class RewardsHintBinding extends RewardsTileBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
   private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   private long dirtyFlags;
   @NonNull
   private final ConstraintLayout rootView;

   static {
      // Views without binding expressions go to slots 4 to 7; slots 1 to 3 hold the bound title,
      // icon and subtitle views.
      VIEWS_WITH_IDS.put(R.id.hint_card, 4);
      VIEWS_WITH_IDS.put(R.id.hint_icon, 5);
      VIEWS_WITH_IDS.put(R.id.hint_view, 6);
      VIEWS_WITH_IDS.put(R.id.hint_space, 7);
   }

   public RewardsHintBinding(DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
   }

   private RewardsHintBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Passes slots to RewardsTileBinding; firstImage, subtitleText and titleText, the three
      // bound views, come from slots 2, 3 and 1 and are untagged below.
      super(bindingComponent, view, 0, (CardView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[2], (Space)bindings[7], (TextView)bindings[3], (TextView)bindings[1], (View)bindings[6]);
      this.dirtyFlags = -1L;
      this.firstImage.setTag((Object)null);
      this.rootView = (ConstraintLayout)bindings[0];
      this.rootView.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 2 means full refresh and bit 1 means the tile changed; executeBindings tests both
         // with mask 3.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Variable id 6 is the tile, the same id setEmpty passes to notifyPropertyChanged.
      if(6 == variableId) {
         this.setEmpty((RewardsTile.Loyalty.EDR.Empty)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setEmpty(RewardsTile.Loyalty.EDR.Empty tile) {
      // Stores the tile before marking bit 1, so the next pass reads the new value.
      this.empty = tile;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // A null tile leaves title and hint null, and a null hint leaves text and imageUrl null, so
      // loadImage and setMarkdown then receive null.
      RewardsTile.Loyalty.EDR.Empty tile = this.empty;
      // Starts as null because only the non-null-hint path assigns it.
      String imageUrl = null;
      long tileFlags = dirtyFlags & 3L;
      String title;
      String text;
      if(tileFlags != 0L) {
         RewardsHint hint;
         if(tile != null) {
            title = tile.getCplPrimaryText();
            hint = tile.getCplHint();
         } else {
            title = null;
            hint = null;
         }

         if(hint != null) {
            text = hint.getMessage();
            imageUrl = hint.getIconUrl();
         } else {
            text = null;
         }
      } else {
         text = null;
         title = null;
      }

      // Repeats the mask test, so a pass with no bits set leaves all three views unchanged.
      if(tileFlags != 0L) {
         MarkdownBindings.loadImage(this.firstImage, imageUrl);
         MarkdownBindings.setMarkdown(this.subtitleText, text);
         MarkdownBindings.setMarkdown(this.titleText, title);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }
}
