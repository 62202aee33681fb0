/*
 * Lists twenty-two literal ints, attrA through attrV, then four values read from the app's R.anim
 * class. No field is final, so each is read at run time, can be overwritten by any code, and
 * cannot serve as a switch case label.
 */
package app.res;

public final class AttrIds {
    /**
     * The literals rise from attrA to attrV with gaps, e.g. attrB 2130771993 jumps to attrC
     * 2130771998.
     */
    public static int attrA = 2130771992;
    public static int attrB = 2130771993;
    public static int attrC = 2130771998;
    public static int attrD = 2130771999;
    public static int attrE = 2130772000;
    public static int attrF = 2130772001;
    public static int attrG = 2130772002;
    public static int attrH = 2130772004;
    public static int attrI = 2130772005;
    public static int attrJ = 2130772017;
    public static int attrK = 2130772018;
    public static int attrL = 2130772019;
    public static int attrM = 2130772020;
    public static int attrN = 2130772021;
    public static int attrO = 2130772022;
    public static int attrP = 2130772023;
    public static int attrQ = 2130772024;
    public static int attrR = 2130772025;
    public static int attrS = 2130772026;
    public static int attrT = 2130772027;
    public static int attrU = 2130772028;
    public static int attrV = 2130772029;
    /**
     * From here the values come from R.anim, not from any attribute class; these four fields are
     * two left and right pairs.
     */
    public static int returnFromLeft = com.bp.bpmenz.R.anim.return_from_left;
    public static int returnFromRight = com.bp.bpmenz.R.anim.return_from_right;
    public static int tiltLeft = com.bp.bpmenz.R.anim.tilt_left;
    public static int tiltRight = com.bp.bpmenz.R.anim.tilt_right;
}
