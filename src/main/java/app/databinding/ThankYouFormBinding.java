/*
 * Data binding for a screen driven by a LandingFormController view model. setViewModel stores the
 * controller, sets bit 0 and requests a rebind. executeBindings then reads the form text, page
 * title and page description from the controller and writes them to three TextViews. The confirm
 * button gets a ClickHandler built with this binding as its listener, and onClick asks the
 * controller, if any, to navigate next.
 */
package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import callback.ClickHandler;
import com.bp.bpmenz.models.quavoro.CalnoLorPage;
import form.landing.LandingFormController;

public class ThankYouFormBinding extends ButtonBarBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener backClickListener;
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView titleText3;

    static {
        // Only the close button is keyed by ID, at slot 5. mapBindings fills slots 0 to 4 from the
        // layout without entries here, which is why the array length is 6.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.closeButton, 5);
    }

    public ThankYouFormBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing replaces any pending bit 0. This is harmless because
            // the mask of 3 in executeBindings still refreshes the texts.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        boolean bl = true;
        // 45 is the only variable ID accepted and is the same ID setViewModel raises; any other ID
        // returns false.
        if (45 == n) {
            this.setViewModel((LandingFormController)object);
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public void setViewModel(LandingFormController landingFormController) {
        // The field is written before the flag is set, so the requested rebind reads the new
        // controller.
        this.viewModel = landingFormController;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int n, View view) {
        LandingFormController landingFormController = this.viewModel;
        // The click ID and view are not checked, and with no view model the click does nothing.
        if (!(landingFormController != null)) return;
        landingFormController.navigateNext();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setViewModel during this pass sets
            // bits again and requests another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LandingFormController landingFormController = this.viewModel;
        SpannedString formText = null;
        CharSequence dataText = null;
        String title = null;
        // Either bit refreshes the texts. For example, flags 1 after a later setViewModel gives l
        // = 1, which updates the texts but leaves the listener alone, while flags 2 from
        // invalidateAll does both.
        long l = dirtyFlags & 3L;
        if (l != 0L) {
            CalnoLorPage.LandingFormPage page = null;
            // Each step is null-guarded: a null controller leaves all three texts null, and a page
            // without data keeps its title but gets a null description.
            if (landingFormController != null) {
                formText = landingFormController.getFormText();
                page = landingFormController.getLandingPage();
            }
            CalnoLorPage.LandingFormPage.LandingData data = null;
            if (page != null) {
                data = page.getData();
                title = page.getTitle();
            }
            if (data != null) {
                dataText = data.getDescription();
            }
        }
        if ((dirtyFlags & 2L) != 0L) {
            this.confirmButton.setOnClickListener(this.backClickListener);
        }
        if (l == 0L) return;
        TextViewBindingAdapter.setText(this.titleText3, formText);
        TextViewBindingAdapter.setText(this.subtitleText, dataText);
        TextViewBindingAdapter.setText(this.titleText, title);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    private ThankYouFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageButton)bindings[5], (Button)bindings[4], (TextView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleText3 = (TextView)bindings[2];
        this.titleText3.setTag(null);
        this.subtitleText = (TextView)bindings[3];
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        // The listener is created before invalidateAll, so the rebind that call requests finds it
        // already set.
        this.backClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
}
