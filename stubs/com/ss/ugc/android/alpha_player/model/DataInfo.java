// Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer), not served by any reachable registry: the layout of an alpha video
// frame: where the colour and the alpha halves lie, as areas in texture coordinates.
package com.ss.ugc.android.alpha_player.model;

public class DataInfo {
    private int videoWidth;
    private int videoHeight;
    private Area rgbArea = new Area(0f, 0f, 0.5f, 1f);
    private Area alphaArea = new Area(0.5f, 0f, 1f, 1f);

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public Area getRgbArea() {
        return rgbArea;
    }

    public void setRgbArea(Area rgbArea) {
        this.rgbArea = rgbArea;
    }

    public Area getAlphaArea() {
        return alphaArea;
    }

    public void setAlphaArea(Area alphaArea) {
        this.alphaArea = alphaArea;
    }

    /** A rectangle (left, top, right, bottom) with the transforms the renderer applies to it. */
    public static class Area {
        public float left;
        public float top;
        public float right;
        public float bottom;

        public Area(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public void offset(float dx, float dy) {
            left += dx;
            right += dx;
            top += dy;
            bottom += dy;
        }

        public void scale(float factor) {
            scaleX(factor);
            scaleY(factor);
        }

        public void scaleX(float factor) {
            left *= factor;
            right *= factor;
        }

        public void scaleY(float factor) {
            top *= factor;
            bottom *= factor;
        }

        public void flipY() {
            top = -top;
            bottom = -bottom;
        }
    }
}
