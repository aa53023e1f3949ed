/*
 * Shows a video moment as optional text above a muted inline video player whose size depends on
 * the video's aspect ratio. setData is the entry point: it attaches text listeners, lets
 * subclasses render text through setVideoText, sizes the player, then loads the cover and resolves
 * the video URL off the main thread. The resolved URL goes to ContentUrlCallback, and playVideo is
 * the static hook that hands a URL to the player. The aspectRatio field is shared between sizing
 * and the tap that opens the full-screen video screen.
 */
package moment.widget;

import async.AsyncTasks;
import app.context.FileUtils;
import app.moment2.MomentHelper;
import app.moment2.MomentMediaHelper;
import app.gift.ImageLoader2;
import logging.Logger2;
import app.moment.VideoProxyManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import home.FrameworkUI;

import image.view.WebImageProxyView;

import moment.MomentVideoUI;
import moment.model.AttachInfo;
import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.topic.ui.TopicDetailUI;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;
import moment.video.MomentListController;
import moment.video.YwVideoPlayer;

abstract class ContentVideoBaseLayout extends LinearLayout implements View.OnLongClickListener, MomentLinkTextView.LinkClickListener, MomentLinkTextView.UserNameClickListener, MomentLinkTextView.ReferClickListener {

    /**
     * Starts at 9:16 and is updated on each bind from the first attachment. When that attachment
     * is null, the previous bind's value is kept.
     */
    private float aspectRatio = 0.5625F;
    private int baseWidth;
    private int baseHeight;
    /**
     * Size buckets of 2:3, 3:4, 4:3 and 3:2, compared against aspectRatio in setData.
     */
    private float ratioSmall = 0.6666667F;
    private float ratioMedium = 0.75F;
    private float ratioLarge = 1.3333334F;
    private float ratioWide = 1.5F;

    protected YwVideoPlayer videoPlayer;
    protected MomentLinkTextView contentText;
    protected TextView moreText;
    protected MomentTranslateLayout translateLayout;

    private MomentListController controller;
    protected MomentInfo momentInfo;
    protected boolean showTextMore = true;
    protected boolean allowTranslate = false;

    /**
     * Called from the superclass constructor, so it must not depend on subclass fields.
     */
    protected abstract int getLayoutID();

    public ContentVideoBaseLayout(Context context) {
        this(context, null);
    }

    public ContentVideoBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentVideoBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    public static void playVideo(ContentVideoBaseLayout layout, String url) {
        layout.startPlayback(url);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(getLayoutID(), this);
        contentText = findViewById(R.id.video_text);
        moreText = findViewById(R.id.video_text_more);
        moreText.setVisibility(GONE);

        videoPlayer = findViewById(R.id.video_view);
        // The controller supplies the cover image view that setData loads the first attachment
        // into.
        controller = new MomentListController(getContext());
        videoPlayer.setController(controller);
        videoPlayer.setMute(true);

        // Portrait and square videos use the 165 dp width; landscape videos use the 240 dp value
        // as their width.
        baseWidth = ViewHelper.dp2px(context, 165.0F);
        baseHeight = ViewHelper.dp2px(context, 240.0F);

        translateLayout = findViewById(R.id.moment_translate_layout);
    }

    private void openDetails(MomentInfo momentInfo, View view) {
        MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
    }

    private void startPlayback(String url) {

        videoPlayer.setDataSource(url, null, true);
    }

    private void expandText(View v) {
        contentText.setMaxLines(100);
        moreText.setVisibility(GONE);
    }

    private void updateMoreVisibility() {
        int lineCount = contentText.getLineCount();
        if (lineCount > 12) {
            moreText.setVisibility(VISIBLE);
        } else
            moreText.setVisibility(GONE);
    }

    @Override
    public void onUserNameClick(View v) {
        Class<?> looge = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
        FriendHomeUI.startActivity(getContext(), momentInfo.getUserId(), 23, 12, looge.getSimpleName());
    }

    @Override
    public void onReferClick(ReferInfo referInfo) {
        if (referInfo != null && referInfo.getUserId() > 0) {
            Class<?> looge = getContext() instanceof FrameworkUI ? MomentNewFragment.class : getContext().getClass();
            FriendHomeUI.startActivity(getContext(), referInfo.getUserId(), 23, 12, looge.getSimpleName());
        }
    }

    @Override
    public void onLinkClick(String topicName) {
        TopicDetailUI.startByTopicTitleFromModule(getContext(), topicName, 220);
    }

    public String resolveVideoUrl(MomentInfo momentInfo) {
        // Attachment index 1 holds the video; setData only calls this when at least two
        // attachments exist.
        String localPath = MomentMediaHelper.getAttachCachePath(momentInfo.getMomentAttach().getAttachList().get(1));
        if (FileUtils.isFileExists(localPath)) {
            return localPath;
        }
        String sourceUrl = MomentMediaHelper.getAttachUrl(momentInfo.getMomentAttach().getAttachList().get(1));
        // Used when no cached file exists; it runs on a background thread through AsyncTasks.
        String result = VideoProxyManager.getInstance().getProxy().getProxyUrl(sourceUrl, true);
        Logger2.info("ContentVideoBaseLayout", "set data video url");
        return result;
    }


