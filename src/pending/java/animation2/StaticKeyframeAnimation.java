/*
 * Keyframe animation with an empty keyframe list whose value always comes from its value callback,
 * fed one fixed value as both start and end.
 */
package animation2;

import java.util.Collections;
import value.Keyframe;
import value.LottieValueCallback;
import value.ValueHolder;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    private final ValueHolder<A> emptyKeyframe = new ValueHolder<>();

    private final A value;

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(LottieValueCallback<A> taskDescriptionColor, A value) {
        super(Collections.emptyList());
        setValueCallback(taskDescriptionColor);
        this.value = value;
    }

    @Override
    float getEndProgress() {
        return 1f;
    }

    @Override
    A getKeyframeValue(Keyframe<K> keyFrame, float timing) {
        return getValue();
    }

    @Override
    public A getValue() {
        // Start and end frames are both 0 and value serves as start and end, so the result is
        // whatever the callback makes of one fixed value at the current progress.
        return valueCallback.getValueInternal(0f, 0f, value, value, getProgress(), getProgress(), getProgress());
    }


    @Override
    public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float progress) {
        // Only stores progress; no listener is notified from here.
        this.progress = progress;
    }
}
