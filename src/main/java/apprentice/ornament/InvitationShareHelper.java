/*
 * Builds an invitation share link and delivers it shortened through a Callback. Without a register
 * code it first fetches one from the server for the channel. It then adds the channel and code to
 * the share parameters, builds the URL through ShareHelper and shortens it on the common thread.
 * The callback gets the URL on success or onTimeout when the shortened link is empty.
 */
package apprentice.ornament;

import android.text.TextUtils;

import api.web.CommonWebAPI;
import api.web.MasterInviteApi;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.util.HashMap;

import share.ShareHelper;

import logging.Logger2;

public abstract class InvitationShareHelper {

    /**
     * 师徒分享点击响应
     * @param channel 分享渠道
     * @param callback 分享回调
     * @param param 分享内参
     * @param registerCode 分享code
     */
    public static void shareInvitation(int channel, Callback callback, HashMap param, String registerCode) {
        // Only null triggers the server request; any other value, empty included, is used
        // directly.
        if (registerCode == null) {
            MasterInviteApi.getInvitationCode(channel, result -> {
                // The result object is cast to String without checking whether the request
                // succeeded.
                String serverCode = (String) result.getObject();
                if (param != null) {
                    param.put("share_channel", channel);
                    param.put("invite_code", serverCode);
                }
                String shareUrl = buildInviteUrl(serverCode, param);
                resolveShortUrl(shareUrl, callback);

            });
        } else {
            if (param != null) {
                param.put("share_channel", channel);
                param.put("invite_code", registerCode);
            }
            String shareUrl = buildInviteUrl(registerCode, param);
            resolveShortUrl(shareUrl, callback);
        }
    }

    public static String buildInviteUrl(String serverCode, HashMap param) {
        return ShareHelper.buildNumUrl(serverCode, param, true);
    }

    /**
     * The shortening call runs off the calling thread, so the callback fires on the common thread.
     */
    private static void resolveShortUrl(String shareUrl, Callback callback) {
        Dispatcher.runOnCommonThread(() -> {
            String finalShareUrl = CommonWebAPI.shortenUrl(shareUrl);
            Logger2.log("ShareStuff", "invitation url:" + finalShareUrl);
            // A null or empty shortened URL is reported through onTimeout(0).
            if (!TextUtils.isEmpty(finalShareUrl)) {
                callback.onCallback(0, 0, finalShareUrl);
            } else {
                callback.onTimeout(0);
            }
        });
    }
}
