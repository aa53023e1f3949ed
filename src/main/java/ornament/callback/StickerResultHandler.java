/*
 * Applies sticker server results to the local sticker list and the UI. A load or update replaces
 * StickerListCache and posts the new list under its own message code. A sticker sent to the master
 * is added to the list. A sticker sent to someone else shows a toast and a gift chat message. Only
 * onStickerSent reports failures.
 */
package ornament.callback;

import app.context.AppContext;

import toast.ToastUtils;

import ornament.cache.StickerCache;
import ornament.cache.StickerListCache;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.util.List;

import ornament.model.GetStickerBean;
import ornament.model.StickerBean;
import ornament.model.beans.StickerOrnament;

import app.chat.message.ChatMessageManager;

public class StickerResultHandler implements StickerResultListener {


        @Override
        public void onStickersLoaded(int result, List<GetStickerBean> stickerList) {
            // A nonzero result is ignored, and the cached list stays unchanged.
            if (result == 0) {
                StickerListCache.replaceStickerList(stickerList);
                MessageProxy.sendMessage(40300019, stickerList);
            }
        }

        @Override
        public void onStickersUpdated(int result, List<GetStickerBean> stickerList) {
            if (result == 0) {
                StickerListCache.replaceStickerList(stickerList);
                MessageProxy.sendMessage(40300023, stickerList);
            }
        }

        @Override
        public void onStickerSent(int result, int targetId, int stickerId) {
            if (result == 0) {
                // Posted before the list update or toast below, on every successful send.
                MessageProxy.sendMessage(40300020, stickerId, targetId);

                if (targetId == MasterManager.getMasterId()) {
                    StickerListCache.addOrUpdateSticker(new GetStickerBean(stickerId, 1));
                } else {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_gift_giving_success));
                    // When StickerCache has no definition for the id, no chat message is sent,
                    // although the success toast has already been shown.
                    StickerBean sticker = StickerCache.getSticker(stickerId);
                    if (sticker != null) {
                        ChatMessageManager.sendOrnamentGift(new StickerOrnament(sticker), targetId);
                    }
                }
            } else {
                // The failure code is posted so listeners can react to it.
                MessageProxy.sendMessage(40300021, result);
            }
        }

        @Override
        public void onStickerUsed(int result, int state, int stickerId) {
            if (result == 0) {
                // State 1 moves the sticker to the front of the list; any other state is written
                // into its entry. Both post the state and id.
                if (state == 1) {
                    StickerListCache.moveToFront(stickerId);
                } else {
                    StickerListCache.updateState(state, stickerId);
                }
                MessageProxy.sendMessage(40300022, state, stickerId);
            }
        }
}
