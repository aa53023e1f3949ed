/*
 * Shows one multiplier image chosen by a number key. When unselected the image is at half alpha
 * with no background; when selected it is at full alpha over a highlight background. The key and
 * the selection come from XML attributes or the setters, and each change is drawn by refreshView.
 * The key-to-image table is filled in loadAttributes before the view is inflated.
 */
package chatroom.slots.widget;

import app.context.AppContext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class SlotsMultiplyPowerNumView extends FrameLayout {

    private final int defaultNumberType = 10;
    private int numberType = defaultNumberType;
    private ImageView numberImageView; // 倍率展示
    private View backgroundView; // 倍率背景
    private Drawable selectedBackground;

    /**
     * Keys are the multipliers 10, 15, 20, 30 and 40, and values are their image resource ids.
     */
    private SparseArray powerImageMap = new SparseArray();

    private boolean isSelected = false; // 是选中还是未选中的状态

    public SlotsMultiplyPowerNumView(@NonNull Context context) {
        super(context);
        init();
    }

    public SlotsMultiplyPowerNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void refreshView() {
        numberImageView.setVisibility(VISIBLE);
        int res = (int) powerImageMap.get(numberType, 10);
        numberImageView.setImageResource(res);
        if(isSelected){
            numberImageView.setAlpha(1.0f);
            backgroundView.setBackground(selectedBackground);
        }else{
            numberImageView.setAlpha(0.5f);
            backgroundView.setBackground(null);
        }
    }

    private void init() {
        loadAttributes(null);
    }

    private void loadAttributes(AttributeSet attrs) {
        // This read has no try block, and the array is recycled right after the two values are
        // read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SlotsMultiplyPowerNumView);
        numberType = a.getInt(R.styleable.SlotsMultiplyPowerNumView_slotsTypeNum, defaultNumberType);
        isSelected = a.getBoolean(R.styleable.SlotsMultiplyPowerNumView_isSelected,false);
        a.recycle();

        // The table must be filled before inflateView, because its refreshView looks up numberType
        // here.
        powerImageMap.put(10, R.drawable.slots_power_10);
        powerImageMap.put(15, R.drawable.slots_power_15);
        powerImageMap.put(20, R.drawable.slots_power_20);
        powerImageMap.put(30, R.drawable.slots_power_30);
        powerImageMap.put(40, R.drawable.slots_power_40);
        selectedBackground = AppContext.getDrawable(R.drawable.slot_num_bg);
        inflateView();
    }

    private void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.multiply_power_num_view, this);
        numberImageView = (ImageView) view.findViewById(R.id.iv_solts_num);
        backgroundView = view.findViewById(R.id.slot_num_bg);
        refreshView();
    }

    /**
     * Sets the flag without redrawing; setNumberType then redraws once with both new values.
     */
    public void setSelectedNumberType(boolean isSelected, int number) {
        this.isSelected = isSelected;
        this.setNumberType(number);
    }


    public int getNumber() {
        return numberType;
    }

    /**
     * Redraws after XML inflation of this view finishes, repeating the draw done in the
     * constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshView();
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
        refreshView();
    }

    /**
     * Changes only the selection and keeps the multiplier that is shown.
     */
    public void setmSelected(boolean mSelected) {
        this.isSelected = mSelected;
        refreshView();
    }

}
