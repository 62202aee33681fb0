package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import transactions.carwash.CarWashReceiptViewModel;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.carwash.CarWashTransaction;
import com.bp.bpmenz.models.sites.SiteBrief;
import com.google.android.gms.maps.MapView;
import res.R;
import app.ui.MarkdownBindings;

/**
 * Data binding for the car wash receipt screen. Six observed fields: three LiveData from the view
 * model (local ids 0, 1, 2 and 5) and the two included bindings (ids 3 and 4).
 */
public class ActivityCarWashReceiptBindingImpl extends ActivityCarWashReceiptBinding implements ClickHandler.Listener {
   /**
    * Slot count 29 covers indices 0 to 28; the included layouts take slots 13 and 14, id-only
    * views 15 to 28.
    */
   private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(29);
   private static final SparseIntArray VIEWS_WITH_IDS;
   // Dirty bits: 0x1 loading, 0x2 transaction, 0x4 receipt text, 0x8 and 0x10 included bindings,
   // 0x20 email sending, 0x40 view model, 0x80 everything
   private long dirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   private final View emailSendingToggle;
   @NonNull
   private final View loadingToggle;
   private final View.OnClickListener emailSendingClickListener;
   private final View.OnClickListener loadingClickListener;

   static {
      // The include sits inside the container at slot 7 and its binding lands in slot 13; the same
      // rule maps slot 10 to slot 14 below.
      INCLUDED_LAYOUTS.setIncludes(7, new String[]{"view_receipt_car_wash"}, new int[]{13}, new int[]{R.layout.view_receipt_car_wash});
      INCLUDED_LAYOUTS.setIncludes(10, new String[]{"view_receipt_car_wash_transaction_details"}, new int[]{14}, new int[]{R.layout.view_receipt_car_wash_transaction_details});
      VIEWS_WITH_IDS = new SparseIntArray();
      VIEWS_WITH_IDS.put(R.id.action_bar_view, 15);
      VIEWS_WITH_IDS.put(R.id.map_container, 16);
      VIEWS_WITH_IDS.put(R.id.map_view, 17);
      VIEWS_WITH_IDS.put(R.id.details_layout, 18);
      VIEWS_WITH_IDS.put(R.id.content_layout, 19);
      VIEWS_WITH_IDS.put(R.id.title_label, 20);
      VIEWS_WITH_IDS.put(R.id.subtitle_label, 21);
      VIEWS_WITH_IDS.put(R.id.info_label, 22);
      VIEWS_WITH_IDS.put(R.id.first_icon, 23);
      VIEWS_WITH_IDS.put(R.id.first_icon_label, 24);
      VIEWS_WITH_IDS.put(R.id.second_icon, 25);
      VIEWS_WITH_IDS.put(R.id.second_icon_label, 26);
      VIEWS_WITH_IDS.put(R.id.note_title, 27);
      VIEWS_WITH_IDS.put(R.id.note_text, 28);
   }

   public ActivityCarWashReceiptBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
   }

   private ActivityCarWashReceiptBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The 6 passed as the local field count must match the cases handled in onFieldChange; casts
      // must match the slot numbers fixed in the static block.
      super(bindingComponent, view, 6, (CarWashTransactionBinding)bindings[13], (ConstraintLayout)bindings[7], (ConstraintLayout)bindings[10], (View)bindings[5], (ImageView)bindings[8], (ImageView)bindings[11], (ImageView)bindings[23], (ImageView)bindings[25], (ConstraintLayout)bindings[19], (LinearLayout)bindings[3], (LinearLayout)bindings[18], (MapView)bindings[17], (FrameLayout)bindings[16], (CarWashReceiptBinding)bindings[14], (TextView)bindings[6], (TextView)bindings[21], (TextView)bindings[20], (TextView)bindings[4], (TextView)bindings[24], (TextView)bindings[26], (TextView)bindings[27], (TextView)bindings[28], (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[22], (ActionBarView)bindings[15]);
      this.setContainedBinding(this.carWashTransactionReceipt);
      this.wbcSheetRoot.setTag((Object)null);
      this.mapOverlay.setTag((Object)null);
      this.mapShadow.setTag((Object)null);
      this.startLocationImage.setTag((Object)null);
      this.endLocationImage.setTag((Object)null);
      this.leftCol.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.emailSendingToggle = (View)bindings[12];
      this.emailSendingToggle.setTag((Object)null);
      this.loadingToggle = (View)bindings[9];
      this.loadingToggle.setTag((Object)null);
      // Registering the included bindings lets their own changes mark this binding dirty through
      // onFieldChange.
      this.setContainedBinding(this.itemHome);
      this.isReturn.setTag((Object)null);
      this.adjCode.setTag((Object)null);
      this.packageId.setTag((Object)null);
      this.tagName.setTag((Object)null);
      this.setRootTag(view);
      // The source ids 2 and 1 are the cases switched on in onCallbackClick, so changing one means
      // changing both.
      this.emailSendingClickListener = new ClickHandler(this, 2);
      this.loadingClickListener = new ClickHandler(this, 1);
      // Starts with every bit set so the first executeBindings writes every view and attaches the
      // click listeners.
      this.invalidateAll();
   }

   /**
    * Each onChange handler only reacts to fieldId 0, the whole-object change, and sets that
    * field's dirty bit under the lock that executeBindings reads it with.
    */
   private boolean onChangeLoading(LiveData<Boolean> data, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeReceiptCarWash(CarWashTransactionBinding binding, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeEmailSending(LiveData<Boolean> data, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeReceiptText(LiveData<CharSequence> data, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeTransaction(LiveData<CarWashTransaction> data, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeTransactionDetails(CarWashReceiptBinding binding, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 0x80 alone is enough: every mask tested in executeBindings includes 0x80, so all
         // branches run.
         this.dirtyFlags = 128L;
      }

      // Included bindings are invalidated too, otherwise they would keep stale views after a full
      // refresh.
      this.carWashTransactionReceipt.invalidateAll();
      this.itemHome.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeLoading((LiveData)object, fieldId);
         break;
      case 1:
         changed = this.onChangeTransaction((LiveData)object, fieldId);
         break;
      case 2:
         changed = this.onChangeReceiptText((LiveData)object, fieldId);
         break;
      case 3:
         changed = this.onChangeReceiptCarWash((CarWashTransactionBinding)object, fieldId);
         break;
      case 4:
         changed = this.onChangeTransactionDetails((CarWashReceiptBinding)object, fieldId);
         break;
      case 5:
         changed = this.onChangeEmailSending((LiveData)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Included bindings need the same owner or their LiveData observers would never start.
      this.carWashTransactionReceipt.setLifecycleOwner(owner);
      this.itemHome.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // 45 is the view model variable id; any other id is reported as unhandled.
      if(45 == variableId) {
         this.setViewModel((CarWashReceiptViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void onClick(int sourceId, View view) {
      boolean hasViewModel = false;
      switch(sourceId) {
      case 1:
         CarWashReceiptViewModel loadingViewModel = this.viewModel;
         if(loadingViewModel != null) {
            hasViewModel = true;
         }

         if(hasViewModel) {
            loadingViewModel.toggleLoading();
         }
         break;
      case 2:
         CarWashReceiptViewModel emailViewModel = this.viewModel;
         if(emailViewModel != null) {
            hasViewModel = true;
         }

         if(hasViewModel) {
            emailViewModel.toggleEmailSending();
         }
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Flags are copied and cleared under the lock, so changes arriving while views are written
      // set fresh bits and cause another pass.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CarWashReceiptViewModel viewModel = this.viewModel;
      Drawable loadingDrawable;
      Boolean emailSending;
      CarWashTransaction transaction;
      String siteName;
      CharSequence receiptText;
      Drawable emailSendingDrawable;
      boolean hasExtraInfo;
      String extraInfo;
      String siteAddress;
      Boolean loading;
      String summary;
      // 0xe7 is the union of all LiveData bits plus view model and full refresh; if none is set,
      // every computed value stays null and no branch below writes.
      if((0xe7L & dirtyFlags) != 0L) {
         // 0xc1 means loading changed, the view model was replaced, or everything is invalid; e.g.
         // a new view model sets 0x40 and refreshes all four LiveData sources.
         long loadingFlags = dirtyFlags & 0xc1L;
         if(loadingFlags != 0L) {
            LiveData<Boolean> loadingData;
            if(viewModel != null) {
               loadingData = viewModel.getLoading();
            } else {
               loadingData = null;
            }

            // Re-registering on every pass moves the observer to the new LiveData when the view
            // model changes; a null source drops the observation.
            this.updateLiveDataRegistration(0, loadingData);
            if(loadingData != null) {
               loading = loadingData.getValue();
            } else {
               loading = null;
            }

            // A null or not-yet-set value unboxes to false, showing the off toggle.
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if(loadingFlags != 0L) {
               // These high bits only record which branch was taken; no mask below tests them.
               dirtyFlags |= isLoading ? 2048L : 1024L;
            }

            Context context;
            int drawableId;
            if(isLoading) {
               context = this.startLocationImage.getContext();
               drawableId = R.drawable.ic_toggle_on;
            } else {
               context = this.startLocationImage.getContext();
               drawableId = R.drawable.ic_toggle_off;
            }

            loadingDrawable = AppCompatResources.getDrawable(context, drawableId);
         } else {
            loading = null;
            loadingDrawable = null;
         }

         if((dirtyFlags & 0xc2L) != 0L) {
            LiveData<CarWashTransaction> transactionData;
            if(viewModel != null) {
               transactionData = viewModel.getTransaction();
            } else {
               transactionData = null;
            }

            this.updateLiveDataRegistration(1, transactionData);
            if(transactionData != null) {
               transaction = transactionData.getValue();
            } else {
               transaction = null;
            }

            SiteBrief site;
            if(transaction != null) {
               summary = transaction.getVoucherCode();
               extraInfo = transaction.getTransactionResult();
               site = transaction.getSite();
            } else {
               summary = null;
               extraInfo = null;
               site = null;
            }

            // Extra info counts as present for any non-null string, including an empty one.
            if(extraInfo != null) {
               hasExtraInfo = true;
            } else {
               hasExtraInfo = false;
            }

            if(site != null) {
               siteName = site.getSiteName();
               siteAddress = site.getSiteAddress();
            } else {
               siteName = null;
               siteAddress = null;
            }
         } else {
            transaction = null;
            siteName = null;
            hasExtraInfo = false;
            summary = null;
            extraInfo = null;
            siteAddress = null;
         }

         if((dirtyFlags & 0xc4L) != 0L) {
            LiveData<CharSequence> receiptTextData;
            if(viewModel != null) {
               receiptTextData = viewModel.getReceiptText();
            } else {
               receiptTextData = null;
            }

            this.updateLiveDataRegistration(2, receiptTextData);
            if(receiptTextData != null) {
               receiptText = receiptTextData.getValue();
            } else {
               receiptText = null;
            }
         } else {
            receiptText = null;
         }

         // 0xe0 includes 0x20 because email sending uses bit 0x20, the slot after the included
         // binding bits.
         long emailSendingFlags = dirtyFlags & 0xe0L;
         if(emailSendingFlags != 0L) {
            LiveData<Boolean> emailSendingData;
            if(viewModel != null) {
               emailSendingData = viewModel.getEmailSending();
            } else {
               emailSendingData = null;
            }

            this.updateLiveDataRegistration(5, emailSendingData);
            if(emailSendingData != null) {
               emailSending = emailSendingData.getValue();
            } else {
               emailSending = null;
            }

            boolean isEmailSending = ViewDataBinding.safeUnbox(emailSending);
            if(emailSendingFlags != 0L) {
               dirtyFlags |= isEmailSending ? 512L : 256L;
            }

            emailSendingDrawable = AppCompatResources.getDrawable(this.endLocationImage.getContext(), isEmailSending ? R.drawable.ic_toggle_on : R.drawable.ic_toggle_off);
         } else {
            emailSendingDrawable = null;
            emailSending = null;
         }
      } else {
         transaction = null;
         summary = null;
         loadingDrawable = null;
         hasExtraInfo = false;
         loading = null;
         extraInfo = null;
         siteAddress = null;
         siteName = null;
         receiptText = null;
         emailSendingDrawable = null;
         emailSending = null;
      }

      if((0xc1L & dirtyFlags) != 0L) {
         this.carWashTransactionReceipt.setEnabled(loading);
         ImageViewBindingAdapter.setImageDrawable(this.startLocationImage, loadingDrawable);
      }

      if((0xc2L & dirtyFlags) != 0L) {
         this.carWashTransactionReceipt.setTransaction(transaction);
         MarkdownBindings.setVisible(this.mapShadow, hasExtraInfo);
         MarkdownBindings.setVisible(this.leftCol, hasExtraInfo);
         this.itemHome.setTransaction(transaction);
         TextViewBindingAdapter.setText(this.isReturn, summary);
         TextViewBindingAdapter.setText(this.adjCode, extraInfo);
         TextViewBindingAdapter.setText(this.packageId, siteAddress);
         TextViewBindingAdapter.setText(this.tagName, siteName);
      }

      if((0xc4L & dirtyFlags) != 0L) {
         this.carWashTransactionReceipt.setMessage(receiptText);
      }

      if((0xe0L & dirtyFlags) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.endLocationImage, emailSendingDrawable);
         this.itemHome.setSelected(emailSending);
      }

      // Listeners are attached only on a full refresh; they never change afterwards.
      if((dirtyFlags & 0x80L) != 0L) {
         this.emailSendingToggle.setOnClickListener(this.emailSendingClickListener);
         this.loadingToggle.setOnClickListener(this.loadingClickListener);
      }

      // The included bindings are flushed at the end so values set on them above are shown in the
      // same frame.
      ViewDataBinding.executeBindingsOn(this.carWashTransactionReceipt);
      ViewDataBinding.executeBindingsOn(this.itemHome);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      if(this.carWashTransactionReceipt.hasPendingBindings()) {
         return true;
      }

      if(this.itemHome.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void setViewModel(CarWashReceiptViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Sets 0x40, which every LiveData mask includes, so all sources are re-read from the new
         // view model.
         this.dirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(45);
      super.requestRebind();
   }
}
