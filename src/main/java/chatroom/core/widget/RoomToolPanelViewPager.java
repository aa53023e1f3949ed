/*
 * Sizes a tool-panel pager to one or two rows of its tallest page, depending on how many room
 * tools the current user would be offered. At construction it reads the room type and whether the
 * current user is owner or manager, picks the matching tool list, and keeps only the resulting row
 * count. onMeasure uses that count, so the choice is fixed when the view is created and does not
 * follow later role or room changes.
 */
package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import common.widget.SafeViewPager;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomToolProvider;

public class RoomToolPanelViewPager extends SafeViewPager {

    /**
     * Either 1 or 2; written once in init and read by every onMeasure pass.
     */
    private int rowCount = 1;

    public RoomToolPanelViewPager(Context context) {
        this(context, null);
    }

    public RoomToolPanelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init(){
        boolean isOwnerId = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        boolean isRoomManager = ChatRoomManager.isRoomManager(MasterManager.getMasterId());

        List<?> list;
        if (ChatRoomManager.isRoomTypeTwo()) {
            if (isOwnerId) {
                list = RoomToolProvider.getFullOwnerTools();
            } else {
                list = RoomToolProvider.getMasterOnSeatTools();
            }
            
        } else if (ChatRoomManager.isRoomTypeOne()) {
            list = RoomToolProvider.getChangeRoomThemeTools();

        } else if (ChatRoomManager.isRoomTypeThree()) {
            if (isOwnerId) {
                list = RoomToolProvider.getModeratorTools();
                
            } else if (isRoomManager) {
                list = RoomToolProvider.getManagerLimitTools();
                
            } else {
                // Users who are neither owner nor manager get an empty list, so the size is 0 and
                // the pager keeps one row.
                list = new ArrayList<>();
            }
        } else {
            if (isOwnerId) {
                list = RoomToolProvider.getOwnerToolsExtended();
                
            } else if (isRoomManager) {
                list = RoomToolProvider.getOwnerQuickTools();
                
            } else {
                list = new ArrayList<>();
            }
        }
        // For example, 5 tools give rowCount 2, while exactly 4 give 1.
        int size = list.size();

        // 工具超过 4 个时显示两行
        if (size > 4) {
            rowCount = 2;
        } else {
            rowCount = 1;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page is measured with an unspecified height so it reports its natural height
            // rather than one limited by this pager's own spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > childHeight) childHeight = h;
        }
        // A 120 px tallest page in two rows gives 2 * 120 + 10 = 250 px. It is passed as EXACTLY
        // so the superclass lays the pages out at that height.
        int height = rowCount * childHeight + 10;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
