/*
 * Supplies emoji thumbnail images from FaceList to a grid, one page at a time. With pageIndex -1
 * it shows every thumbnail. Otherwise each page has 21 cells: 20 emoji slots starting at
 * pageIndex*20, then a delete key at position 20.
 */
package emoji2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.pengpeng.R;

public class EmojiAdapter extends BaseAdapter {
    private Context context;
    private int pageIndex;

    public EmojiAdapter(Context context, int pageIndex) {
        this.context = context;
        this.pageIndex = pageIndex;
    }

    /**
     * Maps a cell to global index pageIndex*20 + index and returns -1 when that index runs past
     * the list. Example with 45 thumbnails on page 2: index 4 gives 40+4+1=45, which is not
     * greater than 45, so it returns entry 44. Index 5 gives 46, so it returns -1.
     */
    private int getThumbId(int index) {
        if ((pageIndex * 20) + index + 1 > FaceList.getBThumbIds().length) {
            return -1;
        }

        return FaceList.getBThumbIds()[(pageIndex * 20) + index];
    }

    @Override
    public int getCount() {
        // 21 cells means 20 emoji plus the delete key.
        return pageIndex == -1 ? FaceList.getBThumbIds().length : 21;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same offset rule as getThumbId. Slots past the end of the list return the boxed
        // value -1.
        if (pageIndex == -1) {
            return FaceList.getBThumbIds()[position];
        } else {
            if ((pageIndex * 20) + position + 1 > FaceList.getBThumbIds().length) {
                return -1;
            }

            return FaceList.getBThumbIds()[(pageIndex * 20) + position];
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView emoji;
        // The inflated row stores its ImageView as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_emoji, null);
            emoji = convertView.findViewById(R.id.emoji);
            convertView.setTag(emoji);
        } else {
            emoji = (ImageView) convertView.getTag();
        }

        // In the all-emoji mode there is no delete key, and position indexes the list directly.
        if (pageIndex == -1) {
            emoji.setImageResource(FaceList.getBThumbIds()[position]);
            return convertView;
        }

        // The last cell of each page is always the delete icon, whatever the list holds.
        if (position == 20) {

            emoji.setImageResource(R.drawable.message_emoji_delete);
            return convertView;
        }

        // A -1 from getThumbId means the slot is past the end of the list, so no image is set for
        // it.
        if (getThumbId(position) != -1) {
            emoji.setImageResource(getThumbId(position));
        }

        return convertView;
    }

}
