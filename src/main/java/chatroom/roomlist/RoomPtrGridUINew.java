/*
 * Shows the room list as a two-column grid fragment. The newInstance factories store the loader
 * id, and optionally a from value, in the argument bundle. initRecycleView installs a two-span
 * grid layout manager and keeps it in mLayoutManager. initAdapter then builds the grid adapter and
 * gives that manager a span lookup that reads the adapter's view types, so initRecycleView has to
 * run before initAdapter.
 */
package chatroom.roomlist;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.roomlist.adapter.OnlineGridRoomAdapterNew;
import chatroom.roomlist.adapter.OnlineRoomAdapterNew;

import home.adpic.WrapContentGridLayoutManager;

public class RoomPtrGridUINew extends RoomListBaseUINew {
    /**
     * Set in initRecycleView and read by initAdapter and its span lookup; it is null until
     * initRecycleView has run.
     */
    private GridLayoutManager mLayoutManager;

    public static RoomPtrGridUINew newInstance(int roomLoaderId) {
        Bundle args = new Bundle();
        args.putInt("extra_loader_id", roomLoaderId);

        RoomPtrGridUINew fragment = new RoomPtrGridUINew();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as the one-argument factory, but it also stores from under the "from" key.
     */
    public static RoomPtrGridUINew newInstance(int roomLoaderId, int from) {
        Bundle args = new Bundle();
        args.putInt("extra_loader_id", roomLoaderId);
        args.putInt("from", from);

        RoomPtrGridUINew fragment = new RoomPtrGridUINew();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 重写此方法将要显示的房间列表转换成接口定义的Adapter
     * @return 适配结果
     */
    @Override
    protected OnlineRoomAdapterNew initAdapter() {
        final OnlineGridRoomAdapterNew adapter;
        adapter = new OnlineGridRoomAdapterNew(getActivity(), getRoomLoaderId());
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type is asked of the adapter on every lookup, so spans follow whatever the
                // adapter reports after its data changes.
                int itemViewType = adapter.getItemViewType(position);
                // 视图类型 0、1、3 占满整行
                if (itemViewType == 0
                        || itemViewType == 1
                        || itemViewType == 3) {
                    // With the two spans set in initRecycleView, these types take width 2, while
                    // any other type takes 1, so two items of type 2 share one row.
                    return mLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        return adapter;
    }

    /**
     * 设置RecycleView的布局，这里决定了显示的是网格布局亦或是列表布局
     * @param rv 将要设置布局的recycle view
     */
    @Override
    protected void initRecycleView(RecyclerView rv) {
        rv.setLayoutManager(mLayoutManager = new WrapContentGridLayoutManager(getActivity(), 2));
    }
}
