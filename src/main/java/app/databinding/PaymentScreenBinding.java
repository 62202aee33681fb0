/*
 * Connects one inflated payment layout to typed fields so callers can reach its views without
 * repeated lookups. inflate builds the layout, optionally adds it to the parent by hand, then
 * passes the root to bind. bind looks up each required child in a fixed order and wraps the two
 * included rows in their own binding types. It builds the holder only when every lookup succeeds;
 * otherwise it turns the first missing ID into its resource name and throws. The constructor
 * resolves etCardNickname itself from the root, relying on bind having already checked that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.R;
import viewbinding.ViewFinder;

import com.bp.bpmenz.payment.views.FiltersView;
import com.bp.bpmenz.payment.views.PaymentMethodView;

/**
 * Every field is final and assigned once in the private constructor, so instances come only from
 * bind or inflate.
 */
public final class PaymentScreenBinding {
    /**
     * Unlike the other views, this one is not passed in; the constructor finds it through an ID
     * from a second resource class.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText etCardNickname;

  /**
   * bind casts the given view to RelativeLayout, so the layout's top view must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * header and actionRow hold nested bindings built from the included rows, not the row views
   * themselves.
   */
  @NonNull
  public final SwitchRowBinding3 header;

  @NonNull
  public final SwitchRowBinding2 actionRow;

  @NonNull
  public final PaymentMethodView paymentMethods;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FiltersView filters;

  private PaymentScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull EditText searchInput, @NonNull ImageView icon, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout centerPanel, @NonNull LinearLayout rightPanel,
      @NonNull LinearLayout bottomPanel, @NonNull SwitchRowBinding3 header,
      @NonNull SwitchRowBinding2 actionRow, @NonNull PaymentMethodView paymentMethods,
      @NonNull ScrollView content, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView amountView, @NonNull TextView footerText, @NonNull FiltersView filters) {
        // This uses a full tree search from the root. When the object is built through bind, that
        // same ID has already been shown to resolve, so the field is not null.
        this.etCardNickname = rootView.findViewById(com.bp.bpmenz.R.id.etCardNickname);
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.searchInput = searchInput;
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.header = header;
    this.actionRow = actionRow;
    this.paymentMethods = paymentMethods;
    this.content = content;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.footerText = footerText;
    this.filters = filters;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.payment_screen, parent, false);
    // When attachToParent is true, parent is used directly, so a parent must be supplied in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first absent view decides the error message.
   */
  @NonNull
  public static PaymentScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the failing ID; only a full pass reaches
    // the return inside the block.
    missingId: {
      id = R.id.cancel_button;
      // The casts assume each ID maps to that view type; a view of another type raises
      // ClassCastException instead of the missing-view error.
      Button submitButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.center_panel;
      LinearLayout centerPanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.payment_screen_header;
      View header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The row is bound through its own bind only after header is known not to be null.
      SwitchRowBinding3 binding_header = SwitchRowBinding3.bind(header);

      id = R.id.payment_screen_row;
      View actionRow = ViewFinder.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }
      SwitchRowBinding2 binding_actionRow = SwitchRowBinding2.bind(actionRow);

      id = R.id.payment_methods;
      PaymentMethodView paymentMethods =
          (PaymentMethodView) ViewFinder.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView content = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amountView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.text_splash;
      TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.filters;
      FiltersView filters = (FiltersView) ViewFinder.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      // This is checked with findViewById on the root, matching how the constructor fetches it.
      // The result is not kept because the constructor repeats the lookup.
      id = com.bp.bpmenz.R.id.etCardNickname;
      if (rootView.findViewById(id) == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new PaymentScreenBinding((RelativeLayout) rootView, submitButton, searchInput, icon,
          leftPanel, centerPanel, rightPanel, bottomPanel, binding_header, binding_actionRow,
          paymentMethods, content, titleView, subtitleView, amountView, footerText, filters);
    }
    // For example, if search_input is absent, id was last set to R.id.search_input, so the message
    // carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
