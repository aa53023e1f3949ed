/*
 * Relay variant of the share card: it reuses the base binding, then shows the relaying user's name
 * before the content text. The extended JSON is parsed again here to rebuild that text with a
 * leading gap.
 */
package moment.widget;

import app.emoji.text.EmojiTextLoader;
import app.moment2.MomentHelper;

import android.content.Context;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

import org.json.JSONException;
import org.json.JSONObject;

class ContentShareRelayLayout extends ContentShareBaseLayout {
    public ContentShareRelayLayout(Context context) {
        this(context, null);
    }

    public ContentShareRelayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentShareRelayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_moment_content_relay_share_link;
    }

    @Override
    protected void bindContent(MomentInfo momentInfo) {
        // The super call attaches listeners, sets the image and collapse state, and renders the
        // content, which is then overwritten below.
        super.bindContent(momentInfo);
        contentText.setUserName(MomentHelper.getUserDisplayName(momentInfo));

        String contentStr = "";
        try {
            // A parse failure leaves the content as an empty string, so only the two leading
            // spaces are rendered.
            contentStr = new JSONObject(momentInfo.getExContent()).optString("content", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Replaces the text set by the super call; the delayed line check posted there runs after
        // this and measures this text.
        EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), "  " + contentStr, momentInfo.getSearchKeyword(), contentText);
    }
}
