/*
 * Drives the chat side of a game-room fragment. It binds the input box, two preview rows for the
 * latest room messages, a floating message layout and a tip banner, and it reacts to room events
 * that collectSubPresenters routes by integer code. Text, sticker, keyword-image and picture sends
 * come back through the three listener interfaces; on their normal path each ends in
 * DaoDaoManager.sendMessageWithCouple. The preview rows are redrawn by refreshMessageLayouts from
 * pendingMessages and are hidden while the keyboard or the input box is active. Mention state
 * lives in the atUsers list, which the constructor hands to the refer watcher and which later
 * mention calls pass on as well.
 */
package app.chatroom.message;

import app.friend.manager.FriendManager;

import app.context.AppContext;
import app.context.FileUtils;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;

import softinput.SoftInputHeightListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.ReferSelectListUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.model.GameWinGoldData;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.widget.AllRoomMsgConfirmDialog;
import chatroom.game.fragment.GameRoomFragment;
import chatroom.game.model.GameRoomConfigDetail;
import chatroom.game.widget.GameCustomMessageLayout;
import chatroom.game.widget.GameRoomInputBox;
import chatroom.header.RoomHeaderViewModel;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.Presenter;
import common.ui.UserDisplayUtils;
import common.ui.MessageHandlerList;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.SeatOrderManager;
import app.chatroom.room.ReferTextHelper;
import app.chatroom.room.RoomToolProvider;

import app.chat.MessageBuilder;
import app.chat.message.MessageUtils;
import app.chat.message.ImageSendListener;
import app.chat.message.KeywordsImageListener;

import app.analytics.CachePaths;

import game.web.GameRoomWebApi;

import chatroom.daodao2.DaoDaoManager;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.AltData;
import message.model.CampEnterRoomData;
import message.model.DaoDaoMessage;
import message.model.PraiseCritData;
import message.model.TextData;
import message.model.TipsData;

import moment.model.TextSpan;

import app.request.ChatRoomRequest;

import ornament.model.StickerDetailsBean;

/**
 * Presenter bound to a GameRoomFragment that also serves as the input box's text, image and
 * keywords-image listener, so the box calls back into onSendText, sendImage, sendEmoji and
 * onSendKeywordsImage.
 */
public class GameRoomChatPresenter extends Presenter<GameRoomFragment> implements GameRoomInputBox.SendListener, ImageSendListener, KeywordsImageListener {

    /**
     * The constructor's watcher, onMentionMember and mentionUser all pass this same list object to
     * ReferTextHelper, so all three work on one shared list; assigning a new list here later would
     * leave the watcher holding the old one.
     */
    private List<Integer> atUsers = new ArrayList<>();

    private GameRoomInputBox inputBox;
    private RelativeInputSmoothSwitchRoot inputRootLayout; // 输入法显示/隐藏监听

    /**
     * Every view is looked up before any listener is wired, because the click handlers and the
     * soft-input listener read these fields. It also tells ChatRoomRequest whether the current
     * user is in the seat order, and that value is evaluated once, at construction.
     */
    public GameRoomChatPresenter(GameRoomFragment container) {
        super(container);
        inputRootLayout = (RelativeInputSmoothSwitchRoot) findViewById(R.id.chat_room_root_layout);
        message1Layout = (RelativeLayout) findViewById(R.id.message1_layout);
        message2Layout = (RelativeLayout) findViewById(R.id.message2_layout);
        avatar1 = (CircleWebImageProxyView) findViewById(R.id.user_avatar1);
        avatar2 = (CircleWebImageProxyView) findViewById(R.id.user_avatar2);
        message1Text = (TextView) findViewById(R.id.tv_message1);
        message2Text = (TextView) findViewById(R.id.tv_message2);
        name1Text = (TextView) findViewById(R.id.tv_name1);
        name2Text = (TextView) findViewById(R.id.tv_name2);
        gameLogo1 = (WebImageProxyView) findViewById(R.id.game_logo1);
        gameLogo2 = (WebImageProxyView) findViewById(R.id.game_logo2);
        // Both preview rows act the same when clicked: each calls toggleCustomLayout on the
        // floating message layout.
        message1Layout.setOnClickListener(this::onViewClicked);
        message2Layout.setOnClickListener(this::onMessage2Clicked);
        inputBox = (GameRoomInputBox) findViewById(R.id.danmaku_input_box);
        inputBox.setOnSendListener(this);
        inputBox.setOnSendImageListener(this);
        inputBox.setOnKeywordsImageSendListener(this);
        // The floating message layout; the handlers that forward to it check it for null first.
        customMessageLayout = (GameCustomMessageLayout) findViewById(R.id.danmaku_input_content_dialog);
        // 道道口令提示
        spreadTipsLayout = (RelativeLayout) findViewById(R.id.daodao_spread_command_tips_layout);
        spreadTipsText = (TextView) findViewById(R.id.daodao_spread_command_tips);
        spreadTipsLayout.setOnClickListener(this::onSpreadTipsClicked);

        // The watcher on the edit text is given openReferSelectList as its callback, which opens
        // the member picker.
        ReferTextHelper.addReferWatcher(inputBox.getEditText(), atUsers, this::openReferSelectList);

        ChatRoomRequest.setSubsSpeakerOrderState(SeatOrderManager.containsMaster(MasterManager.getMasterId()));

        // A positive height is taken as the keyboard being up and hides the preview rows; a height
        // of zero or less redraws them from pendingMessages.
        inputRootLayout.setSoftInputHeightListener(new SoftInputHeightListener() {
            @Override
            public void onHeightChanged(int height) {
                if (height > 0) {
                    applySoftInputChange(true);
                } else {
                    applySoftInputChange(false);
                }
            }
        });

    }
    private void onViewClicked(View view){
        toggleCustomLayout();
    }
    private void onMessage2Clicked(View view){
        toggleCustomLayout();
    }
    /**
     * Moves the tip text into the edit text with the cursor at its end, then clears the tip so
     * that a later click cannot insert it again. The banner is hidden even when the tip is empty.
     */
    private void onSpreadTipsClicked(View view) {
        spreadTipsLayout.setVisibility(View.GONE);
        String tips = spreadTipsText.getText().toString();
        if (!"".equals(tips)) {
            inputBox.getEditText().setText(tips);
            inputBox.getEditText().setSelection(tips.length());
            spreadTipsText.setText("");
        }
    }

