/*
 * Turns an inflated action-bar info layout into typed references to its parts. inflate builds the
 * view from StringIds.actionBarInfo and passes it to bind. bind looks up five required children by
 * ID and stops at the first one that is missing. The root must be a LinearLayout because bind
 * casts it to one, and getRoot returns that cast view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ActionBarView;

public final class ActionBarTextBinding
{


 @NonNull
 public final ImageView iconImage;
 @NonNull
 public final TextView firstText;
 @NonNull
 public final TextView secondText;
 @NonNull
 public final TextView thirdText;
 @NonNull
 public final ActionBarView actionBar;
 @NonNull
 private final LinearLayout rootView;

 private ActionBarTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
                              @NonNull TextView firstText, @NonNull TextView secondText,
                              @NonNull TextView thirdText, @NonNull ActionBarView actionBar)
 {
  this.rootView = rootView;
  this.iconImage = iconImage;
  this.firstText = firstText;
  this.secondText = secondText;
  this.thirdText = thirdText;
  this.actionBar = actionBar;
 }

 @NonNull
 public LinearLayout getRoot()
 {
  return rootView;
 }

 @NonNull

 public static ActionBarTextBinding inflate(@NonNull LayoutInflater inflater)
 {
  return inflate(inflater, null, false);
 }

 @NonNull

 public static ActionBarTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent)
 {
    // Inflates with attach set to false and adds the view afterwards, so bind and the caller
    // always get the inflated view, not the parent; parent still supplies layout params, and it
    // must be non-null when attachToParent is true.
    View pView = inflater.inflate(StringIds.actionBarInfo, parent, false);
    if(attachToParent)
    {
     parent.addView(pView);
    }
    return bind(pView);
 }

 @NonNull
 public static ActionBarTextBinding bind(@NonNull View view)
 {
   // pId is reassigned before each lookup, so when a lookup returns null it still holds the ID
   // that failed, and the exception below names that view.
   int pId = ResourceIds.infoIcon;
   ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view,pId);
   if (iconImage != null)
   {
    pId = ResourceIds.firstInfoText;
    TextView firstText = (TextView) ViewFinder.findChildViewById(view,pId);
    if (firstText != null)
    {
     pId = ResourceIds.secondInfoText;
     TextView secondText = (TextView) ViewFinder.findChildViewById(view,pId);
     if (secondText != null)
     {
      pId = ResourceIds.thirdInfoText;
      TextView thirdText = (TextView) ViewFinder.findChildViewById(view,pId);
      if (thirdText != null)
      {
       pId = ResourceIds.actionBar;
       ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(view,pId);
       if (actionBar != null)
       {

        return new ActionBarTextBinding((LinearLayout) view,iconImage,firstText,secondText,thirdText,actionBar);
       }
      }
     }
    }
   }

  // Reached only after some lookup returned null; getResourceName turns the numeric ID into its
  // resource name for the message.
  String missingId = view.getResources().getResourceName(pId);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }

}
