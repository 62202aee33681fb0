/*
 * Abstract data-binding base for a card layout that only keeps the five views a subclass passes
 * in: a title, an action button, the card's ConstraintLayout, a description and a footer. It
 * declares no variables and does no lookups. The constructor forwards the component, root and
 * observable-field count to ViewDataBinding and then stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding class for the card with action layout.
 *
 * Bound Layout Fields (Views):
 *   titleView
 *   actionButton
 *   cardLayout
 *   descriptionView
 *   footerView
 */
public abstract class CardActionBinding extends ViewDataBinding {

  // Bound Layout Fields (Views)
  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;
  @androidx.annotation.NonNull
  public final android.widget.Button actionButton;
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
  @androidx.annotation.NonNull
  public final android.widget.TextView descriptionView;
  @androidx.annotation.NonNull
  public final android.widget.TextView footerView;

  protected CardActionBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.TextView titleView,
        android.widget.Button actionButton,
        androidx.constraintlayout.widget.ConstraintLayout cardLayout,
        android.widget.TextView descriptionView,
        android.widget.TextView footerView) {
    // The base class is set up with the root and field count before the view references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.cardLayout = cardLayout;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
  }


}
