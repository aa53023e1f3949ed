/*
 * A two-option switch between lucky draw types: the left side stands for typeFirst and the right
 * side for every other type. On creation it reads the current type from LuckyDrawManager and
 * selects it. Afterwards the owner attaches click handlers through the getters and calls setSelect
 * itself after a change.
 */
package chatroom.luckdraw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.chatroom.manager.LuckyDrawManager;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public class LuckyChangeTypeView extends LinearLayout {

    private RTextView tvLeft;
    private RTextView tvRight;
    private LinearLayout llType;

    public LuckyChangeTypeView(Context context) {
        this(context, null);
    }

    public LuckyChangeTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LuckyChangeTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_change_type, this);
        tvLeft = findViewById(R.id.tv_luck_type_left);
        tvRight = findViewById(R.id.tv_luck_type_right);

        llType = findViewById(R.id.ll_luck_type);


        // Reading the shared manager here means each new instance opens on the type chosen
        // earlier.
        int currentType = LuckyDrawManager.getInstance().getCurrentType();
        setSelect(currentType);
    }

    public RTextView getTvLeft() {
        return tvLeft;
    }

    public RTextView getTvRight() {
        return tvRight;
    }

    /**
     * The selected side is disabled so it can't be tapped again: typeFirst disables the left and
     * enables the right. Any other value, unknown ones included, selects the right side and
     * switches the container to the second background.
     */
    public void setSelect(int typeSelect) {
        if (typeSelect == LuckyDrawManager.typeFirst) {
            tvLeft.setEnabled(false);
            tvRight.setEnabled(true);
            llType.setBackgroundResource(R.drawable.shape_luck_draw_type_ll_bg);
        } else {
            tvLeft.setEnabled(true);
            tvRight.setEnabled(false);
            llType.setBackgroundResource(R.drawable.shape_luck_draw_type_ll_bg_2);
        }
    }
}
