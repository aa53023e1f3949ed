/*
 * Registration sink taking media clips as interceptors and source factories as handlers.
 */
package app.register;

import app.media.source.MediaSourceFactory;

import media2.MediaClip;

public interface RegisterCallbacks {
    void addInterceptor(MediaClip switchChinaJob);

    void addHandler(MediaSourceFactory mediaSourceFactory);
}
