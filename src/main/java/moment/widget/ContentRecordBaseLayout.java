/*
 * Shared base for moments built from a voice recording, an optional image and text. bind picks the
 * moment to show (the forwarded one for a relay), fills the link text with an optional name prefix
 * from getRecordContent, can collapse long text behind a more view, and sets up the RecordViewNew
 * from the moment's attachments and the AudioPlaybackManager state. Text taps open the details
 * screen, long presses open a copy dialog, names and mentions open user pages, topic links open
 * the topic screen, and record taps go to the MomentItemListener. Subclasses supply only the
 * layout id and the name prefix.
 */
package moment.widget;

import app.moment.CallStatusHelper;

import listener.MomentItemListener;

import app.moment2.AudioPlaybackManager;
import app.moment2.MomentHelper;

import app.emoji.text.EmojiTextLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import home.FrameworkUI;

import moment.model.AttachInfo;
import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.topic.ui.TopicDetailUI;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;

abstract class ContentRecordBaseLayout extends LinearLayout implements MomentLinkTextView.UserNameClickListener, MomentLinkTextView.LinkClickListener, View.OnLongClickListener, MomentLinkTextView.ReferClickListener {

    private MomentLinkTextView contentView;
    private TextView moreTextView;
    private RecordViewNew recordView;

    protected MomentTranslateLayout translateLayout;

    /**
     * The moment actually displayed, which for a relay is the forwarded one; the long-press,
     * content, name and root-click handlers read this field rather than the bind argument.
     */
    protected MomentInfo momentInfo;

    public ContentRecordBaseLayout(Context context) {
        this(context, null);
    }

