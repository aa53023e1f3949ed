/*
 * Counter with add and reduce buttons that keeps a selected integer between a minimum and a
 * maximum. The limits, step and start value come from XML attributes when present. The layout is
 * inflated into this view, and both buttons route to onClick, which steps the value, clamps it to
 * the limits and refreshes the display. The limit setters pull the current value back into range.
 */
package common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

/**
 * @describe 数字选择器的相关操作
 */
public class NumSelectorView extends LinearLayout implements View.OnClickListener {
    private TextView countText;           // 数字
    private ImageView addButton, reduceButton;    // 增加与减少
    private int selectedNum = 0;          // 当前选中的数量
    private int changeValue = 1;         // 增加或减少的变化
    /**
     * 999999 applies only when the view is built from code; views from XML get 9999 unless maxNum
     * is set.
     */
    private int maxNum = 999999;            // 最大的上限
    private int minNum = 0;           // 最小的下限

    public NumSelectorView(Context context) {
        super(context);
        initAttributes(null);
    }


    /**
     * 属性初始化
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NumSelectorView);
            this.maxNum = typedArray.getInt(R.styleable.NumSelectorView_maxNum, 9999);
            this.minNum = typedArray.getInt(R.styleable.NumSelectorView_minNum, 0);
            // If the XML limits are equal or inverted, construction fails with an exception.
            if (this.maxNum <= this.minNum) {
                throw new IllegalArgumentException("max num can't <= min num");
            }
            this.changeValue = typedArray.getInt(R.styleable.NumSelectorView_changeNum, 1);
            this.selectedNum = typedArray.getInt(R.styleable.NumSelectorView_defaultNum, 0);

            typedArray.recycle();
        }

        // Inflating with this view as root attaches the layout directly; the three ids below must
        // exist in it.
        final View thumbUpView = inflate(getContext(), R.layout.num_selected_tool_layout, this);
        this.countText = thumbUpView.findViewById(R.id.thumb_one_click_count);
        this.addButton = thumbUpView.findViewById(R.id.thumb_one_click_add);
        this.reduceButton = thumbUpView.findViewById(R.id.thumb_one_click_reduce);

        //添加监听
        this.addButton.setOnClickListener(this);
        this.reduceButton.setOnClickListener(this);

        this.refreshView();
    }

    /**
     * 刷新显示
     */
    private void refreshView() {
        this.countText.setText("" + this.selectedNum);
        // Only the reduce button is ever disabled, at or below the minimum. Add stays enabled, and
        // clicks at the maximum simply keep the value there.
        if (this.selectedNum <= this.minNum) {
            this.reduceButton.setEnabled(false);
        } else {
            this.reduceButton.setEnabled(true);
        }

    }

    public int getSelectedNum() {
        return this.selectedNum;
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        //增加量
        if (viewID == R.id.thumb_one_click_add) {
            // An overshoot clamps to the limit instead of ignoring the click: from 998, a step of
            // 5 with a maximum of 1000 gives 1000.
            if (this.selectedNum + this.changeValue > this.maxNum) {
                this.selectedNum = this.maxNum;
            } else {
                this.selectedNum += this.changeValue;
            }

            this.refreshView();

        }
        //减少量
        else if (viewID == R.id.thumb_one_click_reduce) {
            if (this.selectedNum - this.changeValue < this.minNum) {
                this.selectedNum = this.minNum;
            } else {
                this.selectedNum -= this.changeValue;
            }

            this.refreshView();


        }
    }

    /**
     * 设置数量变化
     */
    public void setChangeValue(int num) {
        // Takes effect on the next click; the current value is left unchanged.
        this.changeValue = num;
    }

    /**
     * 设置数量最大的上限
     */
    public void setMaxNum(int maxNum) {
        // Lowering the maximum below the current value moves the value down to it, then refreshes
        // the text and the reduce button.
        this.maxNum = maxNum;
        if (this.selectedNum > this.maxNum) {
            this.selectedNum = this.maxNum;
        }
        this.refreshView();
    }

    /**
     * 设置数量最小的下限
     */
    public void setMinNum(int minNum) {
        this.minNum = minNum;
        if (this.selectedNum < this.minNum) {
            this.selectedNum = this.minNum;
        }
        this.refreshView();
    }

    /**
     * Used when the view is inflated from XML; it reads the styleable attributes before building
     * the layout.
     */
    public NumSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

}
