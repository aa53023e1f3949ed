/*
 * Pages through the lucky-draw records by offset. loadData resets the offset and asks for the
 * first page; the list's load-more asks for the next page from the offset the last reply returned.
 * Each reply is applied on the UI thread, where the first page replaces the rows and later pages
 * append to them.
 */
package lucky;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import api.web.HttpResult;
import api.web.chatroom.ChatRoomWebApi;
import chatroom.luckrecord.LuckRecordAdapter;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ViewLuckyRecordListBinding;

/**
 * The lucky draw's record page: the master's draws of one lottery type, newest pages loaded as
 * the list scrolls (ChatRoomWebApi.getLuckyDrawRecords), with a back button that hands the click
 * to the panel.
 */
public class LuckyNodeView extends LinearLayout {

    private final ViewLuckyRecordListBinding binding;
    private final LuckRecordAdapter adapter;
    /**
     * The same type selects both the adapter's rows and the records requested.
     */
    private final int lotteryType;
    /**
     * Offset of the next page; 0 asks for the first one.
     */
    private int startOffset = 0;
    /**
     * Stays null until setLuckyButtonListener is called; until then the back click does nothing.
     */
    private View.OnClickListener listener;

    public LuckyNodeView(Context context, int lotteryType) {
        super(context);
        this.lotteryType = lotteryType;
        setOrientation(VERTICAL);
        // attachToRoot true adds the inflated layout as this view's child.
        binding = ViewLuckyRecordListBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvLuckyRecordTitle.setText(R.string.vst_string_luck_draw_node);
        adapter = new LuckRecordAdapter(context, lotteryType);
        binding.luckyList.getListView().setAdapter(adapter);
        // Pulling is off, so onPullToRefresh below is not reached by a pull gesture; pages come
        // from loadData and load-more.
        binding.luckyList.setPullToRefreshEnabled(false);
        binding.luckyList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullToRefresh(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
                loadPage(false);
            }
        });
        binding.ivLuckyRecordBack.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

    public void setLuckyButtonListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the first page again, replacing the rows shown.
     */
    public void loadData() {
        startOffset = 0;
        loadPage(true);
    }

    private void loadPage(boolean first) {
        // The flag is captured per request, and the reply moves to the UI thread before the
        // adapter or views are touched.
        ChatRoomWebApi.getLuckyDrawRecords(startOffset, lotteryType, result -> Dispatcher.runOnUiThread(() -> onPageLoaded(first, result)));
    }

    @SuppressWarnings("unchecked")
    private void onPageLoaded(boolean first, HttpResult result) {
        // On failure the rows and the offset stay as they were, so the next load-more asks for the
        // same page again. The error state is shown as empty only when no rows are listed.
        if (!result.isSuccess()) {
            binding.luckyList.onRefreshCompleteError(adapter.getCount() == 0, true);
            return;
        }
        List list = (List) result.getObject();
        // Clearing before adding makes a reload replace the rows rather than append to them.
        if (first) {
            adapter.getItems().clear();
        }
        // A successful reply with a null list adds no rows but still updates the offset and ends
        // the refresh.
        if (list != null) {
            adapter.getItems().addAll(list);
        }
        Object offset = result.getExtraData();
        // For example, a first page whose extra data is 20 sets the offset to 20, so load-more
        // then asks from 20. A reply with no Integer keeps the old offset.
        if (offset instanceof Integer) {
            startOffset = (Integer) offset;
        }
        adapter.notifyDataSetChanged();
        // isEnd tells the list whether another load-more may follow.
        binding.luckyList.onRefreshComplete(adapter.getCount() == 0, result.isEnd());
    }
}
