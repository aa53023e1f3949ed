/*
 * Redraws a floating entry widget from the current chat-room, single-match and call state, and
 * keeps the static state that drawing uses. refreshEntryWidget decides whether the widget shows,
 * then sets its image, text and click handlers for the first active mode, in the order room,
 * matching, call. The close button ends the activity that was active at refresh time, and room
 * exits may first ask for confirmation. The entry mode, the AltUser from updateAltUser and the
 * entry bounds are static fields set by callers; refresh reads only the first two.
 */
package common.widget;

import app.context.AppContext;
import app.call.CallManager;
import app.moment.CallStatusHelper;
import app.log.CallSwitch;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomLauncher;
import music.scan.MusicPathCache;
import app.playlist.PlaylistManager;
import app.request.ChatRoomRequest;
import app.roomrecord.RoomRecordManager;
import singlematch.SingleMatchManager;
import app.analytics.UserCardManager;

import api.web.chatroom.RoomTraceLog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import call.model.CallMemberInfo;
import call.singlematch.ui.SingleMatchNewUI;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.AltData;

public abstract class EntryWidgetHelper {
    /**
     * A mutable holder for four edge values; setBounds replaces all of them at once.
     */
    public static class EntryBounds {
        int left;
        int top;
        int right;
        int bottom;

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * Stored by reference in setEntryBounds and only returned by getEntryBounds; nothing here
     * reads it.
     */
    private static EntryBounds entryBounds;
    /**
     * Only the values 1, 2 and 3 let refreshEntryWidget show the widget; the default 0 and any
     * other value hide it.
     */
    private static int entryMode;

    static void exitRoom(Context context, EntryWidgetView entryWidgetView) {
        showExitConfirm(context, entryWidgetView);
    }

    private static void showExitConfirm(Context context, final EntryWidgetView entryWidgetView) {
        final Room room = ChatRoomManager.getRoom();
        // The owner check comes first, so an owner always gets this dialog even with local music
        // playing; the music prompt only reaches non-owners.
        if (room != null && (room.getOwnerId() == MasterManager.getMasterId())) {
            int recordState = RoomRecordManager.getInstance().getState();
            // Record states 2 and 3 both pick the recording versions of the message and the
            // confirm label; other states use the standard owner texts.
            boolean isInRecord = recordState == 2 || recordState == 3;
            int tipsResId = isInRecord ? R.string.chat_room_owner_exit_tips_during_recording : R.string.vst_string_chat_room_owner_exit_15_tips;
            int okTextResId = isInRecord ? R.string.vst_string_chat_room_owner_exit_duration_recording : R.string.vst_string_room_leave;
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(tipsResId);
            // Exit and hide happen only on confirm; cancel leaves the room and the widget
            // unchanged.
            builder.setPositiveButton(okTextResId, (dialog, which) -> {
                ChatRoomRequest.exitChatRoom();
                entryWidgetView.setVisibility(View.GONE);
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.create().show();
            return;
        }
        // A cached path for the locally playing track triggers a second kind of confirmation;
        // otherwise the exit below runs with no dialog.
        if (MusicPathCache.getPathById(PlaylistManager.getLocalPlayingMusic().getMusicId()) != null) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.chat_room_music_play_clear);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                ChatRoomRequest.exitChatRoom();
                entryWidgetView.setVisibility(View.GONE);
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.create().show();
            return;
        }
        ChatRoomRequest.exitChatRoom();
        entryWidgetView.setVisibility(View.GONE);
    }

    private static AltData.AltUser altUser;

    public static AltData.AltUser getAltUser() {
        return altUser;
    }

    public static EntryBounds getEntryBounds() {
        return entryBounds;
    }

