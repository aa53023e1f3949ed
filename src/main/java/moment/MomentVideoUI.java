/*
 * Plays one video full screen, opened from a moment list, a chat message, a moment editor or a
 * collection, each with its own intent extras. The launch helpers pack the source, a height/width
 * ratio and, for moments and chat, the screen rect of the tapped thumbnail. onPreInitView unpacks
 * them into fields, and onInitView and onInitData rely on those fields to build the header,
 * controller and long-press menu and to pick the playback route. With a rect, the cover grows out
 * of the thumbnail before playback starts, and exit shrinks the player back using the same saved
 * deltas and scales. For moments, comments are fetched page by page with a symbol cursor and fed
 * into a scrolling danmu overlay, which asks for more as it nears its end.
 */
package moment;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.chat.message.ChatMessageManager;
import app.context.AppContext;
import app.context.FileUtils;
import app.download.DownloadObserver;
import app.download.VoiceMessageManager;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.list.SelectableItem;
import selection.SelectionListener;
import app.moment.VideoProxyManager;
import app.moment2.AudioPlaybackManager;
import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;

import build.BuildTypeHelper;
import permission.PermissionHelper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.UiThreadCallback;
import api.web.HttpResult;
import api.web.MessageWebApi;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.utils.BarUtils;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.audio.audioroute.MusicAudioRouteController;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import friend.FriendSelectorUI;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import message.MessageForwardUI;
import message.model.AltData;
import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.VideoAttachmentData;

import moment.model.AttachInfo;
import moment.model.MomentComment;
import moment.model.MomentInfo;
import moment.model.MomentUplink;
import moment.video.MomentController;
import moment.video.YwVideoPlayer;
import moment.widget.DanmuView;

import network.NetworkType;

import preview.SaveImageHelper2;

import toast.ToastUtils;

import widget.menu.YWMenuDialog;

import logging.Logger2;

/**
 * Implements the controller click listener, the danmu near-end callback and the HTTP
 * ResultCallback for comment pages, so this one instance receives all three.
 */
public class MomentVideoUI extends BaseActivity implements View.OnClickListener, DanmuView.WillEndListener, ResultCallback {

    /**
     * Values for EXTRA_FROM. Only FROM_MOMENT_LIST and FROM_CHAT read an object and a thumbnail
     * rect from the intent; the other sources read a plain video path.
     */
    public static final int FROM_MOMENT_LIST = 0;
    public static final int FROM_MOMENT_EDIT = 1;
    public static final int FROM_CHAT = 2;//消息聊天
    public static final int FROM_COLLECT = 3;//我收藏
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_HEIGHT_WIDTH_RATIO = "height_width_ratio";
    private static final String EXTRA_MOMENT_INFO = "moment_info";
    private static final String EXTRA_LOCATION_INFO = "location_info";
    private static final String EXTRA_VIDEO_PATH = "video_path";
    private static final String EXTRA_MESSAGE_INFO = "extra_message_info";
    /**
     * Length in milliseconds of both the enter and exit animations and of their background fades.
     */
    private static final int DURATION = 200;
    private int mFrom = 0;
    /**
     * Height divided by width of the video frame. The default 0.5625 equals 9/16, a 16:9 landscape
     * frame.
     */
    private float mHeightWidthRatio = 0.5625F;
    private MomentInfo mMomentInfo;
    private AttachInfo mVideoAttachInfo;
    private String mVideoPath;
    private Message mMessage;
    /**
     * Built by startActivity with left and top as screen coordinates, but right and bottom hold
     * the view's width and height rather than edge coordinates.
     */
    private Rect mViewLocationRect;
    /**
     * Offsets and scales that map the full-size cover onto the thumbnail. Only enterAnimation sets
     * them, and exitAnimation reuses them to shrink the player back.
     */
    private int mLeftDelta;
    private int mTopDelta;
    private float mWidthScale;
    private float mHeightScale;
    private View mRootView;
    /**
     * Black background of the root view. Its alpha fades in on enter and out on exit.
     */
    private ColorDrawable mColorDrawable;
    private MomentController mMomentController;
    private YwVideoPlayer mYwVideoPlayer;
    private DanmuView mDanmuView;
    /**
     * Paging cursor for comment requests. It starts as "0", is replaced by each non-empty page's
     * symbol, and an empty value stops further requests.
     */
    private String mSymbol = "0";
    /**
     * Copied from each comment page's isEnd flag; once it is true, getMoreComment sends no more
     * requests.
     */
    private boolean isEnd;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    /**
     * Guards downloadAndSaveVideo, so a second save while a download is running only shows the
     * saving toast.
     */
    private boolean mIsSavingVideo;
    /**
     * Records that shared audio playback was paused in onCreate, so that finish knows to resume
     * it.
     */
    private boolean mIsPlayingMomentRecord;

