package com.yw.canvas;

import android.graphics.PointF;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * The stored data of one drawn line: colour, width and its points, which arrive in numbered
 * batches (a batch may arrive twice or out of order). mPrepareDelete marks a line to drop on the
 * next clear.
 */
public class YWLineEx {

    private final long lineID;
    private final int lineColor;
    private final float lineWidth;
    private final SparseArray<ArrayList<PointF>> batches = new SparseArray<>();
    public boolean mPrepareDelete;

    public YWLineEx(long lineID, int lineColor, float lineWidth) {
        this.lineID = lineID;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
    }

    /**
     * @return false if the batch with this number was stored already
     */
    public synchronized boolean addPoints(ArrayList<PointF> points, int batchIndex) {
        if (batches.indexOfKey(batchIndex) >= 0) {
            return false;
        }
        batches.put(batchIndex, points == null ? new ArrayList<>() : new ArrayList<>(points));
        return true;
    }

    /** Every point of the line, batch after batch. */
    public synchronized ArrayList<PointF> getPoints() {
        ArrayList<PointF> points = new ArrayList<>();
        for (int i = 0; i < batches.size(); i++) {
            points.addAll(batches.valueAt(i));
        }
        return points;
    }

    public long getLineID() {
        return lineID;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
