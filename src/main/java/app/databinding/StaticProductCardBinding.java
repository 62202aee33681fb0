/*
 * Holds typed references to the views of a product card whose root is a FrameLayout. inflate
 * builds the layout without attaching it, adds it to the parent when asked, and passes it to bind.
 * bind looks up six child views by id in a fixed order and creates the binding only when all of
 * them are found; otherwise it throws a NullPointerException naming the absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.payment.views.StaticProductView;

public final class StaticProductCardBinding
{
 @NonNull
 public final CardView cardView;
 @NonNull
 public final ImageView iconImage;
 @NonNull
 public final RelativeLayout contentLayout;
 @NonNull
 public final StaticProductView productView;
 @NonNull
 public final TextView titleText;
 @NonNull
 public final TextView subtitleText;

 private StaticProductCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
                              @NonNull ImageView iconImage, @NonNull RelativeLayout contentLayout,
                              @NonNull StaticProductView productView, @NonNull TextView titleText,
                              @NonNull TextView subtitleText)
 {
  this.rootView = rootView;
  this.cardView = cardView;
  this.iconImage = iconImage;
  this.contentLayout = contentLayout;
  this.productView = productView;
  this.titleText = titleText;
  this.subtitleText = subtitleText;
 }

 /**
  * The same view that was passed to bind, returned as-is by getRoot.
  */
 @NonNull
  private final FrameLayout rootView;

 @NonNull
 public FrameLayout getRoot()
 {
  return rootView;
 }

 @NonNull

 public static StaticProductCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent)
 {
  // Inflating with attach false returns the inflated root rather than the parent, so bind receives
  // the card itself; when attachToParent is true, parent must be non-null for the addView call.
  View pView =inflater.inflate(StringIds.staticProductCard, parent, false);
  if(attachToParent)
  {
   parent.addView(pView);
  }
  return bind(pView);
 }

 @NonNull
 public static StaticProductCardBinding bind(@NonNull View view)
 {
  // pId is reassigned before each lookup, so on failure it holds the first id not found; if the
  // icon is absent, pId stays productIcon and later views are never searched.
  int pId = ResourceIds.productCard;
  CardView cardView = (CardView) ViewFinder.findChildViewById(view,pId);
  if (cardView != null)
  {
   pId = ResourceIds.productIcon;
   ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view,pId);
   if (iconImage != null)
   {
    pId = ResourceIds.productContent;
    RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(view,pId);
    if (contentLayout != null)
    {
     pId = ResourceIds.staticProductView;
     StaticProductView productView = (StaticProductView) ViewFinder.findChildViewById(view,pId);
     if (productView != null)
     {
      pId = ResourceIds.productTitle;
      TextView titleText = (TextView) ViewFinder.findChildViewById(view,pId);
      if (titleText != null)
      {
       pId = ResourceIds.productSubtitle;
       TextView subtitleText = (TextView) ViewFinder.findChildViewById(view,pId);
       if (subtitleText != null)
       {
         // The root view passed in must be a FrameLayout, or this cast throws ClassCastException.
         return new StaticProductCardBinding((FrameLayout) view,cardView,iconImage,contentLayout,productView,titleText,subtitleText);
       }
      }
     }
    }
   }
  }

  String missingId = view.getResources().getResourceName(pId);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }

}
