/*
 * Renders a shared-link moment as a vertical card with a header text, a collapsible content text
 * and an image. The header shows the moment's own content, while the content text and image come
 * from the "content" and "image" keys of the moment's extended JSON. bindMoment is the entry
 * point: it stores the moment and its format description, calls the overridable bindContent, binds
 * translation, then fills the header. User-name and refer taps open a friend's home page and topic
 * links open a topic page. Tapping the content opens the moment details, and tapping anywhere else
 * on the card opens the format description in the browser.
 */
package moment.widget;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.emoji.text.EmojiTextLoader;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.moment2.MomentHelper;
import app.moment2.MomentManager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;

import friend.FriendHomeUI;

import home.FrameworkUI;

import image.view.WebImageProxyView;

import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.topic.ui.TopicDetailUI;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;

import org.json.JSONException;
import org.json.JSONObject;

abstract class ContentShareBaseLayout extends LinearLayout implements MomentLinkTextView.UserNameClickListener, MomentLinkTextView.LinkClickListener,
        View.OnClickListener, MomentLinkTextView.ReferClickListener, View.OnLongClickListener {

    private WebImageProxyView imageView;
    private MomentLinkTextView textView;
    private MomentInfo momentInfo;
    protected MomentLinkTextView contentText;
    private TextView moreText;
    protected boolean collapsible = true;
    protected MomentTranslateLayout translateLayout;
    protected boolean allowTranslate = false;

    private String formatDesc;

    /**
     * Called from the superclass constructor through initView, before subclass field initializers
     * have run, so implementations must return a constant resource id.
     */
    protected abstract int getLayoutId();

    public ContentShareBaseLayout(Context context) {
        this(context, null);
    }

    public ContentShareBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentShareBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates into this view itself, so every subclass layout must provide the ids looked up
        // below.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        setOrientation(LinearLayout.VERTICAL);

        contentText = findViewById(R.id.tv_content);

        moreText = findViewById(R.id.image_text_more);
        // Stays hidden until the delayed line check after a bind finds more than 12 lines.
        moreText.setVisibility(GONE);

        imageView = findViewById(R.id.image);
        textView = findViewById(R.id.text);

        // The app icon shows as a placeholder until bindContent finds an image URL, and it is
        // reapplied there when none is found.
        ImageLoader2.getDefault().displayResource(R.raw.app_icon_large,imageView);

        textView.setOnClickUserNameListener(this);
        textView.setOnClickLinkListener(this);
        textView.setOnClickReferListener(this);

        // The card-level listener opens the browser. bindContent gives the content text its own
        // listener, so taps on the content open the details instead.
        setOnClickListener(this);

        translateLayout = findViewById(R.id.moment_translate_layout);
    }


    private void openDetails(MomentInfo momentInfo, View view) {
        MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
    }

    private void expandText(View view) {
        contentText.setMaxLines(Integer.MAX_VALUE);
        moreText.setVisibility(GONE);
    }

    private void updateMoreVisibility() {
        int lineCount = contentText.getLineCount();
        // Matches the 12-line cap set in bindContent. For example, 15 laid-out lines show "more",
        // and exactly 12 hide it.
        if (lineCount > 12) {
            moreText.setVisibility(VISIBLE);
        } else
            moreText.setVisibility(GONE);

    }


    // Takes the URL out of a "[text](url)" link; other values are only trimmed
    private String extractUrl(String raw) {
        if (TextUtils.isEmpty(raw)) return raw;
        String value = raw.trim();
        // Finds the first "](" separator. For "[a](u)" it is at index 2, so the URL starts at
        // index 4.
        int splitIndex = value.indexOf("](");
        // Values without surrounding brackets, such as a bare URL, come back trimmed but otherwise
        // unchanged.
        if (!value.startsWith("[") || !value.endsWith(")") || splitIndex <= 0) return value;

        int start = splitIndex + 2;
        // An empty link target, as in "[a]()" where start is 4 and length minus one is 4, returns
        // the whole value.
        if (start >= value.length() - 1) return value;
        return value.substring(start, value.length() - 1).trim();
    }

    @Override
    public void onUserNameClick(View v) {
        // The source label is MomentNewFragment's simple name when hosted in FrameworkUI,
        // otherwise the host context's own class name.
        Class<?> looge = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
        FriendHomeUI.startActivity(getContext(), momentInfo.getUserId(), 23, 12, looge.getSimpleName());
    }

    @Override
    public void onReferClick(ReferInfo referInfo) {
        // Null refers and refers with a non-positive user id are ignored.
        if (referInfo != null && referInfo.getUserId() > 0) {
            Class<?> looge = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
            FriendHomeUI.startActivity(getContext(), referInfo.getUserId(), 23, 12, looge.getSimpleName());
        }
    }

    @Override
    public void onLinkClick(String topicName) {
        TopicDetailUI.startByTopicTitleFromModule(getContext(), topicName, 220);
    }


    /**
     * bindMoment reads this through translateLayout.bindTranslate, so it must be set before
     * binding.
     */
    public void setAllowTranslate(boolean allowTranslate) {
        this.allowTranslate = allowTranslate;
    }

    public void bindMoment(MomentInfo momentInfo) {
        // Assigned before bindContent runs, because bindContent reads the field rather than its
        // parameter for the refer infos.
        this.momentInfo = momentInfo;
        this.formatDesc = momentInfo.getFormatDesc();
        // Topic links are enabled only when the moment has no positive question id.
        boolean topicEnabled = momentInfo.getQuestionId() <= 0;
        textView.setTopicLinkEnabled(topicEnabled);
        contentText.setTopicLinkEnabled(topicEnabled);
        bindContent(momentInfo);
        translateLayout.bindTranslate(momentInfo, allowTranslate, false);

        // With empty content the header is cleared and refer infos are not set. Translation and
        // content binding above have already run.
        if (TextUtils.isEmpty(momentInfo.getContent())) {
            textView.setText("");
            return;
        }

        textView.setReferInfos(this.momentInfo.getMomentRefer().getReferInfos());
        EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), momentInfo.getContent(), momentInfo.getSearchKeyword(), textView);
    }


    protected void bindContent(MomentInfo momentInfo) {
        // Listeners are reattached on every bind, so a recycled view always points at this
        // instance.
        contentText.setReferInfos(this.momentInfo.getMomentRefer().getReferInfos());
        contentText.setOnClickUserNameListener(this);
        contentText.setOnLongClickListener(this);
        contentText.setOnClickLinkListener(this);
        contentText.setOnClickReferListener(this);
        contentText.setOnClickListener(view -> openDetails(momentInfo, view));

        // If the extended content fails to parse, the content text stays empty and the image
        // string stays null, which leads to the icon fallback below.
        String contentStr = "";
        String imageStr = null;
        try {
            JSONObject contentJson = new JSONObject(momentInfo.getExContent());
            contentStr = contentJson.optString("content", "");
            imageStr = contentJson.optString("image",null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), contentStr, momentInfo.getSearchKeyword(), contentText);

        // A null or empty image value passes through extractUrl unchanged, so the isEmpty check
        // selects the placeholder.
        String imageUrl = extractUrl(imageStr);
        if (!TextUtils.isEmpty(imageUrl)) {
            WebImageManager.INSTANCE.getPresenter().display(Uri.parse(imageUrl),imageView, MomentManager.getDefaultDisplayOptions());
        } else {
            ImageLoader2.getDefault().displayResource(R.raw.app_icon_large,imageView);
        }
        // Line count is only known after layout, so the overflow check is posted 100 ms later
        // instead of run immediately. setCollapsible must be called before binding to take effect.
        if (collapsible) {
            contentText.setMaxLines(12);
            moreText.setOnClickListener(this::expandText);
            contentText.postDelayed(this::updateMoreVisibility, 100);
        } else
            contentText.setMaxLines(Integer.MAX_VALUE);

    }

    @Override
    public void onClick(View v) {
        // Opens the format description captured at bind time, together with the current master id
        // and session id.
        BrowserUI.startActivity(getContext(), formatDesc, false, true,
                VersionUtils.getVersionMinor(), MasterManager.getMasterId(), MasterManager.getSessionId(),
                UserCardManager.isLargeId(MasterManager.getMasterId()), false, 4);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the content text copies its text; as shown, the content text is the only view this
        // is registered on.
        if (v.getId() == R.id.tv_content) {
            MomentHelper.showCopyDialog(getContext(),contentText.getText().toString());
            return true;
        }
        // For other views, returning false reports the long press as not consumed.
        return false;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }
}
