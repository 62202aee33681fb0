package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding helper that sets a TextView's text only when it changed. */
public final class TextViewAdapters {
    private TextViewAdapters() {
    }

    public static void bindText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
