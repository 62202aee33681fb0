/*
 * Holds typed references to the numpad layout's root, eleven keys, a backspace key and five
 * guidelines, using plain view lookup rather than data binding. inflate creates the layout,
 * optionally adds it to the parent, then hands it to bind. bind looks up each child by id in a
 * fixed order and fails on the first one absent. The getters expose keys by digit name: getKey1 to
 * getKey9 return the first to ninth keys and getKey0 returns keyEleventh, while keyTenth is
 * reachable only through its public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.bp.bpmenz.account.numpad.BackspaceKey;
import com.bp.bpmenz.account.numpad.Key;

public final class NumpadBinding {

  /**
   * The root is private and is the layout's top view cast to ConstraintLayout in bind.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final Guideline firstGuideline;
  @NonNull public final Guideline secondGuideline;
  @NonNull public final Key keyFirst;
  @NonNull public final Key keySecond;
  @NonNull public final Key keyThird;
  @NonNull public final Key keyFourth;
  @NonNull public final Key keyFifth;
  @NonNull public final Key keySixth;
  @NonNull public final Key keySeventh;
  @NonNull public final Key keyEighth;
  @NonNull public final Key keyNinth;
  @NonNull public final Key keyTenth;
  @NonNull public final BackspaceKey backspaceKey;
  @NonNull public final Key keyEleventh;
  @NonNull public final Guideline thirdGuideline;
  @NonNull public final Guideline fourthGuideline;
  @NonNull public final Guideline fifthGuideline;

  private NumpadBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull Key keyFirst, @NonNull Key keySecond,
      @NonNull Key keyThird, @NonNull Key keyFourth, @NonNull Key keyFifth, @NonNull Key keySixth,
      @NonNull Key keySeventh, @NonNull Key keyEighth, @NonNull Key keyNinth,
      @NonNull Key keyTenth, @NonNull BackspaceKey backspaceKey, @NonNull Key keyEleventh,
      @NonNull Guideline thirdGuideline, @NonNull Guideline fourthGuideline,
      @NonNull Guideline fifthGuideline) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.keyFirst = keyFirst;
    this.keySecond = keySecond;
    this.keyThird = keyThird;
    this.keyFourth = keyFourth;
    this.keyFifth = keyFifth;
    this.keySixth = keySixth;
    this.keySeventh = keySeventh;
    this.keyEighth = keyEighth;
    this.keyNinth = keyNinth;
    this.keyTenth = keyTenth;
    this.backspaceKey = backspaceKey;
    this.keyEleventh = keyEleventh;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.fifthGuideline = fifthGuideline;
  }

  @NonNull
  public static NumpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while still
    // returning the layout's own root for bind rather than the parent.
    View root = inflater.inflate(app.res.LayoutIds.numpad, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumpadBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out to the error path after it, and reaching the
    // end constructs the binding.
    missingId: {
      // id is assigned before each lookup so that, after a break, it identifies the view that was
      // missing.
      id = app.res.ResourceIds.first_guideline;
      Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = app.res.ResourceIds.second_guideline;
      Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_first;
      Key keyFirst = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyFirst == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_second;
      Key keySecond = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keySecond == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_third;
      Key keyThird = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyThird == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_fourth;
      Key keyFourth = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyFourth == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_fifth;
      Key keyFifth = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyFifth == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_sixth;
      Key keySixth = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keySixth == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_seventh;
      Key keySeventh = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keySeventh == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_eighth;
      Key keyEighth = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyEighth == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_ninth;
      Key keyNinth = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyNinth == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_tenth;
      Key keyTenth = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyTenth == null) {
        break missingId;
      }

      id = app.res.ResourceIds.backspace_key;
      // Only this view is cast to BackspaceKey. A view of another type under this id throws
      // ClassCastException.
      BackspaceKey backspaceKey = (BackspaceKey) ViewBindings.findChildViewById(rootView, id);
      if (backspaceKey == null) {
        break missingId;
      }

      id = app.res.ResourceIds.key_eleventh;
      Key keyEleventh = (Key) ViewBindings.findChildViewById(rootView, id);
      if (keyEleventh == null) {
        break missingId;
      }

      id = app.res.ResourceIds.third_guideline;
      Guideline thirdGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = app.res.ResourceIds.fourth_guideline;
      Guideline fourthGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

      id = app.res.ResourceIds.fifth_guideline;
      Guideline fifthGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (fifthGuideline == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NumpadBinding((ConstraintLayout) rootView, firstGuideline,
          secondGuideline, keyFirst, keySecond, keyThird, keyFourth, keyFifth, keySixth, keySeventh,
          keyEighth, keyNinth, keyTenth, backspaceKey, keyEleventh, thirdGuideline,
          fourthGuideline, fifthGuideline);
    }
    // For example, if key_third is absent, the two first guidelines and keys one and two were
    // found, id still holds key_third's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @androidx.annotation.NonNull
    public Key getKey1() {
        return keyFirst;
    }

    @androidx.annotation.NonNull
    public Key getKey2() {
        return keySecond;
    }

    @androidx.annotation.NonNull
    public Key getKey3() {
        return keyThird;
    }

    @androidx.annotation.NonNull
    public Key getKey4() {
        return keyFourth;
    }

    @androidx.annotation.NonNull
    public Key getKey5() {
        return keyFifth;
    }

    @androidx.annotation.NonNull
    public Key getKey6() {
        return keySixth;
    }

    @androidx.annotation.NonNull
    public Key getKey7() {
        return keySeventh;
    }

    @androidx.annotation.NonNull
    public Key getKey8() {
        return keyEighth;
    }

    @androidx.annotation.NonNull
    public Key getKey9() {
        return keyNinth;
    }

    /**
     * Zero maps to keyEleventh, not keyTenth.
     */
    @androidx.annotation.NonNull
    public Key getKey0() {
        return keyEleventh;
    }

    @androidx.annotation.NonNull
    public BackspaceKey getKeyBackspace() {
        return backspaceKey;
    }
}
