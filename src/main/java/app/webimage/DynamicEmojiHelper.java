/*
 * Helpers for dynamic emoji and stickers. They show an image with a fail drawable, start a sticker
 * download from a cached lookup, and save a downloaded stream to the cache path for the task type.
 */
package app.webimage;

import app.analytics.CachePaths;
import app.context.FileUtils;
import app.gift.WebImageManager;

import android.net.Uri;

import api.web.EmojiWebApi;
import api.web.StickerRepository;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.io.InputStream;

import app.emoji2.TransferTask;

import ornament.cache.StickerCache;

public abstract class DynamicEmojiHelper {

    public static void showDynamicEmoji(WebImageProxyView proxyView, Uri uri) {
        DisplayOptions displayConfig = new DisplayOptions();
        // The same drawable is used as the placeholder and on failure, so a slow load and a failed
        // load look the same.
        displayConfig.setPlaceholderImageResID(R.drawable.ic_dynamic_emoji_fail);
        displayConfig.setFailureImageResID(R.drawable.ic_dynamic_emoji_fail);
        WebImageManager.instance.getPresenter().display(uri, proxyView, displayConfig);
    }

    public static void sendStickerResult(TransferTask task) {
        // The download starts only when the callback's first flag is true, and it uses type 1 with
        // the timestamp for that package and bean.
        StickerCache.loadStickerWithCallback(task.getTaskId(), (desktop, pkgName, bean) -> {
            if (desktop) {
                EmojiWebApi.downloadEmoji(task, 1,
                        StickerRepository.getBeanTimestamp(pkgName, 1, bean), null);
            }
        });
    }

    public static void saveStickerStream(InputStream stream, TransferTask task,
                                         int taskType) {
        // Type 1 saves to the sticker path and type 0 to the emoji path. Any other type passes an
        // empty path.
        FileUtils.saveStream(taskType == 1 ? CachePaths.stickerPathForTask(task) : (taskType == 0 ? CachePaths.emojiPathForTask(task) : ""), stream);
    }

}
