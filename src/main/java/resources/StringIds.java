/*
 * Holds R.string ids, named exactly as their resources, for a cancel label and two
 * location-permission prompts. This class shares its simple name with res.StringIds, so a Java
 * file importing both must qualify one.
 */
package resources;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class StringIds {
    public static int cancel = com.bp.bpmenz.R.string.cancel;
    public static int location_permission_positive = com.bp.bpmenz.R.string.location_permission_positive;
    public static int location_permission_text = com.bp.bpmenz.R.string.location_permission_text;
    public static int location_permission_title = com.bp.bpmenz.R.string.location_permission_title;
    /**
     * The pic_ set adds text_enabled, a second text beside the usual title, text and positive
     * button.
     */
    public static int pic_location_permission_positive = com.bp.bpmenz.R.string.pic_location_permission_positive;
    public static int pic_location_permission_text = com.bp.bpmenz.R.string.pic_location_permission_text;
    public static int pic_location_permission_text_enabled = com.bp.bpmenz.R.string.pic_location_permission_text_enabled;
    public static int pic_location_permission_title = com.bp.bpmenz.R.string.pic_location_permission_title;
}
