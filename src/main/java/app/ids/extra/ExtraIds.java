/*
 * Keeps one literal id and one id read from the app's R.id class, both in static fields that any
 * code can reassign.
 */
package app.ids.extra;

public final class ExtraIds {
    public static int extraIdA = 2131363394;
    public static int viewTreeSavedStateRegistryOwner = com.bp.bpmenz.R.id.view_tree_saved_state_registry_owner;
}
