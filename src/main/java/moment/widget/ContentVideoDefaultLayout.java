/*
 * Default video card, laid out vertically with the plain video layout. Its text hook hides both
 * text views when the moment has no content. Otherwise it binds translation and renders the
 * content with search-keyword highlighting.
 */
package moment.widget;

import app.emoji.text.EmojiTextLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

public class ContentVideoDefaultLayout extends ContentVideoBaseLayout {
    public ContentVideoDefaultLayout(Context context) {
        this(context, null);
    }

    public ContentVideoDefaultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentVideoDefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalOrientation();
    }

    private void setVerticalOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content_video;
    }

    @Override
    protected void setVideoText(MomentInfo momentInfo) {
        super.setVideoText(momentInfo);
        // Hidden views keep the max-lines setting and listeners from the super call.
        if (TextUtils.isEmpty(momentInfo.getContent())) {
            contentText.setVisibility(GONE);
            moreText.setVisibility(GONE);
        } else {
            // Translation is bound only for moments with content, and the base class never binds
            // it.
            translateLayout.bindTranslate(momentInfo, allowTranslate, false);
            contentText.setVisibility(VISIBLE);
            // Set after the super call has posted its 100 ms line check, so the check measures
            // this text.
            EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), momentInfo.getContent(),momentInfo.getSearchKeyword(), contentText);
        }
    }
}
