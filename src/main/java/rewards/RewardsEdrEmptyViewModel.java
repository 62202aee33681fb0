/*
 * Describes one full-width list row showing an EmptyEdrView, for an Epoxy controller to diff and
 * bind. Callers set tile and onClick through the chaining setters and then add the model to a
 * controller. bind pushes both values into the view, the two-argument bind pushes only what
 * differs from the previous model, and unbind clears the handler. equals and hashCode compare the
 * tile by value but the handler only by whether it is null.
 */
package rewards;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RewardsEdrEmptyViewModel extends EpoxyModel<EmptyEdrView> implements GeneratedModel<EmptyEdrView>, RewardsEdrEmptyViewModelBuilder {
  /**
   * Click handler for the view; every comparison in this class looks only at whether it is null,
   * never at which function it is.
   */
  private Function1<? super RewardsTile, Unit> onClick = null;
  private RewardsTile.Loyalty.EDR.Empty tile = null;
  @Override
  public void bind(EmptyEdrView object) {
    super.bind(object);
    object.setTile(tile);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(EmptyEdrView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so the full bind runs
    // instead.
    if (!(previousModel instanceof RewardsEdrEmptyViewModel)) {
      bind(object);
      return;
    }
    RewardsEdrEmptyViewModel that = (RewardsEdrEmptyViewModel) previousModel;
    super.bind(object);
    // setTile is skipped only when both tiles are null or equals reports them equal, so an
    // unchanged tile causes no view work.
    if ((tile == null) != (that.tile == null) || (tile != null && !(tile.equals(that.tile)))) {
      object.setTile(tile);
    }
    // Only a switch between null and non-null re-applies the handler; a different non-null handler
    // is not passed to the view here.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public EmptyEdrView buildView(ViewGroup parent) {
    EmptyEdrView view = new EmptyEdrView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  protected int getDefaultLayout() {
    // The view is built in code by buildView, so no layout resource exists and this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill the grid width, e.g. 3 of 3 columns.
    return totalSpanCount;
  }

  @Override
  public void handlePostBind(EmptyEdrView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, EmptyEdrView object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RewardsEdrEmptyViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsEdrEmptyViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RewardsEdrEmptyViewModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    // onMutation runs before the assignment so Epoxy can reject a change to a model already added
    // to a controller.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public RewardsEdrEmptyViewModel tile(RewardsTile.Loyalty.EDR.Empty data) {
    onMutation();
    this.tile = data;
    return this;
  }

  @Override
  public void unbind(EmptyEdrView object) {
    super.unbind(object);
    // Clearing the handler keeps a recycled view from calling this model's callback.
    object.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RewardsEdrEmptyViewModel)) return false;
    if (!super.equals(o)) return false;
    RewardsEdrEmptyViewModel that = (RewardsEdrEmptyViewModel) o;
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    if (tile != null ? !tile.equals(that.tile) : that.tile != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four further slots always contribute 0
    result = 31 * 31 * 31 * 31 * result;
    // With base hash b, a null tile and a set handler, the result is 31*(31*923521*b)+1; the
    // handler term is 0 or 1 to match the null-only test in equals.
    result = 31 * result + (tile != null ? tile.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "RewardsEdrEmptyViewModel_{" +
        "tile_Empty=" + tile +
        "}" + super.toString();
  }
}