    private void openReferSelectList(Object info) {
        // Returns early when a ReferSelectListUI is already running, so repeated triggers do not
        // stack copies of the picker; the from_type extra is set to 1.
        if (ActivityHelper.isActivityRunning(getContainer().getActivity(), ReferSelectListUI.class.getName())){
            return;
        }
        Intent intent = new Intent(getContainer().getActivity(), ReferSelectListUI.class);
        intent.putExtra("from_type", 1);
        getContainer().getActivity().startActivity(intent);
    }

    /**************************************
     功能工具栏操作
     ***************************************/
    private void refreshFunctionBar(Message msg) {
        // Only the hands-free state is refreshed, through expandFunctionBar; the message content
        // is not read.
        expandFunctionBar();
    }

    // 房间内Toast通知
    private void onToastMessage(Message message) {
        // Acts only when arg1 equals the current user's id. The microphone state is refreshed
        // first, then arg2 is passed to buildDeleteManagerTip to build the toast text.
        if (message.arg1 != MasterManager.getMasterId()) {
            return;
        }
        inputBox.getFunctionBar().refreshMicrophoneState();
        getContainer().showToast(ChatRoomManager.buildDeleteManagerTip(message.arg2));
    }

    // 隐藏功能按钮
    private void hideFunctionBar(Message msg) {
        // Only refreshes the function bar's microphone state; nothing is hidden here.
        inputBox.getFunctionBar().refreshMicrophoneState();
    }

    private void onMessageStashed(Message msg) {
        // When stashMessage returns true nothing more happens; when it returns false the
        // microphone state is refreshed through collapseFunctionBar.
        if (!getContainer().stashMessage(msg, true)) {
            collapseFunctionBar();
        }
    }

    private void onMessageStashedFallback(Message msg) {
        // Same handling as onMessageStashed, bound to a different message code.
        if (!getContainer().stashMessage(msg, true)) {
            collapseFunctionBar();
        }
    }

    private void onBecomeManager(Message msg) {
        // The toast appears only when the current user is a room manager and the message carries
        // arg1 0 and arg2 1; the function bar items are recomputed in every case.
        if (ChatRoomManager.isRoomManager(MasterManager.getMasterId()) && msg.arg1 == 0
               && msg.arg2 == 1) {
            showToast(R.string.vst_string_chat_room_daodao_become_room_manager);
        }
        updateFunctionBarState();
    }

    private void showSpreadTips(String tips) {
        spreadTipsLayout.setVisibility(View.VISIBLE);
        spreadTipsText.setText(tips);
    }

    private void onDelayedSpreadTips(Message msg) {
        // The cast requires the hosting activity to be a BaseRoomFrameworkActivity, and nothing
        // happens unless that activity reports the main screen.
        if (!((BaseRoomFrameworkActivity) getContainer().getActivity()).isMainScreen()) {
            return;
        }
        // msg.obj is expected to hold the tip string.
        String tips = (String) msg.obj;
        if (!"".equals(tips)) {
            // The keyboard opens first and the banner appears 1000 ms later through the handler;
            // an empty string hides the banner instead.
            showSoftInput();
            getHandler().postDelayed(() -> showSpreadTips(tips), 1000);
        } else {
            spreadTipsLayout.setVisibility(View.GONE);
        }
    }

    private void hideSpreadTips(Message msg) {
        // The text is cleared as well as hidden, because onSpreadTipsClicked copies whatever text
        // remains into the input.
        spreadTipsLayout.setVisibility(View.GONE);
        spreadTipsText.setText("");
    }

    /**************************************
     输入框操作
     ***************************************/
    private void resetInputBox(Message msg) {
        // Only refreshes the input hint; the message is ignored.
        inputBox.refreshDanmakuHint();
    }


