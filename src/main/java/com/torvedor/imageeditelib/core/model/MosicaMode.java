package com.torvedor.imageeditelib.core.model;

/**
 * The look of the mosaic brush: square blocks (MOSAICNOMAL) or a blur (MOSAICBLUR).
 */
public enum MosicaMode {
    MOSAICNOMAL,
    MOSAICBLUR
}
