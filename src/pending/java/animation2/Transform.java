/*
 * Turns an AnimatableTransformModel into keyframe animations for anchor point, position, scale,
 * rotation, skew, skew angle and three opacities, leaving each null when the model has none. The
 * owner registers them with addAnimationsToLayer and addListener, moves them together with
 * setProgress, and reads the combined geometry from getMatrix or getMatrixForRepeater, which share
 * one Matrix. applyValueCallback lets callers override a property later, and for some properties
 * the model lacked it creates a StaticKeyframeAnimation with a default value.
 */
package animation2;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.metrics.LottieProperty;
import java.util.Collections;
import model.AnimatableTransformModel;
import layer.BaseLayer;
import value.Keyframe;
import value.LottieValueCallback;
import value.ScaleXY;

public class Transform {
    /**
     * Shared result of getMatrix and getMatrixForRepeater: each call resets and returns this same
     * instance, so a returned matrix changes on the next call of either.
     */
    private final Matrix matrix = new Matrix();
    @NonNull
    private BaseKeyframeAnimation<?, PointF> position;
    @NonNull
    private BaseKeyframeAnimation<Float, Float> rotation;
    @NonNull
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    @NonNull
    private BaseKeyframeAnimation<PointF,PointF> anchorPoint;
    @NonNull
    private BaseKeyframeAnimation<Integer,Integer> opacity;
    private BaseKeyframeAnimation<?, Float> startOpacity;
    private BaseKeyframeAnimation<?, Float> endOpacity;

    /**
     * Kept as FloatKeyframeAnimation so getMatrix can read raw floats through getFloatValue; both
     * values are in degrees.
     */
    private FloatKeyframeAnimation skew;
    private FloatKeyframeAnimation skewAngle;


    /**
     * Scratch space for the skew, allocated only when the model has a skew. applyValueCallback
     * sets a skew callback only on an existing skew, so these are non-null whenever getMatrix
     * reaches its skew block.
     */
    private final Matrix skewMatrix1;
    private final Matrix skewMatrix2;
    private final Matrix rotationMatrix;
    private final float[] matrixValues;

