/*
 * Declares a media source that is both a MusicCallback and an EffectNameMapper and opens a session
 * for a BackgroundManager, returning a ValueHolder.
 */
package app.media.source;

import music.EffectNameMapper;
import music.MusicCallback;

import background.BackgroundManager;

import app.wrapper.ValueHolder;

public interface MediaSourceProvider extends
        MusicCallback,
        EffectNameMapper {

    ValueHolder openSession(BackgroundManager mediaItem, background.EffectNameMapper effectNameMapper);
}