    /**************************************
     应用内消息层
     ***************************************/
    private RelativeLayout spreadTipsLayout;
    private TextView spreadTipsText;
    private GameCustomMessageLayout customMessageLayout;
    /**
     * Messages shown in the preview rows. refreshMessageLayouts replaces the whole list when
     * called with replace true, and onMessageListCleared empties it. Entries are drawn only when
     * the list holds one or two.
     */
    private ArrayList<DaoDaoMessage> pendingMessages = new ArrayList<>();
    private RelativeLayout message1Layout;
    private RelativeLayout message2Layout;
    private CircleWebImageProxyView avatar1;
    private CircleWebImageProxyView avatar2;
    private TextView message1Text;
    private TextView message2Text;

    private TextView name1Text;
    private TextView name2Text;
    private WebImageProxyView gameLogo1;
    private WebImageProxyView gameLogo2;

    private void hideCustomMessageLayout(Message msg) {
        // Nothing is hidden here; the layout is only asked to schedule its remind check.
        if (customMessageLayout != null) {
            customMessageLayout.scheduleRemindCheck();
        }
    }

    private void onCustomMessageReceived(Message msg) {
        if (customMessageLayout != null) {
            customMessageLayout.addMessage((DaoDaoMessage) msg.obj);
        }
    }

    private void onLayoutVisibilityChanged(Message msg) {
        updateLayoutVisibility();
    }

    private void pauseCustomMessageLayout(Message msg) {
        if (customMessageLayout != null) {
            // Clears the floating layout's unread reminder; nothing is paused.
            customMessageLayout.clearUnreadRemind();
        }
    }

    /**************************************
     艾特用户
     ***************************************/
    private void onActivityResultForInput(Message msg) {
        // Forwards an activity result to the input box, with the values packed into arg1, arg2 and
        // obj in that order.
        inputBox.onActivityResult(msg.arg1, msg.arg2, (Intent) msg.obj);
    }

    private void onAtUserRequested(Message msg) {
        mentionUser(msg.arg1);
    }

    /***********************************************
     昵称名片@操作
     **********************************************/
    private void onMentionMember(Message msg) {
        // Opens the keyboard, then adds the member as a refer through the shared atUsers list. A
        // null member results in an empty id list being passed.
        showSoftInput();
        MemberBean bean = ((MemberInfo) msg.obj);
        List<Integer> infos = new ArrayList<>();
        if (bean != null) {
            infos.add(bean.getUserId());
        }
        ReferTextHelper.addReferIfAbsent(inputBox.getEditText(), atUsers, infos,
                AppContext.getColorOfTop(R.color.white01), -1, true, 70);
    }


    /**************************************
     道道操作
     ***************************************/
    private void onCustomMessageCreated(Message msg) {
        // The message shown is the latest one held by DaoDaoManager, not anything carried by the
        // event.
        DaoDaoMessage sms = DaoDaoManager.getLastSmsMessage();
        pushCustomMessage(sms);
    }

    private void pushCustomMessage(DaoDaoMessage message) {
        if (customMessageLayout != null) {
            customMessageLayout.showLatestMessage(message);
        }
    }


