/*
 * Describes the dashboard header in an Epoxy list as styled header text plus an optional padding
 * value, rendered in a HeaderView created in code. The two setters fill the model while a
 * controller builds it, and addTo refuses a model without header text. Binding passes the padding
 * and then the text to the view, or only the ones that differ from the previous model, and
 * handlePostBind ends by calling view.animateOnLayout(). equals and hashCode use both fields, so a
 * change made after adding is caught by the pre-bind and post-bind checks.
 */
package app.dashboard.tiles;

import android.text.SpannedString;
import android.view.ViewGroup;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;

/**
 * A model for creating the header text in the dashboard.
 */
public class HeaderModel extends com.airbnb.epoxy.EpoxyModel<HeaderView> implements com.airbnb.epoxy.GeneratedModel<HeaderView>, HeaderBuilder {
  /**
   * Bit 1 records that setSpannedHeaderText has run, and addTo reads that same bit.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull
  private SpannedString spannedHeaderText_SpannedString;
  /**
   * Nullable and passed to the view unchanged, including null; it is compared with equals.
   */
  private Integer customPadding_Integer;
  /**
   * Returns every span, so the header takes a whole row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  @Override
  protected int getViewType() {
    return 0;
  }
  @Override
  public HeaderModel id(long id) {
    super.id(id);
    return this;
  }
  @Override
  public HeaderModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  /**
   * Null text is rejected at once. Otherwise bit 1 is set, and onMutation lets Epoxy refuse edits
   * to a model that was already added.
   */
  @Override
  public HeaderModel setSpannedHeaderText(@NotNull SpannedString spannedHeaderText) {
    if (spannedHeaderText == null) {
      throw new java.lang.IllegalArgumentException("spannedHeaderText cannot be null");
    }
    setFlags.set(1);
    onMutation();
    this.spannedHeaderText_SpannedString = spannedHeaderText;
    return this;
  }
  /**
   * There is no null check, so null padding is stored and later passed to the view.
   */
  @Override
  public HeaderModel setCustomPadding(Integer customPadding) {
    onMutation();
    this.customPadding_Integer = customPadding;
    return this;
  }
  @Override
  public void bind(HeaderView view) {
    super.bind(view);
    // Padding is applied before the text, both here and in bind(view, previousModel).
    view.setCustomPadding(customPadding_Integer);
    view.setSpannedHeaderText(spannedHeaderText_SpannedString);
  }
  /**
   * A previous model of another class leaves nothing to reuse, so a full bind runs. Otherwise the
   * padding and the text are each set only when equals says they changed.
   */
  @Override
  public void bind(HeaderView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof HeaderModel)) {
      bind(view);
      return;
    }
    HeaderModel that = (HeaderModel) previousModel;
    super.bind(view);
    if ((customPadding_Integer != null ? !customPadding_Integer.equals(that.customPadding_Integer) : that.customPadding_Integer != null)) {
      view.setCustomPadding(customPadding_Integer);
    }
    if ((spannedHeaderText_SpannedString != null ? !spannedHeaderText_SpannedString.equals(that.spannedHeaderText_SpannedString) : that.spannedHeaderText_SpannedString != null)) {
      view.setSpannedHeaderText(spannedHeaderText_SpannedString);
    }
  }
  @Override
  protected int getDefaultLayout() {
    // buildView builds the view in code, so there is no layout resource to return.
    throw new java.lang.UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  /**
   * Unlike the tile models, there is no callback to clear, so only the base unbind runs.
   */
  @Override
  public void unbind(HeaderView view) {
    super.unbind(view);
  }
  @Override
  public HeaderView buildView(android.view.ViewGroup parent) {
    HeaderView view = new HeaderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    return view;
  }
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, HeaderView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  /**
   * animateOnLayout runs after the state check, when the padding and text are already set.
   */
  @Override
  public void handlePostBind(HeaderView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.animateOnLayout();
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HeaderModel that = (HeaderModel) o;
    if ((customPadding_Integer != null ? !customPadding_Integer.equals(that.customPadding_Integer) : that.customPadding_Integer != null)) {
      return false;
    }
    if ((spannedHeaderText_SpannedString != null ? !spannedHeaderText_SpannedString.equals(that.spannedHeaderText_SpannedString) : that.spannedHeaderText_SpannedString != null)) {
      return false;
    }
    return true;
  }
  /**
   * Equals super.hashCode()·31^6 + padding·31 + the text hash, wrapping on overflow. An Integer
   * hashes to its own value, so padding 16 adds 496 and null adds 0.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Four always-empty slots, each contributing 0.
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (customPadding_Integer != null ? customPadding_Integer.hashCode() : 0);
    _result = 31 * _result + (spannedHeaderText_SpannedString != null ? spannedHeaderText_SpannedString.hashCode() : 0);
    return _result;
  }
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    this.addWithDebugValidation(holder);
    // Fails when setSpannedHeaderText was never called, after super.addTo and addWithDebugValidation have run.
    if (!setFlags.get(1)) {
      throw new java.lang.IllegalStateException("A value is required for setSpannedHeaderText");
    }
  }
  /**
   * Prints both fields, followed by the base model's text.
   */
  @Override
  public String toString() {
    return "HomeHeaderViewModel_{" +
        "customPadding_Integer=" + customPadding_Integer +
        ", spannedHeaderText_SpannedString=" + spannedHeaderText_SpannedString +
        "}" + super.toString();
  }
}
