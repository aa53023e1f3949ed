/*
 * A refresh list for chat screens with only pull-down refresh, a small transparent header and no
 * footer. Its loading view starts on content and cannot be switched to loading.
 */
package ui.recyclerview.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 针对聊天UI，去掉加载View和Header的默认显示效果
 */

public class ChatUIRefreshLoadingRecyclerViewImpl extends AbsRefreshLoadingRecyclerView {

    public ChatUIRefreshLoadingRecyclerViewImpl(Context context) {
        super(context);
    }

    public ChatUIRefreshLoadingRecyclerViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void configureRefreshLayout(RefreshLayout refreshLayout) {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        //切换到内容显示效果
        showContent();
    }

    @Override
    protected RefreshFooter createFooter(Context context) {
        // Returning null leaves the footer unset in the base class.
        return null;
    }

    @Override
    protected RefreshHeader createHeader(Context context) {
        NoTextClassicsHeader header = new NoTextClassicsHeader(context);
        //透明效果
        header.setBackgroundColor(Color.TRANSPARENT);
        return header;
    }

    /**
     * Left empty, so setLoadingState(true) only finishes the refresh and the content stays
     * visible.
     */
    @Override
    public void showLoading() {
    }
}
