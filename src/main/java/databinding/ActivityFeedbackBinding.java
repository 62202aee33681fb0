package databinding;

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
import app.databinding.FeedbackFormBinding;
import app.databinding.OfflineItemBinding;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.feedback.HighlightTagView;

/**
 * The binding type its callers name for this layout: FeedbackFormBinding, as built by
 * {@link app.databinding.ActivityFeedbackBindingImpl}, plus the further views its callers read, found by id.
 */
public abstract class ActivityFeedbackBinding extends FeedbackFormBinding {

    @androidx.annotation.NonNull
    public final ActionBarView feedbackActionBar;
    @androidx.annotation.NonNull
    public final ScrollView feedbackScrollView;
    @androidx.annotation.NonNull
    public final ImageView feedbackEmoji;
    @androidx.annotation.NonNull
    public final TextView labelText;
    @androidx.annotation.NonNull
    public final LinearLayout smileysContainer;
    @androidx.annotation.NonNull
    public final FrameLayout smileyOneContainer;
    @androidx.annotation.NonNull
    public final ImageView ivSmileyOneActive;
    @androidx.annotation.NonNull
    public final ImageView ivSmileyOneInactive;
    @androidx.annotation.NonNull
    public final FrameLayout smileyTwoContainer;
    @androidx.annotation.NonNull
    public final ImageView ivSmileyTwoActive;
    @androidx.annotation.NonNull
    public final ImageView ivSmileyTwoInactive;
    @androidx.annotation.NonNull
    public final FrameLayout smileyThreeContainer;
    @androidx.annotation.NonNull
    public final ImageView ivSmileyThreeActive;
    @androidx.annotation.NonNull
    public final ImageView ivSmileyThreeInactive;
    @androidx.annotation.NonNull
    public final LinearLayout highlightTagContainer;
    @androidx.annotation.NonNull
    public final LinearLayout commentsContainer;
    @androidx.annotation.NonNull
    public final EditText moreFeedback;
    @androidx.annotation.NonNull
    public final TextView charCounter;
    @androidx.annotation.NonNull
    public final LinearLayout relatedToTransactionContainer;
    @androidx.annotation.NonNull
    public final LinearLayout bottomContainer;
    @androidx.annotation.NonNull
    public final Button submitBtn;

    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tagsPanel, Button submitButton, LinearLayout ratingPanel,
      AppCompatCheckBox agreeCheckBox, LinearLayout commentPanel, EditText commentInput,
      LinearLayout tagsRow, HighlightTagView positiveTag, HighlightTagView negativeTag,
      ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour,
      ImageView starFive, ImageView thumbUp, ImageView thumbDown, FrameLayout ratingFrame,
      LinearLayout buttonsRow, OfflineItemBinding totals, ConstraintLayout content,
      ScrollView scrollView, LinearLayout leftColumn, LinearLayout middleColumn,
      LinearLayout rightColumn, LinearLayout footerRow, TextView titleView, TextView subtitleView,
      TextView hintView, ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount, tagsPanel, submitButton, ratingPanel, agreeCheckBox, commentPanel, commentInput, tagsRow, positiveTag, negativeTag, starOne, starTwo, starThree, starFour, starFive, thumbUp, thumbDown, ratingFrame, buttonsRow, totals, content, scrollView, leftColumn, middleColumn, rightColumn, footerRow, titleView, subtitleView, hintView, actionBar);
        this.feedbackActionBar = _root.findViewById(com.bp.bpmenz.R.id.feedbackActionBar);
        this.feedbackScrollView = _root.findViewById(com.bp.bpmenz.R.id.feedbackScrollView);
        this.feedbackEmoji = _root.findViewById(com.bp.bpmenz.R.id.feedbackEmoji);
        this.labelText = _root.findViewById(com.bp.bpmenz.R.id.labelText);
        this.smileysContainer = _root.findViewById(com.bp.bpmenz.R.id.smileysContainer);
        this.smileyOneContainer = _root.findViewById(com.bp.bpmenz.R.id.smileyOneContainer);
        this.ivSmileyOneActive = _root.findViewById(com.bp.bpmenz.R.id.ivSmileyOneActive);
        this.ivSmileyOneInactive = _root.findViewById(com.bp.bpmenz.R.id.ivSmileyOneInactive);
        this.smileyTwoContainer = _root.findViewById(com.bp.bpmenz.R.id.smileyTwoContainer);
        this.ivSmileyTwoActive = _root.findViewById(com.bp.bpmenz.R.id.ivSmileyTwoActive);
        this.ivSmileyTwoInactive = _root.findViewById(com.bp.bpmenz.R.id.ivSmileyTwoInactive);
        this.smileyThreeContainer = _root.findViewById(com.bp.bpmenz.R.id.smileyThreeContainer);
        this.ivSmileyThreeActive = _root.findViewById(com.bp.bpmenz.R.id.ivSmileyThreeActive);
        this.ivSmileyThreeInactive = _root.findViewById(com.bp.bpmenz.R.id.ivSmileyThreeInactive);
        this.highlightTagContainer = _root.findViewById(com.bp.bpmenz.R.id.highlightTagContainer);
        this.commentsContainer = _root.findViewById(com.bp.bpmenz.R.id.commentsContainer);
        this.moreFeedback = _root.findViewById(com.bp.bpmenz.R.id.moreFeedback);
        this.charCounter = _root.findViewById(com.bp.bpmenz.R.id.charCounter);
        this.relatedToTransactionContainer = _root.findViewById(com.bp.bpmenz.R.id.relatedToTransactionContainer);
        this.bottomContainer = _root.findViewById(com.bp.bpmenz.R.id.bottomContainer);
        this.submitBtn = _root.findViewById(com.bp.bpmenz.R.id.submitBtn);
    }

    @androidx.annotation.NonNull
    public OfflineItemBinding getTextualContent() {
        return totals;
    }
}
