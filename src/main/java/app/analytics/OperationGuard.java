/*
 * Static guards that decide whether a user action must be refused because a call, chat room,
 * single match, game match or system phone call is in progress. Each check shows its own toast
 * when it blocks and returns true. isBlocked combines three of them with short-circuit ||, so only
 * the first blocking condition shows a toast. The class also holds a per-type token map filled
 * from server label tokens.
 */
package app.analytics;

import app.call.CallManager;

import app.chatroom.room.ChatRoomManager;

import app.context.AppContext;

import app.game.GameRoomManager;

import android.util.SparseIntArray;

import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.pengpeng.R;

import common.model.NewLabelToken;

import singlematch.SingleMatchManager;

import toast.ToastUtils;

public abstract class OperationGuard {
		/**
		 * Maps token type to token value. Every access synchronizes on the map itself.
		 */
		private static SparseIntArray tokenByType = new SparseIntArray();

    public static void storeToken(NewLabelToken token){
				// Null tokens are ignored. A later token of the same type overwrites the earlier
				// one.
				if(token==null)return;
        synchronized (tokenByType) {
            tokenByType.put(token.getType(), token.getToken());
        }
    }

    public static int getToken(int type) {
        synchronized (tokenByType) {
            // SparseIntArray returns 0 for a type that was never stored.
            return tokenByType.get(type);
        }
    }

    private static boolean suppressed;
    public static void setSuppressed(boolean value){
        suppressed=value;
    }

    public static boolean isBlocked(){
        // Calling is checked first, so during both a call and a chat room only the calling toast
        // appears. System calling and match processing are not part of this check.
        return isCallingBlocked() || isInChatRoomBlocked() || isSingleMatchBlocked();
    }

    public static boolean isCallingBlocked() {
        if (CallManager.isCallActive2()) {
            ToastUtils.showResourceDefault(R.string.vst_common_toast_calling_not_operate);
            return true;
        }
        return false;
    }

    public static boolean isMatchProcessing() {
        if (GameRoomManager.isInForeground()) {
            ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip);
            return true;
        }
        return false;
    }

    public static boolean isInChatRoomBlocked() {
        if (ChatRoomManager.isInRoomActive()) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_toast_in_chat_room_not_operate);
            return true;
        }
        return false;
    }

    public static boolean isSingleMatchBlocked() {
        if (SingleMatchManager.isMatching()) {
            ToastUtils.showResourceDefault(R.string.single_matching_prompt);
            return true;
        }
        return false;
    }

    public static boolean isSystemCallingBlocked() {
        if (PhoneHelper.isSystemCalling(AppContext.getApplication())) {
            ToastUtils.showResourceDefault(R.string.common_toast_system_calling_not_operate);
            return true;
        }
        return false;
    }
}
