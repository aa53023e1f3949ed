/*
 * Builds the views for chat room danmaku messages. It sorts each message into one of three view
 * pools: praise, gift, or normal text. Praise and gift messages reuse or create their own custom
 * views. Normal messages inflate one of two layouts, load an avatar, shorten long text, and may
 * apply a purchased bubble style loaded asynchronously. Avatars for users and games are fetched
 * off-thread, then prefetched to disk and shown through a callback tied to the view.
 */
package chatroom.core.adapter;

import kotlin.jvm.functions.Function1;

import game.web.GameRoomWebApi;

import app.game.GameRoomJoiner;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.context.AppContext;

import api.web.AvatarApi;

import chatroom.core.praise_crit.RoomPraiseCritDanmakuView;
import chatroom.game.model.GameRoomConfigDetail;
import chatroom.game.widget.custom.ChatRoomSmallGiftView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;
import common.widget.danmaku.DanmakuDirector;

import shop2.GoodsItem;

import home.widget.TextLimitFilter;

import message.model.AltData;
import message.model.BubbleData;
import message.model.CampEnterRoomData;
import message.model.GiftNotifyData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.TextData;
import message.widget.FollowDanmakuLayout;
import message.widget.MessageDanmakuLayout;
import message.widget.MessageLayout;
import message.widget.RoundImageView;

import kotlin.Unit;

import app.chat.message.BubbleDrawables;

import app.game.GameRoomConfigCache;

public class RoomDanmakuDirector extends DanmakuDirector<Message> {
    /**
     * Pool indexes returned by getPoolIndex; getPoolCount's value of 3 must cover all of them.
     */
    private static int TYPE_NORMAL = 0;
    private static int TYPE_PRAISE = 1;
    private static int TYPE_GIFT = 2;
    /**
     * Holds only the most recent bubble callback; each loadBubble call for an eligible message
     * replaces it.
     */
    private Callback bubbleCallback = null;

    public RoomDanmakuDirector(Context context) {
        super(context);
    }


    /**
     * 礼物弹幕
     */
    private View getGiftView(Message message, View reUseObj) {
        GiftNotifyData giftNotifyData = message.getData(GiftNotifyData.class);
        //礼物小于9999PP币才会弹幕
        if (giftNotifyData != null && giftNotifyData.getProductCoin() < 9999 && GameRoomJoiner.getJoinInProgress()) {
            if (!(reUseObj instanceof ChatRoomSmallGiftView)) {
                reUseObj = new ChatRoomSmallGiftView(getContext());
            }
            ((ChatRoomSmallGiftView) reUseObj).showGiftNotify(message);
            return reUseObj;
        }
        return null;

    }

    /**
     * 点赞弹幕
     */
    private View getPraiseView(Message message, View reUseObj) {

        // The reused view may come from the same pool but be of another class, so a new one is
        // created unless the type matches.
        if (!(reUseObj instanceof RoomPraiseCritDanmakuView)) {
            reUseObj = new RoomPraiseCritDanmakuView(getContext());
        }
        ((RoomPraiseCritDanmakuView) reUseObj).bind(message);
        return reUseObj;
    }

    /**
     * 判断是否应用气泡
     */
    private void loadBubble(Message message, MessageLayout messageLayout) {
        BubbleData bubbleData = message.getData(BubbleData.class);
        //气泡ID为1则代表不用任何气泡
        if (bubbleData != null && bubbleData.getBubbleId() != 1) {
            // Only these six media types load a bubble; other messages keep the plain layout.
            if (message.getMediaType() == 0 || message.getMediaType() == 3 || message.getMediaType() == 48 || message
                    .getMediaType() == 50 || message.getMediaType() == 52 || message.getMediaType() == 47) {
                // The style is applied to the captured layout whenever the drawable arrives. If
                // that view has since been reused for another message, the bubble lands on the
                // newer message.
                bubbleCallback = new Callback<Combo2<GoodsItem, Drawable>>() {
                    @Override
                    public void onCallback(int seq, int rescode, Combo2<GoodsItem, Drawable> bubble) {
                        messageLayout.applyBubbleStyle(bubble.getV1(), bubble.getV2(), 3);
                    }

                    @Override
                    public void onTimeout(int seq) {

                    }
                };
                BubbleDrawables.loadNinePatchBubble(bubbleData.getBubbleId(), 2, bubbleCallback);
            }
        }
    }

