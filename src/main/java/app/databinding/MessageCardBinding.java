/*
 * Binds a message card. Two variables, a text string and a message object, feed the subtitle and
 * body text views. Each setter stores its value, ORs in its own dirty bit, notifies listeners of
 * that property and requests a rebind. executeBindings then snapshots and clears the flags under
 * the lock and updates only the views whose inputs changed. The text goes straight to the
 * subtitle, while the body receives message.O(), or null when no message is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentetec.mobile.sdk.model.Message;

import pl.droidsonroids.gif.GifImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.AppResourceIds;

public class MessageCardBinding extends MessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no id entry here, yet the constructor casts both to text views.
        sViewsWithIds.put(AppResourceIds.messageGifImage, 3);
        sViewsWithIds.put(AppResourceIds.preview, 4);
        sViewsWithIds.put(AppResourceIds.messageCaption, 5);
        sViewsWithIds.put(AppResourceIds.bodyView, 6);
        sViewsWithIds.put(AppResourceIds.messageActionButton, 7);
    }

    public MessageCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 through 7; the highest is the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (CardView) bindings[0]
            , (TextView) bindings[6]
            , (GifImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tags on the card and on the two text views that executeBindings writes to.
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        this.bodyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit with no variable. Setting only it still makes executeBindings
                // take both update branches, because the masks 0x5 and 0x6 both include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 29 and 20 select the text and message setters, and any other id returns false. A
        // value of the wrong type fails the cast with ClassCastException.
        if (29 == variableId) {
            setText((String) variable);
        }
        else if (20 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
        synchronized(this) {
            // Bit 0x2 marks the message as changed; OR keeps bits already set by other pending
            // changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable routes to this setter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running meanwhile sets fresh bits
            // for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textMessageNull = null;
        java.lang.String text = this.text;
        com.fentetec.mobile.sdk.model.Message message = this.message;

        // Mask 0x6 covers the message bit and the invalidate-all bit. For example, after only
        // setText the flags are 0x1, so this read and the body update are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            if (message != null) {
                // read message.O()
                textMessageNull = message.O();
            }
        }
        // Mask 0x5 covers the text bit and the invalidate-all bit, so the subtitle updates after
        // setText or invalidateAll but not after setMessage alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, textMessageNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
