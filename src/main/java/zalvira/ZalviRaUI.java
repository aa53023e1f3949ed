/*
 * Runs a public chat hall screen in two variants, a common hall and a same-city hall chosen by the
 * EXTRA_ROOM_TYPE extra. It shows the messages held by ZalviRaManager and sends text, emoji and
 * voice messages through it. The lifecycle hooks read the extras, build the views and then join
 * the room: at once for the common hall, or after a province is known for the same-city hall.
 * finish() leaves the room and resets the manager. Server updates arrive as handler messages whose
 * codes are registered from mMessages and dispatched in handleMessage. Gift animations wait in a
 * manager-held queue and play one at a time, each started from onAnimatorEnd of the one before.
 */
package zalvira;

import toast.ToastUtils;

import app.chat.callback.ZalviRaManager;

import gift3.RedEnvelopeRain;

import app.config.MockPropertyTable;

import inputfunc.FuncItem;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.MessageWebApi;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.chat.message.MessageUtils;
import app.chat.message.VoiceMessageManager;
import app.chatroom.room.RoomEntryManager;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.prefs.UserSettings;
import app.spans.SpanInputFilter;
import app.spans.TextTagSpan;
import home.widget.TextLimitFilter;
import logging.Logger2;

import zalvira.adapter.ZalviRaAdapter;
import zalvira.model.IPublishMsg;
import zalvira.widget.GiftAnimRankingLayer;

import chatroom.core.model.JoinRoom;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.ObservableListView;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrSimpleProgressHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.ui.UserDisplayUtils;
import common.widget.NumSelectorView;
import common.widget.TimerText;
import common.widget.dialog.CustomDialog;
import common.widget.dialog.CustomDialogController;
import common.widget.inputbox.ChatInputBox;
import common.widget.inputbox.ChatInputNewBox;
import common.widget.inputbox.InputSmoothSwitchRoot;
import common.widget.inputbox.TypicalInputBox;
import common.widget.inputbox.core.ImageItemView;

import friend.FriendHomeUI;

import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.SpreadGiftSetUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import message.model.AltData;
import message.model.EmojiData;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.Message;
import message.model.ShareLinkData;
import message.model.TextData;
import message.model.VoiceAttachmentData;
import message.widget.VoiceTipsBar;

import app.request.PublicRoomApi;

import location3.LocationCallback;
import location3.LocationInfo;
import location3.LocationPermissionGuard;
import location3.LocationPermissions;
import location3.LocationService;
import location3.LocationSwitchListener;
import location3.LocationSwitchObserver;

import ornament.model.StickerDetailsBean;

import setting.AccountSafetyUI;

/**
 * The activity is its own listener for the input box, the recorder, the adapter's @ clicks and
 * dialog state, pull-to-refresh, the GPS switch and the gift-animation end, so all of these
 * callbacks share the fields below.
 */
