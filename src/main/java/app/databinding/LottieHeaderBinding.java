/*
 * Binds a header layout to a BusyTimeViewModel: the title and subtitle come from LiveData of
 * SpannedString, and a LiveData<Boolean> chooses the image's enabled or disabled drawable. Each
 * LiveData is registered as a local field, so when it emits, onFieldChange sets that field's dirty
 * bit; setViewModel and invalidateAll set their own bits. executeBindings takes and clears the
 * bits under the lock, rereads only the groups whose masks they hit, and updates those views. Taps
 * on the action button and the image go through ClickHandler back to onClick, which forwards them
 * to the current view model.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.common.views.ActionBarView;
import callback.ClickHandler;
import app.binding.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.drawable.ContextDrawables;
import app.res.AppResourceIds.DrawableIds;
import app.res.AppResourceIds.ResourceIds;
import busytime.BusyTimeViewModel;

public class LottieHeaderBinding extends BusyTimeBinding implements ClickHandler.Listener {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static  {
		sIncludes = null;
		// Views with these ids are placed in slots 5 to 8 of the array mapBindings returns, and
		// the constructor casts those slots by number.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ResourceIds.headerActionBar, 5);
		sViewsWithIds.put(ResourceIds.headerAnimation, 6);
		sViewsWithIds.put(ResourceIds.headerMessage, 7);
		sViewsWithIds.put(ResourceIds.headerContentGroup, 8);
	}

	/**
	 * Bits: 1 for the title LiveData, 2 for the subtitle LiveData, 4 for the enabled LiveData, 8
	 * when the view model is replaced and 16 for a full rebind from invalidateAll.
	 */
	private long dirtyFlags = -1;

	private final View.OnClickListener firstClickListener;

	private final View.OnClickListener secondClickListener;

	@NonNull
	private final ConstraintLayout rootLayout;

	public LottieHeaderBinding(DataBindingComponent component, @NonNull final View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
	}

	private LottieHeaderBinding(DataBindingComponent component, final View root, final Object[] bindings) {
		// The local field count of 3 matches the three LiveData registrations made under ids 0, 1
		// and 2 in executeBindings.
		super(component, root, 3,
			(Button) bindings[3], (Group) bindings[8], (LottieAnimationView) bindings[6], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[7], (ActionBarView) bindings[5]);

		this.actionButton.setTag(null);
		this.image.setTag(null);

		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.title.setTag(null);
		this.subtitle.setTag(null);
		setRootTag(root);
		// onClick switches on source ids 1 and 2 to tell the action button from the image.
		this.firstClickListener = new ClickHandler(this, 1);
		this.secondClickListener = new ClickHandler(this, 2);
		this.invalidateAll();
	}

	private boolean onChangeTitle(final androidx.lifecycle.MutableLiveData<SpannedString> localFieldObserver, final int fieldId)  {
		// Only fieldId 0 marks the title dirty; any other field id is ignored and returns false.
		if (fieldId != 0) {
			return false;
		}
		synchronized(this)  {
			dirtyFlags |= 1L;
		}
		return true;
	}

	private boolean onChangeSubtitle(final androidx.lifecycle.MutableLiveData<SpannedString> localFieldObserver, final int fieldId)  {
		if (fieldId != 0) {
			return false;
		}
		synchronized(this)  {
			dirtyFlags |= 2L;
		}
		return true;
	}

	private boolean onChangeEnabled(final LiveData<Boolean> localFieldObserver, final int fieldId)  {
		if (fieldId != 0) {
			return false;
		}
		synchronized(this)  {
			dirtyFlags |= 4L;
		}
		return true;
	}

	@Override
	public void invalidateAll()  {
		synchronized(this)  {
			// Bit 16 alone is enough because every mask tested in executeBindings includes it, so
			// all views and both click listeners are rebound.
			dirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)  {
		// localFieldId is the id given to updateLiveDataRegistration, so ids 0, 1 and 2 map to
		// title, subtitle and enabled.
		switch(localFieldId)  {
			case 0: {
				return onChangeTitle(((androidx.lifecycle.MutableLiveData<SpannedString>) object), fieldId);
			}
			case 1: {
				return onChangeSubtitle(((androidx.lifecycle.MutableLiveData<SpannedString>) object), fieldId);
			}
			case 2: {
				return onChangeEnabled(((LiveData<Boolean>) object), fieldId);
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object value)  {
		boolean variableSet = true;

		// Only variable id 45 sets the view model; any other id returns false.
		if (45 == variableId)  {
			setViewModel(((BusyTimeViewModel) value));
		}
		else  {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(final BusyTimeViewModel ViewModel)  {
		// A new view model sets bit 8, which every group mask includes, so all three LiveData are
		// fetched again and registered again.
		this.mViewModel = ViewModel;
		synchronized(this)  {
			dirtyFlags |= 8L;
		}
		notifyPropertyChanged(45);

		super.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId, final View view)  {
		BusyTimeViewModel viewModel;

		switch(sourceId)  {
			case 1:  {
				viewModel = this.mViewModel;

				// With no view model, a tap does nothing.
				if (viewModel != null)  {
					viewModel.onContinueClicked();
				}
				break;
			}
			case 2:  {
				viewModel = this.mViewModel;

				if (viewModel != null)  {
					viewModel.toggleContinueEnabled();
				}
				break;
			}
		}
	}

	@Override
	protected void executeBindings()  {
		long dirtyFlags = 0;
		synchronized(this)  {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final BusyTimeViewModel viewModel = this.mViewModel;

		// enabledValue stays null, so a missing LiveData unboxes to false.
		Boolean enabledValue = null;
		Drawable imageDrawable = null;
		SpannedString titleValue;
		SpannedString subtitleValue;
		// Mask 31 matches any of the five bits; when none is set, both texts stay null and no view
		// is touched below.
		if ((dirtyFlags & 31L) != 0)  {
			// Mask 25 = 16 | 8 | 1: a full rebind, a new view model or a title emission. For
			// example, a subtitle emission alone (bit 2) gives 2 & 25 = 0, so the title is not
			// reread.
			if ((dirtyFlags & 25L) != 0)  {
				LiveData titleData;
				if (viewModel != null)  {
					titleData = viewModel.getHeaderText();
				}
				else  {
					titleData = null;
				}
				// Registering under id 0 ties this LiveData to local field 0, so its later
				// emissions reach onChangeTitle.
				updateLiveDataRegistration(0, titleData);
				if (titleData != null)  {
					titleValue = (SpannedString) titleData.getValue();
				}
				else  {
					titleValue = null;
				}
			}
			else  {
				titleValue = null;
			}
			// Mask 26 = 16 | 8 | 2 selects the subtitle group in the same way.
			if ((dirtyFlags & 26L) != 0)  {
				LiveData subtitleData;
				if (viewModel != null)  {
					subtitleData = viewModel.getSubtitleText();
				}
				else  {
					subtitleData = null;
				}
				updateLiveDataRegistration(1, subtitleData);
				if (subtitleData != null)  {
					subtitleValue = (SpannedString) subtitleData.getValue();
				}
				else  {
					subtitleValue = null;
				}
			}
			else  {
				subtitleValue = null;
			}
			// Mask 28 = 16 | 8 | 4 selects the enabled group, which decides the image drawable.
			final long enabledDirty = dirtyFlags & 28L;
			if (enabledDirty != 0)  {
				LiveData<Boolean> enabled;
				if (viewModel != null)  {
					enabled = viewModel.getContinueEnabled();
				}
				else  {
					enabled = null;
				}
				updateLiveDataRegistration(2, enabled);
				// safeUnbox turns a null value into false, so a missing LiveData or an empty value
				// selects the disabled icon.
				final boolean unbox = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : enabledValue);
				if (enabledDirty != 0)  {
					if (unbox)  {
						dirtyFlags |= 64L;
					}
					else  {
						dirtyFlags |= 32L;
					}
				}
				Context context;
				int drawableId;
				// A value of true gives DrawableIds.enabledIcon; false or null gives
				// DrawableIds.disabledIcon.
				if (unbox)  {
					context = image.getContext();
					drawableId = DrawableIds.enabledIcon;
				}
				else  {
					context = image.getContext();
					drawableId = DrawableIds.disabledIcon;
				}
				imageDrawable = ContextDrawables.getDrawable(context, drawableId);
			}
		}
		else  {
			titleValue = null;
			subtitleValue = null;
		}
		// Listeners are attached only on a full rebind, which first happens right after
		// construction.
		if ((dirtyFlags & 16L) != 0)  {
			actionButton.setOnClickListener(firstClickListener);
			image.setOnClickListener(secondClickListener);
		}
		// Uses the same mask as the enabled group, so the drawable is set on exactly the passes
		// that compute it.
		if ((dirtyFlags & 28L) != 0)  {
			BindingAdapters.setBackground(image, imageDrawable);
		}
		if ((dirtyFlags & 25L) != 0)  {
			TextViewBindingAdapter.setText(title, titleValue);
		}
		if ((dirtyFlags & 26L) != 0)  {
			TextViewBindingAdapter.setText(subtitle, subtitleValue);
		}
	}

	@Override
	public boolean hasPendingBindings()  {
		synchronized(this)  {
			if (dirtyFlags != 0)  {
				return true;
			}
		}
		return false;
	}
}
