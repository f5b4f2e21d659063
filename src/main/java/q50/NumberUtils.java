/*
 * Scales a float or double by 10^keepDecimal and truncates toward zero: 3.14159 with 2 gives 314.
 */
package q50;

public class NumberUtils {

    public static int scaleToInt(float origin, int keepDecimal) {
        return (int) (origin * (Math.pow(10, keepDecimal)));
    }

    public static int scaleToInt(double origin, int keepDecimal) {
        return (int) (origin * (Math.pow(10, keepDecimal)));
    }

}
