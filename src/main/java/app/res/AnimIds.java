package app.res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class AnimIds {
    public static int badgeEnter = com.bp.bpmenz.R.anim.badge_enter;
    public static int cardEnter = com.bp.bpmenz.R.anim.card_enter;
}