    /**
     * Fills one preview row: textView receives the sender name and msgText the body. The tag set
     * on msgText marks the message currently bound, and the asynchronous branches of media type 47
     * compare it before writing, so a row that has been rebound to a newer message ignores late
     * results. The game logo is hidden first, and only the type 47 lookup can show it again. A
     * media type with no branch leaves both text views with their previous content.
     */
    private void bindMessageView(final TextView textView, TextView msgText, DaoDaoMessage item, WebImageProxyView gameLogo) {
        gameLogo.setVisibility(View.GONE);
        msgText.setTag(item);
        String name;
        String colon = "：";
        if (item.getMediaType() == 0) {
            name = FriendManager.getDisplayNameOr(item.getUserId(), item.getUserName());
            // Names longer than four characters are cut to four plus an ellipsis, so "Alexander"
            // becomes "Alex...". A null or empty name becomes empty and also drops the colon, so
            // the row shows only the body.
            if (name != null && name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            name = TextUtils.isEmpty(name) ? "" : name;
            colon = TextUtils.isEmpty(name) ? "" : colon;
            textView.setText(name);

            TextData data = item.getData(TextData.class);
            if (data != null) {
                // 使用emoji对于特殊字符的查找，对于表情字符用特殊颜色显示
                SpannableStringBuilder spanText = ParseIOSEmoji.getContainFaceString(getContainer().getContext()
                        , data.getText(), ParseIOSEmoji.EmojiType.BIG);
                // The body is painted #FFFFFF first. After the colon is prefixed, a second
                // getColorStringEx call targets the colon string with #fad857, so for name "Tom"
                // and text "hi" the row shows Tom beside "：hi".
                spanText = ParseIOSEmoji.getColorStringEx(spanText, spanText.toString(), Color.parseColor("#FFFFFF"));
                SpannableStringBuilder result = new SpannableStringBuilder(colon);
                result.append(spanText);
                result = ParseIOSEmoji.getColorStringEx(result, colon, Color.parseColor("#fad857"));
                msgText.setText(result);
            }
        } else if (item.getMediaType() == 27 || item.getMediaType() == 4
                ||item.getMediaType() == 35) {
            name = FriendManager.getDisplayNameOr(item.getUserId(), item.getUserName());
            if (name != null && name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            name = TextUtils.isEmpty(name) ? "" : name;
            colon = TextUtils.isEmpty(name) ? "" : colon;
            textView.setText(name);
            SpannableStringBuilder spanText = ParseIOSEmoji.getContainFaceString(getContainer().getContext()
                    , AppContext.getString2(R.string.vst_string_expression), ParseIOSEmoji.EmojiType.BIG);
            spanText = ParseIOSEmoji.getColorStringEx(spanText, spanText.toString(), Color.parseColor("#FFFFFF"));
            SpannableStringBuilder result = new SpannableStringBuilder(colon);
            result.append(spanText);
            result = ParseIOSEmoji.getColorStringEx(result, colon, Color.parseColor("#fad857"));
            msgText.setText(result);
        } else if (item.getMediaType() == 2) {
            name = FriendManager.getDisplayNameOr(item.getUserId(), item.getUserName());
            if (name != null && name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            name = TextUtils.isEmpty(name) ? "" : name;
            colon = TextUtils.isEmpty(name) ? "" : colon;
            textView.setText(name);
            SpannableStringBuilder spanText = ParseIOSEmoji.getContainFaceString(getContainer().getContext()
                    , AppContext.getString2(R.string.vst_string_pictures), ParseIOSEmoji.EmojiType.BIG);
            spanText = ParseIOSEmoji.getColorStringEx(spanText, spanText.toString(), Color.parseColor("#FFFFFF"));
            SpannableStringBuilder result = new SpannableStringBuilder(colon);
            result.append(spanText);
            result = ParseIOSEmoji.getColorStringEx(result, colon, Color.parseColor("#fad857"));
            msgText.setText(result);
        } else if (item.getMediaType() == 8 ) {
            name = FriendManager.getDisplayNameOr(item.getUserId(), item.getUserName());
            if (name != null && name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            name = TextUtils.isEmpty(name) ? "" : name;
            colon = TextUtils.isEmpty(name) ? "" : colon;
            textView.setText(name);
            TipsData data = item.getData(TipsData.class);
            if (data != null) {
                // 使用emoji对于特殊字符的查找，对于表情字符用特殊颜色显示
                SpannableStringBuilder spanText = ParseIOSEmoji.getContainFaceString(getContainer().getContext()
                        , data.getText(), ParseIOSEmoji.EmojiType.BIG);
                spanText = ParseIOSEmoji.getColorStringEx(spanText, spanText.toString(), Color.parseColor("#FFFFFF"));
                SpannableStringBuilder result = new SpannableStringBuilder(colon);
                result.append(spanText);
                result = ParseIOSEmoji.getColorStringEx(result, colon, Color.parseColor("#fad857"));
                msgText.setText(result);

            }
        } else if (item.getMediaType() == 17) {
            // Media type 17 shows no name. The body depends on getIOType: 0 uses the self-revoke
            // text, and any other value formats the sender's raw user name into the
            // someone-revoked text.
            textView.setText("");
            if (item.getIOType() == 0) {
                SpannableStringBuilder spanText = ParseIOSEmoji.getContainFaceString(getContainer().getContext()
                        , AppContext.getApplication().getString(R.string.message_self_revoke_tips), ParseIOSEmoji.EmojiType.BIG);
                spanText = ParseIOSEmoji.getColorStringEx(spanText, spanText.toString(), Color.parseColor("#FFFFFF"));
                msgText.setText(spanText);
            } else {
                SpannableStringBuilder spanText = ParseIOSEmoji.getContainFaceString(getContainer().getContext()
                        , AppContext.getApplication().getString(R.string.vst_string_someone_revoke_message
                                , item.getUserName()), ParseIOSEmoji.EmojiType.BIG);
                spanText = ParseIOSEmoji.getColorStringEx(spanText, spanText.toString(), Color.parseColor("#FFFFFF"));
                msgText.setText(spanText);
            }
        } else if (item.getMediaType() == 42) {
            // 点赞加成提示
            textView.setText("");
            PraiseCritData praiseCritData = item.getData(PraiseCritData.class);
            if (praiseCritData != null) {
                String userName = FriendManager.getDisplayNameOr(praiseCritData.getUserID(),"");
                int cnt = praiseCritData.getPraiseCnt();
                String tips = AppContext.getFormattedString(R.string.vst_string_room_praise_crit_tips, userName, cnt);
                // The highlight covers the first userName.length() characters, so it matches the
                // name only when the formatted tip begins with it. With an empty name the tip is
                // shown without spans.
                if (TextUtils.isEmpty(userName)) {
                    msgText.setText(tips);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), 0,
                            userName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), userName.length(),
                            tips.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    msgText.setText(builder);
                }
            }
        } else if (item.getMediaType() == 48) {
            textView.setText("");
            GameWinGoldData goldData = item.getData(GameWinGoldData.class);
            if (goldData != null) {
                String userName = goldData.getUserName();
                // 游戏类型: 2-骰子 3-转盘 5-水果机 6-老虎机
                String gameName = "";
                // A game type other than the four listed leaves gameName empty, and the tip is
                // then formatted with an empty game name.
                if (goldData.getGameType() == 2) {
                    gameName = AppContext.getString2(R.string.vst_string_room_game_dice_title_an);
                } else if (goldData.getGameType() == 3) {
                    gameName = AppContext.getString2(R.string.vst_string_wheel_game_title);
                } else if (goldData.getGameType() == 5) {
                    gameName = AppContext.getString2(R.string.vst_string_room_game_fruit_slot);
                } else if (goldData.getGameType() == 6) {
                    gameName = AppContext.getString2(R.string.vst_string_tiger_slot_game_name);
                }
                // rewardGold is converted to a string once, so the same text is both formatted
                // into the tip and used as the highlight length; a reward of 1200 highlights four
                // characters starting at the marker position.
                String rewardGold = String.valueOf(goldData.getRewardGold());
                String tips = AppContext.getFormattedString(R.string.vst_string_room_game_win_coin_reward, userName, gameName, rewardGold);
                if (TextUtils.isEmpty(userName)) {
                    msgText.setText(tips);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                    // indexOf colors only the first occurrence of the name; the reward is found at its
                    // own position by formatting with a marker in its place. A -1 result skips that
                    // highlight and the plain text stays.
                    int userNameStart = tips.indexOf(userName);
                    if (userNameStart != -1) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), userNameStart,
                                userName.length() + userNameStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    int goldStart = AppContext.getFormattedString(R.string.vst_string_room_game_win_coin_reward, userName, gameName, "\uFFFC").indexOf("\uFFFC");
                    if (goldStart != -1) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), goldStart,
                                rewardGold.length() + goldStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    msgText.setText(builder);
                }
            }
        } else if (item.getMediaType() == 47) {
            textView.setText("");
            CampEnterRoomData campEnterRoomData = item.getData(CampEnterRoomData.class);
            if (campEnterRoomData != null) {
                // A negative game id builds the tip locally from the camp data; zero or above goes
                // through the asynchronous config and user-card lookups below.
                if (campEnterRoomData.getGameId() < 0) {
                    String userName = FriendManager.getDisplayNameOr(campEnterRoomData.getUserID(),"");
                    String camp = campEnterRoomData.getCamp();
                    String tips = AppContext.getFormattedString(R.string.vst_string_room_enter_room_tips, userName, camp);
                    if (TextUtils.isEmpty(userName)) {
                        msgText.setText(tips);
                    } else {
                        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                        // The name highlight again assumes the tip starts with the name. The text
                        // between the name and the camp is painted white, and the camp gets its
                        // own color only when getCampColor contains '#'.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), 0,
                                userName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        int index = tips.indexOf(camp);
                        if (index != -1) {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), userName.length(),
                                    index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            if (campEnterRoomData.getCampColor().contains("#")) {
                                builder.setSpan(new ForegroundColorSpan(Color.parseColor(campEnterRoomData.getCampColor())), index,
                                        index + camp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                        msgText.setText(builder);
                    }
                } else {
                    // On a non-null config, the logo update is posted to the UI thread and skipped
                    // if msgText now carries a different tag; a null config leaves the logo
                    // hidden.
                    GameRoomConfigCache.getConfigAsync(campEnterRoomData.getGameId(), given -> {
                        GameRoomConfigDetail config = given;
                        if (null != config) {
                            Dispatcher.runOnUiThread(() -> {
                                if (msgText.getTag() != item) {
                                    return;
                                }
                                gameLogo.setVisibility(View.VISIBLE);
                                ImageLoader2.getCommonLoader().loadImage(GameRoomWebApi.getRoomGameUrl2(config.getGameIcon()), gameLogo);
                            });
                        }
                        return null;
                    });
                    //根据userId查询用户昵称
                    UserDisplayUtils.queryUserCardByType(campEnterRoomData.getUserID(), new UserInfoCallback() {
                        @Override
                        public void onQueryUserInfo(UserCard userData, UserHonor userHonor) {
                            // A negative level selects the plain join text; otherwise the level is
                            // formatted in as well. The nickname found by indexOf is highlighted,
                            // the text before and after it is white, and the result is posted to
                            // the UI thread and applied only if the row still shows this message.
                            if (null != userData) {
                                String tips;
                                if (campEnterRoomData.getLevel() < 0) {
                                    tips = AppContext.getFormattedString(R.string.vst_string_game_join_msg, userData.getUserName());
                                } else {
                                    tips = AppContext.getFormattedString(R.string.vst_string_game_match_join_game_msg, campEnterRoomData.getLevel(), userData.getUserName());
                                }

                                final SpannableStringBuilder spannableString = new SpannableStringBuilder(tips);
                                int startNick = tips.indexOf(userData.getUserName());
                                int endNick = startNick + userData.getUserName().length();
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), startNick, endNick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, startNick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), endNick, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                Dispatcher.runOnUiThread(() -> {
                                    if (msgText.getTag() == item) {
                                        msgText.setText(spannableString);
                                    }
                                });
                            }
                        }
                    }, 2);
                }
            }
        }
    }

