/*
 * Sets up static cookie date helpers. Each thread gets its own GMT formatter, because
 * SimpleDateFormat holds mutable state. The class also keeps a fixed date string and a set of
 * token characters: ASCII digits, lowercase and uppercase letters, dot and hyphen.
 */
package cookie;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CookieDates implements CookieSpec {
    private static final ThreadLocal gmtFormat;
    private static final String epochDate;
    private static final BitSet tokenChars;

    static {
        gmtFormat = new ThreadLocal() {
            @Override
            protected DateFormat initialValue() {
                final DateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss z", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                return sdf;
            }
        };
        // 1000 * 10 ms is 10 seconds after the epoch, so this formats as "Thu, 01-Jan-1970
        // 00:00:10 GMT".
        epochDate = ((DateFormat) gmtFormat.get()).format(new Date(1000 * 10));
        tokenChars = new BitSet(128);
        for (int i = 0x30; i <= 0x39; ++i) {
            tokenChars.set(i);
        }
        for (int i = 0x61; i <= 0x7A; ++i) {
            tokenChars.set(i);
        }
        for (int i = 0x41; i <= 0x5A; ++i) {
            tokenChars.set(i);
        }
        tokenChars.set(0x2E);
        tokenChars.set(0x2D);
    }
}
