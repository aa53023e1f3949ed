/*
 * Turns an invite URL into an InviteInfo that is delivered asynchronously to a callback.
 * parseInviteInfo reads the URL's query keys to pick an invite type, user id and room id.
 * handleInviteLink asks ShareUrlApi for a coded share URL. With flag 0 it builds a localized
 * invite message from the parsed source; with any other flag it parses the returned string itself.
 * On failure the callback receives null, and a toast is shown only when flag is 0.
 */
package app.analytics;

import app.context.AppContext;

import toast.ToastUtils;

import api.web.ShareUrlApi;

import cn.velmeria.pengpeng.R;

import common.model.InviteInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class InviteLinkHandler {
    public interface InviteCallback { void onInviteResolved(InviteInfo info); }

    public static void handleInviteLink(String url, String label, int flag, InviteCallback callback) {
        String tip = AppContext.getApplication().getString(R.string.common_invite_msg_tips);
        // The original URL is parsed before the request, so the callback can build the message
        // from its user id, room id and type.
        final InviteInfo src = parseInviteInfo(url);
        ShareUrlApi.getShareCodedUrl(url, flag, r -> {
            if (r.isSuccess()) {
                // The extra data is cast to String. With flag 0 it is embedded as the share record
                // id; otherwise it is parsed like an invite URL.
                String shareRecordId = (String) r.getExtraData();
                InviteInfo info = null;
                if (flag == 0) {
                    info = new InviteInfo();
                    if (src.getType() == InviteInfo.Type.GO_WEREWOLF_ROOM) {
                        info.setContent(String.format(AppContext.getApplication().getString(R.string.werewolf_invite_msg_tips), UserCardManager.getUserName4(src.getUserId())) +
                                AppContext.getApplication().getString(R.string.werewolf_invite_msg_tips2, String.valueOf(src.getRoomId()), shareRecordId, label));
                    } else if (src.getType() == InviteInfo.Type.GO_DRAW_GUESS_ROOM) {
                        info.setContent(String.format(AppContext.getApplication().getString(R.string.werewolf_invite_msg_tips), UserCardManager.getUserName4(src.getUserId())) +
                                AppContext.getApplication().getString(R.string.draw_guess_invite_msg_tips2, shareRecordId, label));
                    } else if (src.getRoomId() != 0) {
                        info.setContent(String.format(tip, UserCardManager.getUserName4(src.getUserId()) + src.getContent()) +
                                AppContext.getApplication().getString(R.string.common_invite_msg_tips2, String.valueOf(src.getRoomId()), shareRecordId, label));
                    } else {
                        info.setContent(String.format(tip, UserCardManager.getUserName4(src.getUserId()) + src.getContent()) +
                                AppContext.getApplication().getString(R.string.common_invite_msg_tips2, String.valueOf(src.getUserId()), shareRecordId, label));
                    }
                } else {
                    info = parseInviteInfo(shareRecordId);
                }
                callback.onInviteResolved(info);
            } else {
                if (flag == 0) {
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.common_go_share_failed));
                }
                callback.onInviteResolved(null);
            }
        });
    }

    private static InviteInfo parseInviteInfo(String url) {
        InviteInfo info = new InviteInfo();
        // Matches userid only as a whole query parameter, preceded by the string start, ? or &,
        // and followed by & or the end; "xuserid=5" does not match. Group 2 holds the digits.
        String userPattern = "(^|\\?|&)userid=(\\d*)(&|$)";
        Matcher matcher;
        String keyPattern = null;
        // The checks run in order, so a URL containing both roomid= and werewolfid= is typed as a
        // user room.
        if (url.indexOf("roomid=") != -1) {
            info.setType(InviteInfo.Type.GO_USER_ROOM);
            info.setContent(AppContext.getApplication().getString(R.string.common_go_room_tips));
            keyPattern = "(^|\\?|&)roomid=(\\d*)(&|$)";
        } else if (url.indexOf("werewolfid=") != -1) {
            info.setType(InviteInfo.Type.GO_WEREWOLF_ROOM);
            info.setContent(AppContext.getApplication().getString(R.string.werewolf_go_room_tips));
            keyPattern = "(^|\\?|&)werewolfid=(\\d*)(&|$)";
        } else if (url.indexOf("drawguessfid=") != -1) {
            info.setType(InviteInfo.Type.GO_DRAW_GUESS_ROOM);
            // Draw-guess sets no content here; it gets content only if its id matches below.
            keyPattern = "(^|\\?|&)drawguessfid=(\\d*)(&|$)";
        }
        matcher = Pattern.compile(userPattern).matcher(url);
        if (matcher.find()) {
            // When no userid parameter matches, the user id is left unset.
            info.setUserId(Integer.parseInt(matcher.group(2)));
        }
        if (keyPattern != null) {
            matcher = Pattern.compile(keyPattern).matcher(url);
            if (matcher.find()) {
                String s = matcher.group(2);
                info.setRoomId(Integer.parseInt(s));
                // A matched room id replaces any type-specific tip with the generic room tip, for
                // every room type.
                info.setContent(AppContext.getApplication().getString(R.string.common_go_room_tips));
            }
        } else {
            // A URL with none of the room keys is treated as a user-profile invite.
            info.setType(InviteInfo.Type.GO_USER_DATA);
            info.setContent(AppContext.getApplication().getString(R.string.common_go_user_data_tips));
        }
        return info;
    }
}
