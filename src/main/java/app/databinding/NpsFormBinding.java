/*
 * Declares the twelve views and the form variable of a form layout with a rating seek bar, an
 * answer input, an opt-in check box and a Lottie animation. setForm is left to a subclass. The
 * constructor takes views that have already been found and stores them in public final fields.
 * Both inflate methods inflate LayoutIds.npsForm into an optional parent and cast the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.models.FormNpsPage;

import app.res.LayoutIds;

public abstract class NpsFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView maxLabelText;

    @NonNull
    public final TextView minLabelText;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final AppCompatCheckBox optInCheckBox;

    @NonNull
    public final EditText answerInput;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatSeekBar ratingSeekBar;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView titleText;

    // variables
    protected FormNpsPage form;

    /**
     * The parameter order differs from the field order: submitButton, optInCheckBox, answerInput,
     * iconView, animationView, container, ratingSeekBar, titleText, subtitleText, scoreText,
     * minLabelText, maxLabelText. Callers must follow it exactly, since five parameters share the
     * TextView type and a swap would still compile.
     */
    protected NpsFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , AppCompatCheckBox optInCheckBox
        , EditText answerInput
        , ImageView iconView
        , LottieAnimationView animationView
        , LinearLayout container
        , AppCompatSeekBar ratingSeekBar
        , TextView titleText
        , TextView subtitleText
        , TextView scoreText
        , TextView minLabelText
        , TextView maxLabelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.optInCheckBox = optInCheckBox;
        this.answerInput = answerInput;
        this.iconView = iconView;
        this.animationView = animationView;
        this.container = container;
        this.ratingSeekBar = ratingSeekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scoreText = scoreText;
        this.minLabelText = minLabelText;
        this.maxLabelText = maxLabelText;
    }
    public abstract void setForm(@Nullable FormNpsPage Form);

    @NonNull
    public static NpsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Delegates with DataBindingUtil's default component. When root is null there is no
            // parent, so attachToRoot has nothing to attach to.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated()
    @NonNull
    public static NpsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated view is added to root;
        // otherwise root only supplies layout parameters, if given.
        return (NpsFormBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.npsForm, root, attachToRoot, bindingComponent);
    }


    @androidx.annotation.Nullable
    public FormNpsPage getForm() {
        return form;
    }
}
