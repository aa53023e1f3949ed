/*
 * Renders a forwarded moment in two parts: the forwarder's own description at the top, then a card
 * for the forwarded moment beneath it. bind fills the description, then picks a sub-layout by the
 * forwarded moment's type. Each kind of sub-layout is created on first use, attached once and
 * reused on later binds. showOnly hides every created sub-layout before showing the chosen one, so
 * at most one card is visible. autoCollapse and translateVisible are read during bind and passed
 * down, so their setters must run first. When the forwarded moment is missing, a deleted notice
 * shows and a tap shows a toast.
 */
package moment.widget;

import toast.ToastUtils;

import listener.MomentItemListener;

import app.moment2.MomentHelper;

import app.emoji.text.EmojiTextLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import home.FrameworkUI;

import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.topic.ui.TopicDetailUI;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;

/**
 * 动态内容 转发布局
 * 布局结构为：
 * 转发动态内容+用户名
 * +转发内容部分
 */
class ContentRelayLayout extends LinearLayout implements MomentLinkTextView.LinkClickListener, MomentLinkTextView.ReferClickListener {

    private FrameLayout contentContainer;
    private MomentLinkTextView contentView;
    private TextView deletedTipView;
    private MomentTranslateLayout translateLayout;

    /**
     * Sub-layouts stay null until their type is first bound, which is why hideSubLayouts checks
     * each one for null.
     */
    private ContentMusicCommentRelayLayout musicCommentRelayLayout;
    private ContentShareRelayLayout shareRelayLayout;
    private ContentRelayRecordlayout recordRelayLayout;
    private ContentImageRelayLayout imageRelayLayout;
    private ContentVideoRelayLayout videoRelayLayout;

    private MomentInfo momentInfo;

    public ContentRelayLayout(Context context) {
        this(context, null);
    }

    public ContentRelayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRelayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    //全部隐藏
    private void hideSubLayouts() {
        if (this.musicCommentRelayLayout != null) {
            musicCommentRelayLayout.setVisibility(GONE);
        }
        if (this.shareRelayLayout != null) {
            shareRelayLayout.setVisibility(GONE);
        }
        if (this.recordRelayLayout != null) {
            recordRelayLayout.setVisibility(GONE);
        }
        if (this.imageRelayLayout != null) {
            imageRelayLayout.setVisibility(GONE);
        }
        if (this.videoRelayLayout != null) {
            videoRelayLayout.setVisibility(GONE);
        }
    }

    /**
     * 初始化view
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_content_relay, this);
        setOrientation(LinearLayout.VERTICAL);
        contentContainer = findViewById(R.id.content_layout);
        deletedTipView = findViewById(R.id.deleted_tip);
        contentView = findViewById(R.id.content);
        translateLayout = findViewById(R.id.moment_translate_layout);
    }

    /**
     * Returning true consumes the long press, so the click handler does not also fire.
     */
    private boolean onContentLongClick(MomentInfo info, View view) {
        MomentHelper.showCopyDialog(getContext(), info.getContent());
        return true;
    }

    /**
     * Opens details for the forwarder's own moment; onForwardClick does the same for the forwarded
     * one, and the two differ only in the info they receive.
     */
    private void onContentClick(MomentInfo info, View view) {
        MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(info);
        MomentDetailsNewUI.startActivity(getContext(), builder);
    }

    private void onForwardClick(MomentInfo info, View view) {
        MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(info);
        MomentDetailsNewUI.startActivity(getContext(), builder);
    }

