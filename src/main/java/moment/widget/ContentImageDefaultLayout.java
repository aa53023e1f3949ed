/*
 * Default image moment view: inflates layout_content_image and, after the base text setup, either
 * hides the whole text area when the content is empty or binds translation and emoji-colored text.
 */
package moment.widget;

import app.emoji.text.EmojiTextLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

/**
 * <p>默认模式显示内容，加一个全文按钮~！</p>
 */
public class ContentImageDefaultLayout extends ContentImageBaseLayout {

    public ContentImageDefaultLayout(Context context) {
        this(context, null);
    }

    public ContentImageDefaultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentImageDefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the base constructor has already inflated the layout, so only orientation is
        // set here.
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content_image;
    }

    @Override
    protected void setImageText(MomentInfo model) {
        super.setImageText(model);
        // Null or empty content hides the text, the more button, the translate area and their
        // container, so an image-only moment shows just the grid.
        if (TextUtils.isEmpty(model.getContent())) {
            contentLayout.setVisibility(GONE);
            imageTextMore.setVisibility(GONE);
            translateLayout.setVisibility(GONE);

            linkText.setVisibility(GONE);

        } else {
            // The translate area is bound before the text view is made visible and filled.
            translateLayout.bindTranslate(model, allowTranslate, false);
            contentLayout.setVisibility(VISIBLE);

            linkText.setVisibility(VISIBLE);
            EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), model.getContent(), model.getSearchKeyword(), linkText);

        }

    }
}
