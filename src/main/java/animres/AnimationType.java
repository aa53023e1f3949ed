/*
 * Enumerates the animation kinds and keeps one unmodifiable list of every constant.
 */
package animres;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AnimationType {
    NONE,
    NATIVE,
    LOTTIE,
    SVGA,
    ICON;

    /**
     * Built once from values(), so each constant's position in the list equals its ordinal.
     */
    private static final List<AnimationType> typeLookup = Collections.unmodifiableList(Arrays.asList(values()));


}
