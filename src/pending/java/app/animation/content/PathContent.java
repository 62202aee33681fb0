/*
 * Supplies the current animated outline of a shape, cached until something it depends on changes.
 * The path animation, and each simultaneous trim path found in the contents before it, report
 * value changes here; each report marks the cache stale and asks the drawable to redraw. getPath
 * rebuilds the path from the animation's current value, sets even-odd filling, applies the
 * collected trims and caches the result.
 */
package app.animation.content;

import android.graphics.Path;

import animation2.BaseKeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

import layer.BaseLayer;
import model.ShapePath;
import model.ShapeTrimPath;

/**
 * 表示对一个Path路径的处理，比如修剪路径（trimPath）。本身保存了ShapePath变换后的最终值。
 */
public class PathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {
    /**
     * Reused for every rebuild; getPath hands out this same instance each time.
     */
    private final Path path = new Path();

    private final LottieDrawable lottieDrawable;

    private final String name;
    private final boolean hidden;

    private final BaseKeyframeAnimation<?, Path> pathAnimation;

    private final MergePaths trimPaths = new MergePaths();

    /**
     * False after any value change, true once getPath has rebuilt the path.
     */
    private boolean pathValid;

    public PathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath shapePath) {
        this.name = shapePath.getName();
        this.hidden = shapePath.isHidden();
        this.lottieDrawable = lottieDrawable;
        pathAnimation = shapePath.getShapePath().createAnimation();

        layer.addAnimation(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    @Override public void onValueChanged() {
        invalidate();
    }

    @Override public void setContents(List<AccountDeletionBindingBase> contentsBefore, List<AccountDeletionBindingBase> contentsAfter) {
        // Only trims before this content with SIMULTANEOUSLY mode are collected, and contentsAfter
        // is ignored.
        for (int i = 0; i < contentsBefore.size(); i++) {
            AccountDeletionBindingBase content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getMergeMode() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        if (hidden) {
            // A hidden shape yields an empty path that is still cached, so later calls return it
            // without resetting again.
            pathValid = true;
            return path;
        }

        //贝塞尔曲线，根据插值，获取其在插值进度为progress时的路径值。
        //这里直接获得当前的路径
        path.set(pathAnimation.getValue());
        //将path的填充规则设为 偶数-奇数
        path.setFillType(Path.FillType.EVEN_ODD);

        // Trims apply to the full path after its fill type is set.
        trimPaths.apply(path);

        pathValid = true;
        return path;
    }

    private void invalidate() {
        // The flag is cleared before the redraw request so that drawing rebuilds the path.
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }
}
