/*
 * Formats coin amounts as whole numbers with English comma grouping, rounding half to even, so
 * 1234567.6 becomes "1,234,568". Also tests whether an integer is even.
 */
package cn.velmeria.lmkit.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class NumUtils {

    public static String formatCoin(double coins) {
        BigDecimal decimal = new BigDecimal(coins);
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.ENGLISH);
        return format.format(decimal);
    }

    public static String formatCoin(float coins) {
        // The float is widened to double, so BigDecimal holds its exact binary value.
        BigDecimal decimal = new BigDecimal(coins);
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.ENGLISH);
        return format.format(decimal);
    }

    public static boolean isEven(int integer) {
        return integer % 2 == 0;
    }
}
