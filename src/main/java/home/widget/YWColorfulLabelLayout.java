/*
 * Lays labels out in wrapped rows, where each row is a horizontal LinearLayout added as a child of
 * this layout. addLabel places a label in the last row, or opens a new row when the measured row
 * width plus the label and its margins would pass maxWidth. maxWidth starts as the screen width
 * less 44 dp. It can be replaced through setMaxWidth or, while it is 0, by the first non-zero
 * width from onSizeChanged. rowCount and currentRow track the open rows; removeAllViews clears
 * currentRow but leaves rowCount to the caller.
 */
package home.widget;

import build.BuildTypeHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.ui.ViewHelper;

import logging.Logger2;

public class YWColorfulLabelLayout extends LinearLayout implements
        View.OnClickListener {

    public interface OnLabelClickListener {
    }

    public YWColorfulLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Index 0 is read as the horizontal spacing and index 1 as the vertical spacing, in this
     * order.
     */
    private static final int[] SPACING_ATTRS = new int[]{
            android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing};
    protected int labelStyle;
    private int maxWidth;
    protected int rowCount;
    private LinearLayout currentRow;
    protected int horizontalSpacing;
    private int verticalSpacing;

    public YWColorfulLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.maxWidth = 0;
        this.labelStyle = 0;
        this.rowCount = 0;
        this.currentRow = null;
        TypedArray a = context.obtainStyledAttributes(attrs, SPACING_ATTRS);
        // Both spacings default to 13 px.
        this.horizontalSpacing = a.getDimensionPixelSize(0, 13);
        this.verticalSpacing = a.getDimensionPixelSize(1, 13);
        a.recycle();
        this.maxWidth = BuildTypeHelper.getScreenWidth()
                - ViewHelper.dp2px(context, 44.0F);
    }

    private void addRow() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin uses verticalSpacing as it is when the row is made, so
        // setmVerticalSpace only affects later rows.
        lp.setMargins(0, 0, 0, this.verticalSpacing);
        this.currentRow = new LinearLayout(getContext());
        this.currentRow.setLayoutParams(lp);
        this.currentRow.setOrientation(LinearLayout.HORIZONTAL);
        // Counted before any label is placed; addLabel checks this count against maxRowCount.
        this.rowCount += 1;
        addView(this.currentRow);
    }

    /**
     * Adds the label to the current row, starting a new row when it doesn't fit.
     * Returns false once maxRowCount rows are in use and the label doesn't fit.
     */
    public boolean addLabel(View labelView, int maxRowCount) {
        // Half the spacing goes on each side of a label, so two adjacent labels sit
        // horizontalSpacing apart.
        int spacing = this.horizontalSpacing / 2;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(spacing, 0, spacing, 0);
        labelView.setLayoutParams(lp);
        if (this.currentRow == null) {
            // The first row opens without checking maxRowCount.
            addRow();
        }
        measureChild(this.currentRow, getMeasuredWidth(), getMeasuredHeight());
        ViewHelper.measureView(this.currentRow, labelView);
        // With a 300 px row, an 80 px label and spacing 10 the result is 400. Anything above
        // maxWidth moves the label to a new row.
        int newRowWidth = this.currentRow.getMeasuredWidth()
                + labelView.getMeasuredWidth() + spacing * 2;
        if (newRowWidth > this.maxWidth) {
            // With rows left, the label goes into a fresh row even if it alone is wider than
            // maxWidth; with none left, it is not added.
            if (this.rowCount >= maxRowCount) {
                return false;
            }
            addRow();
        }
        this.currentRow.addView(labelView);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only fills in a width that is still 0; a width set earlier is kept.
        if ((this.maxWidth == 0) && (w > 0)) {
            this.maxWidth = w;
            Logger2.log("bgslabelLayout:", "onSizeChanged=" + this.maxWidth + "-===== " + getWidth());
        }
    }

    public void removeAllViews() {
        super.removeAllViews();
        // The next addLabel opens a new row; rowCount is not reset here.
        this.currentRow = null;
    }

    public void onClick(View v) {
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
    }

    public void setmVerticalSpace(int vSpace) {
        // Only rows created from now on use the new value.
        this.verticalSpacing = vSpace;
    }
}
