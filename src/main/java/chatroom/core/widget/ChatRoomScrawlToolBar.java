/*
 * Chat room toolbar that shows scrawl, video and voice icons according to room state read from
 * static managers, and reacts to taps on them. The constructors inflate the layout, look up the
 * views and bind every icon to one onClick, which branches on the view id. The bar has two refresh
 * paths. updateButtonVisibility decides the scrawl icons from owner, seat and admin state and the
 * video icons from capture state. refreshVisibility hides those icons and leaves only the voice
 * icon's state. Scrawl open and close taps go to the listener set by setOnScrawlFunctionListener;
 * the other taps call static helpers directly.
 */
package chatroom.core.widget;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.prefs.UserSettings;

import beauty.manager.BeautyManager;

import chatroom.core.model.OnScrawlFunctionListener;
import chatroom.core.model.PrisePowerInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import toast.ToastUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.Locale;

public class ChatRoomScrawlToolBar extends RelativeLayout implements View.OnClickListener
{
    private ImageView scrawlCancelIcon;
    private ImageView scrawlingIcon;
    private ImageView videoPasterIcon;
    private HintBubbleView pasterTipsBubble;
    private ImageView voiceIcon;

    private ImageView videoReverseIcon;
    private ImageView videoCloseIcon;
    private LinearLayout contentLayout;
    private RoomOwnerVoicePopupWindow voicePopup;

    private void showVoicePowerPopup()
    {
        // If no entry is found, or its count is below its threshold, a toast gives the needed
        // threshold; otherwise the voice popup opens.
        PrisePowerInfo powerInfo = ChatRoomManager.findPrisePower(5);
        if (powerInfo == null || ((powerInfo.getPriseCount()) < powerInfo.getThreshold()))
        {
            if (powerInfo != null)
            {
                ToastUtils.showTextDefault(String.format(Locale.ENGLISH,
                        AppContext.getApplication().getString(R.string.vst_string_room_voice_power_limit), String.valueOf(powerInfo.getThreshold())));
            }
            else
            {
                // With no entry to read a threshold from, the toast shows a fixed 5000.
                ToastUtils.showTextDefault(String.format(Locale.ENGLISH,
                        AppContext.getApplication().getString(R.string.vst_string_room_voice_power_limit), String.valueOf(5000)));
            }
        }
        else
        {
            // The popup is created on first use and reused after that, anchored to the root view
            // of this bar.
            if (voicePopup == null)
            {
                voicePopup = new RoomOwnerVoicePopupWindow(getContext());
            }
            voicePopup.show(getRootView());
        }
    }

    public ChatRoomScrawlToolBar(Context context)
    {
        super(context);
        // Both constructors run the same setup, so the bar works whether it is created in code or
        // inflated from XML.
        initView();
    }