    /**************************************
     消息（道道）操作
     ***************************************/
    private void onMessageListUpdated(Message msg) {
        // msg.obj must be the new list of DaoDaoMessage items; it replaces pendingMessages
        // entirely.
        refreshMessageLayouts(msg, true);
    }

    private void onMessageListCleared(Message msg) {
        // The floating layout is collapsed first. The rows are redrawn, which hides them with
        // GONE, only when the list actually held something.
        setCustomLayoutCollapsed();
        if (pendingMessages != null && pendingMessages.size() > 0) {
            pendingMessages.clear();
            refreshMessageLayouts(null,false);
        }
    }

    private void onCustomLayoutReset(Message msg) {
        setCustomLayoutCollapsed();
    }

    private void onCustomLayoutAction(Message msg) {
        if (customMessageLayout != null) {
            customMessageLayout.showMessageDialog(msg, getContainer());
        }
    }

    private void updateLayoutVisibility() {
        // While the input box reports active input the rows become INVISIBLE, which keeps their
        // space in the layout, unlike the GONE used for an empty list; otherwise they are redrawn.
        if (getInputBox().getInputStatus()){
            message1Layout.setVisibility(View.INVISIBLE);
            message2Layout.setVisibility(View.INVISIBLE);
            return;
        }
        refreshMessageLayouts(null,false);
    }

