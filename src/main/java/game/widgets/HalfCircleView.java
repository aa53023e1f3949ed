/*
 * Draws a half-circle progress gauge with a centred percentage label. The colours, sizes and
 * progress values come from XML attributes or from the setters. Each onDraw works out a diameter
 * from the view size and places the shared RectF. It then draws the grey track, the coloured arc
 * and the text with one shared Paint. The setters store the new value and ask for a redraw.
 */
package game.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.ui.ViewHelper;

public class HalfCircleView extends View {

  /**
   * One Paint serves arcs and text, so each draw step sets the style and stroke width it needs
   * before drawing.
   */
  private final Paint progressPaint;
  private final RectF progressRectF;
  private final int txtStrokeWidth = 3;

  private int progressColor = 0xffff0000;
  private int progressBgColor = 0xff888888;
  private int txtSize = 16;
  private int maxProgress = 100;
  private int progress = 0;

  private int circleLineStrokeWidth = 12;

  public HalfCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    progressRectF = new RectF();
    progressPaint = new Paint();
    initTypes(attrs);
  }

  /**
   * Centres the arc's bounding square horizontally and insets it by the stroke width so the
   * rounded stroke stays inside the view; width 300, diameter 176 and stroke 12 give left 74,
   * right 226, top 12, bottom 164.
   */
  private void drawBackgroundRecf(int diameter) {
    progressRectF.left =
        getWidth() / 2f - diameter / 2f + circleLineStrokeWidth;
    progressRectF.top = circleLineStrokeWidth;
    progressRectF.right =
        getWidth() / 2f + diameter / 2f - circleLineStrokeWidth;
    progressRectF.bottom = diameter - circleLineStrokeWidth;
  }

  private void drawProgress(Canvas canvas) {
    canvas.drawColor(Color.TRANSPARENT);
    progressPaint.setAntiAlias(true);
    progressPaint.setColor(progressBgColor);
    progressPaint.setStrokeWidth(circleLineStrokeWidth);
    progressPaint.setStrokeJoin(Paint.Join.ROUND);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setStyle(Paint.Style.STROKE);
    // Angles run clockwise from three o'clock, so starting at 180 with a 180 sweep traces the
    // upper half from left to right.
    canvas.drawArc(progressRectF, 180, 180, false, progressPaint);
    progressPaint.setColor(progressColor);
    // The sweep is the progress share of 180 degrees, and the float cast stops integer truncation;
    // 25 of 100 gives 45 degrees.
    canvas.drawArc(progressRectF, 180, (float) progress / maxProgress * 180, false, progressPaint);
  }

  private void drawText(Canvas canvas, int diameter) {
    progressPaint.setStrokeWidth(txtStrokeWidth);
    String percent = progress + "%";
    progressPaint.setTextSize(ViewHelper.sp2px(getContext(), txtSize));
    // The measured width centres the label; its baseline sits at diameter/2, the arc's centre
    // height.
    int textWidth = (int) progressPaint.measureText(percent, 0, percent.length());
    progressPaint.setStyle(Paint.Style.FILL);
    canvas
        .drawText(percent, getWidth() / 2f - textWidth / 2f, diameter/2f, progressPaint);
  }

  private int getRadius() {
    // The diameter is limited by the width, or by twice the height since only the upper half is
    // drawn, less two stroke widths; width 300, height 100 and stroke 12 give min(276, 176) = 176.
    return Math.min(getWidth() - circleLineStrokeWidth*2, (getHeight() * 2) - (circleLineStrokeWidth*2));
  }

  private void initTypes(AttributeSet attributeSet) {
    if (attributeSet == null) {
      return;
    }
    TypedArray typedArray = null;
    try {
      typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.HalfCircleProgress);
      progressColor = typedArray.getColor(R.styleable.HalfCircleProgress_halfCircleProgressColor, 0xffff0000);
      progressBgColor = typedArray.getColor(R.styleable.HalfCircleProgress_halfCircleProgressBgColor, 0xff888888);
      txtSize = typedArray.getInt(R.styleable.HalfCircleProgress_textCenterSize, 16);
      circleLineStrokeWidth = typedArray.getInt(R.styleable.HalfCircleProgress_circleLineStrokeWidth, 12);
      progress = typedArray.getInt(R.styleable.HalfCircleProgress_halfCircleProgress, 0);
      maxProgress = typedArray.getInt(R.styleable.HalfCircleProgress_maxHalfCircleProgress, 100);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (typedArray != null) {
        typedArray.recycle();
      }
    }
  }

  public int getProgress() {
    return progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final int diameter = getRadius();
    drawBackgroundRecf(diameter);
    drawProgress(canvas);
    drawText(canvas, diameter);
  }

  public void setCircleLineStrokeWidth(int circleLineStrokeWidth) {
    this.circleLineStrokeWidth = circleLineStrokeWidth;
    invalidate();
  }

  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }

  public void setProgressNotInUiThread(int progress) {
    this.progress = progress;
    // postInvalidate may be called from a non-UI thread, unlike invalidate in setProgress.
    postInvalidate();
  }
}
