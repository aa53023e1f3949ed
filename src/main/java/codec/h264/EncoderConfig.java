package codec.h264;

import android.opengl.EGLContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import render.CodecConfigs;

/**
 * What TextureEncoderManager encodes: the main stream of width x height from textures of
 * textureTarget shared through sharedContext, and optional smaller streams (regions) of the same
 * picture.
 */
public class EncoderConfig {

    /** Output type of the main stream: H.264, or H.265 with useHardware. */
    public static final int TYPE_H264 = 6;
    public static final int TYPE_H265 = 8;

    /** A smaller stream of the same picture. */
    public static class Region {
        public final int width;
        public final int height;
        /** Seconds between requested key frames. */
        public final int keyFrameInterval;
        /** The output type its frames are reported with. */
        public final int type;

        Region(int width, int height, int keyFrameInterval, int type) {
            this.width = width;
            this.height = height;
            this.keyFrameInterval = keyFrameInterval;
            this.type = type;
        }
    }

    public final int width;
    public final int height;
    /** Clockwise degrees the texture is turned before encoding (0, 90, 180, 270). */
    public final int rotation;
    /** The source frame format code. */
    public final int format;
    public final int displayWidth;
    public final int displayHeight;
    /** kbit/s of the main stream. */
    public final int bitRate;
    public final int fps;
    public final CodecConfigs.TextureTarget textureTarget;
    public final EGLContext sharedContext;
    /** The picture is mirrored left to right. */
    public final boolean mirrored;
    /** Encode H.265 (true) or H.264. */
    public final boolean useHardware;
    private final List<Region> regions = new ArrayList<>();

    public EncoderConfig(int width, int height, int rotation, int format, int displayWidth, int displayHeight,
                         int bitRate, int fps, CodecConfigs.TextureTarget textureTarget, EGLContext sharedContext,
                         boolean mirrored, boolean useHardware) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.bitRate = bitRate;
        this.fps = fps;
        this.textureTarget = textureTarget;
        this.sharedContext = sharedContext;
        this.mirrored = mirrored;
        this.useHardware = useHardware;
    }

    public void addRegion(int width, int height, int keyFrameInterval, int type) {
        regions.add(new Region(width, height, keyFrameInterval, type));
    }

    public List<Region> getRegions() {
        return Collections.unmodifiableList(regions);
    }

    public int getMainType() {
        return useHardware ? TYPE_H265 : TYPE_H264;
    }

    @Override
    public String toString() {
        return "EncoderConfig: " + width + "x" + height + " @" + bitRate + "kbps " + fps + "fps rotation " + rotation
                + (useHardware ? " H265" : " H264") + " regions " + regions.size();
    }
}
