/*
 * Holds a required title and a required text for one full-width row shown by a MessageCardView
 * built in code. The text and title setters reject null with IllegalArgumentException and mark in
 * requiredFlags that a value was given. addTo throws IllegalStateException when either was never
 * set. Every bind pass, full or partial, ends in handlePostBind with scheduleAnimation.
 */
package app.rewards.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;

public class TitledTextModel extends EpoxyModel<MessageCardView> implements GeneratedModel<MessageCardView>, TitledTextModelBuilder {
    // bit 0: text was set, bit 1: title was set
    private final BitSet requiredFlags = new BitSet(2);
    @NotNull
    private CharSequence text;
    @NotNull
    private CharSequence title;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span so the message spans the whole row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 keeps the view type off the layout-based path, which would reach
        // getDefaultLayout and throw.
        return 0;
    }

    /**
     * Sets title and text together, so a recycled view shows neither of its previous row's values.
     */
    @Override
    public void bind(MessageCardView messageCardView) {
        super.bind(messageCardView);
        messageCardView.setTitle(this.title);
        messageCardView.setText(this.text);
    }

    /**
     * Re-sets title or text only when it differs from the previous TitledTextModel's. CharSequence
     * equality follows the runtime class, so a String matches only another String with the same
     * characters.
     */
    @Override
    public void bind(MessageCardView messageCardView, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof TitledTextModel)) {
            bind(messageCardView);
            return;
        }
        TitledTextModel rewardsMessageTextViewModel = (TitledTextModel) previousModel;
        super.bind(messageCardView);
        CharSequence title = this.title;
        if (title == null ? rewardsMessageTextViewModel.title != null : !title.equals(rewardsMessageTextViewModel.title)) {
            messageCardView.setTitle(this.title);
        }
        CharSequence text = this.text;
        CharSequence previousText = rewardsMessageTextViewModel.text;
        // Same null-safe test as for title with the branches swapped: null against null counts as
        // unchanged.
        if (text != null ? !text.equals(previousText) : previousText != null) {
            messageCardView.setText(this.text);
        }
    }

    /**
     * Built in code: full parent width, height wrapped to the text.
     */
    @Override
    public MessageCardView buildView(ViewGroup viewGroup) {
        MessageCardView messageCardView = new MessageCardView(viewGroup.getContext());
        messageCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return messageCardView;
    }

    /**
     * scheduleAnimation runs on every bind pass, even a partial one where neither title nor text
     * changed; the check before it throws if bind changed the model.
     */
    @Override
    public void handlePostBind(MessageCardView messageCardView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        messageCardView.scheduleAnimation();
    }

    /**
     * Confirms before binding that the model still matches the state recorded at addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, MessageCardView messageCardView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Bit 0 is set before onMutation and the write; a null argument throws and leaves both the
     * flag and the field untouched.
     */
    @Override
    public TitledTextModel text(@NotNull CharSequence text) {
        if (text != null) {
            this.requiredFlags.set(0);
            onMutation();
            this.text = text;
            return this;
        }
        throw new IllegalArgumentException("text cannot be null");
    }

    /**
     * Same as text, but records bit 1.
     */
    @Override
    public TitledTextModel title(@NotNull CharSequence title) {
        if (title != null) {
            this.requiredFlags.set(1);
            onMutation();
            this.title = title;
            return this;
        }
        throw new IllegalArgumentException("title cannot be null");
    }

    @Override
    public TitledTextModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Adds nothing to the superclass release; this model holds no callback to clear.
     */
    @Override
    public void unbind(MessageCardView messageCardView) {
        super.unbind(messageCardView);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Compares text, then title, with null-safe equality after the superclass check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TitledTextModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TitledTextModel rewardsMessageTextViewModel = (TitledTextModel) obj;
        CharSequence text = this.text;
        if (text == null ? rewardsMessageTextViewModel.text != null : !text.equals(rewardsMessageTextViewModel.text)) {
            return false;
        }
        CharSequence title = this.title;
        CharSequence otherTitle = rewardsMessageTextViewModel.title;
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Superclass hash times 31^5, then the text hash times 31 plus the title hash; e.g. with
        // the Strings "a" (97) and "b" (98) these two add 97*31 + 98 = 3105, wrapping on int
        // overflow.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        CharSequence text = this.text;
        int result = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        CharSequence title = this.title;
        return result + (title != null ? title.hashCode() : 0);
    }

    /**
     * The required-value checks run after the model has been added and validated. Title is tested
     * first, so a model missing both reports setTitle.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setTitle");
        } else if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    @Override
    public String toString() {
        // Prints both texts in full.
        return "RewardsMessageTextViewModel_{text_CharSequence=" + this.text + ", title_CharSequence=" + this.title + "}" + super.toString();
    }
}
