package chatroom.expression.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

/**
 * The slot machine shown over a seat (the room owner's machine sits on the main view): the same
 * three rolling columns, from the seat's layout, in white over the avatar.
 */
public class SeatOctopusMachineView extends RoomOwnerOctopusMachineView {

    public SeatOctopusMachineView(Context context) {
        super(context);
    }

    public SeatOctopusMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatOctopusMachineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_seat_random_num_view;
    }

    @Override
    protected int getDigitColor() {
        return Color.WHITE;
    }
}
