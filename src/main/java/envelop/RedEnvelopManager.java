/*
 * Static helper for red-envelope covers and styling. It chooses skin-dependent drawables and
 * colors, builds ornament file URLs for covers, previews and chat bubbles, and shows or plays
 * covers in image views. Ornament data comes from OrnamentCache2 callbacks, and each view update
 * is posted to the UI thread. Applying a cover goes through a transaction keyed by ornament id,
 * and only a non-repeated transaction sends the server request. A success stores the id as
 * pendingId. A shared copy-on-write list holds the cover entries, and after a refresh it starts
 * with an id-0 placeholder.
 */
package envelop;

import app.context.AppContext;

import ornament.cache.OrnamentCache2;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import api.web.OrnamentApi;

import app.common.util.TimeFormatter;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import common.svga.SvgaManager;

import gift.model.RedEnvelopCoverData;

import home.manager.AbTestConfig;

import app.gift.ImageLoader2;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.request.OrnamentRequests;

import ornament.model.beans.Ornament;

import app.analytics.CachePaths;

import shop.BuyCoinActUI;

import logging.Logger2;

/**
 * 红包的相关操作，都会通过该类操作
 */


public abstract class RedEnvelopManager {
    /**
     * Copy-on-write, so callers of getCovers can iterate while refreshCovers or clearCovers change
     * it. getCovers returns this same list, so holders see later changes.
     */
    private static final List covers = new CopyOnWriteArrayList<>();
    /**
     * Last id passed to setPendingId, which useCover calls only on a status-0 completion. It
     * starts at 0.
     */
    private static int pendingId;

    //皮肤
    public static boolean isYellowSkin() {
        // Yellow skin applies when any of three region checks holds. The color and
        // default-drawable getters below branch on this value.
        return AbTestConfig.isRegion8() || AbTestConfig.Companion.isRegion4() || AbTestConfig.Companion.isRegion9();
    }

    public static void openBuyCoin(Context context) {
        if (context == null) {
            return;
        }
        BuyCoinActUI.startActivity(context);
    }

    /**
     * 播放框对应的红包封面动画
     */
    public static void playCoverAnimation(int ornamentId, String type, SvgaManager.LoadListener callback, WebImageProxyView coverView) {
        // A null type returns before any lookup. An unknown non-null type still loads the
        // ornament, but its url stays empty and is logged as an error.
        if (type == null) {
            return;
        }
        Logger2.info("RedEnvelopManager", "playRedEnvelopCoverAnim start queryOrnament");

        //再通过ID来获取饰品ID的信息
        WeakReference<SvgaManager.LoadListener> loadListenerRef = new WeakReference<>(callback);
        WeakReference<WebImageProxyView> displayViewRef = new WeakReference<>(coverView);

        OrnamentCache2.loadOrnamentWithCallback(ornamentId, new OrnamentCache2.OrnamentResultCallback() {
            @Override
            public void onResult(boolean result, int loadedId, Ornament ornament) {
                // A failed load or a null ornament ends here without touching the view or
                // listener.
                if (result && ornament != null) {
                    String url = "";
                    // Dialog type uses file kind 4 with image timestamp index 3. Details type uses
                    // kind 1 with index 0.
                    if (type.equals("red_envelop_dialog")) {//针对不同的类型获取时间戳
                        //对应的路径
                        url = OrnamentApi.buildFileUrl(ornamentId, 4, "image",
                                ornament.getImageTimestamp(3), "");
                    } else if (type.equals("red_envelop_details")) {
                        //对应的路径
                        url = OrnamentApi.buildFileUrl(ornamentId, 1, "image",
                                ornament.getImageTimestamp(0), "");
                    }
                    String url2 = url;
                    Logger2.info("RedEnvelopManager", "playRedEnvelopCoverAnim url:" + url2);
                    if (!url2.isEmpty()) {
                        // Both branches change views, so the choice between SVGA playback and a
                        // static image runs on the UI thread.
                        Dispatcher.runOnUiThread(() -> {
                            // An SVGA cover first shows a medium still image (size "m", built from
                            // loadedId) in the view. The animation is then played from url2 with a
                            // local cache path from buildSvgaPath.
                            if (ornament.isSvga()) {
                                Logger2.info("RedEnvelopManager", "playRedEnvelopCoverAnim start playSVGAAnimation");
                                WebImageProxyView proxyView = displayViewRef.get();
                                if (proxyView != null) {
                                    proxyView.setVisibility(View.VISIBLE);
                                    //中等图展示
                                    String mediumUrl = OrnamentApi.imageUrlWithSize(loadedId, ornament.getImageTimestampMedium(), "m");
                                    ImageLoader2.getInstance().displayUrl(mediumUrl, proxyView, createCoverOptions());
                                }
                                //下载完成的回调方法
                                String path = RedEnvelopManager.buildSvgaPath(ornamentId, url2, type);
                                SvgaManager.getInstance().playAnimation(url2, path, loadListenerRef.get());
                            } else {
                                Logger2.info("RedEnvelopManager", "playRedEnvelopCoverAnim start displayWebImage");
                                WebImageProxyView proxyView = displayViewRef.get();
                                if (proxyView != null) {
                                    proxyView.setVisibility(View.VISIBLE);
                                    ImageLoader2.getInstance().displayUrl(url2, proxyView, createCoverOptions());
                                }
                            }
                        });
                    } else {
                        Logger2.error("PlaySVGAManager playRedEnvelopCoverAnim: " + ornamentId + " url is empty");
                    }
                }
            }
        });
    }

