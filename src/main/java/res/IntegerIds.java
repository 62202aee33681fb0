package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class IntegerIds {
    public static int pinLength = com.bp.bpmenz.R.integer.pinLength;
}
