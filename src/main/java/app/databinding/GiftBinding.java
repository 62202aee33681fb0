/*
 * Holds the image button, two buttons and text view of a gift choice layout, plus the
 * GiftChoiceViewModel bound to them. A concrete subclass passes the views to the constructor and
 * implements setGift, which assigns the protected gift field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.quavoro.gift.GiftChoiceViewModel;

public abstract class GiftBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView textView;

    /**
     * Stays null until a setGift implementation assigns it.
     */
    protected GiftChoiceViewModel gift;

    protected GiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton imageButton, Button firstButton, Button secondButton, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.textView = textView;
    }

    public abstract void setGift(@Nullable GiftChoiceViewModel gift);
}
