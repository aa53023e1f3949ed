/*
 * Declares a factory that reports whether it supports a BackgroundManager and creates a
 * MediaSourceProvider for it.
 */
package app.media.source;

import background.BackgroundManager;

public interface MediaSourceFactory {
    boolean supports(BackgroundManager mediaItem);

    MediaSourceProvider createSource(BackgroundManager mediaItem);
}
