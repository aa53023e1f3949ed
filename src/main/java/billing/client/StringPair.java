/*
 * Immutable pair of two strings. It can only be constructed from inside this package and is read
 * through its two getters.
 */
package billing.client;

/**
 * 简单的字符串对包装类
 */
public final class StringPair {
    private final String first;
    private final String second;

    StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
