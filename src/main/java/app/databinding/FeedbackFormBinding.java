/*
 * Gives a feedback form typed access to its views: the rating stars and thumbs, the tag chips, the
 * comment input, the agreement checkbox, the layout panels and the action bar. It also holds the
 * binding of an included layout. The class only stores what it is handed and declares no bound
 * variables or setters of its own, so reading and updating the views is up to callers and
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.feedback.HighlightTagView;

public abstract class FeedbackFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tagsPanel;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout ratingPanel;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final LinearLayout commentPanel;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout tagsRow;

  @NonNull
  public final HighlightTagView positiveTag;

  @NonNull
  public final HighlightTagView negativeTag;

  /**
   * The five star images are separate fields rather than an array, so code that shows a rating has
   * to address starOne through starFive one by one.
   */
  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starFour;

  @NonNull
  public final ImageView starFive;

  /**
   * thumbUp and thumbDown are plain ImageViews with no state kept here. Any selected look must be
   * applied to them directly.
   */
  @NonNull
  public final ImageView thumbUp;

  @NonNull
  public final ImageView thumbDown;

  @NonNull
  public final FrameLayout ratingFrame;

  @NonNull
  public final LinearLayout buttonsRow;

  /**
   * This is not a view but the binding object of an included layout. Its own fields are the way to
   * reach the views inside that include.
   */
  @NonNull
  public final OfflineItemBinding totals;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout middleColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ActionBarView actionBar;

  protected FeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tagsPanel, Button submitButton, LinearLayout ratingPanel,
      AppCompatCheckBox agreeCheckBox, LinearLayout commentPanel, EditText commentInput,
      LinearLayout tagsRow, HighlightTagView positiveTag, HighlightTagView negativeTag,
      ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour,
      ImageView starFive, ImageView thumbUp, ImageView thumbDown, FrameLayout ratingFrame,
      LinearLayout buttonsRow, OfflineItemBinding totals, ConstraintLayout content,
      ScrollView scrollView, LinearLayout leftColumn, LinearLayout middleColumn,
      LinearLayout rightColumn, LinearLayout footerRow, TextView titleView, TextView subtitleView,
      TextView hintView, ActionBarView actionBar) {
    // The base constructor first takes the binding component, root and local field count. The
    // views and the nested binding are then stored in parameter order. Many parameters share a
    // type, so passing two of them swapped would still compile and silently wire the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsPanel = tagsPanel;
    this.submitButton = submitButton;
    this.ratingPanel = ratingPanel;
    this.agreeCheckBox = agreeCheckBox;
    this.commentPanel = commentPanel;
    this.commentInput = commentInput;
    this.tagsRow = tagsRow;
    this.positiveTag = positiveTag;
    this.negativeTag = negativeTag;
    this.starOne = starOne;
    this.starTwo = starTwo;
    this.starThree = starThree;
    this.starFour = starFour;
    this.starFive = starFive;
    this.thumbUp = thumbUp;
    this.thumbDown = thumbDown;
    this.ratingFrame = ratingFrame;
    this.buttonsRow = buttonsRow;
    this.totals = totals;
    this.content = content;
    this.scrollView = scrollView;
    this.leftColumn = leftColumn;
    this.middleColumn = middleColumn;
    this.rightColumn = rightColumn;
    this.footerRow = footerRow;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.actionBar = actionBar;
  }
}
