/*
 * A full-screen popup that shows the user's coin count and lists the items from
 * RoomToolProvider.getCalteZaItems() in a three-column grid, then sends a request for the tapped
 * item. The constructor builds the views, the list and the window once. show places the window at
 * the bottom of a parent view. dismiss runs on a tap on the root layout, after a request is sent,
 * or from outside, and it posts a message before it closes the window.
 */
package calteza;

import app.couple.RangeInfo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.room.RoomToolProvider;

import chatroom.elbelia.adapter.MagicFigureAdapter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import common.widget.SpaceItemDecoration;

import numberformat.CoinShop;

import app.request.ChatRoomRequest;

public class CalteZaPopup {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView coinText;
    private RecyclerView mRecyclerView;

    private MagicFigureAdapter adapter;
    private int source; //魔指来源



    public CalteZaPopup(Context context, int source){
        this.context = context;
        this.source = source;
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_send_magic_finger, null);
        mRecyclerView = contentView.findViewById(R.id.view_mozhi_recycler);
        // A tap on the root layout goes through dismiss, so the message posted there is sent on
        // this path too.
        contentView.findViewById(R.id.root_layout).setOnClickListener(this::onRootClick);
        coinText = contentView.findViewById(R.id.magic_my_coin);

        initContent();
        // Created after initContent, so the list is already filled. The final true makes the
        // window focusable, so it takes key events while it is shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    private void initContent() {
        // The count is read once, when the popup is built, and is not refreshed while the popup
        // stays open.
        String coin = String.valueOf(MasterManager.getMaster().getShowTotalCoinCount());
        coinText.setText(String.format(context.getString(R.string.vst_string_shop_my_coin), coin));

        adapter = new MagicFigureAdapter(context, RoomToolProvider.getCalteZaItems());
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this::onItemClick);

        //初始化列表
        GridLayoutManager manager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        // initContent runs once per popup, so this spacing decoration is added only once.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(16, 1));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }


    private void onRootClick(View view) {
        dismiss();
    }

    /**
     * item click
     *
     * @param adapter     adapter
     * @param view        view
     * @param position    position
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, and each entry is cast to RangeInfo, so the
        // list must hold only RangeInfo items.
        int index = ((RangeInfo) adapter.getData().get(position)).getIndex();
        // A true result ends the click here: no request is sent and the popup stays open.
        if (CoinShop.checkTotalCoinsOrShowDialog(context, index)) {
            return;
        }
        //发送魔指信令
        ChatRoomRequest.startCalteZa(((RangeInfo) adapter.getData().get(position)).getLeft(), source);
        dismiss();
    }

    public void dismiss() {
        // The message is posted before the window closes, on every dismiss call, even if show was
        // never called.
        MessageProxy.sendEmptyMessage(40500006);
        popupWindow.dismiss();
    }

    public void show(View parent){
        popupWindow.setTouchable(true);
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


}
