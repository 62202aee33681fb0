package app.res;

/**
 * Color IDs. Every field is static and not final, so callers always read the current value rather
 * than a compile-time constant.
 */
public final class ColorIds {
    /**
     * The Upper fields hold larger values than the plain lettered fields, so declaration order
     * does not match numeric order.
     */
    public static int colorUpperA = 2131100348;
    public static int colorUpperB = 2131100351;
    public static int colorUpperC = 2131100352;
    public static int colorUpperD = 2131100360;
    public static int colorUpperE = 2131100361;
    public static int colorUpperF = 2131100363;
    public static int colorUpperG = 2131100365;
    public static int colorUpperH = 2131100366;
    public static int colorUpperI = 2131100368;
    public static int colorUpperJ = 2131100372;
    public static int colorUpperK = 2131100373;
    public static int colorUpperL = 2131100374;
    /**
     * The lettered fields ascend from colorA to colorZ, for example 2131099675 up to 2131100346.
     * All of them are below colorUpperA.
     */
    public static int colorA = 2131099675;
    public static int colorB = 2131099686;
    public static int colorC = 2131099691;
    public static int colorD = 2131099693;
    public static int colorE = 2131099711;
    public static int colorF = 2131099713;
    public static int colorG = 2131099726;
    public static int colorH = 2131099727;
    public static int colorI = 2131099770;
    public static int colorJ = 2131099772;
    public static int colorK = 2131099782;
    public static int colorL = 2131099783;
    public static int colorM = 2131099788;
    public static int colorN = 2131099789;
    public static int colorO = 2131099790;
    public static int colorP = 2131099800;
    public static int colorQ = 2131099801;
    public static int colorR = 2131099802;
    public static int colorS = 2131099805;
    public static int colorT = 2131099806;
    public static int colorU = 2131100239;
    public static int colorV = 2131100305;
    public static int colorW = 2131100322;
    public static int colorX = 2131100323;
    public static int colorY = 2131100330;
    public static int colorZ = 2131100346;
}
