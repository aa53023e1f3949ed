/*
 * Shows the room's operation-activity icon, opens the current activity's web page when it is
 * tapped, and re-fetches activity data every two hours. The icon starts hidden. The constructor
 * schedules refreshTask, which fetches and then re-posts itself with the same delay.
 * clearMessageHandler tears down the click listener, the manager's scheduled work, the icon, the
 * canvas listener and the refresh loop.
 */
package app.room.ui;

import android.view.View;
import android.widget.ImageView;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.operation.OperationActivityManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasManager;

import common.operationactivity.model.OperationActivityModel;
import common.ui.BrowserUI;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIFragment;

import java.util.List;

public class OperationEntryPresenter extends Presenter<UIFragment> {
    /**
     * Re-posts itself after each fetch, so one scheduled post keeps a fetch running every
     * 7,200,000 ms, that is two hours.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            OperationActivityManager.fetchActivity();
            getHandler().postDelayed(this, 1000 * 60 * 60 * 2);
        }
    };
    /**
     * Field initializers run after super(fragment) returns, so findViewById already has the
     * container at this point.
     */
    private ImageView operationIcon = (ImageView) findViewById(R.id.chat_room_operation_active);         //运营图标

    public OperationEntryPresenter(UIFragment fragment) {
        super(fragment);
        operationIcon.setVisibility(View.GONE);
        scheduleRefresh();
        operationIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                OperationActivityModel operationActivityModel = OperationActivityManager.getActivityModel();
                // With no activity model loaded, a tap does nothing.
                if (operationActivityModel != null) {
                    BrowserUI.startActivity(getContainer().getActivity(),
                            operationActivityModel.getActivityUrl(), false, true,
                            VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
                }
            }
        });
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // No room messages are handled here.
        return messageHandlerList.getBindings();
    }

    /**
     * The first fetch from this loop comes two hours after scheduling, not immediately.
     */
    public void scheduleRefresh() {
        getHandler().postDelayed(refreshTask, 1000 * 60 * 60 * 2);
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        if (operationIcon != null) {
            operationIcon.setOnClickListener(null);
        }
        OperationActivityManager.cancelScheduled(getHandler());
        OperationActivityManager.hide(operationIcon);
        YWCanvasManager.getInstance().setListener(null);
        // Callbacks are removed before the field is nulled, because removeCallbacks needs the
        // posted instance.
        getHandler().removeCallbacks(refreshTask);
        refreshTask = null;
        OperationActivityManager.clear();
    }
}
