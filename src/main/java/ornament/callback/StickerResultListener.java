/*
 * Callbacks for sticker load, update, send and use results, each taking the server result code
 * first.
 */
package ornament.callback;

import java.util.List;

import ornament.model.GetStickerBean;

public interface StickerResultListener {

    void onStickersLoaded(int result, List<GetStickerBean> stickerList);

    void onStickersUpdated(int result, List<GetStickerBean> stickerList);

    void onStickerSent(int result, int targetId, int stickerId);

    void onStickerUsed(int result, int state, int stickerId);
}
