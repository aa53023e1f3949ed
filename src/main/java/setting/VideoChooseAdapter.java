/*
 * List adapter for a single-choice dialog. Each String item is bound into a row with a label and a
 * radio image, which is checked only for the row at selectedPosition. A row click is passed to the
 * OnItemChooseListener as its position.
 */
package setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import java.util.List;

public class VideoChooseAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private OnItemChooseListener listener;
    /**
     * Starts at 0, so the first row shows as checked until setSelectedPosition is called.
     */
    private int selectedPosition;

    public VideoChooseAdapter(Context context, List<?> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public View getView(Object object, int position, View convertView, ViewGroup parent) {
        // Items must be Strings; any other type fails this cast.
        return bindItemView((String) object, position, convertView, parent);
    }

    /**
     * When the list recycles a row, this reuses convertView and its tagged ViewHolder, so
     * inflation and lookups happen only for new rows. The radio background is set in both
     * branches, so a recycled row never keeps an old checked state.
     */
    public View bindItemView(String item, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_video_choose, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.item_dialog_choose_txt);
            holder.radioView = (ImageView) convertView.findViewById(R.id.item_dialog_choose_radiobtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(item);
        if (position == selectedPosition) {
            holder.radioView.setBackgroundResource(R.drawable.gallery_viewer_checkbox_checked);
        } else {
            holder.radioView.setBackgroundResource(R.drawable.gallery_viewer_checkbox_unchecked);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView label;
        ImageView radioView;
    }

    public void setListener(OnItemChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index; rows show it when getView next binds them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The view argument is always null here, so listeners get only the clicked position.
            listener.onItemChoose(null, position);
        }
    }

    public interface OnItemChooseListener {
        void onItemChoose(View view, int item);
    }
}
