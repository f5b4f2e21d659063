/*
 * Static predicates that test an integer code against fixed sets of values and keep no state.
 */
package ue;

public class CodeUtils {

    /**
     * True for 1, 2, 3, 4, 6, 7 and 8; 5, 0 and anything outside 1 to 8 give false.
     */
    public static boolean isActiveCode(int code) {
        return code == 1
                || code == 3
                || code == 6
                || code == 8
                || code == 2
                || code == 4
                || code == 7;
    }

    public static boolean isCodeEightOr88(int code) {
        return code == 8 || code == 88;
    }

    /**
     * Inclusive at both ends, so 1 and 8 pass while 0 and 9 fail.
     */
    public static boolean isInRange1To8(int code) {
        return code >= 1 && code <= 8;
    }

    public static boolean isCodeThree(int code) {
        return code == 3;
    }

    public static boolean isCodeThreeFiveFour(int code) {
        return code == 3 || code == 5 || code == 4;
    }
}
