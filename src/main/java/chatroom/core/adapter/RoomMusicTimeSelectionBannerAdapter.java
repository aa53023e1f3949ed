/*
 * Banner adapter that shows one time label per page. The page at the selected index is drawn
 * yellow at size 18, and all others white at size 16; setSelectedPosition moves the highlight and
 * rebinds.
 */
package chatroom.core.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class RoomMusicTimeSelectionBannerAdapter extends BaseBannerAdapter<String> {

    /**
     * Defaults to 0, so the first page is highlighted until setSelectedPosition is called.
     */
    private int selectedIndex;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_room_music_time_selection_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        TextView tvRoomMusicTimeSelectionBanner = holder.itemView.findViewById(R.id.tv_room_music_time_selection_banner);
        tvRoomMusicTimeSelectionBanner.setText(data);

        // Compared with the position the banner passes to bindData, so the caller must use the
        // same indexing when selecting.
        if (selectedIndex == position) {
            tvRoomMusicTimeSelectionBanner.setTextColor(Color.parseColor("#FFE248"));
            tvRoomMusicTimeSelectionBanner.setTextSize(18);
        } else {
            tvRoomMusicTimeSelectionBanner.setTextColor(Color.parseColor("#FFFFFF"));
            tvRoomMusicTimeSelectionBanner.setTextSize(16);
        }

    }

    /**
     * Triggers a full rebind so the previously highlighted page goes back to white and size 16.
     */
    public void setSelectedPosition(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
