package app.util;

public abstract class Preconditions2 {

    /** Marker object (RxJava's ObjectHelper keeps one for its default equality). */
    static final Object DEFAULT = new EmptyImpl();

    public static Object requireNonNull(Object obj, String nullMsg) {
      if (obj == null) {
        throw new NullPointerException(nullMsg);
      }
      return obj;
    }

    public static int checkPositive(int val, String msg) {
      if (val <= 0) {
        throw new IllegalArgumentException(msg + " > 0 required but it was " + val);
      }
      return val;
    }

    static final class EmptyImpl {}

    public static int compareInt(int a, int b) {
        if (a < b) {
            return -1;
        } else if (a > b) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int compareLong(long a, long b) {
        return java.lang.Long.compare(a, b);
    }

    // check if objects are equals or if one is null then return false
    public static boolean equalsOrNull(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
