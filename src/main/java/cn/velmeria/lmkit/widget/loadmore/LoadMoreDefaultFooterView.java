/*
 * Renders load-more state as one line of text, driven by the delegate through the
 * LoadMoreUIHandler callbacks. onLoading and onWaitToLoadMore show the footer with their text,
 * while onLoadFinish picks its text or hides the footer.
 */
package cn.velmeria.lmkit.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.R;

/**
 * The default load-more footer: one line of text telling whether more is loading, can be loaded,
 * or the list has ended.
 */
public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private TextView mTextView;
    /**
     * Defaults to the ptr_end_no_data string; setLoadFinishText replaces it, and it is read at the
     * next finish that has no more pages.
     */
    private CharSequence mLoadFinishText;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.load_more_default_footer, this);
        mTextView = findViewById(R.id.load_more_default_footer_text_view);
        mLoadFinishText = getContext().getString(R.string.ptr_end_no_data);
    }

    /** The text shown once the list has no more to load. */
    public void setLoadFinishText(CharSequence text) {
        mLoadFinishText = text;
    }

    /**
     * Shows the footer along with the text, even if a finish had hidden it.
     */
    public void setText(CharSequence text) {
        mTextView.setText(text);
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoading(LoadMoreDelegate delegate) {
        setVisibility(VISIBLE);
        mTextView.setText(R.string.ptr_loading);
    }

    @Override
    public void onLoadFinish(LoadMoreDelegate delegate, boolean empty, boolean hasMore) {
        // hasMore is checked first, so an empty page that says more may follow still shows the
        // load-more text. Only an empty result with nothing more hides the footer, and GONE also
        // frees its space.
        if (hasMore) {
            mTextView.setText(R.string.ptr_end_load_more);
            setVisibility(VISIBLE);
        } else if (empty) {
            setVisibility(GONE);
        } else {
            mTextView.setText(mLoadFinishText);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreDelegate delegate) {
        setVisibility(VISIBLE);
        mTextView.setText(R.string.ptr_end_load_more);
    }
}