    /**
     * Does nothing when either argument is null.
     */
    public static void removeTextWatcher(EditText edit, TextWatcher textWatcher) {
        if (edit == null || textWatcher == null) {
            return;
        }
        edit.removeTextChangedListener(textWatcher);
    }

    public static void setPendingId(int ornamentId) {
        pendingId = ornamentId;
    }

    /**
     * A null view does nothing. An id of 0 or a null ornament shows the skin's default preview
     * drawable. Otherwise the preview URL is built with file kind 0 and the ornament's preview
     * timestamp.
     */
    public static void loadPreviewCover(int ornamentId, Ornament ornament, WebImageProxyView old) {
        if (old == null) {
            return;
        }
        if (ornamentId == 0) {
            ImageLoader2.getInstance().displayResource(getDefaultPreviewRes(), old, createPreviewOptions());
            return;
        }
        if (ornament == null) {
            ImageLoader2.getInstance().displayResource(getDefaultPreviewRes(), old, createPreviewOptions());
            return;
        }
        String previewCover = buildCoverUrl(ornamentId, ornament.getPreviewTimestamp());
        loadImage(previewCover, old);
    }

    private static void loadImage(String web, WebImageProxyView view) {
        ImageLoader2.getInstance().displayUrl(web, view, createPreviewOptions());
    }

