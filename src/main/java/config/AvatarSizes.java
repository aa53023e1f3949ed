package config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The size names an avatar is served in (the last path part of its url); a changed avatar is
 * evicted from the image cache in each of them.
 */
public final class AvatarSizes {

    public static final List<String> SIZES =
            Collections.unmodifiableList(Arrays.asList("xxs", "xs", "s", "m", "l"));

    private AvatarSizes() {
    }
}
