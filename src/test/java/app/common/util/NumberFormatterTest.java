/*
 * Pins the exact strings each NumberFormatter variant produces. The lower-case variants start
 * abbreviating at 10,000 and truncate. The upper-case variants start at 1,000. The half-up variant
 * rounds but keeps the unit it chose.
 */
package app.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void lowerFormatsTruncateAndStartAtTenThousand() {
        assertEquals("9999", NumberFormatter.formatCountLower(9_999));
        // 12,345 is 12.345k, truncated to 12.3k; 1,299,999 gives 1.2m, not 1.3m.
        assertEquals("12.3k", NumberFormatter.formatCountLower(12_345));
        assertEquals("1.2m", NumberFormatter.formatCountLower(1_299_999));
        assertEquals("2.1b", NumberFormatter.formatCountLower(2_100_000_000));
        assertEquals("-5", NumberFormatter.formatCountLower(-5));
        // The no-decimal variant drops the fraction: 12,999 gives 12k, not 13k.
        assertEquals("12k", NumberFormatter.formatCountLowerNoDecimal(12_999));
        // Unlike formatCountLower, this variant already abbreviates below 10,000: 1,999 gives
        // 1.9k.
        assertEquals("1.9k", NumberFormatter.formatLongLowerDown(1_999));
    }

    @Test
    public void upperFormatsStartAtOneThousand() {
        assertEquals("999", NumberFormatter.formatCountUpper(999));
        // formatCountUpper shows whole units only: 1,999 gives 1K and 3,500,000 gives 3M.
        assertEquals("1K", NumberFormatter.formatCountUpper(1_999));
        assertEquals("3M", NumberFormatter.formatCountUpper(3_500_000));
        assertEquals("1.9K", NumberFormatter.formatLongDown(1_999));
        // 1,267 is 1.267K, truncated to 1.26K; 1,500 drops its trailing zero and shows 1.5K.
        assertEquals("1.26K", NumberFormatter.INSTANCE.formatCountTwoDecimals(1_267));
        assertEquals("1.5K", NumberFormatter.INSTANCE.formatLongTwoDecimals(1_500));
    }

    @Test
    public void halfUpRoundsWithoutChangingTheUnit() {
        assertEquals("999", NumberFormatter.formatLongHalfUp(999));
        assertEquals("1.3K", NumberFormatter.formatLongHalfUp(1_250));
        assertEquals("2K", NumberFormatter.formatLongHalfUp(2_000));
        // 999,990 is 999.99K, which rounds to 1000K and stays in K instead of moving to M; 2,000
        // shows no ".0".
        assertEquals("1000K", NumberFormatter.formatLongHalfUp(999_990));
        assertEquals("1.5B", NumberFormatter.formatLongHalfUp(1_460_000_000L));
    }
}
