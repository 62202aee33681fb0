/*
 * Each static field copies one R.anim id, named exactly as its resource, for the
 * floating-action-button open, close, label and rotate animations and a fade in and out.
 */
package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class AnimIds {
    public static int fab_close = com.bp.bpmenz.R.anim.fab_close;
    public static int fab_label_open = com.bp.bpmenz.R.anim.fab_label_open;
    public static int fab_open = com.bp.bpmenz.R.anim.fab_open;
    public static int fab_rotate_backward = com.bp.bpmenz.R.anim.fab_rotate_backward;
    public static int fab_rotate_forward = com.bp.bpmenz.R.anim.fab_rotate_forward;
    public static int fade_in = com.bp.bpmenz.R.anim.fade_in;
    public static int fade_out = com.bp.bpmenz.R.anim.fade_out;
}
