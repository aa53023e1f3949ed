/*
 * Compound view that inflates the room keep-alive delay layout into itself and holds its icon and
 * delay text views.
 */
package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

public class RoomPcsAliveDelayView extends RelativeLayout{

    private ImageView iconView;
    private TextView delayText;

    public RoomPcsAliveDelayView(Context context) {
        this(context,null);
    }

    public RoomPcsAliveDelayView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoomPcsAliveDelayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflating with this as the root attaches the layout directly, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_room_pcs_alive_delay, this);
        iconView = findViewById(R.id.chat_room_pcs_alive_delay_img);
        delayText = findViewById(R.id.chat_room_pcs_alive_delay_text);
    }

}