    /**
     * 弹幕
     */
    private View getMessageView(Message message, View reUseObj) {
        // Media type 1301 uses the follow layout and is tagged with priority 1. A reused view is
        // checked for icon_follow_map to tell which layout it came from, and it is inflated fresh
        // when it does not match the needed one.
        if (reUseObj == null) {
            if (message.getMediaType() == 1301) {
                reUseObj = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_room_danmaku_follow_from_map, null);
                reUseObj.setTag(R.id.tag_danmaku_priority, 1);
            } else {
                reUseObj = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_room_danmaku, null);
            }
        } else {
            if (message.getMediaType() == 1301) {
                if (reUseObj.findViewById(R.id.icon_follow_map) == null){
                    reUseObj = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_room_danmaku_follow_from_map, null);
                }
                reUseObj.setTag(R.id.tag_danmaku_priority, 1);
            } else {
                if (reUseObj.findViewById(R.id.icon_follow_map) != null){
                    reUseObj = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_room_danmaku, null);
                }
            }
        }
        // Both layouts must have a RelativeLayout root whose first child is the message view;
        // onViewRecycled relies on the same structure.
        RelativeLayout relativeLayout = (RelativeLayout) reUseObj;
        View messageView = relativeLayout.getChildAt(0);
        // All avatar handling below runs only on Android N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Two fixed user ids get bundled drawables instead of a fetched avatar.
            if (message.getUserId() == 10000) {//加载官方头像
                RoundImageView view = messageView.findViewById(R.id.danmaku_avatar);
                view.setImageResource(R.drawable.torvedor_officer);
            } else if (message.getUserId() == 10004) {
                RoundImageView view = messageView.findViewById(R.id.danmaku_avatar);
                view.setImageResource(R.drawable.ic_room_notice_avatar);
            } else {
                // Types 48 and 50 always hide the avatar. Type 47 shows a game icon only when its
                // data carries a positive game id, and hides the avatar otherwise.
                if (message.getMediaType() == 48 || message.getMediaType() == 50
                        || message.getMediaType() == 47) {
                    if (message.getMediaType() == 47) {
                        CampEnterRoomData data = message.getData(CampEnterRoomData.class);
                        if (data != null && data.getGameId() > 0) {//加载游戏头像
                            RoundImageView view = messageView.findViewById(R.id.danmaku_avatar);
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                            loadGameAvatar(data.getGameId(), view);
                        } else {
                            RoundImageView view = messageView.findViewById(R.id.danmaku_avatar);
                            view.setVisibility(View.GONE);
                        }

                    } else {
                        RoundImageView view = messageView.findViewById(R.id.danmaku_avatar);
                        view.setVisibility(View.GONE);
                    }
                } else {
                    RoundImageView view = messageView.findViewById(R.id.danmaku_avatar);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    //加载用户头像
                    loadUserAvatar(message.getUserId(), view);
                }
            }

        }


        //截断过长文本
        if (message.getData(TextData.class) != null && message.getData(LongTextAttachmentData.class) != null) {
            TextData textData = message.getData(TextData.class);
            if (textData != null) {
                String text = textData.getText();
                if (TextLimitFilter.getTextLengthLegacy(text) > 20) {
                    text = TextLimitFilter.truncateString(text, 20);
                    text = text + "...";
                    textData.setText(text);
                }
            }
            LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
            if (longTextAttachmentData != null) {
                String shortText = longTextAttachmentData.getShortText();
                if (TextLimitFilter.getTextLengthLegacy(shortText) > 20) {
                    shortText = TextLimitFilter.truncateString(shortText, 20);
                    shortText = shortText + "...";
                }
                //移除长文本
                message.removeData(longTextAttachmentData);
                //添加为普通文本
                message.addData(new TextData(shortText));
            }
            // Reduces the mentioned users to one, choosing the signed-in user if present and
            // otherwise the first entry. For example, with mentions [A, me, B] only "me" is kept.
            AltData altData = message.getData(AltData.class);
            if (altData != null && !altData.getAltUsers().isEmpty()) {
                AltData.AltUser au = altData.getAltUsers().get(0);
                for (AltData.AltUser altUser : altData.getAltUsers()) {
                    if (altUser.userId == MasterManager.getMasterId()) {
                        au = altUser;
                        break;
                    }
                }
                altData.getAltUsers().clear();
                altData.addAltUser(au);
            }
        }
        // Only the two known layout subclasses are bound; a bubble is attempted for any
        // MessageLayout.
        if (messageView instanceof MessageLayout) {
            if (messageView instanceof MessageDanmakuLayout) {
                ((MessageDanmakuLayout) messageView).bindMessage(message);
            } else if (messageView instanceof FollowDanmakuLayout) {
                ((FollowDanmakuLayout) messageView).bindMessage(message);
            }
            // 加载气泡
            loadBubble(message, (MessageLayout) messageView);


        }
        // Tags the view with its message itself, because obtainView returns early for normal
        // messages and skips its own tagging.
        reUseObj.setTag(R.id.tag_danmaku_item_obj, message);
        return reUseObj;
    }

    /**
     * Fetches the game config asynchronously; a null config leaves the avatar untouched.
     */
    public void loadGameAvatar(int gameId, RoundImageView avatar) {
        try {
            // The Kotlin Function1 callback gets its argument as Object, and invoke casts it
            // before delegating.
            GameRoomConfigCache.getConfigAsync(gameId, new Function1() {
                public Unit onConfigLoaded(GameRoomConfigDetail detail) {
                    if (detail == null) {
                        return null;
                    }
                    // View updates are posted to the UI thread because the config callback may
                    // arrive on another thread.
                    Dispatcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = GameRoomWebApi.getRoomGameUrl2(detail.getGameIcon());
                            // The URL is stored as the view's tag, and the image is prefetched to
                            // disk before ImageViewCallback puts it on the view.
                            avatar.setTag(url);
                            // Game icons use square corners (0), while user avatars use 500 for a
                            // round look.
                            avatar.setRoundPx(0);
                            FrescoHelper.prefetchImageToDisk(url, null, new ImageViewCallback(avatar));
                        }
                    });

                    return null;
                }

                @Override
                public Object invoke(Object detail) {
                    return onConfigLoaded((GameRoomConfigDetail) detail);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPoolIndex(Message data) {
        // Media type 42 is checked before message type 1001, so a message matching both goes to
        // the praise pool.
        if (data.getMediaType() == 42) {
            return TYPE_PRAISE;
        }
        if (data.getMsgType() == 1001) {
            return TYPE_GIFT;
        }
        return TYPE_NORMAL;
    }

    public void loadUserAvatar(int userid, RoundImageView avatar) {
        try {
            if (userid == 10000) {
                // The official id decodes its bundled bitmap synchronously; every other id queries
                // its user card first.
                avatar.setImageBitmap(BitmapFactory.decodeResource(AppContext.getApplication().getResources(), R.drawable.torvedor_officer));
            } else {
                UserDisplayUtils.queryUserCardByType(userid, (card, honor) -> {
                    String url = AvatarApi.getUserAvatarUrlByCard(userid, card, "xxs");
                    avatar.setTag(url);
                    avatar.setRoundPx(500);
                    FrescoHelper.prefetchImageToDisk(url, null, new ImageViewCallback(avatar));
                }, 2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View obtainView(Message data, View view) {
        // A null message yields no view.
        if (data == null) {
            return null;
        }
        int type = getPoolIndex(data);
        if (type == TYPE_GIFT) {
            view = getGiftView(data, view);
        } else if (type == TYPE_PRAISE) {
            view = getPraiseView(data, view);
        } else if (type == TYPE_NORMAL) {
            // Normal messages return here because getMessageView already tags the view and can
            // return a different view than the reused one.
            return getMessageView(data, view);
        }

        if (view != null) {
            view.setTag(R.id.tag_danmaku_item_obj, data);
        }

        return view;

    }

    @Override
    public int getPoolCount() {

        // Must equal the number of distinct pool indexes: normal, praise and gift.
        return 3;
    }

    @Override
    protected void onViewRecycled(View view) {
        // Praise and gift views need no reset; every other recycled view is assumed to have the
        // RelativeLayout-with-MessageLayout structure, and any cast failure is caught and logged.
        if (view instanceof RoomPraiseCritDanmakuView) {
            return;
        }
        if (view instanceof ChatRoomSmallGiftView) {
            return;
        }

        // 其他view回收时重置消息布局
        try {
            RelativeLayout relativeLayout = (RelativeLayout) view;

            MessageLayout messageLayout = (MessageLayout) relativeLayout.getChildAt(0);
            messageLayout.resetViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
