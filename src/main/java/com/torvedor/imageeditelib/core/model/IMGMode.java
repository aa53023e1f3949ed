package com.torvedor.imageeditelib.core.model;

/**
 * What a touch on the image does: nothing (NONE, a tap toggles the bars), draw a line (DOODLE),
 * paint a mosaic (MOSAIC), or move the crop frame (CLIP).
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