    private void applySoftInputChange(boolean shown) {
        // Same rule as updateLayoutVisibility, but driven by the keyboard height listener instead
        // of the input status.
        if (shown) {
            message1Layout.setVisibility(View.INVISIBLE);
            message2Layout.setVisibility(View.INVISIBLE);
            return;
        }
        refreshMessageLayouts(null, false);
    }

    /**
     * Checks run in order: an empty list hides both rows with GONE, active input hides them with
     * INVISIBLE, one message fills only the first row, and two fill both. Three or more entries
     * match no branch and leave the rows as they were. msg is read only when replace is true, so
     * callers pass null otherwise.
     */
    private void refreshMessageLayouts(Message msg, boolean replace) {
        if (replace) {
            ArrayList messages = (ArrayList) msg.obj;
            pendingMessages.clear();
            pendingMessages.addAll(messages);
        }
        if (pendingMessages.isEmpty()) {
            message1Layout.setVisibility(View.GONE);
            message2Layout.setVisibility(View.GONE);
            return;
        }
        if (getInputBox().getInputStatus()) {
            message1Layout.setVisibility(View.INVISIBLE);
            message2Layout.setVisibility(View.INVISIBLE);
            return;
        }
        if (pendingMessages.size() == 1) {
            message1Layout.setVisibility(View.VISIBLE);
            message2Layout.setVisibility(View.GONE);
            DaoDaoMessage first = pendingMessages.get(0);
            // 撤回、点赞加成、进房、赢金币消息不显示头像
            if (first.getMediaType() != 17 && first.getMediaType() != 42 && first.getMediaType() != 47
                    && first.getMediaType() != 48) {
                avatar1.setVisibility(View.VISIBLE);
                ImageLoader2.getAvatarLoader().loadAvatar(first.getUserId(), avatar1);
            } else {
                avatar1.setVisibility(View.GONE);
            }
            bindMessageView(name1Text, message1Text, first, gameLogo1);
            return;
        }
        if (pendingMessages.size() == 2) {
            // The rows are filled first then second, each with its own avatar, name, text and logo
            // views.
            message1Layout.setVisibility(View.VISIBLE);
            message2Layout.setVisibility(View.VISIBLE);
            DaoDaoMessage first = pendingMessages.get(0);
            if (first.getMediaType() != 17 && first.getMediaType() != 42 && first.getMediaType() != 47
                    && first.getMediaType() != 48) {
                avatar1.setVisibility(View.VISIBLE);
                ImageLoader2.getAvatarLoader().loadAvatar(first.getUserId(), avatar1);
            } else {
                avatar1.setVisibility(View.GONE);
            }
            bindMessageView(name1Text, message1Text, first, gameLogo1);
            DaoDaoMessage second = pendingMessages.get(1);
            if (second.getMediaType() != 17 && second.getMediaType() != 42 && second.getMediaType() != 47
                    && second.getMediaType() != 48) {
                avatar2.setVisibility(View.VISIBLE);
                ImageLoader2.getAvatarLoader().loadAvatar(second.getUserId(), avatar2);
            } else {
                avatar2.setVisibility(View.GONE);
            }
            bindMessageView(name2Text, message2Text, second, gameLogo2);
        }
    }

    private void onInputStatusChanged(Message message) {
        // Recomputes the visible tool items before dismissing the function bar.
        updateFunctionBarState();
        inputBox.dismissFunctionBar();
    }

    private void onSoftInputRequested(Message message) {
        showSoftInput();
    }

    private void onFunctionBarRefresh(Message message) {
        showFunctionBarMenu();
    }

