/*
 * Pages three face grids in a ViewPager and turns a tap in any grid into an insert or delete call
 * on an EmojiClickListener. Each page's GridView gets its own emoji2 EmojiAdapter built for that
 * page index. All pages are built up front and cached, so instantiateItem and destroyItem only
 * attach and detach the same views.
 */
package message.adapter;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import emoji2.EmojiAdapter;

public class DefaultFaceAdapter extends PagerAdapter {

    private List<View> pages;
    private LayoutInflater inflater;
    /**
     * Until a listener is set, taps in the grids do nothing.
     */
    private EmojiClickListener listener;

    public DefaultFaceAdapter(Context context) {
        pages = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        initPages(context);
    }

    private void initPages(Context context) {
        for (int i = 0; i < 3; i++) {
            View pageView = inflater.inflate(R.layout.item_message_emoji_gridview, null);
            GridView gv = pageView.findViewById(R.id.gridview_message_emoji);
            gv.setAdapter(new EmojiAdapter(context, i));
            int page = i;
            gv.setOnItemClickListener((parent, view, position, id) -> onFaceSelected(page, context, parent, view, position, id));
            pages.add(pageView);
        }
    }

    /**
     * Maps a cell to a global face index: page 2, cell 5 gives 5 + 40 = 45. An index beyond the
     * thumb list is ignored.
     */
    private void onFaceSelected(int page, Context context, AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) {
            return;
        }

        // Each page holds 20 faces; the cell after them is the delete key
        int pos = position + page * 20;
        if (position == 20) {
            listener.onDeleteClick();
        } else if (pos <= FaceList.getBThumbIds().length - 1) {
            // The face name at that index becomes a big-emoji span, which is passed to the
            // listener with 0 as the first argument.
            SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(context, FaceList.getFacenameStr()[pos]
                    , ParseIOSEmoji.EmojiType.BIG);
            listener.onEmojiInsert(0, builder);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, since instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