    public static void refreshEntryWidget(EntryWidgetView widget) {
        final Context context;

        if (widget == null) {
            return;
        }
        context = widget.getContext();
        boolean inRoom = ChatRoomManager.isInRoomActive();
        boolean inCall = CallManager.isCallActive2();
        boolean isVideoCall = CallManager.getInstance().isVideoCall();
        boolean matching = SingleMatchManager.isMatching();
        boolean isEntryMode = entryMode == 1
                || entryMode == 2
                || entryMode == 3;
        // Example: mode 2, not in a room, not matching, in a video call: !inRoom, (!inCall ||
        // isVideoCall) and !matching are all true, so the widget is hidden. A voice call makes the
        // middle term false, and the widget shows.
        if (!isEntryMode
                || (!inRoom && (!inCall || isVideoCall) && !matching)) {
            if (widget.getVisibility() == View.VISIBLE) {
                widget.setVisibility(View.GONE);
            }
            return;
        }
        if (!widget.isCircleMode()) {
            widget.setCircleMode(true);
        }

        widget.setVisibility(View.VISIBLE);

        WebImageProxyView entryWidgetImg = widget.getEntryWidgetImg();
        View entryWidgetClose = widget.getEntryWidgetClose();
        View entryWidgetLay = widget.getEntryWidgetLay();

        // matching, inCall and inRoom are captured at this refresh, so the handler acts on that
        // snapshot until the next refresh replaces it. Its order (matching, call, room) differs
        // from the display order below, where room wins.
        entryWidgetClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (matching) {
                    SingleMatchManager.endMatchSession();
                    widget.setVisibility(View.GONE);
                } else if (inCall){
                    int callType = CallMgrInterfaceConvert.getInstance().getCallType();
                    // Call type 3 uses the single-match hang-up and type 5 the game-call end; any
                    // other type uses the general hang-up.
                    if (callType == 3) {
                        SingleMatchManager.hangUp();
                    } else if (callType == 5) {
                        CallSwitch.endGameCall();
                    } else {
                        CallManager.securelyHangup();
                    }
                    widget.setVisibility(View.GONE);
                } else if (inRoom){
                    // The widget is hidden only when the exit actually runs, which may wait for
                    // the user's confirmation.
                    exitRoom(context, widget);
                }
            }
        });

        if (inRoom) {
            Room room = ChatRoomManager.getRoom();
            // For a missing or invalid room, the image and text keep their old contents, but the
            // click handler and badge are still set.
            if (room != null && room.isValid()) {
                ImageLoader2.getRoomImageLoader().displayRoomImage(room, entryWidgetImg);
                widget.setText(room.getName());
            }
            entryWidgetLay.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    // The trace log is written only while isCircleAltVisible is true; entering the
                    // room happens either way.
                    if (widget.isCircleAltVisible()) {
                        Room room = ChatRoomManager.getRoom();
                        if (room != null) {
                            RoomTraceLog.logRoomAction((int) room.getId(), room.getRoomType(), room.getLimitType(), 6);
                        }
                    }
                    FragmentActivity topActivity = AppContext.getTopActivity();
                    // With no top activity the tap does nothing, not even
                    // CallStatusHelper.stopAll.
                    if (topActivity != null) {
                        CallStatusHelper.stopAll();
                        RoomLauncher.enterRoom(topActivity, ChatRoomManager.getRoom());
                    }
                }
            });
            // Shows the last AltUser stored by updateAltUser, or null after clearAltUser.
            widget.updateMasterBadge(getAltUser());
            return;
        }

        // Matching outranks a call and reopens the match screen with argument 2, while a type 3
        // call below passes 3.
        if (matching) {
            // 单配
            WebImageManager.instance.getPresenter().displayResource(R.drawable.icon_entry_widget_random_match, entryWidgetImg);
            Resources resources = context.getResources();
            widget.setText(resources.getString(R.string.vst_string_anonymous_phone_call));
            entryWidgetLay.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    CallStatusHelper.stopAll();
                    SingleMatchNewUI.startActivity(context, 2);
                }
            });
            return;
        }

        // Reaching this point, the visibility check guarantees a non-video call with no room and
        // no matching. Types 3 and 5 get fixed icons and labels; other types fall through to the
        // member display.
        if (inCall) {
            int callType = CallMgrInterfaceConvert.getInstance().getCallType();
            if (callType == 3) {
                // 单配
                WebImageManager.instance.getPresenter().displayResource(R.drawable.icon_entry_widget_random_match, entryWidgetImg);
                Resources resources = context.getResources();
                widget.setText(resources.getString(R.string.vst_string_anonymous_phone_call));
                entryWidgetLay.setOnClickListener(new OnSingleClickListener(1000) {
                    @Override
                    public void onSingleClick(View v) {
                        CallStatusHelper.stopAll();
                        SingleMatchNewUI.startActivity(context, 3);
                    }
                });
                return;
            } else if (callType == 5) {
                WebImageManager.instance.getPresenter().displayResource(R.drawable.icon_entry_widget_rule_match, entryWidgetImg);
                Resources resources = context.getResources();
                widget.setText(resources.getString(R.string.discover_match_game));
                entryWidgetLay.setOnClickListener(new OnSingleClickListener(1000) {
                    @Override
                    public void onSingleClick(View v) {
                        CallStatusHelper.stopAll();
                        CallSwitch.restoreGameCall();
                    }
                });
                return;
            }
        }
        // Falls back to pending members when the active list is null or empty.
        List<CallMemberInfo> callMemberInfos = CallManager.getInstance().getMembers();
        boolean isNotEmpty = callMemberInfos != null && !callMemberInfos.isEmpty();
        if (!isNotEmpty) {
            callMemberInfos = CallManager.getInstance().getPendingMembers();
            isNotEmpty = callMemberInfos != null && !callMemberInfos.isEmpty();
        }

        // Only the first member is shown; if both lists are empty, the text and image stay as an
        // earlier refresh left them.
        if (isNotEmpty) {
            int userID = callMemberInfos.get(0).getUserID();
            widget.setText(UserCardManager.getUserName4(userID));
            ImageLoader2.getAvatarLoader().displayAvatar(userID, entryWidgetImg);
        }

        entryWidgetLay.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                CallStatusHelper.stopAll();
                CallManager.getInstance().restoreActivity();
            }
        });
    }

    /**
     * Stores a fresh copy of the id, name and type of the first listed user for whom
     * MasterManager.isMaster is true. A null altData, or no such user, leaves the stored AltUser
     * as it was, so clearAltUser is the way to reset it.
     */
    public static void updateAltUser(AltData altData) {
        if (altData != null) {
            // The loop runs over this copy, not over altData's own list.
            List<AltData.AltUser> users = new ArrayList<>(altData.getAltUsers());
            for (AltData.AltUser user : users) {
                if (MasterManager.isMaster(user.userId)) {
                    altUser = new AltData.AltUser();
                    altUser.userId = user.userId;
                    altUser.userName = user.userName;
                    altUser.altType = user.altType;
                    break;
                }
            }
        }
    }

    public static void setEntryMode(int mode) {
        entryMode = mode;
    }

    public static void setEntryBounds(EntryBounds entryBounds) {
        EntryWidgetHelper.entryBounds = entryBounds;
    }

    public static void clearAltUser() {
        altUser = null;
    }
}
