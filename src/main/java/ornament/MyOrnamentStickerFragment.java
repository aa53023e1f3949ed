/*
 * Lists the user's owned sticker packs in a RecyclerView, with an empty-state view and a button
 * that returns to the ornament store. onCreateView registers the message codes, binds the views
 * and fills the list from StickerListCache. After that, messages drive the list: one opens
 * StickerOrderUI with the enabled stickers, one replaces the list, one updates a single sticker's
 * state, and one refreshes the list after a change, with names filled in from StickerCache. An
 * ItemTouchHelper is attached, but long-press dragging is turned off.
 */
package ornament;

import analytics2.StatisticsReporter;

import ornament.cache.StickerCache;
import ornament.cache.StickerListCache;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import ornament.adapter.MyOrnamentStickerAdapter;
import ornament.model.GetStickerBean;
import ornament.model.MyStickerModel;
import ornament.widget.ItemTouchHelperCallback;

public class MyOrnamentStickerFragment extends BaseFragment {

    /**
     * Registered in onCreateView, and each code has a case in handleMessage.
     */
    private int[] messages = new int[]{
            40300017,
            40300019,
            40300022,
            40300023,
    };

    /**
     * Kept so that drag behaviour can be toggled after it is attached.
     */
    private ItemTouchHelperCallback mItemTouchHelperCallback;

    private RecyclerView mRecyclerView;
    private MyOrnamentStickerAdapter mAdapter;
    private View mRootView;
    private LinearLayout mEmptyView;

    public static MyOrnamentStickerFragment getInstance(){
        return new MyOrnamentStickerFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_ornament_texture, container, false);

        registerMessages(messages);

        initView();
        initData();
        return mRootView;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Every case returns false after dispatching.
        switch (msg.what) {
            case 40300017:
                doOrder();
                break;
            case 40300019:
                doGetList(msg);
                break;
            case 40300022:
                doSetState(msg);
                break;
            case 40300023:
                doAfterChange(msg);
                break;
        }
        return false;
    }


    /**
     * 更换表情后刷新列表
     */
    private void doAfterChange(Message msg){
        // A null payload is ignored. Each bean has its name filled from StickerCache and is
        // wrapped as a type-1 model; an empty list shows the empty view.
        if (msg.obj == null) return;
        List<GetStickerBean> list = (List<GetStickerBean>) msg.obj;
        mEmptyView.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        List<MyStickerModel> tempList = new ArrayList<>();
        for (GetStickerBean bean:list){
            bean.setStickerName(StickerCache.getPkgName(bean.getStickerId()));
            tempList.add(new MyStickerModel(1,bean));
        }
        mAdapter.resetItems(tempList);
    }


    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.list);
        mEmptyView = mRootView.findViewById(R.id.empty_view);
        TextView tbStore = mRootView.findViewById(R.id.text_button_return_store);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Opens the store and finishes the host activity; it does nothing when the fragment is
        // detached.
        tbStore.setOnClickListener(v -> {
            if (getActivity() == null) return;
            startActivity(new Intent(getActivity(), OrnamentNewUI.class));
            getActivity().finish();
        });
    }

    private void initData() {
        // The adapter must exist before doGetList, which calls resetItems. Wrapping the cached
        // list in a Message lets the first load take the same path as a list message.
        mAdapter = new MyOrnamentStickerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        Message message = Message.obtain();
        message.obj = StickerListCache.getStickerList();
        doGetList(message);

        mItemTouchHelperCallback = new ItemTouchHelperCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Turns off drag by long press.
        mItemTouchHelperCallback.setLongPressDragEnabled(false);
    }


    /**
     * 设置状态
     */
    private void doSetState(Message msg) {
        // arg1 carries the sticker id and arg2 the new state.
        int stickerId = msg.arg1;
        int state = msg.arg2;
        mAdapter.updateState(stickerId, state);

    }

    /**
     * 填充数据
     */
    private void doGetList(Message msg) {
        // A null or empty list shows the empty view and resets the adapter to no items. Unlike
        // doAfterChange, this leaves sticker names unchanged.
        List<GetStickerBean> list = (List<GetStickerBean>) msg.obj;
        if (list != null && list.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }

        List<MyStickerModel> tempList = new ArrayList<>();
        if (list != null) {
            for (GetStickerBean bean : list) {

                tempList.add(new MyStickerModel(1, bean));
            }
        }
        mAdapter.resetItems(tempList);
    }


    private void doOrder() {
        // Reports statistic event 102 before building the list.
        StatisticsReporter.report(102);

        List<MyStickerModel> data = mAdapter.getData();
        ArrayList<MyStickerModel> currentList = new ArrayList<>();
        for (MyStickerModel tempModel : data) {
            // Only models with a nonzero type whose sticker state is nonzero are passed on, each
            // flagged for ordering. For example, type-1 items with states 1, 0 and 2 send the
            // first and third. The flag is set on the adapter's own model objects.
            if (tempModel.getType() != 0) {
                GetStickerBean currentBean = tempModel.getGetStickerBean();
                if (currentBean.getState() != 0){
                    tempModel.setOrder(true);
                    currentList.add(tempModel);
                }
            }
        }

        StickerOrderUI.start(getActivity(), currentList);
    }
}
