/*
 * One page of the expression picker: a grid of expressions plus an overlay that covers it with a
 * hint and a button. The grid gets its data from setAdapter, setLockData fills the overlay's hint
 * and button, and setLockShow shows or hides the overlay.
 */
package chatroom.expression.widget;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chatroom.room.ChatRoomManager;
import app.common.util.HelpPages;

import chatroom.core.model.PrisePowerInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import java.util.Locale;

public class PagerExpressionView extends RelativeLayout {
    private GridView gridView;
    private LinearLayout powerLayout;
    private TextView powerHint;
    private StateButton morePowerButton;

    public PagerExpressionView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        View.inflate(getContext(), R.layout.pager_expression, this);
        gridView = findViewById(R.id.grid_view);
        powerLayout = findViewById(R.id.more_power_layout);
        morePowerButton = findViewById(R.id.more_power);
        powerHint = findViewById(R.id.more_power_hint);
        // 拦截点击，避免穿透到下层
        powerLayout.setOnClickListener(v -> {
        });
    }

    public void setAdapter(BaseListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    /**
     * A null info returns early, keeping any earlier hint and button listener.
     */
    public void setLockData(PrisePowerInfo info) {
        if (null == info)
            return;
        // The room owner gets one hint and anyone else another, both filled with the threshold;
        // Locale.ENGLISH keeps the number in ASCII digits.
        String hint = String.format(Locale.ENGLISH, getContext().getString(R.string.room_expression_power_hint), info.getThreshold());
        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            hint = String.format(Locale.ENGLISH, getContext().getString(R.string.room_expression_power_hint_not_ower), info.getThreshold());
        }
        powerHint.setText(hint);
        morePowerButton.setOnClickListener(v -> {
            // Sends empty message 40120271 before opening the room help page.
            MessageProxy.sendEmptyMessage(40120271);
            HelpPages.openRoomCommendHelp();
        });
    }

    public void setLockShow(boolean isShow) {
        powerLayout.setVisibility(isShow ? VISIBLE : GONE);
    }
}