    @Override
    public boolean onLongClick(View v) {
        // Copies the moment's stored content, not the displayed text, which in the relay variant
        // has a name prefix.
        MomentHelper.showCopyDialog(getContext(),momentInfo.getContent());
        return true;
    }

    public void setAllowTranslate(boolean allowTranslate) {
        this.allowTranslate = allowTranslate;
    }

    public void setData(MomentInfo momentInfo) {
        // A null moment leaves the previous binding in place.
        if (momentInfo == null) return;
        this.momentInfo = momentInfo;
        boolean topicEnabled = momentInfo.getQuestionId() <= 0;
        contentText.setTopicLinkEnabled(topicEnabled);
        // Refer infos are set only when they exist. Listeners are attached on every bind.
        if (momentInfo.getMomentRefer() != null && momentInfo.getMomentRefer().getReferInfos() != null) {
            contentText.setReferInfos(momentInfo.getMomentRefer().getReferInfos());
        }
        contentText.setOnClickUserNameListener(this);
        contentText.setOnLongClickListener(this);
        contentText.setOnClickLinkListener(this);
        contentText.setOnClickReferListener(this);
        contentText.setOnClickListener(view -> openDetails(momentInfo, view));

        // Runs before sizing so subclasses can render text and post the line check.
        setVideoText(momentInfo);

        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        // With no attachments the current layout params are reapplied unchanged.
        if (this.momentInfo.getMomentAttach().getAttachList().size() > 0) {
            AttachInfo info = this.momentInfo.getMomentAttach().getAttachList().get(0);
            if (info != null) {
                aspectRatio = info.getAttachSize();
                // A size of exactly 1 or 0 is treated as 9:16, so square attachments are sized as
                // tall videos.
                if (aspectRatio == 1f || aspectRatio == 0) {
                    aspectRatio = 9F / 16F;
                }
            }
            int viewWidth = baseWidth;
            int viewHeight = baseWidth;
            // Example at 3x density, where baseWidth is 495 px: ratio 0.5625 is at most 2/3,
            // giving 495 by (int)(495 / 0.6666667) = 742. Ratio 0.7 gives 495 by 660. Ratio 1.0
            // gives a square 495 by 495. Ratio 1.4 gives 720 by 540, and 1.78 gives 720 by 480.
            if (aspectRatio != 1f) {
                if (aspectRatio <= ratioSmall) {
                    viewWidth = baseWidth;
                    viewHeight = (int) (viewWidth / ratioSmall);
                } else if (aspectRatio <= ratioMedium) {
                    viewWidth = baseWidth;
                    viewHeight = (int) (viewWidth / ratioMedium);
                } else if (aspectRatio < ratioLarge) {
                    viewWidth = baseWidth;
                    viewHeight = baseWidth;
                }
                else if (aspectRatio < ratioWide) {
                    viewWidth = baseHeight;
                    viewHeight = (int) (baseHeight / ratioLarge);
                } else {
                    viewWidth = baseHeight;
                    viewHeight = (int) (baseHeight / ratioWide);
                }

            }
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        }

        videoPlayer.setLayoutParams(layoutParams);
        videoPlayer.setNeedCrop(true);
        // The cover comes from attachment 0 and the video URL from attachment 1, so both require
        // at least two attachments.
        if (momentInfo != null && momentInfo.getMomentAttach().getAttachList().size() > 1) {
            ImageLoader2.getMomentImageLoader().displayAttach(momentInfo.getMomentAttach().getAttachList().get(0), (WebImageProxyView) controller.getCoverImage(), ImageLoader2.getMomentImageLoader().getDisplayOptions(), "l");
            AsyncTasks.runInBackground(
                    () -> resolveVideoUrl(momentInfo),
                    new ContentUrlCallback(this, momentInfo));
        }

        videoPlayer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reads the momentInfo field and aspectRatio when tapped, so it uses whatever
                // moment was bound most recently.
                MomentVideoUI.startActivity(getContext(), ContentVideoBaseLayout.this.momentInfo, v, aspectRatio);
            }
        });
    }

    public void setShowTextMore(boolean showTextMore) {
        this.showTextMore = showTextMore;
    }

    protected void setVideoText(MomentInfo momentInfo) {
        // Empty content returns before the cap and the line check, leaving the max-lines setting
        // from any earlier bind.
        if (showTextMore) {
            if (TextUtils.isEmpty(momentInfo.getContent()))
                return;

            contentText.setMaxLines(12);
            moreText.setOnClickListener(this::expandText);
            contentText.postDelayed(this::updateMoreVisibility, 100);
        } else
            contentText.setMaxLines(100);
    }
}