public class ZalviRaUI extends BaseActivity implements ChatInputBox.SendListener, TypicalInputBox.OnRecorderListener,
        ZalviRaAdapter.OnAltClickListener, View.OnTouchListener, View.OnClickListener, OnRefreshListener, LocationSwitchListener,
        GiftAnimRankingLayer.AnimatorEndListener, ZalviRaAdapter.DialogStateListener, TypicalInputBox.OnShortCutClickListener {

    /**
     * Int extra holding the room id; onPreInitView falls back to 1 when it is absent.
     */
    public final static String EXTRA_ROOM_ID = "extra_room_id";

    /**
     * Int extra holding EXTRA_COMMON_CHAT_HALL or EXTRA_SAME_CITY_CHAT_HALL; this value picks the
     * header, the layouts and the join path.
     */
    public final static String EXTRA_ROOM_TYPE = "extra_room_type";

    public final static String EXTRA_ROOM_NAME = "extra_room_name";

    /**
     * String extra that, when non-empty, sendShareWebPage posts once the room join is accepted.
     */
    public final static String EXTRA_SHARE_TEXT = "extra_share_text";

    /**
     * Room-type value for the common hall, and the default when the extra is missing; only this
     * type shows the best-gift bar and the publish notice.
     */
    public static final int EXTRA_COMMON_CHAT_HALL = 0;

    /**
     * Room-type value for the same-city hall, whose room name comes from the located province and
     * whose content stays hidden until location is ready.
     */
    public static final int EXTRA_SAME_CITY_CHAT_HALL = 1;
    private PtrWithListView mPtrListView;

    private ObservableListView mMsgListView;

    private VoiceTipsBar mVoiceTipsBar;

    private View mProgressBar;

    private ZalviRaAdapter mAdapter;

    private GiftAnimRankingLayer mAnimRankingLayer;

    private InputSmoothSwitchRoot mRootLayout;

    private TextView mPublishContent;

    private ViewGroup mPublishLayout;

    private WebImageProxyView mPublishAvatar;

    private TimerText mPublishTimer;

    private View mGiftLayout;

    private WebImageProxyView mGiftSenderAvatar;

    private WebImageProxyView mGiftRecverAvatar;

    private WebImageProxyView mGiftIcon;

    private TextView mGiftSenderName;

    private TextView mBindPhoneView;

    /**
     * Compared with arg2 of code 40220001 and arg1 of code 40220011, so messages meant for other
     * rooms are ignored.
     */
    private int mPublicRoomId;

    /**
     * Empty until a province is known in the same-city hall; setSameCityRightButtom hides the
     * header button while it is empty.
     */
    private String mPublicRoomName = "";

    private int mPublicRoomType;

    /**
     * True from the start of one gift enter animation until onAnimatorEnd, so only one animation
     * plays at a time.
     */
    private boolean isPlayingGiftAnim = false;

    private View mCommonLayout;
    private View mLocationErrorLayout;

    private LocationCallback mOnLocationListener;

    /** the presenter for gps switch observed  
     *  */    
    private LocationSwitchObserver mGpsPresenter;


    /** whether the list may auto-scroll to newly arrived messages
     *  */    
    private boolean mCanScroll = true;

    /** the message count at the moment the dialog was shown
     *  */    
    private int mLastSize;

    /** the floating layout to prompt the latest Alt message  
     *  */    
    private View mAltMeRootView;

    private WebImageProxyView mAltAvatar;

    private Message mAltMessage;

    private ChatInputNewBox mChatInputNewBox;


    /**
     * Plays the distribute-gift effect inside the content layout when code 40220011 carries a
     * GiftSpreadData for this room.
     */
    private RedEnvelopeRain mDistributeGiftAnimator = new RedEnvelopeRain();
    /**
     * Handler message codes registered in onCreate; each code with behaviour is handled in
     * handleMessage, and 40220004 falls through to its default branch.
     */
    private int[] mMessages = new int[]{
            40220001,
            40220002,
            40220004,
            40220003,
            40220005,
            40220006,
            40070011,
            40070012,
            40220007,
            40220008,
            40220009,
            40220010,
            40220012,
            40150011,
            40220011,
            40220013,
            40220017
    };
    
    /**
     * Walks backwards, so the latest entry equal to the message wins; returns -1 for a null
     * message or when no entry matches.
     */
    private int findAltPosition(Message message, List<Message> messageList) {
        if (null != message) {
            for (int i = messageList.size() - 1; i >= 0; i--) {
                if (message.equals(messageList.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    /**
     * Clearing mAltMessage matters because the prompt's click handler jumps to whatever
     * mAltMessage holds.
     */
    private void hideAltMe() {
        mAltMeRootView.setVisibility(View.GONE);
        mAltMessage = null;
    }

    /**
     * Needs mRootLayout and mMsgListView to be set already, which is why onInitView calls it last.
     */
    private void initNewInputBox() {
        mChatInputNewBox = (ChatInputNewBox) $(R.id.chat_input_new_box);
        List<FuncItem> funcList = new ArrayList<>();
        funcList.add(new FuncItem(7, R.drawable.icon_input_func_notice,
                R.drawable.icon_input_func_notice, getResources().getString(R.string.vst_string_chat_input_func_notice)));
        mChatInputNewBox.setVoiceShow(false);
        mChatInputNewBox.setFuncList(funcList);
        mChatInputNewBox.setOnSendListener(this);
        mChatInputNewBox.setPageType(3);
        mRootLayout.setInputBox(mChatInputNewBox);
        View contentView = $(R.id.content);
        mChatInputNewBox.setInputNewBoxListener(new ChatInputNewBox.InputNewBoxListener() {


            // Height 0 with weight 1 lets the content area fill whatever space the collapsed input
            // box leaves.
            @Override
            public void onFuncCollapsed() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.height = 0;
                params.weight = 1;
                contentView.setLayoutParams(params);
            }

            // Freezes the content at its current pixel height with weight 0, so opening the panel
            // does not squeeze the message list while the panel grows.
            @Override
            public void onFuncExpanded() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.height = contentView.getHeight();
                params.weight = 0;
                contentView.setLayoutParams(params);
            }

            @Override
            public void setRecordingState(boolean isShow) {

            }
        });

        // On each ACTION_DOWN whose point lies outside the box's global visible rect, the box's
        // handleTouchOutside result decides whether the list intercepts the touch. Other actions,
        // and touches inside the box, are never intercepted.
        mMsgListView.setOnInterceptTouchListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Rect boxRect = new Rect();
                if (mChatInputNewBox != null && mChatInputNewBox.getGlobalVisibleRect(boxRect) && !boxRect.contains((int) event.getX(), (int) event.getY())) {
                    return mChatInputNewBox.handleTouchOutside();
                }
            }
            return false;
        });

        // The same-city hall switches the box into city-chat mode and shows the send icon straight
        // away.
        if (mPublicRoomType == EXTRA_SAME_CITY_CHAT_HALL) {
            mChatInputNewBox.setCityChat(true);
            mChatInputNewBox.showSendIcon();
        }
    }

    /**
     * Stops at the first failing check (network, online state, an ongoing system call) with a
     * toast or network prompt; only when all pass does it enter the room linked to the gift.
     */
    private void joinChatRoomIfCan(int roomId) {
        BaseActivity activity = (BaseActivity) getContext();
        if (activity.showNetworkUnavailableIfNeed()) {
            return;
        }
        if(!MasterManager.isUserOnline()) {
        	activity.showToast(R.string.common_network_poor);
        	return;
        }
        if (PhoneHelper.isSystemCalling(activity)) {
            activity.showToast(R.string.message_sys_tel_be_used);
            return;
        }
        RoomEntryManager.enterRoomDirectly(activity, new JoinRoom(roomId, 32, 1, ""));
    }

    /**
     * The progress bar shown here stays up until handleMessage receives code 40220001 or 40220003.
     * When the honor query returns null, an empty UserHonor is sent so the join request still goes
     * out.
     */
    private void joinPublicRoom() {
        if (!showNetworkUnavailableIfNeed()) {
            mProgressBar.setVisibility(View.VISIBLE);
            UserDisplayUtils.queryHonorOnly(MasterManager.getMasterId(), (userCard, userHonor) -> {

                UserHonor honors;
                if (userHonor == null) {
                    honors = new UserHonor();
                } else {
                    honors = userHonor;
                }
                PublicRoomApi.joinPublicRoom(mPublicRoomId, mPublicRoomName, VersionUtils.getVersionMinor(), honors);
            },false);


        }
    }
    /**
     * The observer and the callback are created once and reused, since both the GPS-switch handler
     * and later calls rely on the same mOnLocationListener.
     */
    private void requestLocation() {
        if (mGpsPresenter == null) {
            mGpsPresenter = new LocationSwitchObserver(getContext(), this);
        }
        if (mOnLocationListener == null) {
            mOnLocationListener = new LocationCallback() {

                @Override
                public void onLocationChanged(LocationInfo locationInfo) {
                    String info = LocationService.getInstance().getProvince();
                    if (!TextUtils.isEmpty(info) && LocationPermissions.isLocationReady()) {
                        mPublicRoomName = info;
                        mLocationErrorLayout.setVisibility(View.GONE);
                        mCommonLayout.setVisibility(View.VISIBLE);
                        setSameCityRightButtom();
                        joinPublicRoom();
                    }
                }
            };
        }

        // With no cached location the listener is added only when the transaction reports it is
        // not a repeat, so repeated calls within its window do not pile up listeners. With a
        // cached location and a province, it joins at once.
        if(LocationService.getInstance().getLastLocation() == null){
            if(!TransactionManager.newTransaction(
                    "requestLocation", null,
                    15000L, 1500L, null).isRepeated()) {
                LocationService.getInstance().addListener(mOnLocationListener);
            }
        } 
        else {
            if(LocationPermissions.isLocationReady() && !TextUtils.isEmpty(LocationService.getInstance().getProvince())){
                mPublicRoomName = LocationService.getInstance().getProvince();
                setSameCityRightButtom();
                joinPublicRoom();
            }
        } 
    }

    /**
     * sends a message to the chat hall
     */
    private boolean sendMessage(Message message, Callback<Boolean> callback) {
        return ZalviRaManager.sendMessageWithCallback(message, this, callback);
    }

    /**
     * The share text is split on '#': part 1 is the title, part 2 holds the content, where the
     * text before the first "http" becomes the body and the rest the link. For "x#News#Hello
     * http-part" this gives title "News", body "Hello " and link "http-part".
     */
    private void sendShareWebPage() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHARE_TEXT))) {
            try {
                String text = getIntent().getStringExtra(EXTRA_SHARE_TEXT);
                String title = text.split("#")[1];
                String content = text.split("#")[2];
                String contentSub = content.substring(0, content.indexOf("http"));
                String url = content.substring(content.indexOf("http"));
                ShareLinkData linkData = new ShareLinkData();
                linkData.setTitle(title);
                linkData.setContent(contentSub);
                linkData.setUrl(url);
                Message message = new Message();
                message.setMsgType(4);
                message.addData(linkData);
                ZalviRaManager.sendMessageWithCoin(message, this);

            } catch (Exception e) {
                e.printStackTrace();
                String msg = getIntent().getStringExtra(EXTRA_SHARE_TEXT);
                Message message = new Message();
                TextData data = new TextData(msg);
                message.addData(data);
                ZalviRaManager.sendMessageWithCoin(message, this);
            }
        }
    }

    /**
     * Shows the room name with a 10x12 dp location icon and 4 dp padding, and disables the button
     * so it works only as a label; an empty name hides it.
     */
    private void setSameCityRightButtom() {
        if (!TextUtils.isEmpty(mPublicRoomName)) {
            getHeader().getRightTextButton().setVisibility(View.VISIBLE);
            getHeader().getRightTextButton().setText(mPublicRoomName);
            getHeader().getRightTextButton().setTextSize(12);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_chat_room_list_location);
            drawable.setBounds(0, 0, ViewHelper.dp2px(getContext(), 10), ViewHelper.dp2px(getContext(), 12));
            getHeader().getRightTextButton().setCompoundDrawables(drawable, null, null, null);
            getHeader().getRightTextButton().setCompoundDrawablePadding(ViewHelper.dp2px(getContext(), 4));
            getHeader().getRightTextButton().setEnabled(false);
        } else {
            getHeader().getRightTextButton().setVisibility(View.GONE);
        }


    }

    /**
     * show the Alt prompt bar
     */
    private void showAltMe(Message message) {
        // The click handler reads the mAltMessage field rather than the argument, so a tap always
        // jumps to the most recently stored @ message. If that message is no longer in the list,
        // the prompt just hides.
        mAltMeRootView.setVisibility(View.VISIBLE);
        mAltMeRootView.setOnClickListener(v -> {
            int position = findAltPosition(mAltMessage, mAdapter.getItems());
            if (position > -1) {
                mMsgListView.setSelection(position);
            }
            hideAltMe();
        });
        ImageLoader2.getInstance().loadAvatar(message.getUserId(), mAltAvatar, "xxs");
    }

    /**
     * show the publish message content update dialog
     */
    private void showPublishDialog() {
        // Builds a dialog with a 20-character content field, a number selector whose minimum
        // starts at ZalviRaManager.getPublishCost(), a grey hint text, and two buttons.
        View zalviRaPublishNumSelector = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.chat_hall_publish_num_selector, null);
        // The describe text is small and light grey.
        CustomDialogController.TextViewElement describeElement = new CustomDialogController.TextViewElement(getContext())
                .setMargins(0, ViewHelper.dp2px(getContext(), 10), 0, ViewHelper.dp2px(getContext(), 5));
        describeElement.getView().setTextColor(Color.LTGRAY);
        describeElement.getView().setTextSize(12);
        NumSelectorView selector = (NumSelectorView) zalviRaPublishNumSelector
                .findViewById(R.id.num_selector);
        selector.setMinNum(ZalviRaManager.getPublishCost());
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .setTitleRes(R.string.vst_string_chat_hall_publish_title)
                .setExitBtnVisible2(true)
                .setWidth2(ViewHelper.dp2px(getContext(), 270))
                .setShowInputAble2(true)
                .addEditText(R.string.vst_string_chat_input_hint_publish, new CustomDialogController.EditTextElement(getContext())
                        .setHeight(ViewHelper.dp2px(getContext(), 55))
                        .setGravity(Gravity.START)
                        .setMaxLength(20)
                        .setTag("content")
                        .setOnTextChanged((editText, controller) -> controller.notifyValue("edit_change", editText)))
                .addElement(new CustomDialogController.RadioGroupElement(this, zalviRaPublishNumSelector)
                        .setMargins(0, ViewHelper.dp2px(getContext(), 13), 0, ViewHelper.dp2px(getContext(), 10)).setTag("num_select"))
                .addTextView(getString(R.string.vst_string_chat_input_publish_describe), false,
                        describeElement)
                .setNeutralButton(R.string.common_cancel, d -> {
                    CustomDialogController.DialogElement element = d.getController().findElementByTag("content");
                    if (element != null) {
                        ActivityHelper.hideSoftInput((Activity) getContext(), element.getView());
                    }
                    d.dismiss();
                })
                .setNegativeButton(getString(R.string.vst_string_common_ok), false, d -> {
                    NumSelectorView selector2 = (NumSelectorView) d
                            .findViewById(R.id.num_selector);
                    String text;
                    CustomDialogController.DialogElement element = d.getController().findElementByTag("content");
                    if (element != null) {
                        text = ((EditText) element.getView()).getText().toString();
                        ActivityHelper.hideSoftInput((Activity) getContext(), element.getView());
                    } else {
                        text = "";
                    }
                    if (selector2 != null) {
                        int money = selector2.getSelectedNum();
                        PublicRoomApi.noticePublicRoom(1, UserCardManager.getMasterCard().getUserName(), text, money);
                    }


                })
                .setOnShowListener((controller, tag, data) -> {
                    // Each "edit_change" disables the first button and then enables it only when
                    // the reported data is a non-empty string, so the button follows whether the
                    // field has text.
                    if ("edit_change".equals(tag)) {
                        if (controller.getFirstButtonView() != null) {
                            controller.getFirstButtonView().setEnabled(false);
                        }
                        if (data != null && !TextUtils.isEmpty((String) data)) {
                            if (controller.getFirstButtonView() != null) {
                                controller.getFirstButtonView().setEnabled(true);
                            }
                        } else {
                            if (controller.getFirstButtonView() != null) {
                                controller.getFirstButtonView().setEnabled(false);
                            }
                        }
                    }
                })
                .setMessageHandler((dialog, msg) -> {
                    switch (msg.what) {
                        // The selector minimum is raised to arg1 + 10, so a reported 50 makes 60
                        // the lowest selectable amount, and a toast tells the user.
                        case 40220014:
                            int price = msg.arg1 + 10;
                            NumSelectorView selector2 = (NumSelectorView) dialog
                                    .findViewById(R.id.num_selector);
                            if (selector2 != null) {
                                selector2.setMinNum(price);
                            }
                            ToastUtils.showResourceDefault(R.string.vst_string_chat_hall_publish_price_changed);
                            break;
                        case 40220015:
                            dialog.dismiss();
                            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_hall_notice_success));
                            break;
                        default:
                            break;
                    }

                }, 40220014, 40220015);
        builder.show(this, "");
    }

    /**
     * extract the latest publish message to show in the widget
     */
    private void showPublishMsg() {
        // Stopping and resetting first keeps an old countdown from running on when the notice is
        // replaced or hidden.
        mPublishTimer.stopTimer();
        mPublishTimer.reset();
        // The notice shows only in the common hall, and only while the manager's publish message
        // still has time left; the timer then counts from that remaining time against a 3600
        // maximum.
        if (mPublicRoomType == EXTRA_COMMON_CHAT_HALL && ZalviRaManager.getPublishMsg() != null && ZalviRaManager.getPublishMsg().calculateCurrentLeftTime() > 0) {
            IPublishMsg publishMsg = ZalviRaManager.getPublishMsg();
            mPublishLayout.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadAvatar(publishMsg.getUserId(), mPublishAvatar, "xxs");
            mPublishContent.setText(publishMsg.getContent());
            mPublishTimer.setMaxDuration(3600);
            mPublishTimer.setCurrentDuration(publishMsg.calculateCurrentLeftTime());
            mPublishTimer.startTimer();
            Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.enter_down);
            mPublishLayout.startAnimation(enterAnimation);
        } else {
            Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.exit_up);
            mPublishLayout.startAnimation(exitAnimation);
            mPublishLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the room id and type extras, so the share text is not sent and the name comes from
     * its default or from location.
     */
    public static void startActivity(Context context, int roomId,int roomType) {
        Intent intent = new Intent(context, ZalviRaUI.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        context.startActivity(intent);
    }

    /**
     * extract the best gift message to show in the widget
     */
    private void updateBestGift() {
        // Shown only in the common hall when the displayed message carries GiftNotifyData;
        // otherwise the bar is hidden and both avatar listeners are cleared so hidden views keep
        // no stale data.
        Message msg = ZalviRaManager.getDisplayedMessage();
        if (mPublicRoomType == EXTRA_COMMON_CHAT_HALL && msg != null && msg.getData(GiftNotifyData.class) != null) {
            mGiftLayout.setVisibility(View.VISIBLE);
            GiftNotifyData data = msg.getData(GiftNotifyData.class);
            ImageLoader2.getInstance().loadAvatar(data.getGiverId(), mGiftSenderAvatar, "xxs");
            mGiftSenderName.setText(UserDisplayUtils.getDisplayNameOrDefault(data.getGiverId(), null, data.getGiverName()));
            ImageLoader2.getInstance().loadAvatar(data.getReceiverId(), mGiftRecverAvatar, "xxs");
            ImageLoader2.getGiftImageLoader().loadGiftIcon(data.getProductId(), "m", mGiftIcon);
            mGiftSenderAvatar.setOnClickListener(v -> FriendHomeUI.startActivity(ZalviRaUI.this, data.getGiverId(), 0, 2, ZalviRaUI.class.getSimpleName()));
            mGiftRecverAvatar.setOnClickListener(v -> FriendHomeUI.startActivity(ZalviRaUI.this, data.getReceiverId(), 0, 2, ZalviRaUI.class.getSimpleName()));
        } else {

            mGiftLayout.setVisibility(View.GONE);
            mGiftSenderAvatar.setOnClickListener(null);
            mGiftRecverAvatar.setOnClickListener(null);
        }

    }

    private void updateData() {
        // This test uses the old item count, before the list is replaced. With 50 items, a last
        // visible position of 47 triggers the scroll and 46 does not. The posted lambda reads
        // getCount() when it runs, so it lands on the new last row.
        if (mCanScroll && mMsgListView.getLastVisiblePosition() >= mAdapter.getCount() - 3) {
            getHandler().post(() -> mMsgListView.setSelection(mAdapter.getCount() - 1));
        }
        // The adapter's list is replaced in place by a fresh copy from the manager, so the adapter
        // never shares the manager's own list.
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(ZalviRaManager.getMessagesCopy());
        mAdapter.notifyDataSetChanged();
        updatePullMode();
    }

    /**
     * msg.arg1 is the coin cost and msg.arg2 the free-message count. Above 10 free messages the
     * default hint is shown, 1 to 10 shows the count (5 gives the free-count hint with 5), and 0
     * or fewer shows the coin cost.
     */
    private void updateFreeCnt(android.os.Message msg) {
        if (mChatInputNewBox == null) {
            return;
        }
        int coin = msg.arg1;
        int freeCnt = msg.arg2;
        String hint;
        if (freeCnt > 10) {
            hint = AppContext.getString2(R.string.vst_string_chat_input_content_hint);
        } else if (freeCnt > 0) {
            hint = String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_chat_hall_free_cnt), freeCnt);
        } else {
            hint = String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_chat_hall_send_coin), coin);
        }
        mChatInputNewBox.getEditText().setHint(hint);
    }

    /**
     * limits the input text length and filters spans in the input box
     */
    private void updateInputBox() {
        // The length filter runs before SpanInputFilter, and afterTextChanged truncates again to
        // the same limit of 300, showing the same toast.
        TextLimitFilter textLimitFilter = new TextLimitFilter(300, () ->
                showToast(getString(R.string.vst_string_normal_msg_text_beyond_max_byte, "500")));
        mChatInputNewBox.getEditText().setFilters(new InputFilter[]{textLimitFilter, new SpanInputFilter()});
        mChatInputNewBox.setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TextLimitFilter.truncateText(mChatInputNewBox.getEditText(), 300, this::showBeyondMaxToast);
            }

            private void showBeyondMaxToast() {
                showToast(getString(R.string.vst_string_normal_msg_text_beyond_max_byte, "500"));
            }
        });
    }

    private void updatePhoneBindMask() {
    }

    /**
     * Pull-to-refresh, which loads history, is enabled only while the manager reports that sending
     * is allowed; this runs at init and after every list update.
     */
    private void updatePullMode() {
        mPtrListView.setPullToRefreshEnabled(ZalviRaManager.isSendAllowed());
    }

    /**
     * Used as a gate by sendText and sendEmoji; an illegal name shows a toast and blocks the send.
     */
    public boolean checkUserName() {
        boolean b = MasterManager.getMaster().isNameIsLegal();
        if (!b) {
            showToast(R.string.vst_string_common_username_illegal);
        }
        return b;
    }

    /**
     * While an adapter dialog is open, auto-scroll stops and the count is recorded. On close,
     * fewer than 3 new messages sends the list to the end: 40 at open and 42 at close jumps to row
     * 41, while 43 stays put.
     */
    @Override
    public void dialogSate(boolean show) {
        mCanScroll = !show;
        if (show) {
            mLastSize = mAdapter.getCount();
        } else {
            if ((mAdapter.getCount() - mLastSize) < 3) {
                mMsgListView.setSelection(mAdapter.getCount() - 1);
            }
        }
    }

    /**
     * Also reached from handleMessage when joining fails or the hall closes, so the manager reset
     * and room exit run on those paths as well.
     */
    @Override
    public void finish() {
        super.finish();
        ZalviRaManager.reset();
        PublicRoomApi.exitPublicRoom(mPublicRoomId);
        if (mChatInputNewBox != null) {
            ActivityHelper.hideSoftInput((Activity) getContext(), mChatInputNewBox.getEditText());
        }
    }

    @Override
    public String getRecordLocalPath(String fileName) {
        return CachePaths.zalviRaVoicePath(fileName);
    }

    @Override
    public String getRecordUploadPath(String fileName) {
        return MessageWebApi.getAttachUploadUrl(fileName);
    }

    /**
     * Turning GPS on shows the content and, without a cached location, registers
     * mOnLocationListener under a separate transaction key with a longer window. Turning it off
     * clears the room name, which hides the header button, and shows the location error layout.
     */
    @Override
    public void gpsSwitchState(boolean isEnabled) {
        if (isEnabled) {
            mLocationErrorLayout.setVisibility(View.GONE);
            mCommonLayout.setVisibility(View.VISIBLE);

            if(LocationService.getInstance().getLastLocation() == null){
                if(!TransactionManager.newTransaction(
                        "gpsSwitchState", null,
                        15000L, 120000L, null).isRepeated()) {
                    LocationService.getInstance().addListener(mOnLocationListener);
                }
            } 
        } else {
            mPublicRoomName = "";
            setSameCityRightButtom();
            mCommonLayout.setVisibility(View.GONE);
            mLocationErrorLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 40220001:
                // A non-zero arg1 here toasts the failure message for the room type and finishes;
                // on success the progress bar hides and the share text, if any, is sent.
                if (msg.arg2 == mPublicRoomId) {
                    if (msg.arg1 != 0) {
                        mProgressBar.setVisibility(View.GONE);
                        if (mPublicRoomType == EXTRA_SAME_CITY_CHAT_HALL) {
                            showToast(R.string.chat_hall_same_city_join_failed);
                        } else {
                            showToast(R.string.chat_hall_join_failed);
                        }
                        finish();
                        break;

                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    sendShareWebPage();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
                break;

            case 40220002:
                updateData();
                break;

            // Stops the refresh header, reloads the list, and then selects row arg1 - 1 shifted by
            // the header count; arg1 20 with one header selects position 20.
            case 40220003: {
                mProgressBar.setVisibility(View.GONE);
                mPtrListView.onRefreshComplete(mAdapter.isEmpty());
                updateData();
                mMsgListView.setSelection(msg.arg1 - 1 + mMsgListView.getHeaderViewsCount());
                break;
            }
            case 40220005:
                updateBestGift();
                break;
            case 40220007:
                showToast(R.string.chat_hall_close);
                finish();
                break;
            // A non-zero arg1 reloads the list and shows a toast that depends on the value:
            // 1100021 and 1010029 each have their own text, and any other value gets the generic
            // send-failure text.
            case 40220006:
                if (msg.arg1 != 0) {
                    updateData();
                    if (msg.arg1 == 1100021) {
                        showToast(R.string.vst_string_chat_hall_forbid_speak);
                    } else if (msg.arg1 == 1010029) {
                        showToast(AppContext.getString2(R.string.chat_hall_msg_too_more));
                    } else {
                        showToast(R.string.chat_hall_send_message_failed);
                    }
                }
                break;
            // The list is refreshed first, then the gift queue is checked so a newly queued
            // animation can start.
            case 40220008:
                updateData();
                playAnimShowIfNeed();

                break;
            case 40220009:
                updateData();
                break;
            // The message is stored before the prompt is shown, since the prompt's click handler
            // reads the field.
            case 40220010:
                Object obj = msg.obj;
                if (obj instanceof Message) {
                    mAltMessage = (Message) obj;
                    showAltMe(mAltMessage);
                }
                break;
            case 40070011:
            case 40070012:
                mAdapter.notifyDataSetChanged();
                break;
            case 40150011:
                // A spread-gift result screen opens only when arg1 is 0, the type is 3 and the
                // session is the current one. A non-empty grab list shows the result screen; an
                // empty one shows the grab dialog.
                GrabGiftEntity entity = (GrabGiftEntity) msg.obj;
                if (msg.arg1 == 0 && entity.getType() == 3
                        && ZalviRaManager.isCurrentGiftSession(entity.getGiftSessionId())) {
                    if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                        SpreadGiftResultUI.startActivity(this, entity.getSpreadUserID(),
                                entity.getGiftSessionId(), entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                    } else {
                        ReadyGrabFlowerDialog.startActivity(this, entity.getSpreadUserID(), entity.getGiftSessionId(),
                                entity.getPostscript(), entity.getCurState(), entity.getType(), entity.getGiftID(),
                                entity.getRedEnvelopCoverId());
                    }
                }
                break;

            case 40220011:
                if (msg.arg1 == mPublicRoomId) {
                    GiftSpreadData itemData = (GiftSpreadData) msg.obj;
                    if (itemData != null) {
                        mDistributeGiftAnimator.start(itemData, (RelativeLayout)
                                $(R.id.content));
                    }
                }
                break;

            case 40220012:
                showPublishDialog();
                break;

            case 40220013:
                showPublishMsg();
                break;
            case 40220017:
                updateFreeCnt(msg);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * plays the next queued gift animation if none is playing
     */
    private void playAnimShowIfNeed() {
        if (isPlayingGiftAnim) {
            return;
        }
        if (ZalviRaManager.getGiftNotifyList() == null || ZalviRaManager.getGiftNotifyList().size() <= 0) {
            return;
        }

        Logger2.info(getClassName(), "SendGiftAnimMsgList === " + ZalviRaManager.getGiftNotifyList().size());
        Message message = (Message) ZalviRaManager.getGiftNotifyList().get(0);
        if (message != null && message.getData(GiftNotifyData.class) != null) {
            playGiftAnim(message);
        } else {
            ZalviRaManager.removeGiftNotify(message);
        }
        playAnimShowIfNeed();
    }

    /**
     * starts the gift enter animation unless one is already playing
     */
    private void playGiftAnim(Message message) {
        // Sets the flag before checking the message, and the queue entry is removed only when its
        // gift data is played.
        if (isPlayingGiftAnim) {
            return;
        }
        isPlayingGiftAnim = true;
        if (message != null) {
            if (message.getData(GiftNotifyData.class) != null) {
                GiftNotifyData data = message.getData(GiftNotifyData.class);
                mAnimRankingLayer.setViewResource(data);
                mAnimRankingLayer.playEnterAnimation();
                ZalviRaManager.removeGiftNotify(message);
            }
        }
    }
    
    @Override
    public void onAnimatorEnd(Animator animator) {
        // Clearing the flag and pulling the next entry keeps the queued animations playing back to
        // back.
        isPlayingGiftAnim = false;
        playAnimShowIfNeed();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_mask:
                AccountSafetyUI.startActivity(this);
                break;
            // Opens the location settings flow from the error layout shown in the same-city hall.
            case R.id.ptr_with_list_view_location_open:
                LocationPermissionGuard.getInstance().handleLocationSettings();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClickAlt(int userId, String name) {
        // Inserts an @ span for the user at the cursor; sendText later reads these spans to build
        // AltData.
        mChatInputNewBox.getEditText().getText().insert(mChatInputNewBox.getEditText().getSelectionEnd(),
                MessageUtils .buildAtUserSpan(this, userId, name, 0xFF808080));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_public_room);
        // Coin pay mode is switched off and every code in mMessages is registered before any view
        // or data setup.
        ZalviRaManager.setCoinPayMode(false);
        registerMessages(mMessages);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playing voice message and unregisters the GPS observer when it was created.
        VoiceMessageManager.getInstance().stopPlayback();
        if (mGpsPresenter != null) {
            mGpsPresenter.unregisterReceiver();
        }
    }
    
    @Override
    protected void onInitData() {

        mAdapter = new ZalviRaAdapter(getContext());
        mAdapter.setAltClickListener(this);
        mAdapter.setDialogStateListener(this);
        mMsgListView.setAdapter(mAdapter);
        updateInputBox();
        updatePullMode();
        updateBestGift();
        updatePhoneBindMask();
        showPublishMsg();
        
        // Seeing the hall clears the red-dot flag.
        if (UserSettings.isShowRedDotOnZalviRa()) {
            UserSettings.setShowRedDotOnZalviRa(false);
        }
        
        if (mPublicRoomType == EXTRA_SAME_CITY_CHAT_HALL) {
            requestLocation();
        } else {
            joinPublicRoom();
        }
        
    }
    
    @Override
    protected void onInitView() {
        if (mPublicRoomType == EXTRA_SAME_CITY_CHAT_HALL) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        }
        
        MockPropertyTable mockPropertyTable = ConfigTableManager.INSTANCE.getTable(MockPropertyTable.class);
        if (mockPropertyTable != null) {
            mockPropertyTable.getPropertyById(1);

        }
        if (mPublicRoomType == EXTRA_SAME_CITY_CHAT_HALL) {
            getHeader().getTitleText().setText(R.string.chat_hall_same_city_title);
        } else {
            getHeader().getTitleText().setText(R.string.vst_string_commom_chat_hall_title);
        }
        
        mRootLayout = (InputSmoothSwitchRoot) $(R.id.input_smooth_switch_root);
        mAnimRankingLayer = (GiftAnimRankingLayer) $(R.id.ranking_anim_layer);
        mAnimRankingLayer.setOnAnimatorEndListener(this);
        // Tapping the animation icon tries to enter the room taken from the gift data currently
        // shown in the layer.
        mAnimRankingLayer.getIconView().setOnClickListener(v -> joinChatRoomIfCan(mAnimRankingLayer.getGiftData().getRoomId()));
        mVoiceTipsBar = (VoiceTipsBar) $(R.id.voice_tips_bar);
        mProgressBar = $(R.id.waiting_progressbar);
        mPtrListView = (PtrWithListView) $(R.id.list_message);
        mPublishTimer = (TimerText) $(R.id.public_room_publish_timer);
        mPublishTimer.setFormat(6);
        mPublishAvatar = (WebImageProxyView) $(R.id.public_room_publish_avatar);
        mPublishContent = (TextView) $(R.id.public_room_publish_content);
        mPublishLayout = (ViewGroup) $(R.id.public_room_publish_layout);
        mCommonLayout = $(R.id.public_room_common_layout);
        mLocationErrorLayout = $(R.id.location_error);
        $(R.id.ptr_with_list_view_location_open).setOnClickListener(this);
        if (mPublicRoomType == EXTRA_SAME_CITY_CHAT_HALL) {
            if(!LocationPermissions.isLocationReady()){
                mLocationErrorLayout.setVisibility(View.VISIBLE);
                mCommonLayout.setVisibility(View.GONE);
            } else {
                mLocationErrorLayout.setVisibility(View.GONE);
                mCommonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLocationErrorLayout.setVisibility(View.GONE);
            mCommonLayout.setVisibility(View.VISIBLE);
        }
        mPtrListView.setOnRefreshListener(this);
        mPtrListView.setLoadMoreEnabled(false);
        mPtrListView.setEmptyViewEnabled(false);
        mPtrListView.setLoadingViewEnabled(false);
        PtrSimpleProgressHeader frame = new PtrSimpleProgressHeader(this);
        mPtrListView.setPtrHeaderView(frame);
        mPtrListView.setPtrUIHandler(frame);
        
        mMsgListView = mPtrListView.getListView();
        mMsgListView.setSelector(android.R.color.transparent);
        mBindPhoneView = (TextView) $(R.id.bind_phone_mask);
        mGiftLayout = $(R.id.public_room_best_gift);
        mGiftSenderAvatar = (WebImageProxyView) $(R.id.best_gift_sender_avatar);
        mGiftSenderName = (TextView) $(R.id.best_gift_sender_name);
        mGiftRecverAvatar = (WebImageProxyView) $(R.id.best_gift_receiver_avatar);
        mGiftIcon = (WebImageProxyView) $(R.id.best_gift);
        
        // A user id of 0 is ignored, so no profile opens for it.
        mPublishAvatar.setOnClickListener(v -> {
            int userId = ZalviRaManager.getPublishMsg().getUserId();
            if (userId != 0) {
                FriendHomeUI.startActivity(getContext(), userId, 0, 10, ZalviRaUI.class.getSimpleName());
            }
        });
        mPublishLayout.setOnClickListener(v -> showPublishDialog());
        mMsgListView.setOnTouchListener(this);
        // Whenever the list changes size, for example when the input area resizes, it jumps back
        // to the last message if there is one.
        mMsgListView.setOnSizeChangedListener((sizeW, sizeH, oldW, oldH) -> {
            if (!mAdapter.isEmpty()) {
                getHandler().post(() -> mMsgListView.setSelection(mAdapter.getCount() - 1));
            }
        });
        mAltMeRootView = findViewById(R.id.layout_alt);
        mAltAvatar = (WebImageProxyView) findViewById(R.id.alt_avatar);
        // When the countdown reaches its maximum the notice hides even with no new message from
        // the server.
        mPublishTimer.setOnReachMax(value -> {
            mPublishTimer.stopTimer();
            mPublishLayout.setVisibility(View.GONE);
        });
        
        // Starts with the @ prompt hidden and no stored message.
        hideAltMe();
        initNewInputBox();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Together with onResume, this toggles registration of code 40150011 so its handling follows
     * the resume/pause cycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onFragmentInvisible();
    }

    private void onFragmentInvisible() {
        unregisterMessages(40150011);
    }

    private void onFragmentVisible() {
        registerMessages(40150011);
    }

    
    @Override
    protected void onPreInitView() {
        // Must run before onInitView and onInitData, which both branch on the room type read here.
        mPublicRoomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 1);
        mPublicRoomType = getIntent().getIntExtra(EXTRA_ROOM_TYPE, EXTRA_COMMON_CHAT_HALL);
    }
    
    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // When there is no network or the history load does not start, completion is posted so the
        // header stops spinning; otherwise code 40220003 completes the refresh.
        if (showNetworkUnavailableIfNeed() || !ZalviRaManager.loadPublicRoomHistory()) {
            getHandler().post(() -> mPtrListView.onRefreshComplete(mAdapter.isEmpty()));
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
    }

    
    @Override
    public void onRecordCompleted(String fileName, String filePath, int second) {
        // A voice message with media type 1 carries duration, file name and local path, and is
        // sent without a callback; the web path is filled in later by onRecordUploadCompleted.
        Message message = new Message();
        message.setMediaType(1);
        VoiceAttachmentData data = new VoiceAttachmentData();
        data.setDuration(second);
        data.setFileName(fileName);
        data.setLocalPath(filePath);
        message.addData(data);
        sendMessage(message, null);
    }

    
    @Override
    public void onRecordUploadCompleted(String fileName, String webPath) {
        ZalviRaManager.setVoiceWebPath(fileName, webPath);
    }

    
    @Override
    protected void onResume() {
        super.onResume();
        updatePhoneBindMask();
        onFragmentVisible();
    }
    
    /**
     * Only a shortcut whose spec width is 12 opens the spread-gift setup screen; returning false
     * leaves further handling to the input box.
     */
    @Override
    public boolean onShortCutClick(TypicalInputBox inputBox, ImageItemView shortCutData) {
        if (shortCutData.getSpec().getWidth() == 12) {
            SpreadGiftSetUI.startActivity(getContext(), 3, 1);
        }
        return false;
    }

    
    /**
     * Returning false leaves every touch to the list view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    
    @Override
    public void sendEmoji(StickerDetailsBean bean) {
        if (!checkUserName()) {
            return;
        }
        Message message = new Message();
        // Emoji messages use media type 35 with the sticker's package id, sticker id and type.
        message.setMediaType(35);
        EmojiData data = new EmojiData();
        data.setEmojiPkgId(bean.getPkgId());
        data.setEmojiId(bean.getStickerId());
        data.setEmojiType(bean.getStickerType());
        message.addData(data);
        sendMessage(message, null);
    }

    
    @Override
    public void sendText(CharSequence text) {
        if (!checkUserName()) {
            return;
        }
        Editable editable = mChatInputNewBox.getEditText().getText();
        TextTagSpan[] userSpans = MessageUtils.getUserSpans(editable);
        AltData altData = new AltData();
        // Only spans with a non-zero id become alt users, each with altType 1; the AltData is
        // attached even when it holds none.
        if (null != userSpans) {
            for (TextTagSpan textTagSpan : userSpans) {
                if (textTagSpan.getSpanId() != 0) {
                    AltData.AltUser altUser = new AltData.AltUser();
                    altUser.userId = textTagSpan.getSpanId();
                    altUser.userName = textTagSpan.getText();
                    altUser.altType = 1;
                    altData.addAltUser(altUser);
                }
            }
        }
        
        // Line breaks are removed before the empty check, so input made only of line breaks is
        // rejected with a toast.
        String content = MessageUtils.removeLineBreaks(editable.subSequence(0, editable.length()).toString());
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.message_toast_content_empty);
            return;
        }
        Message message = new Message();
        message.addData(altData);
        message.setMediaType(0);
        TextData data = new TextData(content);
        message.addData(data);
        
        // The field is cleared either when sendMessage returns true or when the callback later
        // reports true, so clearing does not depend on which one happens.
        boolean succ = sendMessage(message, new Callback<Boolean>() {


            @Override
            public void onCallback(int resultId, int what, Boolean result) {
                if (result) {
                    mChatInputNewBox.getEditText().setText("");
                }
            }


            @Override
            public void onTimeout(int requestId) {

            }
        });


        if (succ) {
            mChatInputNewBox.getEditText().setText("");
        }
    }
    
}
