package com.yw.canvas;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * What the drawing board view hands on: a batch of points of the line being drawn (for the server)
 * and its request for the lines to draw when it is ready.
 */
public interface YWCanvasViewCallback {

    /** The view was created and wants every stored line drawn. */
    void OnGetDrawData();

    /**
     * A batch of points of line id, numbered from 1 within the line; points are on the 0..4096
     * grid.
     */
    void OnDrawLine(long id, int misec, int color, float width, ArrayList<PointF> points);
}
