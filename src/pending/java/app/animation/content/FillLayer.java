/*
 * Builds filled shape content from a ShapeFill. The constructor passes the fill's paint settings
 * to BaseFillStrokeContent and registers an animated color with the owning layer, listening for
 * its updates. On each draw, unless the content is hidden, it loads the current color and any
 * color-filter override into the shared paint, then lets the superclass do the painting. Value
 * callbacks for COLOR and COLOR_FILTER replace those two inputs.
 */
package app.animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import animation2.BaseKeyframeAnimation;
import animation2.IntegerKeyframeAnimation;
import animation2.StaticKeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;

import layer.BaseLayer;
import app.metrics.LottieProperty;
import model.ShapeFill;
import value.LottieValueCallback;

/**
 * Paints the content's shape with an animated color.
 */
public class FillLayer extends BaseFillStrokeContent {
    private final BaseLayer shapeContent;
    private final String name;
    private final boolean hidden;
    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;

    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillLayer(LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
        super(lottieDrawable, layer, fill.getCapType().toPaintCap(),
                fill.getJoinType().toPaintJoin(), fill.getMiterLimit(), fill.getOpacity(), fill.getWidth(),
                fill.getLineDashPattern(), fill.getDashOffset());
        this.shapeContent = layer;
        name = fill.getName();
        hidden = fill.isHidden();

        colorAnimation = fill.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        // Registering with the layer lets the layer drive this animation's progress, and the
        // listener added above hears each change.
        layer.addAnimation(colorAnimation);
    }

    @Override public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);

        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Only one filter animation is kept, so the old one is detached from the layer first;
            // a null callback just clears the override.
            if (colorFilterAnimation != null) {
                shapeContent.removeAnimation(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                shapeContent.addAnimation(colorFilterAnimation);
            }
        }
    }

    /**
     * The cast below requires colorAnimation to be an IntegerKeyframeAnimation; any other type
     * throws here.
     */
    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        //修改画笔颜色，最重要的部分
        paint.setColor(((IntegerKeyframeAnimation) colorAnimation).getIntValue());

        // Without an override, this method leaves the paint's current filter untouched.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // The superclass paints with the paint prepared above, so the color and filter must be set
        // before this call.
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
