/*
 * Binds the key tag settings screen's views to a KeyTagSettingsViewModel and an enabled flag, with
 * an included offline header layout. Setters and LiveData change callbacks only OR bits into
 * dirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose bits are set. Bit 1 follows the card number
 * LiveData, 2 the isPhysical LiveData, 4 the header, 8 enabled, 16 the view model, and 32, set by
 * invalidateAll, forces every view to rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import res.R;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.keytagsettings.KeyTagSettingsViewModel;
import com.bp.bpmenz.alnolio.keytagsettings.WbcKeyTagView;

/**
 * Binding implementation for the key tag settings layout.
 */
public class ActivityWbcKeyTagSettingsBindingImpl extends KeyTagSettingsBinding implements ClickHandler.Listener {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Eleven binding slots; the view in slot 4 includes the offline layout, whose binding goes
		// to slot 6.
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		sIncludes.setIncludes(4, new String[] { "offline" }, new int[] { 6 }, new int[] { R.layout.offline });
		// Views with ids but no binding expressions take slots 7 to 10 so mapBindings can place
		// them.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.action_bar, 7);
		sViewsWithIds.put(R.id.key_tag_view, 8);
		sViewsWithIds.put(R.id.key_tag_first_image, 9);
		sViewsWithIds.put(R.id.key_tag_second_image, 10);
	}

	/**
	 * Starts with all bits set; the constructor's invalidateAll then replaces this with 32.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;
	private final View.OnClickListener clickListener;

	/**
	 * mapBindings walks root and fills the eleven-slot array that the private constructor casts
	 * into typed fields.
	 */
	public ActivityWbcKeyTagSettingsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	/**
	 * Only field id 0 marks a change; any other id returns false and queues nothing.
	 */
	private boolean onChangeToolbar(OfflineItemBinding pageToolbar, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 1 is the isPhysical LiveData; its bit 2 rebinds the title and button text.
	 */
	private boolean onChangeViewState(LiveData<Boolean> viewState, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 0 is the card number LiveData registered in executeBindings; its bit 1 rebinds
	 * the description text.
	 */
	private boolean onChangeTitle(LiveData<String> title, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned rather than ORed, because every mask tested in executeBindings includes 32.
			dirtyFlags = 32;
		}
		// The header keeps its own dirty state, so it is invalidated separately.
		header.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Ids 0 and 1 are the slots registered in executeBindings, and 2 is the header binding.
		switch (localFieldId) {
		case 0 :
			return onChangeTitle((LiveData<String>) object, fieldId);
		case 1 :
			return onChangeViewState((LiveData<Boolean>) object, fieldId);
		case 2 :
			return onChangeToolbar((OfflineItemBinding) object, fieldId);
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		// The header needs the same owner so its own LiveData is observed.
		header.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Ids 16 and 45 match those the setters pass to notifyPropertyChanged; any other id
		// returns false.
		boolean variableSet = true;
		if (16 == variableId) {
			setEnabled((Boolean) variable);
		} else if (45 == variableId) {
			setKeyTag((KeyTagSettingsViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
		synchronized (this) {
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	public void setKeyTag(KeyTagSettingsViewModel keyTag) {
		this.keyTag = keyTag;
		synchronized (this) {
			dirtyFlags |= 16;
		}
		notifyPropertyChanged(45);
		super.requestRebind();
	}

	@Override
	public final void onClick(int sourceId, View callbackView) {
		// sourceId is ignored; with no view model set, a click does nothing.
		KeyTagSettingsViewModel vm = keyTag;
		boolean hasVm = vm != null;
		if (hasVm) {
			vm.btnClicked();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyMask;
		int viewsVisibility = 0, groupVisibility = 0;
		Boolean enabled;
		boolean isEnabled = false, isPhysical = false;
		String title = null, secondary = null, description = null;
		KeyTagSettingsViewModel keyTag;
		// Snapshot and clear under the lock, so a setter running during this pass sets bits for
		// the next pass instead of being lost.
		synchronized (this) {
			dirtyMask = dirtyFlags;
			dirtyFlags = 0;
		}
		enabled = this.enabled;
		keyTag = this.keyTag;
		// 40 is bits 8 and 32: enabled changed, or a full invalidation.
		long enabledValue = dirtyMask & 40;
		if (
			 enabledValue != 0
		) {
			// A null enabled unboxes to false, giving contentGroup GONE and container VISIBLE;
			// true gives the reverse.
			isEnabled = safeUnbox(enabled);
			if (enabledValue != 0) {
				if (isEnabled) {
					dirtyMask |= 512;
					dirtyMask |= 2048;
				} else {
					dirtyMask |= 256;
					dirtyMask |= 1024;
				}
			}
			groupVisibility = isEnabled ? View.VISIBLE : View.GONE;
			viewsVisibility = isEnabled ? View.GONE : View.VISIBLE;
		}
		// 51 is bits 1, 2, 16 and 32; 49 narrows it to card number, view model or full, and 50 to
		// isPhysical, view model or full.
		long stringVisibility = dirtyMask & 51;
		if (
			 stringVisibility != 0
		) {
			if ((dirtyMask & 49) != 0) {
				LiveData<String> lastFourDigits;
				if (keyTag != null) {
					lastFourDigits = keyTag.getCardNumber();
				} else {
					lastFourDigits = null;
				}
				// Registering slot 0 routes later card number changes to onFieldChange case 0.
				updateLiveDataRegistration(0, lastFourDigits);

				description = (lastFourDigits != null) ? lastFourDigits.getValue() : null;
			}
			stringVisibility = dirtyMask & 50;
			if (stringVisibility != 0) {
				LiveData<Boolean> isPhysicalData;
				if (keyTag != null) {
					isPhysicalData = keyTag.isPhysical();
				} else {
					isPhysicalData = null;
				}
				updateLiveDataRegistration(1, isPhysicalData);

				// A missing view model, LiveData or value each unbox to false, so the default
				// title and button strings are shown.
				isPhysical = safeUnbox(isPhysicalData != null ? isPhysicalData.getValue() : null);
				if (stringVisibility != 0) {
					if (isPhysical) {
						dirtyMask |= 128;
						dirtyMask |= 8192;
					} else {
						dirtyMask |= 64;
						dirtyMask |= 4096;
					}
				}
				title = titleText.getResources().getString(isPhysical ? R.string.key_tag_title_physical : R.string.key_tag_title_default);
				secondary = isPhysical ? actionButton.getResources().getString(R.string.key_tag_button_physical) : actionButton.getResources().getString(R.string.key_tag_button_default);
			}
		}

		// Only on full invalidation, since the listener object never changes.
		if ((dirtyMask & 32) != 0) {
			actionButton.setOnClickListener(clickListener);
		}
		if ((dirtyMask & 50) != 0) {
			TextViewBindingAdapter.setText(actionButton, secondary);
			TextViewBindingAdapter.setText(titleText, title);
		}
		if ((dirtyMask & 40) != 0) {
			container.setVisibility(viewsVisibility);
			contentGroup.setVisibility(groupVisibility);
		}
		if ((dirtyMask & 49) != 0) {
			TextViewBindingAdapter.setText(descriptionText, description);
		}
		// The header runs its own pending bindings after this layout's.
		executeBindingsOn(header);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the header counts even when this binding's flags are clear.
		if (header.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	private ActivityWbcKeyTagSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(
			bindingComponent,
			root,
			3,
			(Button) bindings[3],
			(ImageView) bindings[9],
			(ImageView) bindings[10],
			(FrameLayout) bindings[4],
			(OfflineItemBinding) bindings[6],
			(Group) bindings[5],
			(TextView) bindings[2],
			(TextView) bindings[1],
			(ActionBarView) bindings[7],
			(WbcKeyTagView) bindings[8]
		);
		// Clearing the tags left by the inflated layout marks these views as bound.
		this.actionButton.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.container.setTag(null);
		setContainedBinding(this.header);
		this.contentGroup.setTag(null);
		this.titleText.setTag(null);
		this.descriptionText.setTag(null);
		setRootTag(root);
		// Source id 1 routes button clicks to onClick above.
		clickListener = new ClickHandler(this, 1);
		// Sets bit 32 and schedules the first full binding.
		invalidateAll();
	}

}
