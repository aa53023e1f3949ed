/*
 * List adapter that shows each seat-lock condition as one row of text. A row is inflated once with
 * a LockViewHolder stored in its tag, and later rebinds only reset the content text from the
 * LockCondition. getView simply delegates to getLockView.
 */
package chatroom.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chatroom.core.model.seatlock.LockCondition;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import java.util.List;

public class LockConditionAdapter extends BaseListAdapter<LockCondition> {

    public LockConditionAdapter(Context context, List<LockCondition> items) {
        super(context, items);
    }

    public View getLockView(LockCondition item, int index, View convertView, ViewGroup parent) {
        LockViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching lets the row use its layout params
            // while the list adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_conditin, parent, false);
            holder = new LockViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LockViewHolder) convertView.getTag();
        }
        // The content text is the only per-item binding, so a recycled row fully reflects the new
        // item.
        holder.contentText.setText(item.getContent());
        return convertView;
    }

    @Override
    public View getView(LockCondition item, int index, View convertView, ViewGroup parent) {
        return getLockView(item, index, convertView, parent);
    }

    /**
     * Looks up the content TextView once per inflated row.
     */
    public static class LockViewHolder {
        public View itemView;
        public TextView contentText;

        public LockViewHolder(View contentView) {
            itemView = contentView;
            contentText = (TextView) contentView.findViewById(R.id.content);
        }
    }
}
