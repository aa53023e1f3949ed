package chatroom.core.model;

import app.context.AppContext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.ui.ViewHelper;

public class ReferSpan extends ReplacementSpan {

    private int mSize; //span宽度
    private int mId; //@用户id
    private String mText;
    private int mRightMarginPx;
    private int mTextSizePx;
    private int mColor;
    /**
     * setColor changes this field, which updateDrawState applies, together with mColor, which
     * drawTagText paints with.
     */
    private int color;

    public ReferSpan(int id, String userName, int color) {
        this.mId = id;
        this.mText = userName;
        this.color = color;
        mRightMarginPx = ViewHelper.dp2px(AppContext.getApplication(), 2.0F);
        mTextSizePx = ViewHelper.sp2px(AppContext.getApplication(), 13.0F);
        mColor = color;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        drawTagText(canvas, text, x, start, end, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Cached for draw, so getSize must run before draw. Width is the measured text plus a 2dp
        // margin, e.g. 40px text at density 3 gives 40 + 6 = 46.
        float oldTextSize = paint.getTextSize();
        paint.setTextSize(mTextSizePx);
        mSize = (int) paint.measureText(text, start, end) + mRightMarginPx;
        paint.setTextSize(oldTextSize);
        return mSize;
    }

    private void drawTagText(Canvas canvas, CharSequence text, float originalX, int start, int end, int baseline, Paint paint) {

        // This changes size, color and alignment on the paint passed in and does not restore them.
        // Width was measured at this same 13sp.
        paint.setTextSize(mTextSizePx);
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();

        // The text is drawn on the line's own baseline, e.g. baseline 50 gives 50.
        int y = baseline;
        // With centered alignment x is the midpoint, e.g. originalX 10, mSize 46, margin 6 gives
        // 10 + 20 = 30.
        int x = (int) originalX + (mSize - mRightMarginPx) / 2;


        String sequence = text.subSequence(start, end).toString();
        canvas.drawText(sequence, x, y, paint);
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
    }

    public void setColor(int color) {
        this.color = color;
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.color);
    }
}
