// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android): a parsed movie. The stand-in keeps the
// movie's parameters (view box, frame rate, frame count); it does not keep sprites or images, so it renders nothing.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.AudioEntity;
import java.util.ArrayList;
import java.util.List;

public class SVGAVideoEntity {
    private boolean antiAlias = true;
    private final SVGARect videoSize;
    private final int FPS;
    private final int frames;
    private final List<AudioEntity> audios;

    SVGAVideoEntity(SVGARect videoSize, int fps, int frames, List<AudioEntity> audios) {
        this.videoSize = videoSize;
        this.FPS = fps;
        this.frames = frames;
        this.audios = audios == null ? new ArrayList<>() : audios;
    }

    public boolean getAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }

    /** The audio entries of the movie, as the format declares them. */
    public List<AudioEntity> getAudios() {
        return audios;
    }
}
