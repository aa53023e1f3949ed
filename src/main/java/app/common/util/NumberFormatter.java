/*
 * Turns counts into short display strings with K/M/B or k/m/b suffixes. The int methods cut digits
 * with integer division, while the DecimalFormat methods divide as double and use English symbols,
 * so the decimal mark is a dot on any device locale. Each method picks the largest unit the value
 * reaches. Values below the lowest threshold, negatives included, print as plain numbers.
 */
package app.common.util;

import androidx.annotation.NonNull;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class NumberFormatter {

    /**
     * Needed to call the two non-static methods, formatCountTwoDecimals and formatLongTwoDecimals.
     */
    public static final NumberFormatter INSTANCE = new NumberFormatter();

    private NumberFormatter() {}

    /**
     * 向下取整，使用下限千分位，小于 10000 时原样返回 例如 12345 格式化为 12.3k，1234 格式化为 1234
     */
    public static final String formatCountLower(int number) {
        // One truncated decimal comes from the remainder: 12345 gives 12 and 345 / 100 = 3, so
        // 12.3k; 20000 gives 20.0k because the zero digit is kept.
        if (number >= 1_000_000_000) {
            return (number / 1_000_000_000) + "." + (number % 1_000_000_000 / 100_000_000) + "b";
        } else if (number >= 1_000_000) {
            return (number / 1_000_000) + "." + (number % 1_000_000 / 100_000) + "m";
        } else if (number >= 10_000) {
            return (number / 1_000) + "." + (number % 1_000 / 100) + "k";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 向下取整，使用上限千分位 例如 1234 格式化为 1K ，1435 格式化为 1K
     */
    public static final String formatCountUpper(int number) {
        // No decimal and truncation: 1999 gives 1K and 999999 gives 999K.
        if (number >= 1_000_000_000) {
            return (number / 1_000_000_000) + "B";
        } else if (number >= 1_000_000) {
            return (number / 1_000_000) + "M";
        } else if (number >= 1_000) {
            return (number / 1_000) + "K";
        } else {
            return String.valueOf(number);
        }
    }

    /** 四舍五入格式化（使用上限千分位） 例如 1234 格式化为 1.2K ，1235 格式化为 1.2K 1267 格式化为 1.3K */
    @NonNull
    public static final String formatLongHalfUp(long count) {
        // Pattern #.# keeps at most one fraction digit and drops a trailing zero, so 1000 gives
        // 1K; HALF_UP turns 1250 (1.25) into 1.3K.
        var decimal = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH));
        decimal.setRoundingMode(RoundingMode.HALF_UP);
        Pair<Number, String> pair;
        if (count >= 1_000_000_000L) {
            pair = TuplesKt.to(((double) count) / 1_000_000_000.0, "B");
        } else if (count >= 1_000_000L) {
            pair = TuplesKt.to(((double) count) / 1_000_000.0, "M");
        } else if (count >= 1_000L) {
            pair = TuplesKt.to(((double) count) / 1_000.0, "K");
        } else {
            // Below 1000 the long itself is formatted, so no fraction or suffix appears.
            pair = TuplesKt.to(count, "");
        }
        return decimal.format(pair.getFirst()) + pair.getSecond();
    }

    /** 向下取整格式化（使用上限千分位） 例如 1234 格式化为 1.2K ，1235 格式化为 1.2K 1267 格式化为 1.2K */
    @NonNull
    public static final String formatLongDown(long count) {
        var decimal = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH));
        // DOWN truncates: 1299 is 1.299 and prints 1.2K, and 999999 prints 999.9K.
        decimal.setRoundingMode(RoundingMode.DOWN);
        Pair<Number, String> pair;
        if (count >= 1_000_000_000L) {
            pair = TuplesKt.to((double) count / 1_000_000_000.0, "B");
        } else if (count >= 1_000_000L) {
            pair = TuplesKt.to((double) count / 1_000_000.0, "M");
        } else if (count >= 1_000L) {
            pair = TuplesKt.to((double) count / 1_000.0, "K");
        } else {
            pair = TuplesKt.to(count, "");
        }
        return decimal.format(pair.getFirst()) + pair.getSecond();
    }

    /**
     * 向下取整，使用下限千分位，小于 10000 时原样返回 例如 12345 格式化为 12k，1234 格式化为 1234
     */
    public static final String formatCountLowerNoDecimal(int number) {
        // Same thresholds as formatCountLower without the fraction: 12345 gives 12k and 9999 stays
        // 9999.
        if (number >= 1_000_000_000) {
            return (number / 1_000_000_000) + "b";
        } else if (number >= 1_000_000) {
            return (number / 1_000_000) + "m";
        } else if (number >= 10_000) {
            return (number / 1_000) + "k";
        } else {
            return String.valueOf(number);
        }
    }

    /** 向下取整格式化（使用下限千分位） 例如 1234 格式化为 1.2k ，1235 格式化为 1.2k 1267 格式化为 1.2k */
    @NonNull
    public static final String formatLongLowerDown(long count) {
        // Unlike formatCountLower, the k unit starts at 1000 here, so 1234 gives 1.2k.
        var decimal = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH));
        decimal.setRoundingMode(RoundingMode.DOWN);
        Pair<Number, String> pair;
        if (count >= 1_000_000_000L) {
            pair = TuplesKt.to((double) count / 1_000_000_000.0, "b");
        } else if (count >= 1_000_000L) {
            pair = TuplesKt.to((double) count / 1_000_000.0, "m");
        } else if (count >= 1_000L) {
            pair = TuplesKt.to((double) count / 1_000.0, "k");
        } else {
            pair = TuplesKt.to(count, "");
        }
        return decimal.format(pair.getFirst()) + pair.getSecond();
    }

    /** 向下取整格式化2位小数（使用上限千分位） 例如 1234 格式化为 1.23K ，1235 格式化为 1.23K 1267 格式化为 1.26K */
    @NonNull
    public final String formatCountTwoDecimals(int number) {
        // Two optional fraction digits, truncated: 1267 gives 1.26K and 1500 gives 1.5K.
        var decimal = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH));
        decimal.setRoundingMode(RoundingMode.DOWN);
        Pair<Number, String> pair;
        if (number >= 1_000_000_000) {
            pair = TuplesKt.to(((double) number) / 1_000_000_000.0, "B");
        } else if (number >= 1_000_000) {
            pair = TuplesKt.to(((double) number) / 1_000_000.0, "M");
        } else if (number >= 1_000) {
            pair = TuplesKt.to(((double) number) / 1_000.0, "K");
        } else {
            pair = TuplesKt.to(number, "");
        }
        return decimal.format(pair.getFirst()) + pair.getSecond();
    }

    /** 向下取整格式化2位小数（使用上限千分位），long 版本 */
    @NonNull
    public final String formatLongTwoDecimals(long number) {
        // Long counterpart of formatCountTwoDecimals; 5_000_000_000, beyond the int range, gives
        // 5B.
        var decimal = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH));
        decimal.setRoundingMode(RoundingMode.DOWN);
        Pair<Number, String> pair;
        if (number >= 1_000_000_000L) {
            pair = TuplesKt.to(((double) number) / 1_000_000_000.0, "B");
        } else if (number >= 1_000_000L) {
            pair = TuplesKt.to(((double) number) / 1_000_000.0, "M");
        } else if (number >= 1_000L) {
            pair = TuplesKt.to(((double) number) / 1_000.0, "K");
        } else {
            pair = TuplesKt.to(number, "");
        }
        return decimal.format(pair.getFirst()) + pair.getSecond();
    }
}
