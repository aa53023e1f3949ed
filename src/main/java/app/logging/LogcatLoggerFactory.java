/*
 * Creates LogcatLoggers keyed by an abbreviated form of the requested name and caches them in a
 * concurrent map. Repeated requests, and different names that abbreviate alike, share one logger.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

class LogcatLoggerFactory implements Mg.a_2 {
    private final ConcurrentMap loggerCache = new ConcurrentHashMap();

    private static String abbreviateTail(String str) {
        // Keeps the last dotted segment when it fits. Otherwise, or when there is no dot, it
        // returns * plus the last 22 characters, 23 in all; 46 is the character code of '.'.
        int length = str.length();
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf == -1 || length - (lastIndexOf + 1) > 23) {
            return "*" + str.substring(length - 22);
        }
        return str.substring(lastIndexOf + 1);
    }

    // Shortens a class name so it fits the 23-character log tag limit.
    static String abbreviateName(String str) {
        if (str == null) {
            return "null";
        }
        int length = str.length();
        if (length <= 23) {
            return str;
        }
        // Each package segment shrinks to its first letter, plus * when the segment had more than
        // one character. Example: com.example.app.MainActivity (28 characters) becomes
        // c*.e*.a*.MainActivity (21).
        StringBuilder sb = new StringBuilder(26);
        int i = 0;
        int i2 = 0;
        while (true) {
            int indexOf = str.indexOf(46, i);
            if (indexOf == -1) {
                break;
            }
            sb.append(str.charAt(i));
            if (indexOf - i > 1) {
                sb.append('*');
            }
            sb.append('.');
            i = indexOf + 1;
            i2 = sb.length();
            if (i2 > 23) {
                return abbreviateTail(str);
            }
        }
        // A name with no dot, or whose shortened prefix plus last segment exceeds 23, falls back
        // to abbreviateTail.
        if (i2 == 0 || i2 + (length - i) > 23) {
            return abbreviateTail(str);
        }
        return sb.append(str, i, length).toString();
    }

    @Override
    public Mg.b_2 a(String str) {
        String abbreviateName = abbreviateName(str);
        Mg.b_2 cached = (Mg.b_2) this.loggerCache.get(abbreviateName);
        if (cached != null) {
            return cached;
        }
        LogcatLogger logcatLogger = new LogcatLogger(abbreviateName);
        // putIfAbsent makes two threads racing on the same name return the same logger.
        Mg.b_2 existing = (Mg.b_2) this.loggerCache.putIfAbsent(abbreviateName, logcatLogger);
        return existing == null ? logcatLogger : existing;
    }
}
