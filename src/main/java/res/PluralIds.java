package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class PluralIds {
    public static int bonusCoffees = com.bp.bpmenz.R.plurals.bonusCoffees;
    public static int thankYouCoffees = com.bp.bpmenz.R.plurals.thankYouCoffees;
}
