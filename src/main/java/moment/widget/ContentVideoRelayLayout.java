/*
 * Relay video card, laid out vertically with the relay video layout. Its text hook shows the
 * moment author's display name before the content, which is rendered after two leading spaces.
 * Translation is bound with the third flag set to true.
 */
package moment.widget;

import app.emoji.text.EmojiTextLoader;
import app.moment2.MomentHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

public class ContentVideoRelayLayout extends ContentVideoBaseLayout {
    public ContentVideoRelayLayout(Context context) {
        this(context, null);
    }

    public ContentVideoRelayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentVideoRelayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalOrientation();
    }

    private void setVerticalOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content_video_relay;
    }

    @Override
    protected void setVideoText(MomentInfo momentInfo) {
      // The super call may return early for empty content, but the name, text and translation
      // below are still applied.
      super.setVideoText(momentInfo);
        contentText.setUserName(MomentHelper.getUserDisplayName(momentInfo));
        // Rendered after the super call posts its line check, so the check measures this prefixed
        // text.
        EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), "  " + momentInfo.getContent(), momentInfo.getSearchKeyword(),contentText);

        translateLayout.bindTranslate(momentInfo, allowTranslate, true);
    }
}