    /**
     * Passing null hides every sub-layout and shows none.
     */
    private void showOnly(View view) {
        hideSubLayouts();
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    //点击艾特用户 进入用户主页
    @Override
    public void onReferClick(ReferInfo info) {
        if (info != null && info.getUserId() > 0) {
            Class sourceClass = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
            FriendHomeUI.startActivity(this.getContext(), info.getUserId(), 23, 12, sourceClass.getSimpleName());
        }
    }

    //点击话题链接 直接进话题详情
    @Override
    public void onLinkClick(String link) {
        TopicDetailUI.startByTopicTitleFromModule(getContext(), link, 220);
    }

    //是否显示翻译布局 默认隐藏
    private boolean translateVisible = false;

    public void setTranslateVisible(boolean visible) {
        translateVisible = visible;
    }

    private boolean autoCollapse = true;

    public void setAutoCollapse(boolean autoCollapse) {
        this.autoCollapse = autoCollapse;
    }

    /**
     * 这个方法是 注册转发描述+转发用户名+转发内容时
     * 对应的数据
     * @param info 转发的整体层数据 注意此时获得的是 转发描述+用户名+转发内容 的数据
     */
    public void bind(MomentInfo info, MomentItemListener listener) {
        this.momentInfo = info;

        //首先设置内容 转发描述部分
        if (TextUtils.isEmpty(info.getContent())) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // Topic links are off when the forwarder's moment has a positive questionId.
            contentView.setTopicLinkEnabled(info.getQuestionId() <= 0);
            contentView.setOnLongClickListener(v -> onContentLongClick(info, v));
            contentView.setOnClickListener(v -> onContentClick(info, v));
            contentView.setOnClickLinkListener(this);
            contentView.setOnClickReferListener(this);
            contentView.setReferInfos(this.momentInfo.getMomentRefer().getReferInfos());
            EmojiTextLoader.getInstance().setEmojiText(getContext(), info.getContent(), contentView);
            translateLayout.bindTranslate(info, translateVisible, true);
        }

        //secondInfo 转发具体内容部分 内容指代可以是原创 图片 视频、分享、录音等
        MomentInfo secondInfo = info.getMomentRelay().getForwardMoment();
        if (secondInfo == null) {
            //原动态已删除
            deletedTipView.setVisibility(View.VISIBLE);
            // This listener is set on the whole layout, not on the card container, and shows the
            // deleted-moment toast.
            setOnClickListener(v -> ToastUtils.showResourceDefault(R.string.vst_string_moment_relay_moment_deleted));
        } else {
            deletedTipView.setVisibility(View.GONE);
            // Taps on the card area open the forwarded moment's details.
            contentContainer.setOnClickListener(v -> onForwardClick(secondInfo, v));

            // Types route as follows: 5 to the share card, 12 to music comment, 2 or 3 to
            // recording, 6 or 10 to video, and anything else to the image card, e.g. type 7 gets
            // the image card.
            int type = secondInfo.getType();
            //最开始 第一个 复用好友分享布局
            if(type == 5){
                //好友分享 同产生时布局嵌套父布局即可
                if (shareRelayLayout == null) {
                    shareRelayLayout = new ContentShareRelayLayout(getContext());
                }
                // indexOfChild returns -1 only while the card is not attached, so each card is
                // added once and then reused.
                if (contentContainer.indexOfChild(shareRelayLayout) == -1) {
                    contentContainer.addView(shareRelayLayout);
                }
                showOnly(shareRelayLayout);
                shareRelayLayout.setVisibility(VISIBLE);
                shareRelayLayout.bindMoment(secondInfo);
            } else if(type == 12) {
                if (musicCommentRelayLayout == null) {
                    musicCommentRelayLayout = new ContentMusicCommentRelayLayout(getContext());
                }
                musicCommentRelayLayout.setShowTextMore(autoCollapse);
                // The music-comment card is appended to this layout itself, after its inflated
                // children, not to contentContainer; it gets the outer info because its setData
                // reads the forwarded moment itself.
                if (indexOfChild(musicCommentRelayLayout) == -1) {
                    addView(musicCommentRelayLayout);
                }
                showOnly(musicCommentRelayLayout);
                musicCommentRelayLayout.setVisibility(VISIBLE);
                musicCommentRelayLayout.setData(info);

            }else if(type == 2 || type == 3) {
                if (recordRelayLayout == null) {
                    recordRelayLayout = new ContentRelayRecordlayout(getContext());
                }
                recordRelayLayout.setAutoCollapse(autoCollapse);
                if (contentContainer.indexOfChild(recordRelayLayout) == -1) {
                    contentContainer.addView(recordRelayLayout);
                }
                showOnly(recordRelayLayout);
                recordRelayLayout.setVisibility(VISIBLE);
                // The record card also gets the outer info; ContentRecordBaseLayout.bind switches
                // to the forwarded moment when the info's type is 2147483645.
                recordRelayLayout.bind(info, listener);
            } else if (type == 6 || type == 10) {
                //视频动态
                if (videoRelayLayout == null) {
                    videoRelayLayout = new ContentVideoRelayLayout(getContext());
                }
                videoRelayLayout.setShowTextMore(autoCollapse);
                if (contentContainer.indexOfChild(videoRelayLayout) == -1) {
                    contentContainer.addView(videoRelayLayout);
                }
                showOnly(videoRelayLayout);
                videoRelayLayout.setVisibility(VISIBLE);
                // The video and image cards, like the share card, receive the forwarded moment
                // directly.
                videoRelayLayout.setData(secondInfo);
            } else {
                //默认布局
                if (imageRelayLayout == null) {
                    imageRelayLayout = new ContentImageRelayLayout(getContext());
                }
                imageRelayLayout.setShowTextMore(autoCollapse);
                if (contentContainer.indexOfChild(imageRelayLayout) == -1) {
                    contentContainer.addView(imageRelayLayout);
                }
                showOnly(imageRelayLayout);
                imageRelayLayout.setVisibility(VISIBLE);
                imageRelayLayout.setData(secondInfo);
            }
            // The container is made visible only in this branch.
            contentContainer.setVisibility(VISIBLE);
        }
    }
}
