/*
 * Shows the paged accompany blacklist in a pull-to-refresh list and reacts to two registered
 * messages. Loading starts in onInitData with a cursor of 0 when the network is connected, and
 * pull-to-refresh repeats that. Load-more sends the latest user ID from the previous reply and
 * flags the manager as loading more. Each list reply replaces the shown rows with the manager's
 * stored list, and a successful removal reply drops the matching row. onInitData uses mListView,
 * which onInitView assigns, so onInitView has to run first.
 */
package cn.velmeria.withu.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.manager.BlackListManager;
import cn.velmeria.withu.manager.WithuRequest;
import cn.velmeria.withu.model.BlackListInfo;
import cn.velmeria.withu.model.WithuInfo;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

public class BlackListUI extends BaseActivity implements OnRefreshListener {
    private static final String TAG = "BlackListUI";
    /**
     * Cursor taken from the last list reply and sent by onLoadMore. The first load and
     * pull-to-refresh send 0 instead.
     */
    private int mLatestUserId;
    private PtrWithListView mListView;
    private List<WithuInfo> mBlackList = new ArrayList<>();
    private BlackListAdapter mAdapter;
    /**
     * Message IDs this screen registers. Each one is acted on only through its case in
     * handleMessage.
     */
    private int[] messages = new int[]{
            40030031,
            40030029
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_withu_blacklist);
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40030031:
                dismissWaitingDialog();
                // An arg1 of 0 marks success. On failure only the waiting dialog is closed.
                if (message.arg1 == 0) {
                    BlackListInfo info = (BlackListInfo) message.obj;
                    // A nonzero and a zero latest ID call onRefreshComplete with a different
                    // second flag. Either way the cursor ends up equal to the reply's value.
                    if (info.getLatedtUserId() != 0) {
                        mListView.onRefreshComplete(false, false);
                        mLatestUserId = info.getLatedtUserId();
                    } else {
                        mListView.onRefreshComplete(false, true);
                        mLatestUserId = 0;
                    }
                    mLatestUserId = info.getLatedtUserId();
                    // The rows are rebuilt from BlackListManager's stored list rather than from
                    // the reply object, which here only supplies the cursor.
                    mBlackList.clear();
                    mBlackList.addAll(BlackListManager.getWithuBlackList());
                    mAdapter.setItems(mBlackList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 40030029:
                if (message.arg1 == 0) {
                    BlackListManager.addToBlackList(message.arg2);
                    // Relies on WithuInfo.equals matching by user ID alone, so a new instance
                    // built from arg2 removes that user's row.
                    mAdapter.getItems().remove(new WithuInfo(message.arg2));
                    mAdapter.notifyDataSetChanged();
                    // Toasts are shown only while the screen is visible, for both the success and
                    // the failure outcome.
                    if (isVisible()) {
                        showToast(R.string.common_remove_success);
                    }

                } else {
                    if (isVisible()) {
                        showToast(R.string.common_remove_failed);
                    }
                }
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        mAdapter = new BlackListAdapter(this, mBlackList);
        mListView.getListView().setAdapter(mAdapter);
        mListView.getListView().setOnItemClickListener(mAdapter);
        mListView.getListView().setOnItemLongClickListener(mAdapter);
        if (NetworkHelper.isConnected(getContext())) {
            showWaitingDialog(R.string.common_loading_data);
            // The load-more flag is cleared before each request from cursor 0, as in
            // onPullToRefresh. Only onLoadMore sets it.
            BlackListManager.setIsLoadMore(false);
            WithuRequest.getAccompanyBlackList(0);
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_profile_accompany_title_black_list_title);
        mListView = (PtrWithListView) findViewById(R.id.blackList_listview);
        ColorDrawable colorDrawable = new ColorDrawable(0x88DFD0D0);
        mListView.getListView().setDivider(null);
        mListView.setOnRefreshListener(this);
        // This inflated view is what the list shows when it has no rows.
        View view = getLayoutInflater().inflate(R.layout.view_friend_select_empty, null);
        mListView.setEmptyView(view, true);

        registerMessages(messages);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        if (NetworkHelper.isConnected(getContext())) {
            BlackListManager.setIsLoadMore(true);
            WithuRequest.getAccompanyBlackList(mLatestUserId);
        }

    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        if (NetworkHelper.isConnected(getContext())) {
            BlackListManager.setIsLoadMore(false);
            WithuRequest.getAccompanyBlackList(0);
        }
    }

    /**
     * Operation codes passed to WithuRequest.setAccompanyBlackList. BlackListAdapter sends
     * TYPE_DELETE and WithuAdapter sends TYPE_ADD.
     */
    public static class BlackType {
        public static final int TYPE_DELETE = 0;
        public static final int TYPE_ADD = 1;
    }
}
