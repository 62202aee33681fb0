/*
 * Holds the start, end and offset animations of one trim-path shape element and relays their
 * changes to registered listeners. The constructor hands the three animations to the layer and
 * listens to each of them. Any update from them is forwarded, in registration order, to every
 * listener added with addListener, such as a PathContent that collected this trim. The getters
 * expose the three animations for reading current trim values.
 */
package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import animation2.BaseKeyframeAnimation;

import layer.BaseLayer;
import model.ShapeTrimPath;

/**
 * 代表一个裁剪路径，Trim操作。如果把ShapePath这个ShapeContent作为一根线的话，TrimPath修剪这根线，从当中删掉一段
 */
public class TrimPathContent implements AccountDeletionBindingBase, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final boolean hidden;
    /**
     * Filled through addListener; duplicates are kept, so a listener added twice is notified
     * twice.
     */
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    private final ShapeTrimPath.Type mergeMode;
    private final BaseKeyframeAnimation<?, Float> startAnimation;
    private final BaseKeyframeAnimation<?, Float> endAnimation;
    private final BaseKeyframeAnimation<?, Float> offsetAnimation;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        this.name = trimPath.getName();
        this.hidden = trimPath.isHidden();
        // PathContent collects this trim only when the mode is SIMULTANEOUSLY.
        this.mergeMode = trimPath.getType();
        //创建了对start，end，offset的KeyframeAnimation
        startAnimation = trimPath.getStart().createAnimation();
        endAnimation = trimPath.getEnd().createAnimation();
        offsetAnimation = trimPath.getOffset().createAnimation();

        //接着将这些KeyframeAnimation交给Layer，并监听其更新
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);

        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    /**
     * A change in any of the three animations notifies every listener the same way, without saying
     * which value changed.
     */
    @Override public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Neighbouring content is ignored here; PathContent gathers trims from its own side.
     */
    @Override public void setContents(List<AccountDeletionBindingBase> contentsBefore, List<AccountDeletionBindingBase> contentsAfter) {
        // Do nothing.
    }

    public boolean isHidden() {
        return hidden;
    }

    ShapeTrimPath.Type getMergeMode() {
        return mergeMode;
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return endAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offsetAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return startAnimation;
    }

    /**
     * Package-private, so listeners are registered from within the package, as
     * PathContent.setContents does.
     */
    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
