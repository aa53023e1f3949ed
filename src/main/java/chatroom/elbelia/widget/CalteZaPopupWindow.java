/*
 * Shows a full-width popup below an anchor view holding a single horizontal row of items from
 * RoomToolProvider. The view, list and adapter are built once in the constructor, so show and
 * dismiss can be called repeatedly on the same instance. Tapping an item sends a request with that
 * item's left value and the current user's id, then closes the popup.
 */
package chatroom.elbelia.widget;

import app.couple.RangeInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.room.RoomToolProvider;

import app.request.ChatRoomRequest;

import chatroom.elbelia.adapter.MagicFigureAdapter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CalteZaPopupWindow {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private MagicFigureAdapter adapter;
    private RecyclerView recyclerView;

    public CalteZaPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_magic_figure, null);
        recyclerView = contentView.findViewById(R.id.view_mozhi_recycler);
        initAdapter();
        // The final true makes the popup focusable, so it takes key input such as back while open.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void initAdapter() {
        adapter = new MagicFigureAdapter(context, RoomToolProvider.getCalteZaItems());
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener((quickAdapter, v, p) -> onItemClick(quickAdapter, v, p));
        // One span in horizontal orientation lays the items out as a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) { //点击事件
        // Assumes every item from getCalteZaItems is a RangeInfo. Its left value is sent
        // together with the current user's id.
        ChatRoomRequest.startCalteZa(((RangeInfo)quickAdapter.getData().get(position)).getLeft(), MasterManager.getMasterId());
        dismiss();
    }

    /**
     * Opens below the anchor, aligned to its bottom-left corner, using the popup built in the
     * constructor.
     */
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
