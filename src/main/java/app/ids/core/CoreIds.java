/*
 * Holds view id numbers in public static int fields: two are literals written in source and two
 * are read from the app's R.id class when this class first initializes.
 */
package app.ids.core;

public final class CoreIds {
    /**
     * Literal value fixed in source, whereas the two R-based fields below take whatever number the
     * build assigns.
     */
    public static int coreIdA = 2131362354;
    public static int coreIdB = 2131362809;
    public static int poolingContainerListenerHolderTag = com.bp.bpmenz.R.id.pooling_container_listener_holder_tag;
    public static int isPoolingContainerTag = com.bp.bpmenz.R.id.is_pooling_container_tag;
}