    /**
     * Applies a cover through a transaction with a 3000 ms timeout. The caller's callback is held
     * weakly and gets the master id plus the status on completion, or the master id alone on
     * timeout.
     */
    public static void useCover(int pendingId, Callback callback2) {
        WeakReference<Callback> callbackRef = new WeakReference<>(callback2);
        ClientTransaction newTransaction = TransactionManager.newTransaction(buildTransactionKey(pendingId), null, 3000L, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCreated(Object key, boolean repeated) {
                Logger2.info("RedEnvelopManager", String.format("Created.%s.%s", key, repeated));
            }

            @Override
            public void onTransactionCompleted(Object key, Object msgId) {
                // Only an Integer result is handled. Any other result type produces no callback.
                if ((msgId instanceof Integer)) {
                    int msgStatus = (int) msgId;
                    if (msgStatus == 0) {
                        // The id is stored before the callback runs, so getPendingId already
                        // returns it inside onCallback. The success flag is true only for status
                        // 0.
                        setPendingId(pendingId);
                        Callback callback = callbackRef.get();
                        if (callback != null) {
                            //成功
                            callback.onCallback(MasterManager.getMasterId(), msgStatus, true);
                        }
                    } else {
                        //失败也回调一次
                        Callback callback = callbackRef.get();
                        if (callback != null) {
                            callback.onCallback(MasterManager.getMasterId(), msgStatus, false);
                        }
                    }
                    Logger2.debug(key + "   onTransactionCompleted result: " + msgStatus);
                }
            }

            @Override
            public void onTransactionTimeout(Object key) {
                Logger2.info("RedEnvelopManager", String.format("Timeout.%s", key));

                Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.onTimeout(MasterManager.getMasterId());
                }
            }
        });
        // Only a transaction that is not marked repeated sends setDefaultOrnament, with 11 passed
        // as given. A repeated one relies on the listener alone.
        if (!newTransaction.isRepeated()) {
            OrnamentRequests.setDefaultOrnament(pendingId, 11);
        }
    }

    /**
     * Clears the list, then adds an entry with id 0 and no name or ornament, then one entry per
     * ornament with its remaining time converted to days. A null list leaves only the id-0 entry.
     */
    public static void refreshCovers(List ornaments) {
        covers.clear();
        covers.add(new RedEnvelopCoverData(0, 0, null, null));
        if (ornaments != null) {
            for (Ornament ornament : (List<Ornament>) ornaments) {
                covers.add(new RedEnvelopCoverData(
                        TimeFormatter.toDays(ornament.getLeftTime()),
                        ornament.getOrnamentId(),
                        ornament.getOrnamentName(),
                        ornament));
            }
        }
    }

    public static void clearCovers() {
        covers.clear();
    }

    public static int getDefaultCoverRes() {
        if (isYellowSkin()) {
            return R.drawable.yellow_envelop_cover_default;
        } else {
            return R.drawable.red_envelop_cover_default;
        }
    }

    public static int getDefaultPreviewRes() {
        if (isYellowSkin()) {
            return R.drawable.yellow_envelop_cover_preview_default;
        } else {
            return R.drawable.red_envelop_cover_preview_default;
        }
    }

    //发红包需要检查的规则，针对不同状态展示不同提示
    public static String getDistributeTip(int tipLevel) {
        // Levels 0 to 3 each map to a string resource. Any other level returns an empty string.
        String msg = "";
        switch (tipLevel) {
            case 0:
                msg = AppContext.getApplication().getString(R.string.vst_string_red_envelop_warn2);
                break;
            case 1:
                msg = AppContext.getApplication().getString(R.string.vst_string_red_envelop_less_than_100);
                break;
            case 2:
                msg = AppContext.getApplication().getString(R.string.vst_string_red_envelop_more_than_1);
                break;
            case 3:
                msg = AppContext.getApplication().getString(R.string.red_develop_distribute_people_num_must_higher_gift_worth);
                break;
        }
        return msg;
    }

    public static int getPendingId() {
        return pendingId;
    }

    /**
     * Cover options auto-play animations, center-crop, and use the skin's default cover as both
     * placeholder and failure image.
     */
    private static DisplayOptions createCoverOptions() {
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setAutoPlayAnimation(true);
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setFailureImageResID(RedEnvelopManager.getDefaultCoverRes());
        displayOptions.setPlaceholderImageResID(RedEnvelopManager.getDefaultCoverRes());
        return displayOptions;
    }

    public static List getCovers() {
        return covers;
    }

    /**
     * Same as the cover options, except there is no auto-play and the skin's default preview
     * drawable is used.
     */
    private static DisplayOptions createPreviewOptions() {
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setFailureImageResID(RedEnvelopManager.getDefaultPreviewRes());
        displayOptions.setPlaceholderImageResID(RedEnvelopManager.getDefaultPreviewRes());
        return displayOptions;
    }

    public static int getDialogTitleColor() {
        if (isYellowSkin()) {
            return R.color.red_envelop_dialog_title_yellow;
        } else {
            return R.color.red_envelop_dialog_title;
        }
    }

    /**
     * Example: id 42 gives "42_useRedEnvelopCover_". Equal ids give equal keys, and useCover
     * creates its transaction with this key.
     */
    public static String buildTransactionKey(int pendingId) {
        return pendingId + "_useRedEnvelopCover_";
    }

    /**
     * Left-bubble options use the fixed left receiving drawable as placeholder and failure image,
     * whatever the skin.
     */
    public static DisplayOptions createLeftBubbleOptions() {
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setAutoPlayAnimation(true);
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setFailureImageResID(R.drawable.red_envelop_message_left_receiving_new);
        displayOptions.setPlaceholderImageResID(R.drawable.red_envelop_message_left_receiving_new);
        return displayOptions;
    }

    /**
     * Looks up the ornament and, on success, gives the callback on the UI thread a URL with file
     * kind 2 and timestamp index 1. A failed or null result calls nothing.
     */
    public static void fetchLeftBubble(int buyId, CoverCallback callback) {
        OrnamentCache2.loadOrnamentWithCallback(buyId, new OrnamentCache2.OrnamentResultCallback() {
            @Override
            public void onResult(boolean result, int ornamentId, Ornament ornament) {
                if (result && ornament != null) {
                    Dispatcher.runOnUiThread(() -> {
                        String leftUrl = OrnamentApi.buildFileUrl(buyId, 2, "image",
                                ornament.getImageTimestamp(1), "");
                        callback.onLoaded(buyId, leftUrl);
                    });

                }
            }
        });
    }

    public static DisplayOptions createRightBubbleOptions() {
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setAutoPlayAnimation(true);
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        displayOptions.setFailureImageResID(R.drawable.red_envelop_message_right_receiving_new);
        displayOptions.setPlaceholderImageResID(R.drawable.red_envelop_message_right_receiving_new);
        return displayOptions;
    }

    /**
     * Right-bubble counterpart of fetchLeftBubble, using file kind 3 and timestamp index 2.
     */
    public static void fetchRightBubble(int buyId, CoverCallback callback) {
        OrnamentCache2.loadOrnamentWithCallback(buyId, new OrnamentCache2.OrnamentResultCallback() {
            @Override
            public void onResult(boolean result, int ornamentId, Ornament ornament) {
                if (result && ornament != null) {
                    Dispatcher.runOnUiThread(() -> {
                        String leftUrl = OrnamentApi.buildFileUrl(buyId, 3, "image",
                                ornament.getImageTimestamp(2), "");
                        callback.onLoaded(buyId, leftUrl);
                    });

                }
            }
        });
    }

    private static String buildCoverUrl(int ornamentId, String timestamp) {
        return OrnamentApi.buildFileUrl(ornamentId, 0, "image", timestamp, "");
    }

    /**
     * Names the cached SVGA file from the URL's last path segment, the ornament id and the type.
     * Example: url ".../abc", id 7, type "red_envelop_details" gives "<svga
     * dir>/abc_7_red_envelop_details.svga". A URL with no slash, or ending in one, drops the
     * segment prefix. If building throws, for instance on a null url, the fallback path without
     * the segment is returned.
     */
    public static String buildSvgaPath(int ornamentId, String url, String type) {
        String path;
        try {
            String fileName = "";
            int startIndex = url.lastIndexOf("/");
            if (startIndex != -1 && startIndex != (url.length() - 1)) {
                fileName = url.substring(startIndex + 1);
                fileName += "_";
            }
            path = CachePaths.redEnvelopCoverSvgaDir() + "/" + fileName + ornamentId + "_" + type + ".svga";
            return path;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        path = CachePaths.redEnvelopCoverSvgaDir() + "/" + ornamentId + "_" + type + ".svga";
        return path;
    }

    /**
     * Gift id 2002 is the only id treated as a red envelope.
     */
    public static boolean isRedEnvelopGift(int giftId) {
        return giftId == 2002;
    }

    public static int getTitleColor() {
        if (isYellowSkin()) {
            return R.color.red_envelop_title_yellow;
        } else {
            return R.color.red_envelop_title;
        }
    }

    public static int getTipsColor() {
        if (isYellowSkin()) {
            return R.color.red_tips_color_yellow;
        } else {
            return R.color.red_tips_color;
        }
    }

    /**
     * fetchLeftBubble and fetchRightBubble call onLoaded on the UI thread with the ornament id and
     * a URL String as itemData.
     */
    public interface CoverCallback {
        void onLoaded(int ornamentId, Object itemData);
    }
}
