// Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer), not served by any reachable registry: the video to play, by
// orientation (portrait / landscape file under a base directory, each with its scale type).
package com.ss.ugc.android.alpha_player.model;

import android.content.res.Configuration;
import android.text.TextUtils;

public class DataSource {
    private String baseDir;
    private String portraitPath;
    private String landscapePath;
    private ScaleType portraitScaleType = ScaleType.ScaleToFill;
    private ScaleType landscapeScaleType = ScaleType.ScaleToFill;
    private boolean isLooping;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir.endsWith("/") ? baseDir : baseDir + "/";
        return this;
    }

    public DataSource setPortraitPath(String portraitPath, int portraitScaleType) {
        this.portraitPath = portraitPath;
        this.portraitScaleType = scaleType(portraitScaleType);
        return this;
    }

    public DataSource setLandscapePath(String landscapePath, int landscapeScaleType) {
        this.landscapePath = landscapePath;
        this.landscapeScaleType = scaleType(landscapeScaleType);
        return this;
    }

    public DataSource setLooping(boolean isLooping) {
        this.isLooping = isLooping;
        return this;
    }

    public boolean isLooping() {
        return isLooping;
    }

    private static ScaleType scaleType(int index) {
        ScaleType[] values = ScaleType.values();
        return index >= 0 && index < values.length ? values[index] : ScaleType.ScaleToFill;
    }

    /** The full path for an orientation (Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE). */
    public String getPath(int orientation) {
        String path = orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapePath : portraitPath;
        return baseDir == null || path == null ? null : baseDir + path;
    }

    public ScaleType getScaleType(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeScaleType : portraitScaleType;
    }

    public boolean isValid(int orientation) {
        return !TextUtils.isEmpty(baseDir) && !TextUtils.isEmpty(
                orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapePath : portraitPath);
    }
}
