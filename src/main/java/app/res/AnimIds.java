package app.res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class AnimIds {
    public static int badgeEnter = com.bp.bpmenz.R.anim.badge_enter;
    public static int cardEnter = com.bp.bpmenz.R.anim.card_enter;
    public static int backEnter = com.bp.bpmenz.R.anim.back_enter;
    public static int backExit = com.bp.bpmenz.R.anim.back_exit;
    public static int forwardEnter = com.bp.bpmenz.R.anim.forward_enter;
    public static int forwardExit = com.bp.bpmenz.R.anim.forward_exit;
}
