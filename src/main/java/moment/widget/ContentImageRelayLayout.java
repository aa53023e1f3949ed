/*
 * Relay variant of the image moment view: inflates layout_content_image_relay, always shows the
 * text area, and sets the author's display name on the link text before the content.
 */
package moment.widget;

import app.moment2.MomentHelper;

import app.emoji.text.EmojiTextLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

class ContentImageRelayLayout extends ContentImageBaseLayout {

    public ContentImageRelayLayout(Context context) {
        this(context, null);
    }

    public ContentImageRelayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentImageRelayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content_image_relay;
    }

    @Override
    protected void setImageText(MomentInfo model) {
        super.setImageText(model);

        // Unlike the default layout, translation and the content area are bound for every model,
        // with no empty-content check.
        translateLayout.bindTranslate(model, allowTranslate, true);
        contentLayout.setVisibility(VISIBLE);

        linkText.setUserName(MomentHelper.getUserDisplayName(model));

        // Two leading spaces are put before the content before emoji coloring and search-keyword
        // highlighting are applied.
        String txt = "  " + model.getContent();
        EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), txt, model.getSearchKeyword(), linkText);
    }
}
