/*
 * An Epoxy model that builds a LinkTextView in code, sets its text when bound and linkifies it
 * after the bind. The text setter rejects null and calls onMutation first, and addTo throws if no
 * text was ever set, so a model without text cannot stay in a controller unnoticed. equals and
 * hashCode add only the text to the base model's fields, so two models with the same id and text
 * compare equal and Epoxy can skip rebinding them.
 */
package app.rewards.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import org.jetbrains.annotations.NotNull;

/**
 * Epoxy model for a LinkTextView showing one text with its links made tappable. The view is made
 * in code, not inflated.
 */
public class TextModel extends EpoxyModel<LinkTextView> implements GeneratedModel<LinkTextView>, TextModelBuilder {
    @NotNull
    private CharSequence text;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the text fill a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    public TextModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TextModel text(@NotNull CharSequence text) {
        // The @NotNull annotation is not enforced at run time, so null is rejected here before
        // onMutation runs or the field changes.
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        // Called before the assignment so Epoxy can flag a change made after this model was added
        // to a controller.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public void bind(LinkTextView view) {
        super.bind(view);
        view.setText(this.text);
    }

    @Override
    public LinkTextView buildView(ViewGroup viewGroup) {
        LinkTextView view = new LinkTextView(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LinkTextView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(LinkTextView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Linkifying runs after the post-bind check, on the text that bind has just set.
        view.linkifyText();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The field has no initial value and the setter never stores null, so this fires only when
        // text was never called, and it fires after the model was already added.
        if (text == null) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextModel) || !super.equals(o)) {
            return false;
        }
        TextModel that = (TextModel) o;
        // Null on both sides counts as equal; otherwise the CharSequence's own equals decides.
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RewardsTextViewModel_{text_CharSequence=" + text + "}" + super.toString();
    }
}
