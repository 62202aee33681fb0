// Stand-in for com.evnetix.view.CarnivalLoadingView of the vendor messaging SDK, which is not served:
// a plain FrameLayout showing an indeterminate progress spinner, or a feedback text in its place.
// h() keeps the SDK's own (obfuscated) member name that the message stream screen calls.
package com.evnetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CarnivalLoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView feedbackText;

    public CarnivalLoadingView(Context context) {
        this(context, null);
    }

    public CarnivalLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        feedbackText = new TextView(context);
        feedbackText.setGravity(Gravity.CENTER);
        feedbackText.setVisibility(View.GONE);
        addView(feedbackText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setFeedbackText(CharSequence text) {
        feedbackText.setText(text);
    }

    /** Stops the spinner and shows the feedback text in its place. */
    public void h() {
        progressBar.setVisibility(View.GONE);
        feedbackText.setVisibility(View.VISIBLE);
    }
}
