// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android): a parsed movie: the movie's parameters
// (view box, frame rate, frame count), its decoded images by key and its sprites (image key and, per frame, alpha,
// layout and transform), which SVGADrawable draws.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import com.opensource.svgaplayer.proto.AudioEntity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {
    private boolean antiAlias = true;
    private final SVGARect videoSize;
    private final int FPS;
    private final int frames;
    private final List<AudioEntity> audios;
    final Map<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    /** One frame of a sprite: alpha (0 hides it), the layout size and the affine transform a b c d tx ty. */
    static final class Frame {
        float alpha;
        float x, y, width, height;
        float a = 1f, b, c, d = 1f, tx, ty;
    }

    /** A layer of the movie: the key of its image (also the key of dynamic replacements) and its frames. */
    static final class Sprite {
        final String imageKey;
        final List<Frame> frames = new ArrayList<>();

        Sprite(String imageKey) {
            this.imageKey = imageKey;
        }
    }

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