    public Transform(AnimatableTransformModel animatableTransform) {
        anchorPoint = animatableTransform.getAnchorPoint() == null ? null : animatableTransform.getAnchorPoint().createAnimation();
        position = animatableTransform.getPosition() == null ? null : animatableTransform.getPosition().createAnimation();
        scale = animatableTransform.getScale() == null ? null : animatableTransform.getScale().createAnimation();
        rotation = animatableTransform.getRotation() == null ? null : animatableTransform.getRotation().createAnimation();
        skew = animatableTransform.getSkew() == null ? null : (FloatKeyframeAnimation) animatableTransform.getSkew().createAnimation();

        if (skew != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            rotationMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            rotationMatrix = null;
            matrixValues = null;
        }

        skewAngle =
                animatableTransform.getSkewAngle() == null
                        ? null
                        : (FloatKeyframeAnimation) animatableTransform.getSkewAngle().createAnimation();

        // With no else branch, opacity keeps its default null when the model has no opacity.
        if (animatableTransform.getOpacity() != null) {
            opacity = animatableTransform.getOpacity().createAnimation();
        }
        if (animatableTransform.getStartOpacity() != null) {
            startOpacity = animatableTransform.getStartOpacity().createAnimation();
        }
        else{
            startOpacity = null;
        }
        if(animatableTransform.getEndOpacity() != null) {
            endOpacity = animatableTransform.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Zeroes all nine cells, so each 3×3 built in getMatrix starts clean and only its non-zero
     * cells need setting.
     */
    private void resetValues() {
        for (int i = 0; i < 9; ++i) {
            matrixValues[i] = 0;
        }
    }

    /**
     * Hands every animation to the layer, null ones included, opacities first and skew last.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);

        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    /**
     * One listener is attached to each existing animation, so a change in any property reaches it.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Matches property by identity against LottieProperty constants and returns true only when a
     * branch took the callback. For anchor point, position, scale, rotation and opacity, a missing
     * animation is replaced by a StaticKeyframeAnimation holding the origin, a default ScaleXY, 0
     * or 100; otherwise the callback goes on the existing animation. Position X and Y are accepted
     * only when position is an ActionIntent, which takes separate X and Y callbacks. Start and end
     * opacity, skew and skew angle need an existing animation; every unmatched case returns false.
     */
    public <T> boolean applyValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (position == null) {
                position = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                position.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X && position instanceof ActionIntent) {
            ((ActionIntent) position).setXValueCallback((LottieValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y && position instanceof ActionIntent) {
            ((ActionIntent) position).setYValueCallback((LottieValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new StaticKeyframeAnimation(callback, new ScaleXY());
            } else {
                scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframeAnimation(callback, 0f);
            } else {
                rotation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                opacity.setValueCallback((LottieValueCallback<Integer>) callback);
            }
        } else if ((property == LottieProperty.TRANSFORM_START_OPACITY) && startOpacity != null) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                // The branch condition already required an existing startOpacity, so this is where
                // its callback is set.
                startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if ((property == LottieProperty.TRANSFORM_END_OPACITY) && endOpacity != null) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        }
        else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
            if (skew == null) {
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            // As with the start and end opacities, a callback reaches skew only when the model had
            // one.
            skew.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
            if (skewAngle == null) {
                skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }

            skewAngle.setValueCallback((LottieValueCallback<Float>) callback);
        } else {
            // Unknown property, or a conditional one whose animation is absent: nothing was
            // changed.
            return false;
        }

        return true;
    }


    /**
     * Pre-multiplies translate(position), rotate, skew, scale and translate(−anchor), so a point
     * meets them in reverse order, anchor shift first and position last. Example: anchor (10,10),
     * scale 2 and position (100,50) send (20,10) to (10,0), then (20,0), then (120,50).
     */
    public Matrix getMatrix() {
        matrix.reset();

        if(position != null) {
            PointF position = this.position.getValue();
            // Identity values are skipped because they would leave the matrix unchanged; the same
            // holds for rotation 0 and scale 1 below.
            if (position.x != 0f || position.y != 0f) {
                matrix.preTranslate(position.x, position.y);
            }
        }


        if(rotation != null) {
            float rotation;
            // A rotation set through a callback is a StaticKeyframeAnimation read by getValue;
            // otherwise it is read as a FloatKeyframeAnimation.
            if (this.rotation instanceof StaticKeyframeAnimation) {
                rotation = this.rotation.getValue();
            } else {
                rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
            }
            if (rotation != 0f) {
                matrix.preRotate(rotation);
            }
        }

        if (skew != null) {
            // Without a skew angle the cosine and sine default to 0 and 1, the same as an angle of
            // 0, since both take cos and sin of 90° minus the angle.
            float angleCos =
                    skewAngle == null ? 0 : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90f));
            float angleSin =
                    skewAngle == null ? 1 : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90f));
            float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            // rotationMatrix turns by −(90° − angle), skewMatrix1 shears y by tan(skew)·x,
            // skewMatrix2 turns back, and the preConcat calls chain them so points meet them in
            // that order.
            resetValues();
            matrixValues[0] = angleCos;
            matrixValues[1] = angleSin;
            matrixValues[3] = -angleSin;
            matrixValues[4] = angleCos;
            matrixValues[8] = 1;
            rotationMatrix.setValues(matrixValues);
            resetValues();
            matrixValues[0] = 1;
            matrixValues[3] = tan;
            matrixValues[4] = 1;
            matrixValues[8] = 1;
            skewMatrix1.setValues(matrixValues);
            resetValues();
            matrixValues[0] = angleCos;
            matrixValues[1] = -angleSin;
            matrixValues[3] = angleSin;
            matrixValues[4] = angleCos;
            matrixValues[8] = 1;
            skewMatrix2.setValues(matrixValues);
            skewMatrix1.preConcat(rotationMatrix);
            skewMatrix2.preConcat(skewMatrix1);
            // Worked case: angle 0 and skew 45° map (x, y) to about (x − y, y), so (0,10) lands
            // near (−10,10).
            matrix.preConcat(skewMatrix2);


        }

        if(scale != null) {
            ScaleXY scale = this.scale.getValue();
            if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }

        if(anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            if (anchorPoint.x != 0f || anchorPoint.y != 0f) {
                // Applied to points first, so the anchor becomes the origin for scale, skew and
                // rotation.
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return matrix;
    }

    /**
     * Builds a matrix whose position, scale and rotation are scaled by the given amount.
     */
    public Matrix getMatrixForRepeater(float amount) {
        // Either is null when that property is absent, and the matching step is skipped.
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();
        matrix.reset();
        if (position != null) {
            // Position grows linearly: amount 3 turns (5,0) into a shift of (15,0).
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            double x = (double) scale.getScaleX();
            double y = (double) scale.getScaleY();
            // Scale compounds: scale 2 at amount 3 gives 2³ = 8, and amount 0 gives 1.
            matrix.preScale((float) Math.pow(x, (double) amount), (float) Math.pow(y, (double) amount));
        }
        if (this.rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            // Rotation is multiplied by amount and turns about the anchor point, or the origin
            // when there is none; pre-applied last, it acts on points first.
            matrix.preRotate(rotation * amount,
                    anchorPoint == null ? 0.0f :  anchorPoint.x,
                    anchorPoint == null ? 0.0f :  anchorPoint.y);
        }
        return matrix;
    }

    /**
     * Each getter returns null when that opacity is absent.
     */
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Pushes one progress value to every existing animation, so all properties stay in step.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if(startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if(endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }

        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAngle != null) {
            skewAngle.setProgress(progress);
        }

    }
}
