package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class AppResourceIds {
    public static int bottomNavigationLayout = com.bp.bpmenz.R.layout.bottom_navigation_layout;
    public static int enterAnimation = com.bp.bpmenz.R.anim.enter_animation;
    public static int exitAnimation = com.bp.bpmenz.R.anim.exit_animation;
    public static int fragmentContainer = com.bp.bpmenz.R.id.fragmentsContainer;
    public static int greenlightPumpLayout = com.bp.bpmenz.R.layout.greenlight_pump_layout;
}
