/*
 * Turns an inflated deal-and-balance screen into typed references to its parts. inflate builds the
 * view from StringIds.dealAndBalance and passes it to bind. bind looks up six required children by
 * ID and throws, naming the missing ID, at the first one that is absent. The root must be a
 * LinearLayout, because bind casts it and uses it both as the root and as a container field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.aasmartfuel.views.AASyvaLioDealAndBalanceView;
import com.bp.bpmenz.common.views.ActionBarView;

public final class DealAndBalanceBinding
{


 @NonNull
 public final AASyvaLioDealAndBalanceView dealAndBalanceView;
 @NonNull
 public final Button primaryButton;
 @NonNull
 public final Button secondaryButton;
 @NonNull
 public final LinearLayout firstContainer;
 /**
  * Always holds the root LinearLayout itself, because bind passes rootView here instead of looking
  * up a child view.
  */
 @NonNull
 public final LinearLayout secondContainer;
 @NonNull
 public final TextView titleText;
 @NonNull
 public final ActionBarView actionBar;
 @NonNull
  private final LinearLayout rootView;

 private DealAndBalanceBinding(@NonNull LinearLayout rootView,
                               @NonNull AASyvaLioDealAndBalanceView dealAndBalanceView,
                               @NonNull Button primaryButton, @NonNull Button secondaryButton,
                               @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
                               @NonNull TextView titleText, @NonNull ActionBarView actionBar)
 {
  this.rootView = rootView;
  this.dealAndBalanceView = dealAndBalanceView;
  this.primaryButton = primaryButton;
  this.secondaryButton = secondaryButton;
  this.firstContainer = firstContainer;
  this.secondContainer = secondContainer;
  this.titleText = titleText;
  this.actionBar = actionBar;
 }

 @NonNull
 public LinearLayout getRoot()
 {
  return rootView;
 }

 @NonNull

 public static DealAndBalanceBinding inflate(@NonNull LayoutInflater inflater)
 {
  return inflate(inflater, null, false);
 }

 @NonNull

 public static DealAndBalanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent)
 {
  // The view is inflated unattached and then added by hand, so bind always receives the inflated
  // root. A null parent with attachToParent set to true fails at addView.
  View pView =inflater.inflate(StringIds.dealAndBalance, parent, false);
  if(attachToParent)
  {
   parent.addView(pView);
  }
  return bind(pView);
 }

 @NonNull
 public static DealAndBalanceBinding bind(@NonNull View view)
 {
  // pId always holds the ID currently being looked up, so the error message below can name
  // whichever view was missing.
  int pId = ResourceIds.dealAndBalanceView;
  AASyvaLioDealAndBalanceView dealAndBalanceView = (AASyvaLioDealAndBalanceView) ViewFinder.findChildViewById(view,pId);
  if (dealAndBalanceView != null)
  {
   pId = ResourceIds.primaryButton;
   Button primaryButton = (Button) ViewFinder.findChildViewById(view,pId);
   if (primaryButton != null)
   {
    pId = ResourceIds.secondaryButton;
    Button secondaryButton = (Button) ViewFinder.findChildViewById(view,pId);
    if (secondaryButton != null)
    {
     pId = ResourceIds.buttonContainer;
     LinearLayout firstContainer = (LinearLayout) ViewFinder.findChildViewById(view,pId);
     if (firstContainer != null)
     {
      // The root is cast only after four lookups have succeeded, so a root that is not a
      // LinearLayout throws ClassCastException at this point rather than the missing-view
      // exception.
      LinearLayout rootView = (LinearLayout) view;
      pId = ResourceIds.dealTitle;
      TextView titleText = (TextView) ViewFinder.findChildViewById(view,pId);
      if (titleText != null)
      {
       pId = ResourceIds.actionBar;
       ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(view,pId);
       if (actionBar != null)
       {
        return new DealAndBalanceBinding(rootView,dealAndBalanceView,primaryButton,secondaryButton,firstContainer,rootView,titleText,actionBar);
       }
      }
     }
    }
   }
  }

  // Reached only when a lookup returned null; pId still holds the failing ID.
  String missingId = view.getResources().getResourceName(pId);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }

}
