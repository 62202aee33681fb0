/*
 * Binds a screen whose root is a LinearLayout holding a scroll view, an action bar, add and added
 * panels, a passcode view and a phone authorisation view. inflate creates the tree detached,
 * attaches it only when asked, and then calls bind. bind looks up each required child by id in a
 * fixed order and stops at the first one missing, throwing with that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bp.bpmenz.account.views.PasscodeView;
import com.bp.bpmenz.account.views.PhoneAuthorisationView;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.payment.zentador.AddZentadorView;
import com.bp.bpmenz.payment.zentador.ZentadorAddedView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ZentadorScreenBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final AddZentadorView addZentadorView;

  @NonNull
  public final ZentadorAddedView zentadorAddedView;

  @NonNull
  public final PasscodeView passcodeView;

  @NonNull
  public final PhoneAuthorisationView phoneAuthorisationView;

  @NonNull
  public final ScrollView scrollView;

  private ZentadorScreenBinding(@NonNull LinearLayout rootLayout, @NonNull ActionBarView actionBar,
      @NonNull AddZentadorView addZentadorView, @NonNull ZentadorAddedView zentadorAddedView,
      @NonNull PasscodeView passcodeView, @NonNull PhoneAuthorisationView phoneAuthorisationView,
      @NonNull ScrollView scrollView) {
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.addZentadorView = addZentadorView;
    this.zentadorAddedView = zentadorAddedView;
    this.passcodeView = passcodeView;
    this.phoneAuthorisationView = phoneAuthorisationView;
    this.scrollView = scrollView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZentadorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is neither given layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentadorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachment is done separately. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.zentador_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ZentadorScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the view that failed. If the passcode
    // view is absent, for example, id still holds passcode_view when the block exits.
    missingId: {
      id = ResourceIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.action_bar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = ResourceIds.add_zentador_view;
      AddZentadorView addZentadorView = ViewBindings.findChildViewById(rootView, id);
      if (addZentadorView == null) {
        break missingId;
      }

      id = ResourceIds.zentador_added_view;
      ZentadorAddedView zentadorAddedView = ViewBindings.findChildViewById(rootView, id);
      if (zentadorAddedView == null) {
        break missingId;
      }

      id = ResourceIds.passcode_view;
      PasscodeView passcodeView = ViewBindings.findChildViewById(rootView, id);
      if (passcodeView == null) {
        break missingId;
      }

      id = ResourceIds.phone_authorisation_view;
      PhoneAuthorisationView phoneAuthorisationView = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthorisationView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException.
      return new ZentadorScreenBinding((LinearLayout) rootView, actionBar, addZentadorView,
          zentadorAddedView, passcodeView, phoneAuthorisationView, scrollView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
