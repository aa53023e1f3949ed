/*
 * Keeps one reusable Path and rebuilds it for a given size from an optional provider.
 */
package view.clip;

import android.graphics.Path;

public class PathBuilder {

    protected final Path path;
    private PathProvider provider;

    public PathBuilder() {
        provider = null;
        path = new Path();
    }

    public Path getPath() {
        return path;
    }

    public void setProvider(PathProvider provider) {
        this.provider = provider;
    }

    public void buildPath(int width, int height) {
        // The path is reset first, so with no provider, or a provider that returns null, the path
        // ends up empty rather than keeping the previous shape. A provided path is copied in.
        path.reset();
        Path providePath = null;
        if (provider != null) {
            providePath = provider.providePath(width, height);
        }
        if (providePath != null) {
            path.set(providePath);
        }
    }

    public interface PathProvider {
        Path providePath(int width, int height);
    }
}
