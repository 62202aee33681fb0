/*
 * Holds one literal int in a public static field that any code may reassign.
 */
package app.res;

public final class XmlIds {
    public static int xmlA = 2131951637;
}
