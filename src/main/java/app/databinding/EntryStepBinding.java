/*
 * Binds an entry-list step screen to four variables: the step attributes, an action, a list tab
 * and a view model. Each setter stores its value, sets its own dirty bit (attributes 1, action 2,
 * tab 4, view model 8) and requests a rebind; invalidateAll sets bit 16. executeBindings copies
 * and clears the bits under the lock. It refreshes the image, action bar title and step texts when
 * bit 1 or 16 is set, and the tab label when bit 4 or 16 is set. Click listeners are wired only on
 * a full rebind, and the action and view model are read only when onClick runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.MarkdownBindings;
import callback.ClickHandler;
import app.res.ResourceIds;
import promotions.zalnovia.EntryListStepViewModel;

import com.bp.bpmenz.common.utils.SegmentButton;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.EntryListStepAttributes;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.EntryListStepAttributes.TermsAndConditions;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.ListTab;

public class EntryStepBinding extends ZalnoViaListBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Both click listeners are created once in the constructor and attached only during a full
     * rebind.
     */
    private final android.view.View.OnClickListener mActionListener;
    private final android.view.View.OnClickListener mTermsListener;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 9 to 12 come from this table; slots 0 to 8 are the views located without an id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.listTabsLayout, 9);
        sViewsWithIds.put(ResourceIds.segmentButton, 10);
        sViewsWithIds.put(ResourceIds.entriesRecyclerView, 11);
        sViewsWithIds.put(ResourceIds.secondaryIcon, 12);
    }

    public EntryStepBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen slots: nine views outside the table plus four ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private EntryStepBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[12], (ConstraintLayout) bindings[0], (ActionBarView) bindings[1], (RecyclerView) bindings[11], (LinearLayout) bindings[9], (SegmentButton) bindings[10], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7]);
        // Each of the nine views outside the id table has its tag cleared once its reference is
        // held.
        this.leftIcon.setTag(null);
        this.root.setTag(null);
        this.actionBar.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.footerText.setTag(null);
        this.noteText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        // The number given to each ClickHandler matches the sourceId that onClick branches on: 2
        // for the action, 1 for the terms link.
        this.mActionListener = new ClickHandler(this, 2);
        this.mTermsListener = new ClickHandler(this, 1);
        // Runs after the listeners exist, because the full rebind it triggers attaches them.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone means a full rebind; the four variables use bits 1, 2, 4 and 8.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // app.databinding.ZalnoViaListBinding
    public void setAction(Action action) {
        this.action = action;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.databinding.ZalnoViaListBinding
    public void setEntryListStep(EntryListStepAttributes entryListStepAttributes) {
        this.entryListStepAttributes = entryListStepAttributes;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // app.databinding.ZalnoViaListBinding
    public void setListTab(ListTab listTab) {
        this.listTab = listTab;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // app.databinding.ZalnoViaListBinding
    public void setViewModel(EntryListStepViewModel entryListStepViewModel) {
        this.viewModel = entryListStepViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int count;
        String title;
        String image;
        String description;
        String termsLabel;
        String footerLabel;
        TermsAndConditions terms;
        String countLabel;
        String footer;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EntryListStepAttributes entryListStepAttributes = this.entryListStepAttributes;
        ListTab listTab = this.listTab;
        // Mask 17 is bit 1 (attributes) or bit 16 (full rebind).
        long entryStepChanged = dirtyFlags & 17;
        String tabTitle = null;
        if (entryStepChanged != 0) {
            if (entryListStepAttributes != null) {
                count = entryListStepAttributes.getTotalCount();
                TermsAndConditions stepTerms = entryListStepAttributes.getTermsConditions();
                title = entryListStepAttributes.getTitle();
                image = entryListStepAttributes.getImage();
                footer = entryListStepAttributes.getTotalCountText();
                description = entryListStepAttributes.getNotes();
                terms = stepTerms;
            } else {
                terms = null;
                title = null;
                image = null;
                footer = null;
                description = null;
                count = 0;
            }
            // If there are no terms, or the terms have no text, the label is left empty.
            termsLabel = terms != null ? terms.getText() : null;
            String countString = Integer.toString(count);
            footerLabel = footer;
            countLabel = countString;
        } else {
            title = null;
            image = null;
            description = null;
            footerLabel = null;
            termsLabel = null;
            countLabel = null;
        }
        // Mask 20 is bit 4 (tab) or bit 16. For example, after only setListTab the bits are 4, so
        // 4 & 17 is 0 and 4 & 20 is 4, and only noteText changes.
        long listTabChanged = dirtyFlags & 20;
        // If the tab bit is set but the tab is null, null is written into noteText.
        if (!(listTabChanged == 0 || listTab == null)) {
            tabTitle = listTab.getTitle();
        }
        if (entryStepChanged != 0) {
            MarkdownBindings.loadImage(this.leftIcon, image);
            ActionBarView.applyTitle(this.actionBar, title);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.priceText, countLabel);
            TextViewBindingAdapter.setText(this.footerText, footerLabel);
            TextViewBindingAdapter.setText(this.labelText, termsLabel);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 16) != 0) {
            this.titleText.setOnClickListener(this.mActionListener);
            this.labelText.setOnClickListener(this.mTermsListener);
        }
        if (listTabChanged != 0) {
            TextViewBindingAdapter.setText(this.noteText, tabTitle);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5, 2, 11 and 45 match the ids each setter passes to notifyPropertyChanged; any other
        // id returns false.
        if (5 == variableId) {
            setEntryListStep((EntryListStepAttributes) variable);
        } else if (2 == variableId) {
            setAction((Action) variable);
        } else if (11 == variableId) {
            setListTab((ListTab) variable);
        } else if (45 != variableId) {
            return false;
        } else {
            setViewModel((EntryListStepViewModel) variable);
        }
        return true;
    }

    @Override // app.callback.ClickHandler.Listener
    public final void onClick(int sourceId, View view) {
        // Source 2 is the title text. The view model handles the current action even when the
        // action is null, and nothing happens without a view model.
        if (sourceId != 1) {
            if (sourceId == 2) {
                Action action = this.action;
                EntryListStepViewModel entryListStepViewModel = this.viewModel;
                if (entryListStepViewModel != null) {
                    entryListStepViewModel.handleAction(action);
                }
            }
        } else {
            // Source 1 is the terms label. The link opens through the view model only when the
            // view model, the attributes and their terms are all present.
            EntryListStepViewModel entryListStepViewModel = this.viewModel;
            EntryListStepAttributes entryListStepAttributes = this.entryListStepAttributes;
            if (entryListStepViewModel != null && entryListStepAttributes != null) {
                TermsAndConditions terms = entryListStepAttributes.getTermsConditions();
                if (terms != null) {
                    entryListStepViewModel.openUrl(terms.getLink());
                }
            }
        }
    }
}
