package resources;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class LayoutIds {
    public static int melbeDex = com.bp.bpmenz.R.layout.melbe_dex;
    public static int paymentForm = com.bp.bpmenz.R.layout.payment_form;
    public static int textPair = com.bp.bpmenz.R.layout.text_pair;
    public static int tier = com.bp.bpmenz.R.layout.tier;
    public static int zalnoVia = com.bp.bpmenz.R.layout.fragment_otf_promo_reward_confirm;
}
