package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionViewModel;

/**
 * Base class for the Payment Selection sheet.
 */
public abstract class PaymentMethodSelectionBinding extends ViewDataBinding {

	/**
	 * Payment selection viewmodel.
	 * @see PaymentMethodSelectionViewModel
	 */
	protected PaymentMethodSelectionViewModel mPaymentViewModel;
	/**
	 * Root container.
	 */
	@androidx.annotation.NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * Title.
	 */
	@androidx.annotation.NonNull
	public final TextView titleText;
	/**
	 * Card icon shown in the payment selection sheet.
	 */
	@androidx.annotation.NonNull
	public final ImageView cardIcon;
	/**
	 * Logo image view.
	 */
	@androidx.annotation.NonNull
	public final ImageView logoImage;
	/**
	 * Payment method recycler.
	 */
	@androidx.annotation.NonNull
	public final RecyclerView paymentList;
	/**
	 * Guideline.
	 */
	@androidx.annotation.NonNull
	public final Guideline guideline;
	/**
	 * Subtitle.
	 */
	@androidx.annotation.NonNull
	public final TextView subtitleText;
	/**
	 * Footer text.
	 */
	@androidx.annotation.NonNull
	public final TextView footerText;
	/**
	 * Divider.
	 */
	@androidx.annotation.NonNull
	public final View divider;
	/**
	 * Overlay.
	 */
	@androidx.annotation.NonNull
	public final View overlay;
	/**
	 * Background view.
	 */
	@androidx.annotation.NonNull
	public final BaseBottomSheetBackgroundView backgroundView;

	/**
	 * @param bindingComponent       Binding context.
	 * @param root                   The root view of the view bound to this view holder.
	 * @param localFieldCount        The number of data-bound fields in this view holder.
	 * @param rootLayout             Root container.
	 * @param titleText              Title.
	 * @param cardIcon               Icon.
	 * @param logoImage              Logo image.
	 * @param paymentList            Payment method recycler.
	 * @param guideline              Guideline.
	 * @param subtitleText           Subtitle text.
	 * @param footerText             Footer text.
	 * @param divider                Divider.
	 * @param overlay                Overlay.
	 * @param backgroundView         Background view.
	 */
	protected PaymentMethodSelectionBinding(
		Object bindingComponent,
		View root,
		int localFieldCount,
		ConstraintLayout rootLayout,
		TextView titleText,
		ImageView cardIcon,
		ImageView logoImage,
		RecyclerView paymentList,
		Guideline guideline,
		TextView subtitleText,
		TextView footerText,
		View divider,
		View overlay,
		BaseBottomSheetBackgroundView backgroundView
	) {
		// Views are stored only after the superclass has recorded the root and field count, so
		// none are readable inside that constructor.
		super(bindingComponent, root, localFieldCount);
		// Every field here is final and marked non-null, so the generated subclass must supply
		// each view from the mapped layout.
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.cardIcon = cardIcon;
		this.logoImage = logoImage;
		this.paymentList = paymentList;
		this.guideline = guideline;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
		this.divider = divider;
		this.overlay = overlay;
		// The background view is kept so callers can reach the sheet's backing view without a
		// lookup.
		this.backgroundView = backgroundView;
	}

	/**
	 * @param paymentViewModel The viewmodel.
	 */
	public abstract void setPaymentViewModel(PaymentMethodSelectionViewModel paymentViewModel);

    @androidx.annotation.Nullable
    public PaymentMethodSelectionViewModel getPaymentViewModel() {
        return mPaymentViewModel;
    }
}
