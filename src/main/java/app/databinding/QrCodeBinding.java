/*
 * Abstract data binding holder for a QR code screen: a share button, several text views, three
 * recycler lists and a QR code view. Both inflate overloads lead to
 * ViewDataBinding.inflateInternal with the qrCode layout id, which inflates the layout and returns
 * its binding as this type. The constructor passes the component, root and local field count to
 * the base and then stores each view in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.common.views.QrCodeAndNumberView;

import res.BindingLayoutIds;

public abstract class QrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final QrCodeAndNumberView qrCodeView;

  protected QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button shareButton, TextView titleText, RecyclerView accountList, RecyclerView historyList,
      RecyclerView rewardsList, TextView amountText, TextView codeText, TextView dateText,
      TextView statusText, TextView footerText, QrCodeAndNumberView qrCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.accountList = accountList;
    this.historyList = historyList;
    this.rewardsList = rewardsList;
    this.amountText = amountText;
    this.codeText = codeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.qrCodeView = qrCodeView;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which is null if no default component
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate: with a null root,
    // the view tree is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, BindingLayoutIds.qrCode, root, attachToRoot, component);
  }
}
