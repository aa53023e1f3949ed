/*
 * Holds one stroke as a smoothed path with its own paint, built up point by point as points arrive
 * and drawn on demand. A stroke whose points are all identical is drawn as a single dot instead of
 * the path.
 */
package com.yw.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

/*
 * 画布单元
 * */
public class YWLine {

	// 画笔
	protected Paint mPaint;
	// 画线
	private Path mPath;
	// 判断是否为点
	private boolean isPoint;
	// 最后点1
	private PointF previousPoint1;
	// 最后点2
	private PointF previousPoint2;
	// 已经画点总数
	private int mPointCount;
	// 线ID
	private long mLineID;

	public long getLineID() {
		return mLineID;
	}

	public YWLine(long lineID, int lineColor, float lineWidth) {
		mPaint = new Paint();
		mPaint.setColor(lineColor);
		mPaint.setStrokeWidth(lineWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPath = new Path();
		mLineID = lineID;
		mPointCount = 0;
		previousPoint1 = new PointF(0, 0);
		previousPoint2 = new PointF(0, 0);
		isPoint = true;
	}

	/**
	 * Each point after the first adds a quadratic curve from the midpoint of the two previous
	 * points to the midpoint of the previous and new points, with the previous point as control.
	 * E.g. (0,0), (10,0), (20,10) yield curves ending at (5,0) and then (15,5), so the path stops
	 * short of the last point.
	 */
	public void addDrawPoint(PointF point) {
		// 只有点与最后一点进行比较
		if (mPointCount >= 1) {
			isPoint = isPoint && point.equals(previousPoint1);
		}
		if (mPointCount == 0) {
			previousPoint1.set(point);
			previousPoint2.set(point);
		} else {
			// 当前第二判断点 = (前一点和前两点的均点)
			mPath.moveTo((previousPoint1.x + previousPoint2.x) / 2,
					(previousPoint1.y + previousPoint2.y) / 2);
			// 画线 (前一点, (当前点+前一点)/2)
			mPath.quadTo(previousPoint1.x, previousPoint1.y,
					(point.x + previousPoint1.x) / 2,
					(point.y + previousPoint1.y) / 2);
			// 移动判断点
			previousPoint2.set(previousPoint1);
			previousPoint1.set(point);
		}
		mPointCount++;
	}

	public void addDrawPoints(ArrayList<PointF> points) {
		for (PointF pointF : points) {
			addDrawPoint(pointF);
		}
	}

	public void doDraw(Canvas canvas) {
		if (mPointCount == 0) {
			return;
        }
		if (isPoint) {
			canvas.drawPoint(previousPoint1.x, previousPoint1.y, mPaint);
		} else {
			canvas.drawPath(mPath, mPaint);
		}
	}
}