    public ContentRecordBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRecordBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // getLayoutId is called from this constructor before subclass fields are initialized, so
        // overrides must return a constant, as both subclasses do.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        recordView = findViewById(R.id.record_view);
        contentView = findViewById(R.id.record_text);
        moreTextView = findViewById(R.id.record_text_more);
        // The more view starts hidden and is shown only by updateMoreVisibility, which runs only
        // when auto-collapse is on.
        moreTextView.setVisibility(GONE);
        translateLayout = findViewById(R.id.moment_translate_layout);
    }

    protected abstract int getLayoutId();

    /**
     * Both flags are read inside bind, so setTranslateVisible and setAutoCollapse must be called
     * before bind to take effect.
     */
    private boolean translateVisible = false;

    private boolean autoCollapse = true;

    public void setAutoCollapse(boolean autoCollapse) {
        this.autoCollapse = autoCollapse;
    }

    public void setTranslateVisible(boolean visible) {
        translateVisible = visible;
    }

    public void bind(MomentInfo momentInfo, MomentItemListener listener) {
        // relayed moments show the forwarded moment's content
        if (momentInfo.getType() == 2147483645) {
            this.momentInfo = momentInfo.getMomentRelay().getForwardMoment();
        } else {
            this.momentInfo = momentInfo;
        }
        // The prefix comes from getRecordContent; the base version gives no name, so only
        // subclasses that override it show one.
        contentView.setUserName(getRecordContent(this.momentInfo));
        String content = this.momentInfo.getContent();
        contentView.setVisibility(View.VISIBLE);
        // Topic links are turned off for moments with a positive questionId.
        contentView.setTopicLinkEnabled(this.momentInfo.getQuestionId() <= 0);
        contentView.setReferInfos(this.momentInfo.getMomentRefer().getReferInfos());
        // With auto-collapse the text is capped at 12 lines and the more check is posted 100 ms
        // later, because getLineCount is 0 until the text is laid out; without auto-collapse the
        // cap is 100 lines.
        if (autoCollapse) {
            contentView.setMaxLines(12);
            moreTextView.setOnClickListener(this::onMoreClick);
            contentView.postDelayed(this::updateMoreVisibility, 100);
        } else {
            contentView.setMaxLines(100);
        }
        // The text comes from the displayed moment, but the search keyword and the translation
        // binding come from the bind argument.
        EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), content, momentInfo.getSearchKeyword(), contentView);
        translateLayout.bindTranslate(momentInfo, translateVisible, false);
        contentView.setOnClickUserNameListener(this);
        contentView.setOnClickLinkListener(this);
        contentView.setOnLongClickListener(this);
        contentView.setOnClickReferListener(this);
        contentView.setOnClickListener(this::onContentClick);

        AttachInfo imageAttach = null;
        AttachInfo recordAttach = null;

        // Type 3 goes to imageAttach and type 4 to recordAttach; if several attachments share a
        // type, the last one in the list wins.
        for (AttachInfo attachInfo : this.momentInfo.getMomentAttach().getAttachList()) {
            if (attachInfo.getAttachType() == 3) {
                imageAttach = attachInfo;
            } else if (attachInfo.getAttachType() == 4) {
                recordAttach = attachInfo;
            }
        }

        // imageAttach is passed as null when no type-3 attachment exists.
        recordView.loadAttachInfo(imageAttach);
        if (recordAttach != null) {
            // In state 5 the time comes from the player, but only when the current media equals
            // this moment. If another item is playing, the attachment length is used.
            if (AudioPlaybackManager.getInstance().getState() == 5) {
                Object data = AudioPlaybackManager.getInstance().getCurrentMedia();
                // equals is called on the bind argument, so for a relay the outer moment is
                // compared with the player's current media.
                if (data instanceof MomentInfo && momentInfo.equals((MomentInfo) data)) {
                    recordView.setRecordTime((int) AudioPlaybackManager.getInstance().getDuration());
                } else {
                    recordView.setRecordTime(recordAttach.getAssist());
                }
            } else {
                recordView.setRecordTime(recordAttach.getAssist());
            }
        }
        // The tag and the play state are also keyed on the bind argument, not on the displayed
        // moment; the state is 1 when CallStatusHelper reports this moment as playing and 0
        // otherwise.
        recordView.setTag(R.id.record_play, momentInfo);
        recordView.setPlayState(CallStatusHelper.getInstance().isCurrentMomentPlaying(momentInfo) ? 1 : 0);
        recordView.setOnRecordClickListener(new RecordViewNew.OnRecordClickListener() {
            @Override
            public void onChangeImageClick(View view) {
            }

            @Override
            public void onDeleteClick(View view) {
            }

            @Override
            public void onRecordClick(View view) {
                // Record taps report the bind argument while root taps report the displayed
                // moment; a null listener makes both taps do nothing.
                if (listener != null) {
                    listener.onRecordClick(momentInfo);
                }
            }

            @Override
            public void onRootclick(View view) {
                if (listener != null) {
                    listener.onContentClick(ContentRecordBaseLayout.this.momentInfo);
                }
            }
        });
    }

    /**
     * Returning true consumes the long press, so lifting the finger does not also deliver the
     * normal click to onContentClick.
     */
    @Override
    public boolean onLongClick(View v) {
        MomentHelper.showCopyDialog(getContext(), momentInfo.getContent());
        return true;
    }

    private void onMoreClick(View view) {
        // Expanding raises the cap to the same 100 lines used when auto-collapse is off, and hides
        // the more view until the next bind.
        contentView.setMaxLines(100);
        moreTextView.setVisibility(GONE);
    }

    private void updateMoreVisibility() {
        // Runs from the delayed post and shows the more view only above 12 lines: 15 lines shows
        // it, 12 hides it.
        if (contentView.getLineCount() > 12) {
            moreTextView.setVisibility(VISIBLE);
        } else {
            moreTextView.setVisibility(GONE);
        }
    }

    private void onContentClick(View view) {
        MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
        MomentDetailsNewUI.startActivity(getContext(), builder);
    }

    @Override
    public void onUserNameClick(View view) {
        // Inside FrameworkUI the source reported is MomentNewFragment's simple name; any other
        // host reports its own class name.
        Class sourceClass = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
        FriendHomeUI.startActivity(this.getContext(), momentInfo.getUserId(), 23, 12, sourceClass.getSimpleName());
    }

    @Override
    public void onReferClick(ReferInfo info) {
        // Mentions without a positive user id are ignored.
        if (info != null && info.getUserId() > 0) {
            Class sourceClass = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
            FriendHomeUI.startActivity(this.getContext(), info.getUserId(), 23, 12, sourceClass.getSimpleName());
        }
    }

    @Override
    public void onLinkClick(String link) {
        TopicDetailUI.startByTopicTitleFromModule(getContext(), link, 220);
    }

    /**
     * Hook for the name prefix. The relay record subclass overrides it to return the author's
     * display name.
     */
    protected String getRecordContent(MomentInfo input) {
        return "";
    }
}
