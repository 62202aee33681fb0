/*
 * Holds R.id view ids under their exact resource names, prefixes such as btn_, iv_ and ll_
 * included. res.ViewIds and resources.ViewIds share this simple name, so a Java file using more
 * than one must qualify it by package.
 */
package ui;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class ViewIds {
    public static int action_bar = com.bp.bpmenz.R.id.action_bar;
    public static int btn_add_to_order = com.bp.bpmenz.R.id.btn_add_to_order;
    public static int category_sections_container = com.bp.bpmenz.R.id.category_sections_container;
    public static int cl_transitions = com.bp.bpmenz.R.id.cl_transitions;
    public static int fl_variants_container = com.bp.bpmenz.R.id.fl_variants_container;
    public static int iv_add_note = com.bp.bpmenz.R.id.iv_add_note;
    public static int iv_beverage = com.bp.bpmenz.R.id.iv_beverage;
    public static int ll_add_note = com.bp.bpmenz.R.id.ll_add_note;
    public static int ll_shared_element = com.bp.bpmenz.R.id.ll_shared_element;
    public static int nsv_content = com.bp.bpmenz.R.id.nsv_content;
}