    private void onRoomHeaderUpdate(Message message) {
        // If the fragment stashes the message, the whole update is skipped. Otherwise the header
        // tips are refreshed from the current room, followed by the hands-free state and the tool
        // items.
        if (getContainer().stashMessage(message, true)) {
            return;
        }
        RoomHeaderViewModel headerViewModel = getContainer().getViewModel(RoomHeaderViewModel.class);
        headerViewModel.updateTips(getContainer().getActivity(), ChatRoomManager.getRoom());
        inputBox.getFunctionBar().refreshHandsFreeState();
        updateFunctionBarState();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Routes each integer message code to one handler and returns the resulting bindings; two
        // codes are bound to empty lambdas, so those messages do nothing here.
        return handlerList.bind(40070016, msg -> onCustomLayoutAction(msg))
                .bind(40120271, msg -> onInputStatusChanged(msg))
                .bind(40120223, msg -> onSoftInputRequested(msg))
                .bind(40120222, msg -> onFunctionBarRefresh(msg))
                .bind(40120263, msg -> onRoomHeaderUpdate(msg))
                .bind(40120071, msg -> { })
                .bind(40120046, msg -> refreshFunctionBar(msg))
                .bind(40120296, msg -> { })
                .bind(40120204, msg -> onToastMessage(msg))
                .bind(40120258, msg -> hideFunctionBar(msg))
                .bind(40120013, msg -> onMessageStashed(msg))
                .bind(40120072, msg -> onMessageStashedFallback(msg))
                .bind(40120297, msg -> onBecomeManager(msg))
                .bind(40120323, msg -> onDelayedSpreadTips(msg))
                .bind(40120321, msg -> hideSpreadTips(msg))
                .bind(40030067, msg -> resetInputBox(msg))
                .bind(40120355, msg -> hideCustomMessageLayout(msg))
                .bind(40120422, msg -> onCustomMessageReceived(msg))
                .bind(40120423, msg -> onLayoutVisibilityChanged(msg))
                .bind(40120424, msg -> pauseCustomMessageLayout(msg))
                .bind(40120065, msg -> onActivityResultForInput(msg))
                .bind(40120425, msg -> onAtUserRequested(msg))
                .bind(40120342, msg -> onMentionMember(msg))
                .bind(40120200, msg -> onCustomMessageCreated(msg))
                .bind(40120426, msg -> onMessageListUpdated(msg))
                .bind(40120427, msg -> onMessageListCleared(msg))
                .bind(40120064, msg -> onCustomLayoutReset(msg))
                .getBindings();
    }

    public void mentionUser(int userId) {
        // Turns refer suppression off, inserts '@' at the end of the current selection, then adds
        // the user as a refer through the shared atUsers list.
        ReferTextHelper.updateSuppressRefer(false);
        inputBox.getEditText().getText().insert(inputBox.getEditText().getSelectionEnd(), "@");
        List<Integer> infos = new ArrayList<>();
        infos.add(userId);
        ReferTextHelper.addReferIfAbsent(inputBox.getEditText(), atUsers, infos,
                AppContext.getColorOfTop(R.color.white01), -1, true, 300);
    }

    //检查昵称是否合法
    public boolean checkNameLegal() {
        // Serves as the gate for sendEmoji and sendImage: it returns false and shows a toast when
        // the current user's name is flagged as not legal.
        if (!MasterManager.getMaster().isNameIsLegal()) {
            showToast(R.string.vst_string_common_username_illegal);
            return false;
        }
        return true;
    }

    public GameRoomInputBox getInputBox() {
        return inputBox;
    }

