/*
 * Draws a seek bar thumb's value indicator, using the superclass unless the styled attribute
 * rsb_indicator_text_orientation is 1, its default. In that case drawVertical sizes a box above
 * the thumb for sideways text, adds a downward arrow when no bitmap is set, and nudges the box
 * back within the track ends. It then fills the box and draws the text rotated in a direction
 * chosen by the seek bar's own orientation.
 */
package chatroom.widget.progress;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

public class VerticalIndicatorRenderer extends SeekBarThumb {

    /**
     * Stays 0 if reading the attributes throws (the exception is only printed), which sends
     * drawing to the superclass.
     */
    private int orientation;
    /**
     * Same object as the constructor's seek bar; the cast throws ClassCastException for any other
     * RangeSeekBar.
     */
    VerticalRangeSeekBar seekBar ;

    public VerticalIndicatorRenderer(RangeSeekBar seekBar, AttributeSet attrs, boolean isLeft) {
        super(seekBar, attrs, isLeft);
        loadAttributes(attrs);
        this.seekBar=(VerticalRangeSeekBar)seekBar;
    }

    private void loadAttributes(AttributeSet attrs) {
        try {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalRangeSeekBar);
            orientation = typedArray.getInt(R.styleable.VerticalRangeSeekBar_rsb_indicator_text_orientation, 1);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDrawIndicator(Canvas canvas, Paint paint, String progressString) {
        if (progressString == null) {
            return;
        }

        // 1: indicator text drawn rotated
        if (orientation == 1) {
            drawVertical(canvas, paint, progressString);
        } else {
            super.onDrawIndicator(canvas, paint, progressString);
        }

    }


    /**
     * Box width comes from the text height and box height from the text width, so the rotated text
     * fits; configured sizes win only when larger. Example: bounds 40 by 12 with padding 4 all
     * round give width 20 and height 48, and a configured width of 30 replaces the 20.
     */
    protected void drawVertical(Canvas canvas, Paint paint, String progressString) {

        paint.setTextSize(getIndicatorTextSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getIndicatorBackgroundColor());
        paint.getTextBounds(progressString, 0, progressString.length(), indicatorTextRect);

        int indicatorWidth = indicatorTextRect.height() + getIndicatorPaddingLeft() + getIndicatorPaddingRight();
        if (getIndicatorWidth() > indicatorWidth) {
            indicatorWidth = getIndicatorWidth();
        }
        int indicatorHeight = indicatorTextRect.width() + getIndicatorPaddingTop() + getIndicatorPaddingBottom();
        if (getIndicatorHeight() > indicatorHeight) {
            indicatorHeight = getIndicatorHeight();
        }
        // The box is centred on the thumb's middle, with its bottom the indicator margin above
        // baseY minus the thumb height.
        indicatorRect.left = thumbWidth / 2 - indicatorWidth / 2;
        indicatorRect.top = baseY - indicatorHeight - thumbHeight - getIndicatorMargin();
        indicatorRect.right = indicatorRect.left + indicatorWidth;
        indicatorRect.bottom = indicatorRect.top + indicatorHeight;

        // Without a bitmap, a downward triangle in the background colour is drawn with its tip at
        // the box bottom over the thumb centre, then the box is raised by the arrow size so the
        // arrow hangs beneath it.
        if (indicatorBitmap == null) {
            int top = indicatorRect.bottom;

            int downX0 = thumbWidth / 2;
            int downY0 = top;

            int downX1 = thumbWidth / 2 - getIndicatorArrowSize();
            int downY1 = top - getIndicatorArrowSize();

            int downX2 = thumbWidth / 2 + getIndicatorArrowSize();
            int downY2 = top - getIndicatorArrowSize();

            indicatorArrowPath.reset();
            indicatorArrowPath.moveTo(downX0, downY0);
            indicatorArrowPath.lineTo(downX1, downY1);
            indicatorArrowPath.lineTo(downX2, downY2);
            indicatorArrowPath.close();

            canvas.drawPath(indicatorArrowPath, paint);

            indicatorRect.bottom -= getIndicatorArrowSize();
            indicatorRect.top -= getIndicatorArrowSize();

        }

        // When half the box width exceeds the distance from the progress position back to the
        // track start plus 1dp, the box moves right by the excess; otherwise the same test against
        // the track end moves it left. Example: width 60, progress 0, progress left 10 and a 3px
        // margin give 30-0-10+3=23 to the right.
        int indicatorLeftMargin = SeekBarUtils.dp2px(getContext(), 1f);
        int leftDelta = indicatorRect.width() / 2 - (int) ((rangeSeekBar.getProgressWidth() * progressPercent)) - rangeSeekBar.getProgressLeft() + indicatorLeftMargin;
        int rightDelta = indicatorRect.width() / 2 - (int) ((rangeSeekBar.getProgressWidth() * (1 - progressPercent))) - rangeSeekBar.getProgressPaddingRight() + indicatorLeftMargin;
        if (leftDelta > 0) {
            indicatorRect.left = indicatorRect.left + leftDelta;
            indicatorRect.right = indicatorRect.right + leftDelta;
        } else if (rightDelta > 0) {
            indicatorRect.left = indicatorRect.left - rightDelta;
            indicatorRect.right = indicatorRect.right - rightDelta;
        }

        if (indicatorBitmap != null) {
            SeekBarUtils.drawBitmap(canvas, paint, indicatorBitmap, indicatorRect);
        } else {
            if (getIndicatorRadius() > 0) {
                RectF rectF = new RectF(indicatorRect);
                canvas.drawRoundRect(rectF, getIndicatorRadius(), getIndicatorRadius(), paint);
            } else {
                canvas.drawRect(indicatorRect, paint);
            }
        }

        // The text is centred in the box, then offset by the difference of opposite paddings; the
        // rotation pivot below is the centre of that text.
        int textX = indicatorRect.left + (indicatorRect.width() - indicatorTextRect.width()) / 2 + getIndicatorPaddingLeft() - getIndicatorPaddingRight();
        int textY = indicatorRect.bottom - (indicatorRect.height() - indicatorTextRect.height()) / 2 + getIndicatorPaddingTop() - getIndicatorPaddingBottom();
        int rotate = 0;
        paint.setColor(getIndicatorTextColor());
        float textRotatePx = textX + indicatorTextRect.width() / 2.0f;
        float textRotatePy = textY - indicatorTextRect.height() / 2.0f;

        // The text turns 90 degrees for seek bar orientation 1 and -90 for 2; any other value
        // leaves it unrotated.
        if (orientation == 1) {
            if (seekBar.getOrientation() == 1) {
                rotate = 90;
            } else if (seekBar.getOrientation() == 2) {
                rotate = -90;
            }

        }

        if (rotate != 0) {
            canvas.rotate(rotate, textRotatePx, textRotatePy);
        }
        canvas.drawText(progressString, textX, textY, paint);
        // Undoing the rotation about the same pivot leaves the shared canvas unrotated for
        // whatever draws after the indicator.
        if (rotate != 0) {
            canvas.rotate(-rotate, textRotatePx, textRotatePy);
        }
    }
}
