/*
 * Top-three rank layout for RoomRankInfo items that differs from the generic parent in two ways:
 * it uses a room-specific background and it stores a rank type that defaults to 1.
 */
package chatroom.roomrank.widget;

import roominfo.RoomRankInfo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.velmeria.pengpeng.R;

import common.widget.RankTopThreeLayout;

@Deprecated
public class RoomRankTopThreeLayout extends RankTopThreeLayout<RoomRankInfo> {
    private int rankType = 1;

    public RoomRankTopThreeLayout(Context context) {
        super(context);
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        return getResources().getDrawable(R.drawable.rank_top_three_bg_room);
    }

    public void setRoomRankType(int type) {
        this.rankType = type;
    }
}