    public ChatRoomScrawlToolBar(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    private void findToolBarViews()
    {
        scrawlCancelIcon = findViewById(R.id.chat_room_icon_scrawl_cancel);
        scrawlingIcon = findViewById(R.id.chat_room_icon_scrawling);
        videoPasterIcon = findViewById(R.id.chat_room_icon_video_paster);
        pasterTipsBubble = findViewById(R.id.chat_room_icon_video_paster_tips);
        voiceIcon = findViewById(R.id.chat_room_icon_voice);
        contentLayout = findViewById(R.id.content_layout);
        videoReverseIcon = findViewById(R.id.chat_room_icon_video_reverse);
        videoCloseIcon = findViewById(R.id.chat_room_icon_video_close);
    }

    private void initView()
    {
        // Inflating with this as the parent makes the layout's views children of this
        // RelativeLayout. The lookups must come after this, and listener binding after the
        // lookups, or the fields would be null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_room_scrawl_tool_bar, this);
        findToolBarViews();
        bindClickListeners();
        // Turning clipping off lets child views such as the hint bubble draw outside this view's
        // bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void bindClickListeners()
    {
        scrawlingIcon.setOnClickListener(this); // 开启涂鸦
        scrawlCancelIcon.setOnClickListener(this);// 取消涂鸦
        videoPasterIcon.setOnClickListener(this); // 视频贴纸
        voiceIcon.setOnClickListener(this);// 上麦
        videoReverseIcon.setOnClickListener(this);// 翻转视频
        videoCloseIcon.setOnClickListener(this);// 关闭视频
    }

    /**
     * 更新涂鸦与视频位置,获取实际功能展示/隐藏的状态
     */
    public void updateButtonVisibility()
    {
        // 涂鸦判断
        if (!RoomUIManager.isScrawlActive())
        {
            scrawlCancelIcon.setVisibility(GONE);
            scrawlingIcon.setVisibility(GONE);
        }
        else
        {
            // When scrawl is active, the owner and users on a seat get the start icon unless an
            // admin is present, and then get neither icon. Other users get the cancel icon only
            // when an admin is present, and the start icon otherwise.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()))
            {
                if (RoomUIManager.isAdminPresent())
                {
                    scrawlCancelIcon.setVisibility(GONE);
                    scrawlingIcon.setVisibility(GONE);
                }
                else
                {
                    scrawlCancelIcon.setVisibility(GONE);
                    scrawlingIcon.setVisibility(VISIBLE);
                }
            }
            else
            {
                if (RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId()))
                {
                    if (RoomUIManager.isAdminPresent())
                    {
                        scrawlCancelIcon.setVisibility(GONE);
                        scrawlingIcon.setVisibility(GONE);
                    }
                    else
                    {
                        scrawlCancelIcon.setVisibility(GONE);
                        scrawlingIcon.setVisibility(VISIBLE);
                    }
                }
                else
                {
                    if (RoomUIManager.isAdminPresent())
                    {
                        scrawlCancelIcon.setVisibility(VISIBLE);
                        scrawlingIcon.setVisibility(GONE);
                    }
                    else
                    {
                        scrawlCancelIcon.setVisibility(GONE);
                        scrawlingIcon.setVisibility(VISIBLE);
                    }
                }
            }
        }

        // 视频
        if (!VideoManager.isCaptureActive())
        {
            // Without an active capture, all three video icons and the paster hint bubble are
            // hidden.
            videoPasterIcon.setVisibility(GONE);
            videoCloseIcon.setVisibility(GONE); // 关闭视频
            videoReverseIcon.setVisibility(GONE); // 翻转视频
            pasterTipsBubble.hide();
        }
        else
        {
            videoCloseIcon.setVisibility(VISIBLE); // 关闭视频
            videoReverseIcon.setVisibility(VISIBLE); // 翻转视频
            videoPasterIcon.setVisibility(VISIBLE);
            // The flag is cleared before the bubble shows, so the hint appears at most once per
            // stored setting. Later calls skip it.
            if (UserSettings.isShowVideoStickersBubbleView())
            {
                UserSettings.setIsShowVideoStickersBubbleView(false);
                // The bubble is centred on the paster icon and shifted 5 px left. For example, an
                // icon at x=100 with width 40 puts the bubble at 100 + 20 - 5 = 115. The width is
                // halved with integer division.
                pasterTipsBubble.setX(videoPasterIcon.getX() + videoPasterIcon.getWidth() / 2 - 5);
                pasterTipsBubble.show();
            }
        }

        // This path always hides the voice icon; refreshVisibility is the only place that can show
        // it.
        voiceIcon.setVisibility(GONE);

        // The close and reverse icons are left out of this check. They are visible exactly when
        // the paster icon is, so leaving them out doesn't change the result.
        if (scrawlCancelIcon.getVisibility() == GONE &&
                scrawlingIcon.getVisibility() == GONE &&
                videoPasterIcon.getVisibility() == GONE &&
                voiceIcon.getVisibility() == GONE)
        {
            contentLayout.setBackground(null);
        }
        else
        {
            contentLayout.setBackgroundResource(R.drawable.bg_chat_room_scrawl_tool_bar);
        }
    }

    /**
     * 刷新显示状态
     */
    public void refreshVisibility()
    {
        // 麦克风图标每次更新在此处
        voiceIcon.setVisibility(ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && !ChatRoomManager.hasSoloMember() ? VISIBLE : GONE);
        // 涂鸦，关闭涂鸦，视频贴纸，翻转视频，关闭视频等图标每次都隐藏
        boolean isSurfaceVisible = false;
        ViewHelper.setViewShow(isSurfaceVisible, scrawlingIcon, scrawlCancelIcon, videoPasterIcon, videoReverseIcon, videoCloseIcon);
        // The next line sets the bar's visibility again, so the bar ends up visible or gone
        // together with the voice icon.
        setVisibility(VideoManager.isCaptureActive() ? VISIBLE : GONE);
        // 麦克风图标是否显示
        setVisibility(voiceIcon.getVisibility());
    }

    @Override
    public void onClick(View v)
    {
        // Ids that match none of the branches are ignored.
        int viewId = v.getId();
        if (viewId == R.id.chat_room_icon_scrawl_cancel)
        { // 关闭涂鸦
            // With no listener set, the scrawl start and cancel taps do nothing.
            if (scrawlListener != null)
                scrawlListener.onCloseListener();
        }
        else if (viewId == R.id.chat_room_icon_scrawling)
        { // 开启涂鸦
            if (scrawlListener != null)
                scrawlListener.onOpenListener();
        }
        else if (viewId == R.id.chat_room_icon_video_paster)
        { // 视频贴纸
            // The beauty dialog opens only once BeautyManager reports it ready; otherwise the user
            // gets a toast.
            if (BeautyManager.getBeautyReady())
            {
                BeautyManager.showBeautyDialog("liveBeautyFrom");
            }
            else
            {
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_beauty_invalid));
            }
        }
        else if (viewId == R.id.chat_room_icon_voice)
        { // 上麦
            showVoicePowerPopup();
        }
        else if (viewId == R.id.chat_room_icon_video_reverse)
        { // 翻转视频
            ChatRoomVideoHelper.stopPreview();
        }
        else if (viewId == R.id.chat_room_icon_video_close)
        { // 关闭视频
            ChatRoomVideoHelper.stopSelfVideo();
        }

    }

    /**
     * The listener can be replaced or cleared at any time, because onClick reads the field on each
     * tap.
     */
    public void setOnScrawlFunctionListener(OnScrawlFunctionListener listener)
    {
        scrawlListener = listener;
    }

    private OnScrawlFunctionListener scrawlListener;
}
