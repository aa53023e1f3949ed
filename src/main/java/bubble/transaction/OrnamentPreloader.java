/*
 * Static helpers that run full preloads on Dispatcher's common thread. preloadAll fetches the
 * user's ornament snapshot, caches its ornaments and bubbles, passes the converted usable list and
 * the bubble data to OrnamentResponse and BubbleResponse, updates RedEnvelopManager and then calls
 * the optional callback. preloadStickers does the same for stickers. A failed request does
 * nothing, and no callback runs.
 */
package bubble.transaction;

import app.common.util.TimeFormatter;

import android.util.SparseArray;

import api.cpp.response.BubbleResponse;
import api.cpp.response.OrnamentResponse;
import api.cpp.response.StickerResponse;
import api.web.OrnamentApi;
import api.web.StickerRepository;

import bubble.BubbleCache;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.Combo2;

import envelop.RedEnvelopManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ornament.cache.OrnamentCache2;
import ornament.cache.OrnamentHelper;
import ornament.cache.StickerCache;
import ornament.model.beans.Ornament;
import ornament.model.IUsableOrnament;
import ornament.model.beans.UsableOrnament;

public abstract class OrnamentPreloader {

    /**
     * Saves each per-type list of the snapshot in a separate call; the type keys themselves are
     * not passed on.
     */
    private static void saveSparseLists(SparseArray<List<Ornament>> list) {
        for (int i = 0; i < list.size(); i++) {
            OrnamentCache2.saveOrnaments(list.valueAt(i));
        }
    }

    /**
     * fully load data from server and save them.
     *
     * @param callback optional.
     */
    public static void preloadAll(final Callback callback) {
        // Only a weak reference is held, so a pending network call does not keep the caller's
        // callback alive; if the callback has been collected by the time the result arrives, it is
        // skipped.
        final WeakReference<Callback> ref = new WeakReference<>(callback);
        Dispatcher.runOnCommonThread(() -> OrnamentApi.fetchUserOrnaments(result -> {
            final OrnamentHelper.OrnamentSnapshot snapshot = (OrnamentHelper.OrnamentSnapshot) result.getObject();
            if (result.isSuccess() && snapshot != null) {
                saveSparseLists(snapshot.ornamentsByType);
                BubbleCache.putAll(snapshot.bubbles);

                // Reads the value stored under key 10000 in the in-use id map, or 0 when the key
                // is absent, and passes it as the bubble level below.
                final int bublingLevel = (Integer) snapshot.usingIds.get(10000, Integer.valueOf(0));
                OrnamentResponse.onGetOrnamentList(0, toUsableOrnaments(snapshot));
                BubbleResponse.onGetMsgBubbleList(0, bublingLevel, snapshot.bubbles);

                // The in-use id under key 11 becomes the pending id (0 when absent). Then message
                // 40300032 is sent and the type-11 ornament list is passed to refreshCovers.
                RedEnvelopManager.setPendingId((Integer) snapshot.usingIds.get(11, Integer.valueOf(0)));
                MessageProxy.sendMessage(40300032);
                RedEnvelopManager.refreshCovers((List) snapshot.ornamentsByType.get(11));

                final Callback callback1 = ref.get();
                if (callback1 != null) {
                    // Invoked only on success, with the arguments 0, 0 and TRUE.
                    callback1.onCallback(0, 0, Boolean.TRUE);
                }
            }
        }));
    }

    /**
     * fully load sticker list data and save them.
     */
    public static void preloadStickers() {
        Dispatcher.runOnCommonThread(() -> StickerRepository.loadUserStickers(result -> {
            if (result.isSuccess() && result.getObject() != null) {
                // The pair's first value is saved to StickerCache and its second value goes to
                // StickerResponse; both are cast to raw lists.
                final Combo2 combo = (Combo2) result.getObject();
                StickerCache.saveStickers((List) combo.getV1());
                StickerResponse.onGetStickerList(0, (List) combo.getV2());
            }
        }));
    }

    /**
     * Flattens every per-type list of the snapshot into one list, copying each ornament's fields
     * into a new UsableOrnament; the left time is converted to days through TimeFormatter to give
     * the duration.
     */
    private static List<IUsableOrnament> toUsableOrnaments(OrnamentHelper.OrnamentSnapshot snapshot) {
        final List<IUsableOrnament> usableOrnaments = new ArrayList<>();
        final SparseArray<List<Ornament>> sparseArray = snapshot.ornamentsByType;
        for (int i = 0; i < sparseArray.size(); i++) {
            final List<Ornament> olist = sparseArray.valueAt(i);
            for (Ornament ornament : olist) {
                final UsableOrnament usableOrnament = new UsableOrnament();
                usableOrnament.setOrnamentId(ornament.getOrnamentId());
                usableOrnament.setOrnamentType(ornament.getOrnamentType());
                usableOrnament.setBeginDt(ornament.getBeginDt());
                usableOrnament.setEndDt(ornament.getEndDt());
                usableOrnament.setDuration(TimeFormatter.toDays(ornament.getLeftTime()));
                usableOrnament.setGainType(ornament.getGetType());
                usableOrnament.setUsePeerId(ornament.getUsePeerId());
                usableOrnament.setEffectType(ornament.getSpecialEffectType());
                usableOrnament.setMp4Ts(ornament.getMp4Timestamp());
                usableOrnament.setIsActive(ornament.getIsActive());
                usableOrnament.setOrnamentKey(ornament.getOrnamentKey());
                usableOrnaments.add(usableOrnament);
            }
        }
        return usableOrnaments;
    }

    public static void preloadOrnaments() {
        // No callback is passed, so preloadAll notifies no one. The two preloads are queued
        // separately, and nothing here orders their completion.
        preloadAll(null);
        preloadStickers();
    }

}
