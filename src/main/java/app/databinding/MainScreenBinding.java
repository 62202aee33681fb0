/*
 * Holds typed references to the main screen layout's views, created either by inflating the layout
 * or by binding an existing root. bind looks up each required child by ID in a fixed order and
 * hands them all to the private constructor. At the first missing view it throws instead, so a
 * returned binding has every child it checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.ixrimex.views.BillboardViewEDR;
import com.bp.bpmenz.payincarsn.views.PumpSelectionsView;
import com.bp.bpmenz.promotions.AasfPromotionViewPiC;
import viewbinding.ViewFinder;

public final class MainScreenBinding {
    /**
     * Unlike the other fields, these two are looked up in the constructor with findViewById
     * against the app's R class. They are not part of bind's missing-view check.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvGuestInfoTermsAndConditions;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTermsAndConditions;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final BillboardViewEDR billboard;

  @NonNull
  public final ImageView logoImage;

  /**
   * The binding of an included layout, built in bind from the included root view.
   */
  @NonNull
  public final IconLabelBinding includedHeader;

  @NonNull
  public final PumpSelectionsView pumpSelections;

  @NonNull
  public final RelativeLayout sectionOne;

  @NonNull
  public final RelativeLayout sectionTwo;

  @NonNull
  public final RelativeLayout sectionThree;

  @NonNull
  public final RelativeLayout sectionFour;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView tertiaryLabel;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final AasfPromotionViewPiC promotionView;

  /**
   * Called only from bind, after every checked lookup has succeeded.
   */
  private MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull BillboardViewEDR billboard, @NonNull ImageView logoImage,
      @NonNull IconLabelBinding includedHeader, @NonNull PumpSelectionsView pumpSelections,
      @NonNull RelativeLayout sectionOne, @NonNull RelativeLayout sectionTwo,
      @NonNull RelativeLayout sectionThree, @NonNull RelativeLayout sectionFour,
      @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel,
      @NonNull TextView tertiaryLabel, @NonNull TextView footerLabel,
      @NonNull ActionBarView actionBar, @NonNull AasfPromotionViewPiC promotionView) {
        this.tvGuestInfoTermsAndConditions = rootView.findViewById(com.bp.bpmenz.R.id.tvGuestInfoTermsAndConditions);
        this.tvTermsAndConditions = rootView.findViewById(com.bp.bpmenz.R.id.tvTermsAndConditions);
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.billboard = billboard;
    this.logoImage = logoImage;
    this.includedHeader = includedHeader;
    this.pumpSelections = pumpSelections;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.footerLabel = footerLabel;
    this.actionBar = actionBar;
    this.promotionView = promotionView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot supply layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params, and the view is
    // added by hand only when asked. With attachToParent true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this labeled block leaves id
    // naming the first missing view. Example: if actionButton and billboard are found but
    // logoImage is not, id equals ResourceIds.logoImage when the break runs.
    missingId: {
      id = ResourceIds.actionButton;
      Button actionButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.billboard;
      BillboardViewEDR billboard = (BillboardViewEDR) ViewFinder.findChildViewById(rootView, id);
      if (billboard == null) {
        break missingId;
      }

      id = ResourceIds.logoImage;
      ImageView logoImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ResourceIds.includedHeader;
      View includedHeader = ViewFinder.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The included header is wrapped in its own IconLabelBinding through that class's bind.
      IconLabelBinding binding_includedHeader = IconLabelBinding.bind(includedHeader);

      id = ResourceIds.pumpSelections;
      PumpSelectionsView pumpSelections = (PumpSelectionsView) ViewFinder.findChildViewById(rootView, id);
      if (pumpSelections == null) {
        break missingId;
      }

      id = ResourceIds.sectionOne;
      RelativeLayout sectionOne = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = ResourceIds.sectionTwo;
      RelativeLayout sectionTwo = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = ResourceIds.sectionThree;
      RelativeLayout sectionThree = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      // sectionFour is the root itself, not a child, so it needs no lookup or null check. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout sectionFour = (RelativeLayout) rootView;

      id = ResourceIds.primaryLabel;
      TextView primaryLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = ResourceIds.secondaryLabel;
      TextView secondaryLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = ResourceIds.tertiaryLabel;
      TextView tertiaryLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tertiaryLabel == null) {
        break missingId;
      }

      id = ResourceIds.footerLabel;
      TextView footerLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ResourceIds.actionBar;
      ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = ResourceIds.promotionView;
      AasfPromotionViewPiC promotionView = (AasfPromotionViewPiC) ViewFinder.findChildViewById(rootView, id);
      if (promotionView == null) {
        break missingId;
      }

      return new MainScreenBinding((RelativeLayout) rootView, actionButton, billboard, logoImage, binding_includedHeader, pumpSelections, sectionOne, sectionTwo, sectionThree, sectionFour, primaryLabel, secondaryLabel, tertiaryLabel, footerLabel, actionBar, promotionView);
    }
    // getResourceName turns the numeric id into the resource's full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