    // 键盘发送按钮点击
    @Override
    public void onSendText(CharSequence text, boolean fullNetworkMessage) {
        // The argument is only checked for emptiness after line breaks are removed and it is
        // trimmed; the text actually sent is read again from the edit text below.
        String content = MessageUtils.removeLineBreaks(text.toString()).trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.message_toast_content_empty);
            return;
        }
        // A whole-room message clears the field and hands the original text to a confirm dialog
        // instead of being sent here.
        if (fullNetworkMessage) {
            inputBox.getEditText().setText("");
            AllRoomMsgConfirmDialog.Companion.newInstanceFromText(text).show(getContainer().getSupportFragmentManager(), "all_room_msg_confirm_dialog");
            return;
        }


        // When the send limit is hit the method returns without clearing the edit text, so the
        // draft stays.
        if (DaoDaoManager.checkSendLimit()) return;

        // at用户处理
        Editable editable = inputBox.getEditText().getText();
        AltData altData = new AltData();
        // Each TextSpan with a nonzero id that is marked as a refer becomes an AltUser with
        // altType 1 in the message's mention data.
        TextSpan[] textSpans = editable.getSpans(0, editable.length(), TextSpan.class);
        if (textSpans != null) {
            for (TextSpan textSpan : textSpans) {
                if (textSpan.getId() != 0 && textSpan.isRefer()) {
                    AltData.AltUser altUser = new AltData.AltUser();
                    altUser.userId = textSpan.getId();
                    altUser.userName = textSpan.getName();
                    altUser.altType = 1;
                    altData.addAltUser(altUser);
                }
            }
        }

        String input = editable.subSequence(0, editable.length()).toString();
        String result = MessageUtils.removeLineBreaks(input);
        if (TextUtils.isEmpty(result)) {
            showToast(R.string.message_toast_content_empty);
            return;
        }
        inputBox.getEditText().setText("");
        // Text longer than 70 characters is cut to its first 70, so a 100-character draft sends
        // characters 0 to 69. The edit text is already cleared at this point.
        String sendResult = result.length() > 70 ? result.substring(0, 70) : result;
        DaoDaoManager.sendMessageWithCouple(MessageBuilder.INSTANCE.buildTextWithDataMessage(sendResult, altData));
    }

    public void resetChatState() {
        // Restores the input bar, empties the floating layout and clears the tip banner along with
        // its text.
        inputBox.resetInputBar();
        customMessageLayout.clearMessages();
        spreadTipsLayout.setVisibility(View.GONE);
        spreadTipsText.setText("");
    }

    public void setCustomLayoutCollapsed() {
        if (customMessageLayout != null) {
            // Asks the floating layout to load its queued messages, passing true.
            customMessageLayout.loadQueuedMessages(true);
        }
    }

    public void showSoftInput() {
        // Resize mode is set only when the top activity is a RoomFrameworkUI, so that this window
        // shrinks for the keyboard; the danmaku input is shown in every case.
        Activity activity = AppContext.getTopActivity();
        if (activity instanceof RoomFrameworkUI) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputBox.showDanmakuInput();
    }

    //触发道道按钮的点击行为
    public void toggleCustomLayout() {
        // Calls register on the floating layout; both preview rows use this as their click action.
        customMessageLayout.register();
    }

    public void showFunctionBarMenu() {
        inputBox.refreshDanmakuHint();
    }

    public void updateFunctionBarState() {
        // The first matching role wins: owner, then room manager, then member in the room, then
        // everyone else. A room manager's item set also depends on whether that user is in the
        // room.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            //主持人
            inputBox.getFunctionBar().updateVisibleItems(RoomToolProvider.getExtendedViewIds());
        } else if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            //超级坐席功能
            inputBox.getFunctionBar().updateVisibleItems(RoomToolProvider.getBottomViewIds(ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())));
        } else if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            //公麦功能
            inputBox.getFunctionBar().updateVisibleItems(RoomToolProvider.getBasicViewIds());
        } else {
            inputBox.getFunctionBar().updateVisibleItems(RoomToolProvider.getMinimalViewIds());
        }
    }

    @Override
    public void onSendKeywordsImage(String path, int id,int type) {
        // Sends the expression straight away; no name or send-limit check runs on this path.
        DaoDaoManager.sendMessageWithCouple(MessageBuilder.INSTANCE.buildExpressionMessage(path, id, type));
    }

    public void expandFunctionBar() {
        inputBox.getFunctionBar().refreshHandsFreeState();
    }

    public void collapseFunctionBar() {
        inputBox.getFunctionBar().refreshMicrophoneState();
    }

    public void resetFunctionBarState() {
        collapseFunctionBar();
        showFunctionBarMenu();
    }

    @Override
    public void sendEmoji(StickerDetailsBean bean) {
        // The name check runs first, then the send limit; the input bar is reset only after a send
        // is issued.
        if (!checkNameLegal()) {
            return;
        }
        if (DaoDaoManager.checkSendLimit()) return;
        DaoDaoManager.sendMessageWithCouple(MessageBuilder.INSTANCE.buildEmojiMessage(bean));
        inputBox.resetInputBar();

    }

    @Override
    public void sendImage(String path, int width) {
        if (!checkNameLegal()) {
            return;
        }

        // A GIF is copied unchanged under a name made from the current time in milliseconds and is
        // sent only if the copy exists afterwards; otherwise a decode-failed toast appears.
        if (ImageUtil.isGif(path)) {
            String fileName = String.valueOf(System.currentTimeMillis());
            String dstPath = CachePaths.daodaoPicsDir() + "/" + fileName;
            FileUtils.copyFile(path, dstPath);

            if (FileUtils.exists(dstPath)) {
                // The message carries both the bare file name and the full path of the copy.
                DaoDaoManager.sendMessageWithCouple(MessageBuilder.INSTANCE.buildPictureMessage(fileName, dstPath));
            } else {
                showToast(R.string.message_decode_failed);
            }
        } else {
            // Other images are resized by MessageUtils.adjustUploadPhotoSize, and the result is sent
            // as a thumbnail message by sendResizedImage.
            MessageUtils.adjustUploadPhotoSize(path, 0, (name, resizedPath) -> sendResizedImage(name, resizedPath));
        }
    }

    private void sendResizedImage(String name, String resizedPath) {
        // An empty path is treated as a failure and shows the decode-failed toast.
        if (!TextUtils.isEmpty(resizedPath)) {
            // For name "abc", the resized image is kept as pics/abc_L, the temporary output is
            // deleted, and a thumbnail is written to pics/abc and sent.
            String largePath = CachePaths.daodaoPicsDir() + "/" + name + "_L";
            FileUtils.copyFile(resizedPath, largePath);
            FileUtils.deleteFile(resizedPath);
            String smallPath = CachePaths.daodaoPicsDir() + "/" + name;
            // The ratio returned by saveThumbnail is sent together with the thumbnail path and the
            // bare name.
            int ratio = MessageUtils.saveThumbnail(largePath, smallPath);
            DaoDaoManager.sendMessageWithCouple(MessageBuilder.INSTANCE.buildSmallPictureMessage(ratio, smallPath, name));
        } else {
            showToast(R.string.message_decode_failed);
        }
    }
}
