/*
 * Built-in face panel. It splits the face thumbnail list into three pages of 20 and appends a
 * delete icon to each. Each page is wrapped in EmojiDefalutItemLayout and shown in a pager, where
 * page changes move the selected indicator dot. Everything is built synchronously from the
 * constructor.
 */
package common.widget.emoji.layout;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.pengpeng.R;

import common.widget.emoji.adapter.EmojiNormalAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiNormalLayout extends EmojiBaseLayout {
    private Context context;
    private ViewGroup pointLayout;
    private List pages = new ArrayList();
    private boolean highlight;

    public EmojiNormalLayout(Context context, EmojiClickListener messageInput, boolean highlight) {
        super(context);
        this.messageInput = messageInput;
        this.highlight = highlight;
        init(context, null);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_emoji_normal, this);
        setOrientation(VERTICAL);
        bindViews(root);
    }

    private void bindViews(View root) {
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        pointLayout = root.findViewById(R.id.emoji_point_layout);
        ArrayList list = new ArrayList(Arrays.asList(FaceList.getBThumbIds()));
        int size = list.size();
        // Despite its name this holds the number of pages; each page takes 20 thumbnails.
        int pageSize = 3;
        // 20 faces per page, followed by a delete button
        for (int i = 0, startPos = 0; i < pageSize; i++) {
            int endPos = startPos + 20;
            // The end is clamped to the list size, so 50 thumbnails give pages of 20, 20 and 10. A
            // list under 40 leaves the last page with only the delete icon.
            if (endPos > size) {
                endPos = size;
            }
            // Copying the slice matters: adding the delete icon straight to a subList would insert
            // it into list and shift the faces of later pages.
            ArrayList pageList = new ArrayList(list.subList(startPos, endPos));
            pageList.add(R.drawable.message_emoji_delete);
            EmojiDefalutItemLayout page = new EmojiDefalutItemLayout(context);
            page.setIMessageInput(messageInput);
            // The loop index becomes the page index that EmojiDefalutItemLayout uses to map taps
            // back to face names.
            page.setData(i, pageList);
            pages.add(page);
            startPos = endPos;
        }
        EmojiNormalAdapter adapter = new EmojiNormalAdapter(pages);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(pointLayout, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dot count is fixed at 3 to match the three pages built above.
        buildPoints(pointLayout, 3, highlight);
    }

    @Override
    public void setLightMode(boolean lightMode) {
        // Only recolours existing dots; the first-built dots used the constructor's highlight
        // flag.
        int count = pointLayout.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ImageView point = (ImageView) pointLayout.getChildAt(i);
                if (lightMode) {
                    point.setBackgroundResource(R.drawable.emoji_point_light_selector);
                } else {
                    point.setBackgroundResource(R.drawable.emoji_point_selector);
                }
            }
        }
    }

}
