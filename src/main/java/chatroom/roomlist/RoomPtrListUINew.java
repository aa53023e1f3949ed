/*
 * Shows the room list as a single-column list fragment. newInstance puts the loader id in the
 * arguments under "extra_loader_id". initRecycleView sets a linear layout manager and zeroes the
 * recycler's start and end margins. initAdapter supplies the list adapter, which is built from the
 * activity alone.
 */
package chatroom.roomlist;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.roomlist.adapter.OnlineListRoomAdapterV3;
import chatroom.roomlist.adapter.OnlineRoomAdapterNew;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import home.adpic.WrapContentLinearLayoutManager;

public class RoomPtrListUINew extends RoomListBaseUINew {

    public static RoomPtrListUINew newInstance(int roomLoaderId) {
        Bundle args = new Bundle();
        args.putInt("extra_loader_id", roomLoaderId);

        RoomPtrListUINew fragment = new RoomPtrListUINew();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 设置RecycleView的布局，这里决定了显示的是网格布局亦或是列表布局
     * @param rv 将要设置布局的recycle view
     */
    @Override
    protected void initRecycleView(RecyclerView rv) {
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        // The cast holds only when the recycler's layout params are
        // SmartRefreshLayout.LayoutParams, that is when its parent is that layout; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (SmartRefreshLayout.LayoutParams) rv.getLayoutParams();

        //设置内部RecyclerView的MarginStart和MarginEnd
        lp.setMarginStart(0);
        lp.setMarginEnd(0);
        // Setting the params back makes the view request a new layout, so the zeroed margins take
        // effect.
        rv.setLayoutParams(lp);
    }

    /**
     * 重写此方法将要显示的房间列表转换成接口定义的Adapter
     * @return 适配结果
     */
    @Override
    protected OnlineRoomAdapterNew initAdapter() {
        return new OnlineListRoomAdapterV3(getActivity());
    }
}
