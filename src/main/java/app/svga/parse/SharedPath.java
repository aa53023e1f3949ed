/*
 * Hands out one static Path object, and every caller receives the same instance.
 */
package app.svga.parse;

import android.graphics.Path;

/**
 * 共享Path
 */
public abstract class SharedPath {
    private static final Path sharedPath = new Path();

    public static final Path getSharedPath() {
        return sharedPath;
    }
}
