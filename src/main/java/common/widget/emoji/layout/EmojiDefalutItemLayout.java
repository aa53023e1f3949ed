/*
 * One page of built-in faces. A grid shows the page's thumbnails plus a trailing delete icon. A
 * tap becomes either a delete call or the insertion of the matching face text on the listener. The
 * page index given to setData maps grid positions back to the global face-name list.
 */
package common.widget.emoji.layout;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.emoji.EmojiAdapter;

import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;

public class EmojiDefalutItemLayout extends EmojiBaseLayout implements AdapterView.OnItemClickListener {
    private GridView grid;
    private ArrayList items;
    private int pageIndex;

    public EmojiDefalutItemLayout(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_emoji_default_item, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        grid = view.findViewById(R.id.grid);
    }

    /**
     * pageIndex must be the page's place in the 20-per-page sequence, since onItemClick multiplies
     * it by 20 to find the face.
     */
    public void setData(int pageIndex, ArrayList items) {
        this.pageIndex = pageIndex;
        this.items = items;
        EmojiAdapter adapter = new EmojiAdapter(this.items);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 处理删除事件
        EmojiClickListener input = messageInput;
        if (input != null) {
            // Position 20 is the delete icon on a full page of 20 faces.
            if (position == 0x14) {
                input.onDeleteClick();
            } else {
                // For example page 1, position 3 gives 1 * 20 + 3 = 23 in the face-name list.
                int facePos = (pageIndex * 0x14) + position;
                // Any index at or past the end of the name list is handled as a delete click
                // rather than an insert. An example is the delete icon on a shorter last page.
                if (facePos >= FaceList.getFacenameStr().length) {
                    messageInput.onDeleteClick();
                    return;
                }
                // The face name is turned into a spannable using the BIG emoji type, and that is
                // what the listener inserts.
                SpannableStringBuilder ssb = ParseIOSEmoji.getContainFaceString(getContext(),
                        FaceList.getFacenameStr()[facePos], ParseIOSEmoji.EmojiType.BIG);
                messageInput.onEmojiInsert(0, ssb);
            }
        }

    }
}
