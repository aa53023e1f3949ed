/*
 * Fills list rows with share entries, showing each entry's title and icon, and passes taps back
 * through a listener. The constructor registers the adapter as its own item-click handler. A tap
 * then looks up the entry at that position in the adapter's data and forwards it to the listener
 * set through setListener. When no listener is set, taps are ignored.
 */
package chatroom.core.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chatroom.core.model.ShareItem;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareItemAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private OnShareItemSelectedListener listener;

    public interface OnShareItemSelectedListener {
        void onShareItemSelected(ShareItem item);
    }
    public ShareItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        TextView tvShareName = helper.getView(R.id.share_name);
        tvShareName.setText(item.getTitle());
        ImageView ivSoftStatus = helper.getView(R.id.share_icon);
        // The icon is made visible on every bind, whatever state the row's view had before.
        ivSoftStatus.setVisibility(View.VISIBLE);
        ivSoftStatus.setImageDrawable(ViewHelper.getDrawable(item.getIconResId()));
    }

    public void setListener(OnShareItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareItem item = getData().get(position);
        if (null != listener) {
            listener.onShareItemSelected(getData().get(position));
        }
    }
}