    /**
     * Opens a moment's video. No EXTRA_FROM is set, so onPreInitView falls back to
     * FROM_MOMENT_LIST. The cast below requires the context to be an Activity.
     */
    public static void startActivity(Context context, MomentInfo momentInfo, View view, float heightWidthRatio) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Packs width and height into the right and bottom slots. For example, a 300x200 view at
        // (40, 500) becomes Rect(40, 500, 300, 200), and enterAnimation reads those two slots as
        // sizes.
        Rect rect = new Rect(location[0], location[1], view.getWidth(), view.getHeight());
        Intent intent = new Intent(context, MomentVideoUI.class);
        intent.putExtra(EXTRA_MOMENT_INFO, momentInfo);
        intent.putExtra(EXTRA_LOCATION_INFO, rect);
        intent.putExtra(EXTRA_HEIGHT_WIDTH_RATIO, heightWidthRatio);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
        MomentManager.viewMomentAsStealth(momentInfo);
    }

    /**
     * Path-only launch used by the edit and collect sources. With no rect there is no enter
     * animation, and exitPlayer finishes at once.
     */
    public static void startActivity(Context context, String videoPath, int from, float heightWidthRatio) {
        Intent intent = new Intent(context, MomentVideoUI.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_HEIGHT_WIDTH_RATIO, heightWidthRatio);
        context.startActivity(intent);
    }

    /**
     * 直接播放MessageInfo让内容是视频的消息
     */
    public static void startActivity(Context context, Message messageInfo, int from, View view, float heightWidthRatio) {
        // Captures the bubble's screen position the same way as the moment launcher. Unlike that
        // launcher, this variant keeps the default activity transition.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], view.getWidth(), view.getHeight());
        Intent intent = new Intent(context, MomentVideoUI.class);
        intent.putExtra(EXTRA_MESSAGE_INFO, messageInfo);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_LOCATION_INFO, rect);
        intent.putExtra(EXTRA_HEIGHT_WIDTH_RATIO, heightWidthRatio);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarKeyboard(true);
    }


    @Override
    protected void onPreInitView() {
        // A missing extra means FROM_MOMENT_LIST, which matches the moment launcher that never
        // sets it.
        mFrom = getIntent().getIntExtra(EXTRA_FROM, FROM_MOMENT_LIST);
        if (mFrom == FROM_MOMENT_LIST) {
            mMomentInfo = (MomentInfo) getIntent().getSerializableExtra(EXTRA_MOMENT_INFO);
            mViewLocationRect = getIntent().getParcelableExtra(EXTRA_LOCATION_INFO);
        } else if (mFrom == FROM_CHAT) {
            mMessage = getIntent().getParcelableExtra(EXTRA_MESSAGE_INFO);
            mViewLocationRect = getIntent().getParcelableExtra(EXTRA_LOCATION_INFO);
        } else {
            //为FROM_MOMENT_EDIT或FROM_COLLECT
            mVideoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        }
        // Read for every source. Values above or below 1 choose the cover resizing in onInitView
        // and the exit offset correction in enterAnimation.
        mHeightWidthRatio = getIntent().getFloatExtra(EXTRA_HEIGHT_WIDTH_RATIO, 0.5625F);
        // finish does not return from this method. Each path in onInitData rechecks its own input
        // and finishes again when it is empty.
        if (mMomentInfo == null && mMessage == null && TextUtils.isEmpty(mVideoPath)) {
            finish();
        }
    }

    @Override
    protected void onInitView() {
        // Icons on both sides and no title. The header is shown only for FROM_MOMENT_EDIT, where
        // the right icon deletes the video through onHeaderRightButtonClick.
        HeaderViewMode headerViewMode = HeaderViewMode.ICON;
        initHeader(headerViewMode, HeaderViewMode.NONE, headerViewMode);
        getHeader().getContainer().setBackgroundResource(R.drawable.gallery_viewer_title_bg);
        getHeader().getLeftIconButton().setImageResource(R.drawable.chat_room_back_icon);
        getHeader().getTitleText().setTextColor(Color.WHITE);
        getHeader().getRightIconButton().setImageResource(R.drawable.moment_picture_delete_selector);
        if (mFrom == FROM_MOMENT_EDIT) {
            getHeader().getContainer().setVisibility(View.VISIBLE);
        } else {
            getHeader().getContainer().setVisibility(View.GONE);
        }

        mRootView = findViewById(R.id.root_layout);
        mDanmuView = (DanmuView) findViewById(R.id.moment_video_danmu);
        mColorDrawable = new ColorDrawable(Color.BLACK);
        mRootView.setBackground(mColorDrawable);
        mDanmuView.setOnDanMuisWillendNotify(this);
        // Only moments carry comments, so only they send the first danmu page request here.
        if (mMomentInfo != null) {
            getMoreComment();
        }
        mYwVideoPlayer = (YwVideoPlayer) findViewById(R.id.video_yw_viedoplayer);
        mMomentController = new MomentController(this);
        mYwVideoPlayer.setController(mMomentController);
        mMomentController.setOnClickListener(this);
        // Long press builds a menu with a save item, plus a forward item for chat videos.
        // Returning false leaves the long press unconsumed.
        mMomentController.setOnLongClickListener(v -> {
            String savePath = mVideoPath;
            if (!mVideoPath.startsWith("file:///")) {
                savePath = VideoProxyManager.getInstance().getProxy().getProxyUrl(mVideoPath, true);
            }
            final String path = savePath;
            YWMenuDialog.Builder menuBuilder = new YWMenuDialog.Builder();
            boolean canSave = true;
            // If canDownload throws, the error is logged and saving stays allowed. Chat and path
            // sources have no moment, so they always allow saving.
            try {
                if (mMomentInfo != null) {
                    canSave = mMomentInfo.canDownload();
                }
            } catch (Exception e) {
                Logger2.exception(e, "momentVideoUI", true);
            }
            final boolean finalCanSave = canSave;
            // When saving is not allowed the item still appears and can be picked, but it gets a
            // content color instead of 0 and shows a refusal toast when chosen.
            menuBuilder.addStyledItem(new SelectableItem(getString(R.string.vst_string_group_chat_save_photo), new SelectionListener() {
                @Override
                public void onSelected(SelectableItem item) {
                    if (finalCanSave) {
                        saveCurrentVideo(path);
                    } else {
                        ToastUtils.showResourceDefault(R.string.vst_string_moment_save_not_allowed);
                    }
                }
            }), canSave ? 0 : AppContext.getColorOfTop(R.color.vst_content));
            // A chat message is forwarded directly. Otherwise a local file opens a single-friend
            // picker, whose result comes back to onActivityResult with request code 0.
            if (mFrom == FROM_CHAT) {
                menuBuilder.addItem(new SelectableItem(getString(R.string.vst_string_common_forward), new SelectionListener() {
                    @Override
                    public void onSelected(SelectableItem item) {
                        if (mMessage != null) {
                            MessageForwardUI.startForward((Activity) getContext(), mMessage);
                        } else if (path.startsWith("file:///")) {
                            FriendSelectorUI.SelectorOptions selectorOptions = new FriendSelectorUI.SelectorOptions();
                            selectorOptions.topTitle = getContext().getString(R.string.chat_room_title_friends);
                            selectorOptions.buttonTitle = getContext().getString(R.string.vst_string_common_ok);
                            selectorOptions.online = false;
                            selectorOptions.count = 1;
                            selectorOptions.filterIds = new ArrayList<>();
                            FriendSelectorUI.startActivityForResult(MomentVideoUI.this, selectorOptions, 0);
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_group_chat_forward_video_failure);
                        }
                    }
                }));
            }
            menuBuilder.setTitle(getString(R.string.common_please_select));
            menuBuilder.show(this);
            return false;
        });

        //动态详情和聊天界面需要调整高度
        if ((mFrom == FROM_MOMENT_EDIT || mFrom == FROM_MOMENT_LIST) && mHeightWidthRatio > 1) {
            //如果宽高比大于1，需要根据比例设置view的高度
            if (mMomentController.getCoverImage() != null) {
                // Tall videos (ratio above 1) from moment sources get a cover height of screen
                // width divided by the ratio. For example, 1080 / 1.7778 gives about 607.
                ViewGroup.LayoutParams layoutParams = mMomentController.getCoverImage().getLayoutParams();
                layoutParams.height = (int) (ScreenHelper.getWidth(getApplicationContext()) / mHeightWidthRatio);
                mMomentController.getCoverImage().setLayoutParams(layoutParams);
            }
        } else if (mFrom == FROM_CHAT && mHeightWidthRatio < 1) {
            if (mMomentController.getCoverImage() != null) {
                ViewGroup.LayoutParams layoutParams = mMomentController.getCoverImage().getLayoutParams();
                // Chat videos wider than tall (ratio below 1) get a cover height of screen width
                // times the ratio. For example, 1080 * 0.5625 = 607.5, truncated to 607.
                layoutParams.height = (int) (ScreenHelper.getWidth(getApplicationContext()) * mHeightWidthRatio);
                mMomentController.getCoverImage().setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onInitData() {
        // Edit and collect sources call start right away. Moment and chat sources call start only
        // from the enter animation's end action.
        if (mFrom == FROM_MOMENT_LIST) {
            playVideoByMomentInfo();
        } else if (mFrom == FROM_CHAT) {
            playVideoByMessage();
        } else {
            if (TextUtils.isEmpty(mVideoPath)) {
                finish();
            } else {
                mYwVideoPlayer.setVisibility(View.VISIBLE);
                mYwVideoPlayer.setDataSource(mVideoPath, null, true);
                mYwVideoPlayer.start();
            }
        }
    }




    /**
     * Closes the player. In landscape it fades out, without a rect it finishes at once, and
     * otherwise it finishes after shrinking back to the thumbnail. The controller click and the
     * back key both lead here.
     */
    private void exitPlayer() {
        if (ScreenHelper.isHorizontalScreen(this)) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (mViewLocationRect == null) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            exitAnimation(() -> {
                finish();
                overridePendingTransition(0, 0);
            });
        }
    }

    @Override
    public void finish() {
        // Undoes what onCreate did before finishing. Room audio resumes under the same mode check,
        // and shared playback resumes only if it was paused by this activity and getState still
        // returns 5.
        PermissionHelper.State permissionState = PermissionHelper.getState();
        if (permissionState != null && permissionState.getMode() == 1) {
            AudioSingletonProvider.getNormalRoomAudio().resumeInterruptedCall();
        }
        if (mIsPlayingMomentRecord && AudioPlaybackManager.getInstance().getState() == 5) {
            // Cleared first, so a second finish call does not resume playback twice.
            mIsPlayingMomentRecord = false;
            AudioPlaybackManager.getInstance().seekToCurrent();
        }
        super.finish();
    }



    private void getMoreComment() {
        // Stops once the last page reported isEnd or the cursor is empty. The result comes back to
        // this activity's onCompleted.
        if (!isEnd && !TextUtils.isEmpty(mSymbol)) {
            MomentApi.getCommentListByThread(mMomentInfo.getUserId(), mMomentInfo.getMomentId(), mSymbol, mMomentInfo.getCommitID(), new UiThreadCallback(this));
        }
    }

    /**
     * Queues one danmu line per comment, starts the view and advances the cursor to the page's
     * symbol. An empty or null page requests again with the unchanged cursor unless isEnd was set.
     */
    private void setDmContent(MomentComment comment) {
        if (comment != null && comment.getCommentList() != null && comment.getCommentList().size() != 0) {
            mSymbol = comment.getCommentSymbol();
            for (int i = 0; i < comment.getCommentList().size(); i++) {
                mDanmuView.addText(getContentStr(comment.getCommentList().get(i)));
            }
            // start is called after every non-empty page, including pages that arrive while text
            // is already scrolling.
            mDanmuView.start();
        } else {
            getMoreComment();
        }
    }

    /**
     * toString flattens the spanned name, so the bold and color styling is dropped and only plain
     * text reaches the danmu view.
     */
    private String getContentStr(MomentInfo m) {
        SpannableStringBuilder builder = getName(m);
        builder.append(m.getContent());
        return builder.toString();
    }

    /**
     * Takes a display name from the friend list, then the cached user card, then the name stored
     * in the comment. With an uplink user id of 0, or an uplink moment equal to the root moment,
     * it returns the name plus two spaces. Otherwise it returns "name, reply word, uplink name"
     * with two trailing spaces, and the reply word is left unstyled.
     */
    private SpannableStringBuilder getName(MomentInfo info) {
        String friendName = FriendManager.getFriendName(info.getUserId());
        if (TextUtils.isEmpty(friendName)) {
            friendName = UserCardManager.getCard(info.getUserId()).getUserName();
        }
        if (TextUtils.isEmpty(friendName)) {
            friendName = info.getUserName();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(friendName);
        // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended after the name from taking on its color and
        // bold style.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 0, friendName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, friendName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        MomentUplink uplink = info.getMomentUplink();
        if (uplink.getUplinkUserId() == 0 || uplink.getUplinkMomentId().equals(info.getRootMomentId())) {
            int start = builder.length();
            builder.append("  ");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String replyText = getResources().getString(R.string.moment_replyed);
            builder.append(" ").append(replyText).append(" ");
            //set name and append at the end of the sentence，make sure the setSpan can't happen before append finished
            int start = builder.length();
            // Applies the same three-step name fallback to the uplink user.
            String uplinkName = FriendManager.getFriendName(uplink.getUplinkUserId());
            if (TextUtils.isEmpty(uplinkName)) {
                uplinkName = UserCardManager.getCard(uplink.getUplinkUserId()).getUserName();
            }
            if (TextUtils.isEmpty(uplinkName)) {
                uplinkName = uplink.getUplinkUserName();
            }
            builder.append(uplinkName).append("  ");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private void playVideoByMessage() {
        // A video attachment is required; without one the activity closes before touching the
        // player.
        if (mMessage == null || mMessage.getData(VideoAttachmentData.class) == null) {
            finish();
            return;
        }
        // When the flag is on and detectNetworkType returns 2, the flag is switched off and a
        // not-wifi toast appears. It happens again only after something turns the flag back on.
        if (ChatMessageManager.getEnabled() && NetworkType.detectNetworkType() == 2) {
            ChatMessageManager.setEnabled(false);
            showToast(R.string.common_net_not_wifi);
        }
        VideoAttachmentData attachInfo = mMessage.getData(VideoAttachmentData.class);
        if (mMomentController.getCoverImage() != null) {
            // Copies the video's cover fields into a picture attachment, so the image loader can
            // draw the cover image.
            PictureAttachmentData linkData = new PictureAttachmentData();
            linkData.setAspectRatio(attachInfo.getAspectRatio());
            linkData.setFileName(attachInfo.getFileName());
            linkData.setWebPath(attachInfo.getWebPath());
            linkData.setLocalPath(attachInfo.getLocalPath());
            ImageLoader2.getInstance().displayPicture(linkData, mMomentController.getCoverImage(), ImageLoader2.getInstance().getDefaultOptions());
            WebImageProxyView widthRatioImageView = mMomentController.getCoverImage();
            if (widthRatioImageView != null) {
                // Waits for a pre-draw with a measured width, because enterAnimation reads the
                // cover's size and screen position. The listener removes itself so the animation
                // runs once, and returning true lets every frame draw.
                widthRatioImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (widthRatioImageView.getWidth() > 0) {
                            widthRatioImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                            enterAnimation();
                        }
                        return true;
                    }
                });
            }
        }
        // Defaults to the chat video cache path for this user and file. For a message with IOType
        // 0 and state 5, the attachment's recorded source path is used instead.
        String videoPath = CachePaths.chatVideoPath(mMessage.getUserId(), attachInfo.getFileName());
        if (mMessage.getIOType() == 0 &&
                mMessage.getState() == 5) {
            videoPath = attachInfo.getVideoSrcPath();
        }
        if (FileUtils.isFileExists(videoPath)) {
            mVideoPath = "file://" + videoPath;
            mYwVideoPlayer.setDataSource(mVideoPath, null, true);
        } else {
            mVideoPath = MessageWebApi.buildChatVideoUrl(attachInfo.getVideoWebPath(), attachInfo.getVideoFileName());
            mYwVideoPlayer.setDataSource(VideoProxyManager.getInstance().getProxy().getProxyUrl(mVideoPath, true), null, true);
        }
    }

    /**
     * 播放动态视频
     */
    private void playVideoByMomentInfo() {
        // Needs at least two attachments: index 0 is loaded as the cover image and index 1 is the
        // video.
        if (mMomentInfo == null || mMomentInfo.getMomentAttach() == null || mMomentInfo.getMomentAttach().getAttachList().size() < 2) {
            finish();
            return;
        }
        mVideoAttachInfo = mMomentInfo.getMomentAttach().getAttachList().get(1);
        String videoPath = MomentMediaHelper.getAttachCachePath(mVideoAttachInfo);
        mVideoPath = MomentMediaHelper.getAttachUrl(mVideoAttachInfo);
        ImageLoader2.getLoader().loadAttach(mMomentInfo.getMomentAttach().getAttachList().get(0), mMomentController.getCoverImage(), ImageLoader2.getLoader().getOptions(), "l");
        if (FileUtils.isFileExists(videoPath)) {
            mVideoPath = "file://" + videoPath;
            mYwVideoPlayer.setDataSource(mVideoPath, null, true);
        } else {
            mYwVideoPlayer.setDataSource(VideoProxyManager.getInstance().getProxy().getProxyUrl(mVideoPath, true), null, true);
        }
        //开启进入动画
        WebImageProxyView widthRatioImageView = mMomentController.getCoverImage();
        // Uses the same one-shot pre-draw wait as playVideoByMessage before starting the enter
        // animation.
        if (widthRatioImageView != null) {
            widthRatioImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (widthRatioImageView.getWidth() > 0) {
                        widthRatioImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        enterAnimation();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Starts the cover at the thumbnail's size and place, animates it to full size, then starts
     * the video. Example: a 1080x607 cover at (0, 656) with thumbnail Rect(40, 500, 300, 200)
     * gives mLeftDelta 40, mTopDelta -156, mWidthScale 300/1080 ≈ 0.278 and mHeightScale 200/607 ≈
     * 0.329.
     */
    private void enterAnimation() {
        // With no thumbnail rect there is no animation, and then nothing in this class calls start
        // on the player for moment or chat sources.
        if (mViewLocationRect == null) {
            return;
        }
        View coverImage = mMomentController.getCoverImage();
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
            int targetW = coverImage.getWidth();
            int targetH = coverImage.getHeight();
            final int screenW = BuildTypeHelper.getScreenWidth();
            final float screenH = BuildTypeHelper.getScreenHeight();
            // Screen height over width, for example 2340 / 1080 ≈ 2.17. It is compared below with
            // the video's height/width ratio.
            float screenRatio = 1f * screenH / screenW * 1f;
            int[] location = new int[2];
            coverImage.getLocationOnScreen(location);
            Logger2.debug("video_test", "screenLocation[0] = " + location[0] + ", screenLocation[1] = " + location[1]);
            mLeftDelta = mViewLocationRect.left - location[0];
            mTopDelta = mViewLocationRect.top - location[1];
            mWidthScale = mViewLocationRect.right * 1f / targetW;
            mHeightScale = mViewLocationRect.bottom * 1f / targetH;
            Logger2.debug("video_test", "mLeftDelta = " + mLeftDelta + ", mTopDelta = " + mTopDelta + ", mWidthScale = " + mWidthScale + ", mHeightScale = " + mHeightScale
                    + ", screenRatio = " + screenRatio + ", mHeightWidthRatio = " + mHeightWidthRatio);
            // A top-left pivot makes scale plus translation place the cover's top-left corner
            // exactly on the thumbnail's.
            coverImage.setPivotX(0);
            coverImage.setPivotY(0);
            coverImage.setScaleX(mWidthScale);
            coverImage.setScaleY(mHeightScale);
            coverImage.setTranslationX(mLeftDelta);
            coverImage.setTranslationY(mTopDelta);
            // These corrections run after the initial transforms have been applied, so they change
            // only the values exitAnimation later reads.
            if (mFrom == FROM_CHAT) {
                //消息里面的视频，可能会有一定的放大，需要校正中心
                if (mHeightWidthRatio < screenRatio) {
                    // Example: ratio 0.5625 against screen ratio 2.17 with mHeightScale 0.329
                    // gives newScaleY ≈ 0.329 / 0.5625 * 2.17 ≈ 1.27. With targetH 607, mTopDelta
                    // moves by (0.329 - 1.27) * 607 / 2 ≈ -285, from -156 to about -440, keeping
                    // the vertical center.
                    float newScaleY = mHeightScale / mHeightWidthRatio * screenRatio;
                    mTopDelta = (int) (mTopDelta + (mHeightScale - newScaleY) * targetH / 2);
                    mHeightScale = newScaleY;
                    Logger2.debug("video_test", "mLeftDelta = " + mLeftDelta + ", mTopDelta = " + mTopDelta + ", mWidthScale = " + mWidthScale + ", mHeightScale = " + mHeightScale);
                } else {
                    // For ratios at or above the screen ratio, the screen height divided by the
                    // ratio is compared with the screen width. Only when it is narrower is the
                    // horizontal scale widened, using the same center-keeping shift.
                    float screenWidth9ScaleH = screenH / mHeightWidthRatio;
                    if (screenWidth9ScaleH < screenW) {
                        float newScaleX = mWidthScale * screenW / screenWidth9ScaleH;
                        mLeftDelta = (int) (mLeftDelta + (mWidthScale - newScaleX) * targetW / 2);
                        mWidthScale = newScaleX;
                    }
                }
            }
            // The background starts transparent and fades to opaque black in step with the cover's
            // growth.
            mColorDrawable.setAlpha(0);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            // Video playback begins only in this end action, once the cover has reached full size.
            coverImage.animate()
                    .setDuration(DURATION)
                    .scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                    .setInterpolator(linearInterpolator)
                    .withEndAction(() -> mYwVideoPlayer.start());
            enterAnimator = ObjectAnimator.ofInt(mColorDrawable, "alpha", 255);
            enterAnimator.setInterpolator(linearInterpolator);
            enterAnimator.setDuration(DURATION);
            enterAnimator.start();
        }
    }

    /**
     * Shrinks the player view, not the cover, back to the stored thumbnail scale and offsets while
     * fading the background out, then runs endAction. With no player it finishes with a fade
     * instead.
     */
    private void exitAnimation(Runnable endAction) {
        if (mYwVideoPlayer == null) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }
        mMomentController.setVisibility(View.GONE);

        // Uses a top-left pivot to match the enter animation, so the same deltas and scales land
        // the corner on the thumbnail.
        mYwVideoPlayer.setPivotX(0);
        mYwVideoPlayer.setPivotY(0);


        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mYwVideoPlayer.animate()
                .setDuration(DURATION)
                .scaleX(mWidthScale).scaleY(mHeightScale).translationX(mLeftDelta).translationY(mTopDelta)
                .setInterpolator(linearInterpolator)
                .withEndAction(endAction);
        exitAnimator = ObjectAnimator.ofInt(mColorDrawable, "alpha", 255, 0);
        exitAnimator.setInterpolator(linearInterpolator);
        exitAnimator.setDuration(DURATION);
        exitAnimator.start();
    }

    @Override
    public void onClick(View v) {
        exitPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to exitPlayer and consumed, so default back handling cannot close
        // the activity without the exit animation.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitPlayer();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 comes from the single-friend picker opened by the forward item.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // Sends to the first selected friend only, since the picker was limited to
                    // one. AltData is removed from the message before a copy of it is resent.
                    int[] friendSelectorUserIdList = data.getIntArrayExtra("friend_selector_userid_list");
                    if (friendSelectorUserIdList != null && friendSelectorUserIdList.length > 0) {
                        mMessage.removeData(AltData.class);
                        ChatMessageManager.resendWithoutBubble(friendSelectorUserIdList[0], new Message(mMessage, false));
                        ToastUtils.showResourceDefault(R.string.vst_string_message_forwarded_toast_an);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompleted(HttpResult httpResult) {
        if (httpResult != null) {
            isEnd = httpResult.isEnd();
            // setDmContent treats a null page object like an empty page.
            MomentComment commentList = (MomentComment) httpResult.getObject();
            setDmContent(commentList);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_video);
        BarUtils.setStatusBarAlpha(this, 0, true);
        if (AudioPlaybackManager.getInstance().isPlaying()) {
            mIsPlayingMomentRecord = true;
            AudioPlaybackManager.getInstance().pause();
        }
        PermissionHelper.State permissionState = PermissionHelper.getState();
        if (permissionState != null && permissionState.getMode() == 1) {
            //语音
            AudioSingletonProvider.getNormalRoomAudio().beginInterruption();
        }
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
        // Paired with the message sent at the end of onDestroy.
        MessageProxy.sendEmptyMessage(40120350);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mYwVideoPlayer != null) {
            mYwVideoPlayer.release();
        }
        if (mDanmuView != null) {
            mDanmuView.stop();
        }
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        MessageProxy.sendEmptyMessage(40120351);
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        // Returns false for every message, leaving them all unhandled here.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing video. onResume restarts only a paused one, so a video that never
        // started is left alone.
        if (mYwVideoPlayer != null && mYwVideoPlayer.isPlaying()) {
            mYwVideoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mYwVideoPlayer != null && mYwVideoPlayer.isPaused()) {
            mYwVideoPlayer.restart();
        }
    }

    @Override
    public boolean willEnd() {
        getMoreComment();
        return false;
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        FileUtils.deleteFile(mVideoPath.replace("file://", ""));
        MessageProxy.sendMessage(40200035);
        finish();
    }

    private void saveCurrentVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showResourceDefault(R.string.reg_save_failed);
        } else if (path.startsWith("file://")) {
            saveVideo(path);
        } else if (!TextUtils.isEmpty(mVideoPath) && !mVideoPath.startsWith("file://")) {
            downloadAndSaveVideo(mVideoPath);
        } else {
            ToastUtils.showResourceDefault(R.string.reg_save_failed);
        }
    }

    private void downloadAndSaveVideo(String path) {
        // A second tap while a download is running only repeats the saving toast.
        if (mIsSavingVideo) {
            ToastUtils.showResourceDefault(R.string.common_saving);
            return;
        }
        mIsSavingVideo = true;
        ToastUtils.showResourceDefault(R.string.common_saving);
        // Downloads into a new local file, then copies it to the videos folder. The flag is
        // cleared on both success and error, so another save can start.
        String localPath = MomentMediaHelper.newVideoPath();
        VoiceMessageManager.getInstance().download(path, localPath, new DownloadObserver() {
            @Override
            public void onComplete() {
                mIsSavingVideo = false;
                saveVideo("file://" + localPath);
                ToastUtils.showResourceDefault(R.string.common_save_success);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIsSavingVideo = false;
                ToastUtils.showResourceDefault(R.string.vst_string_message_attach_download_failed);
            }
        });
    }

    private void saveVideo(final String path) {
        final Context context = MomentVideoUI.this.getContext();
        SaveImageHelper2.copyToVideosDir(context, path.replace("file://", ""), "mp4");
    }
}
