/*
 * Binds a barcode scanner screen made of a BarcodeView, a title, a button, four icons and two
 * container layouts. inflate adds the scanner layout's views straight into the supplied parent and
 * then binds against that parent, so the binding's root is the parent itself. bind resolves nine
 * children by id in a fixed order and throws naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.journeyapps.barcodescanner.BarcodeView;
import res.LayoutIds;
import app.res.ResourceIds;

import static viewbinding.ViewFinder.find;

public final class ScannerBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final PercentRelativeLayout percentLayout;

  /**
   * Holds the view passed to bind; after inflate that is the parent, not a view from the scanner
   * layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final BarcodeView scannerView;

  @NonNull
  public final TextView titleText;

  private ScannerBinding(@NonNull View root, @NonNull Button button, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth,
      @NonNull LinearLayout contentLayout, @NonNull PercentRelativeLayout percentLayout,
      @NonNull TextView titleText, @NonNull BarcodeView scannerView) {
    this.root = root;
    this.button = button;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.contentLayout = contentLayout;
    this.percentLayout = percentLayout;
    this.titleText = titleText;
    this.scannerView = scannerView;
  }

  /**
   * Lookup order is button, the four icons in order, contentLayout, percentLayout,
   * scannerTitleText, scannerView; i tracks the current id. If iconThird is absent, the message
   * names iconThird and the later views are never looked up. titleText is resolved under the
   * scannerTitleText id, not titleText.
   */
  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    int i = ResourceIds.button;
    Button button = (Button) find(rootView, i);
    if (button != null) {
      i = ResourceIds.iconFirst;
      ImageView iconFirst = (ImageView) find(rootView, i);
      if (iconFirst != null) {
        i = ResourceIds.iconSecond;
        ImageView iconSecond = (ImageView) find(rootView, i);
        if (iconSecond != null) {
          i = ResourceIds.iconThird;
          ImageView iconThird = (ImageView) find(rootView, i);
          if (iconThird != null) {
            i = ResourceIds.iconFourth;
            ImageView iconFourth = (ImageView) find(rootView, i);
            if (iconFourth != null) {
              i = ResourceIds.contentLayout;
              LinearLayout contentLayout = (LinearLayout) find(rootView, i);
              if (contentLayout != null) {
                i = ResourceIds.percentLayout;
                PercentRelativeLayout percentLayout = (PercentRelativeLayout) find(rootView, i);
                if (percentLayout != null) {
                  i = ResourceIds.scannerTitleText;
                  TextView titleText = (TextView) find(rootView, i);
                  if (titleText != null) {
                    i = ResourceIds.scannerView;
                    BarcodeView scannerView = (BarcodeView) find(rootView, i);
                    if (scannerView != null) {
                      return new ScannerBinding(rootView, button, iconFirst, iconSecond, iconThird, iconFourth, contentLayout, percentLayout, titleText, scannerView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The explicit check turns a null parent into a NullPointerException with message "parent"
   * before anything is inflated.
   */
  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, which
    // is why bind then runs on parent.
    inflater.inflate(LayoutIds.scanner, parent);
    return bind(parent);
  }
}
