/*
 * Returns first unless null, otherwise defaultIfNull, throwing if both are null.
 */
package app.prefs;

import java.util.Objects;

public abstract class ObjectUtils {
    public static <T> T firstNonNull(T first, T defaultIfNull) {
        return first != null ? first : Objects.requireNonNull(defaultIfNull, "defaultObj");
    }
}
