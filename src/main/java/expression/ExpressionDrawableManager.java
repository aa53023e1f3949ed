/*
 * Resolves chatroom expressions to image files on disk and shows them as a static preview, the
 * first animation frame, a list of frame paths, or a looping AnimationDrawable. Each entry point
 * first checks isDownloaded, which needs the cached config.json and every frame file listed in it.
 * If anything is missing, it downloads the expression's zip into the item directory and then
 * displays or loads from disk. Parsed frame lists and preview paths are kept in static per-id
 * caches that all instances share. display3 avoids duplicate downloads through a static list of
 * ids in flight, while requestFrames, requestDrawable and downloadExpression use a
 * TransactionManager tag built from the id.
 */
package expression;

import app.analytics.CachePaths;
import app.context.FileUtils;
import app.expression.AnimationDrawableCallback;
import app.expression.ExpressionItem;
import app.expression.FrameAnimCallback;
import app.gift.WebImageManager;
import logging.Logger2;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import api.web.CommonWebAPI;
import api.web.HttpResult;
import api.web.chatroom.ChatRoomExpressionApi;

import chatroom.expression.model.ExpressionAnimInfo;
import chatroom.expression.model.ExpressionModel;
import chatroom.expression.model.FrameAnimInfo;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.function.actionseq.ASAction;
import cn.velmeria.lmkit.function.actionseq.ASActionUtils;
import cn.velmeria.lmkit.function.actionseq.ASCallback;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressionDrawableManager {
    /**
     * Frame lists parsed from config.json, keyed by expression id. Each access synchronizes on
     * this array, and parseAnimInfo stores a list only when the id has none, so the first stored
     * list is kept.
     */
    private static final SparseArray<List<ExpressionAnimInfo>> animInfoCache = new SparseArray<>();
    /**
     * Preview file paths keyed by expression id, filled by parsePreview and read under a lock on
     * this array.
     */
    private static final SparseArray<String> previewPathCache = new SparseArray<>();
    /**
     * Ids whose zip download display3 has started and not yet finished. It only guards against
     * parallel downloads started from that path.
     */
    private static final List<Integer> loadingModelIds = new ArrayList<>();

    /**
     * Returns the cached list, or null when the id was never parsed; callers then fall back to
     * parseAnimInfo.
     */
    private static List<ExpressionAnimInfo> cachedAnimInfo(int expressionId) {
        synchronized (animInfoCache) {
            return animInfoCache.get(expressionId);
        }
    }

    private void displayFileImage(String fileName, WebImageProxyView proxyView) {
        Uri uri = Uri.parse("file://" + fileName);
        WebImageManager.INSTANCE.getPresenter().display(uri, proxyView, defaultOptions());
    }

    /**
     * Runs when a zip started by downloadAndDisplay ends. The id is removed before the result is
     * checked, so a failed download can be retried by a later display3 call. On success it
     * re-enters the preview or animation path, which now finds the files on disk.
     */
    private void onDownloadFinished(ExpressionModel expressionModel, int animOrPreview, WebImageProxyView proxyView, HttpResult result) {
        logDebug("loadPreviewImageFromServer onCompleted, result=" + result);
        synchronized (loadingModelIds) {
            // The Integer cast selects List.remove(Object); a plain int would remove by index and
            // could throw or drop the wrong id.
            loadingModelIds.remove((Integer) expressionModel.getExpressionID());
        }
        if (!result.isSuccess()) return;
        if (animOrPreview == 0) {
            displayPreview(proxyView, expressionModel);
        } else {
            displayAnimation(proxyView, expressionModel);
        }
    }

    /**
     * Shows only the first frame of the animation as a still image. parseAnimInfo never returns
     * null, so an empty list from a missing or unreadable config leaves the view unchanged.
     */
    private void displayAnimation(WebImageProxyView proxyView, ExpressionModel expressionModel) {
        List<ExpressionAnimInfo> infos = cachedAnimInfo(expressionModel.getExpressionID());
        if (infos == null) {
            infos = parseAnimInfo(expressionModel.getExpressionID(), CachePaths.chatroomConfigPath(expressionModel.getExpressionID()));
        }
        if (!infos.isEmpty()) {
            ExpressionAnimInfo animInfo = infos.get(0);
            Dispatcher.runOnUiThread(() -> displayFirstFrame(animInfo, proxyView));
        }
    }

    /**
     * Uses the cached preview path, otherwise parses the preview config. When neither gives a
     * path, it hands over to display3 in animation mode.
     */
    private void displayPreview(WebImageProxyView proxyView, ExpressionModel expressionModel) {
        String previewPath;
        synchronized (previewPathCache) {
            previewPath = previewPathCache.get(expressionModel.getExpressionID());
        }
        if (previewPath == null) {
            previewPath = parsePreview(expressionModel.getExpressionID(), CachePaths.chatroomPreviewPath(expressionModel.getExpressionID()));
        }
        if (previewPath == null) {
            // No preview available: fall back to the animation
            display3(1, proxyView, expressionModel);
            return;
        }
        // Copied into an effectively final local so the lambda can capture it.
        String fileName = previewPath;
        Dispatcher.runOnUiThread(() -> displayFileImage(fileName, proxyView));
    }

    /**
     * The check and the add happen in one synchronized block, so two threads cannot both pass the
     * contains test for the same id.
     */
    private void downloadAndDisplay(int animOrPreview, WebImageProxyView proxyView, ExpressionModel expressionModel) {
        synchronized (loadingModelIds) {
            if (loadingModelIds.contains(expressionModel.getExpressionID())) {
                return;
            }
            loadingModelIds.add(expressionModel.getExpressionID());
        }
        String savePath = CachePaths.chatroomExpressionItemDir(expressionModel.getExpressionID());
        // Type 3 URL for this id; the save target is the item directory that parseAnimInfo and
        // parsePreview resolve file names against.
        String url = ChatRoomExpressionApi.buildMagicUrl(3, expressionModel.getExpressionID());
        CommonWebAPI.downloadZipPackage(url, expressionModel.getExpressionID(), savePath, result -> onDownloadFinished(expressionModel, animOrPreview, proxyView, result));
    }

    private void logDebug(String message) {
        Logger2.debug("ExpressionDrawableManager", message);
    }

    /**
     * Logs the message only when it is non-empty, then always records the throwable.
     */
    private void logError(String message, Throwable e) {
        if (!TextUtils.isEmpty(message)) {
            logDebug(message);
        }
        logException(e);
    }

    private void logException(Throwable e) {
        Logger2.exception(e, "ExpressionDrawableManager", true);
    }

    // animStaticOption 0 shows the static preview, any other value the animation
    public void display3(int animStaticOption, WebImageProxyView imageView, ExpressionModel expressionModel) {
        // Must run off the UI thread, because the download-state check reads files and parses JSON
        // synchronously; it throws on the UI thread. Only the final image display is posted back
        // to the UI thread.
        checkBackgroundThread();
        if (imageView == null) {
            return;
        }
        if (expressionModel == null) {
            // A null model shows the failure drawable instead of leaving the view blank.
            Dispatcher.runOnUiThread(() -> WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.ic_dynamic_emoji_fail, imageView));
            return;
        }
        if (isDownloaded(expressionModel.getExpressionID())) {
            if (animStaticOption == 0) {
                displayPreview(imageView, expressionModel);
            } else {
                displayAnimation(imageView, expressionModel);
            }
            return;
        }
        // Not fully on disk yet, so it downloads first and displays later from onDownloadFinished.
        downloadAndDisplay(animStaticOption, imageView, expressionModel);
    }

    /**
     * Static forwarders let the anonymous transaction listeners call the private loaders on a
     * given instance.
     */
    static void forwardLoadFrames(ExpressionDrawableManager expressionDrawableManager, int expressionId, FrameAnimCallback callback) {
        expressionDrawableManager.loadFrames(expressionId, callback);
    }

    static void forwardLoadDrawable(ExpressionDrawableManager expressionDrawableManager, int expressionId, AnimationDrawableCallback callback) {
        expressionDrawableManager.loadDrawable(expressionId, callback);
    }

    /**
     * True only if the frame list is non-empty and every listed file exists. For example, three
     * frames with the second file missing return false at that frame. An empty list from a missing
     * or bad config also returns false, because the flag is never set.
     */
    public boolean isFramesReady(int expressionId) {
        boolean everyFramePresent = false;
        // Copies the cached entries, so the loop does not iterate the shared cached list itself.
        List<ExpressionAnimInfo> animInfoList = new ArrayList<>();

        List<ExpressionAnimInfo> cached = cachedAnimInfo(expressionId);
        if (cached != null) {
            animInfoList.addAll(cached);
        }
        if (animInfoList.size() == 0) {
            animInfoList = parseAnimInfo(expressionId, CachePaths.chatroomConfigPath(expressionId));
        }
        for (ExpressionAnimInfo animInfo : animInfoList) {
            if (!FileUtils.isFileExists(animInfo.getFileName())) {
                return false;
            }
            everyFramePresent = true;
        }
        return everyFramePresent;
    }

    /**
     * Both conditions must hold: config.json must be cached and every frame file it lists must
     * exist.
     */
    public boolean isDownloaded(int expressionId) {
        return CachePaths.isFileCached(expressionId, "config.json")
                && isFramesReady(expressionId);
    }

    /**
     * Starts a background download only when the expression is not already complete on disk;
     * nothing is displayed afterwards.
     */
    public void prefetchExpression(ExpressionModel model) {
        if (model == null) return;
        if (isDownloaded(model.getExpressionID())) return;
        downloadExpression(model, null);
    }

    /**
     * Opens a transaction under the id's tag with a 10 000 ms timeout. If the tag is already open,
     * it returns without a second download. requestFrames and requestDrawable build the same tag
     * string, so all three share this check.
     */
    public void downloadExpression(ExpressionModel model, DownloadListener2 listener) {
        String tag = "downloadExpressionById:" + model.getExpressionID();
        if (TransactionManager.newTransaction(tag, null, 10 * 1000L, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object data, Object extra) {
                super.onTransactionCompleted(data, extra);
            }
        }).isRepeated()) {
            return;
        }
        String savePath = CachePaths.chatroomExpressionItemDir(model.getExpressionID());
        String url = ChatRoomExpressionApi.buildMagicUrl(3, model.getExpressionID());
        logDebug("downloading expression zip, url = " + url);
        CommonWebAPI.downloadZipPackage(url, model.getExpressionID(), savePath,
                result -> onZipDownloaded(url, tag, result));
    }

    /**
     * Only a successful download ends the transaction; on failure the transaction is not ended
     * here.
     */
    private void onZipDownloaded(String url, String tag, HttpResult result) {
        if (!result.isSuccess()) {
            logDebug("downloaded error expression zip url = " + url);
            return;
        }
        logDebug("done! downloaded expression zip url = " + url);
        TransactionManager.endTransaction(tag, null);
    }

    public interface DownloadListener2 {
    }

    /**
     * Uses the failure drawable both as the placeholder while loading and as the image on error.
     */
    public DisplayOptions defaultOptions() {
        DisplayOptions options = new DisplayOptions();
        options.setPlaceholderImageResID(R.drawable.ic_dynamic_emoji_fail);
        options.setFailureImageResID(R.drawable.ic_dynamic_emoji_fail);
        return options;
    }

    /**
     * Displays one frame file as a still image through the presenter, with the same fallback
     * options.
     */
    private void displayFirstFrame(ExpressionAnimInfo expressionInfo, WebImageProxyView proxyView) {
        Uri uri = Uri.parse("file://" + expressionInfo.getFileName());
        WebImageManager.INSTANCE.getPresenter().display(uri, proxyView, defaultOptions());
    }

    /**
     * Throws a RuntimeException when called on the UI thread; display3 calls this first, so misuse
     * fails at once.
     */
    private void checkBackgroundThread() {
        if (Dispatcher.isOnUiThread()) {
            throw new RuntimeException("请在子线程调用该方法");
        }
    }

    /**
     * Delivers an expression's frame paths, at once if it is on disk and otherwise after a zip
     * download. Items that are not ExpressionModel are ignored.
     */
    public void requestFrames(ExpressionItem item, FrameAnimCallback callback) {
        ExpressionModel model;
        if (item instanceof ExpressionModel) {
            model = (ExpressionModel) item;
        } else {
            model = null;
        }
        if (model == null) return;
        if (isDownloaded(model.getExpressionID())) {
            loadFrames(model.getExpressionID(), callback);
            return;
        }

        String tag = "downloadExpressionById:" + model.getExpressionID();
        // The listener loads frames when the transaction completes. If a transaction under this
        // tag already exists, the method returns without downloading.
        if (TransactionManager.newTransaction(tag, null, 10 * 1000L, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object data, Object extra) {
                super.onTransactionCompleted(data, extra);
                forwardLoadFrames(ExpressionDrawableManager.this, model.getExpressionID(), callback);
            }
        }).isRepeated()) {
            return;
        }
        String savePath = CachePaths.chatroomExpressionItemDir(model.getExpressionID());
        String url = ChatRoomExpressionApi.buildMagicUrl(3, model.getExpressionID());
        Logger2.info("expressionManager  downZIPExpressionURL", url);
        // Only success ends the transaction; after a failure nothing here ends it, so the callback
        // is not reached from this path.
        CommonWebAPI.downloadZipPackage(url, model.getExpressionID(), savePath, result -> {
            if (!result.isSuccess()) {
                return;
            }
            TransactionManager.endTransaction(tag, null);
        });
    }

    /**
     * Gathers the non-empty frame paths and passes them to the callback on the UI thread, with the
     * first frame's duration as the single duration. For example, frames of 80 and 120 ms give a
     * FrameAnimInfo with 80. A missing or empty frame list delivers nothing.
     */
    private void loadFrames(int expressionId, FrameAnimCallback callback) {
        List<ExpressionAnimInfo> animInfoList = cachedAnimInfo(expressionId);
        if (animInfoList == null) {
            animInfoList = parseAnimInfo(expressionId, CachePaths.chatroomConfigPath(expressionId));
        }
        if (animInfoList == null || animInfoList.isEmpty()) {
            return;
        }
        List<String> fileNameList = new ArrayList<>();
        for (ExpressionAnimInfo info : animInfoList) {
            if (!TextUtils.isEmpty(info.getFileName())) {
                fileNameList.add(info.getFileName());
            }
        }
        List<ExpressionAnimInfo> finalAnimInfoList = animInfoList;
        Dispatcher.runOnUiThread(() -> {
            if (callback != null) {
                callback.deliver(new FrameAnimInfo(fileNameList, finalAnimInfoList.get(0).getDuration()));
            }
        });
    }

    /**
     * Works like requestFrames, but delivers a looping AnimationDrawable built from the frame
     * files.
     */
    public void requestDrawable(ExpressionItem item, AnimationDrawableCallback callback) {
        ExpressionModel model;
        if (item instanceof ExpressionModel) {
            model = (ExpressionModel) item;
        } else {
            model = null;
        }
        if (model == null) {
            return;
        }
        if (isDownloaded(model.getExpressionID())) {
            loadDrawable(model.getExpressionID(), callback);
            return;
        }

        String tag = "downloadExpressionById:" + model.getExpressionID();
        if (TransactionManager.newTransaction(tag, null, 10 * 1000L, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object data, Object extra) {
                super.onTransactionCompleted(data, extra);
                forwardLoadDrawable(ExpressionDrawableManager.this, model.getExpressionID(), callback);
            }
        }).isRepeated()) {
            return;
        }
        String savePath = CachePaths.chatroomExpressionItemDir(model.getExpressionID());
        String url = ChatRoomExpressionApi.buildMagicUrl(3, model.getExpressionID());
        Logger2.info("expressionManager  downZIPExpressionURL", url);
        CommonWebAPI.downloadZipPackage(url, model.getExpressionID(), savePath, result -> {
            if (!result.isSuccess()) {
                return;
            }
            TransactionManager.endTransaction(tag, null);
        });
    }

    /**
     * Builds the drawable through playFrames. The callback receives it only on success with a
     * non-null drawable, so failures deliver nothing.
     */
    private void loadDrawable(int imageId, AnimationDrawableCallback callback) {
        List<ExpressionAnimInfo> animInfoList = cachedAnimInfo(imageId);
        if (animInfoList == null) {
            animInfoList = parseAnimInfo(imageId, CachePaths.chatroomConfigPath(imageId));
        }
        if (animInfoList == null || animInfoList.isEmpty()) {
            return;
        }
        playFrames(animInfoList, new Callback() {
            @Override
            public void onTimeout(int reqId) {

            }

            public void onDrawableLoaded(int reqId, int result, AnimationDrawable animationDrawable) {
                if (result == Callback.RESULT_SUCCESS && animationDrawable != null) {
                    callback.deliver(animationDrawable);
                }
            }

            @Override
            public void onCallback(int reqId, int resultCode, Object data) {
                // The data is the drawable that playFrames passes on success, or null on failure.
                onDrawableLoaded(reqId, resultCode, (AnimationDrawable) data);
            }
        });
    }

    /**
     * Creates one load action per frame and runs them as a sequence. Each action adds its bitmap
     * to the shared AnimationDrawable, so frame order follows the list. The callback gets success
     * with the drawable after the last frame, or failure with null if a frame fails or the list is
     * empty. setOneShot(false) makes the animation loop.
     */
    public void playFrames(List<ExpressionAnimInfo> infoList, Callback callback) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false);

        List<ASAction> actions = new ArrayList<>();
        for (ExpressionAnimInfo info : infoList) {
            actions.add(createFrameAction(animationDrawable, info));
        }
        if (actions.isEmpty()) {
            callback.onCallback(0, Callback.RESULT_FAILED, null);
            return;
        }
        ASActionUtils.asSeq(actions).start(new ASCallback() {
            @Override
            public void onComplete(Object o) {
                callback.onCallback(0, Callback.RESULT_SUCCESS, animationDrawable);
            }

            @Override
            public void onError(Object o) {
                callback.onCallback(0, Callback.RESULT_FAILED, null);
            }
        });
    }

    private ASAction createFrameAction(AnimationDrawable animationDrawable, ExpressionAnimInfo info) {
        return new FrameLoadAction(this, info, animationDrawable);
    }

    /**
     * Reads config.json as a JSON array of objects with fileName and duration, and prefixes each
     * file name with the item directory; for example, a.png becomes the item directory plus
     * "/a.png". A missing file returns an empty, uncached list. A missing key or parse error
     * returns only the entries read before it, also uncached, because caching happens after the
     * loop.
     */
    public List<ExpressionAnimInfo> parseAnimInfo(int expressionId, String configFilePath) {
        List<ExpressionAnimInfo> animInfoList = new ArrayList<>();
        try {
            File file = new File(configFilePath);
            if (!file.exists()) {
                logDebug("getExpressionAnimInfoList file is not exists, filePath=" + configFilePath);
                return animInfoList;
            }
            String jsonStr = FileUtils.readText(configFilePath);
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                ExpressionAnimInfo animInfo = new ExpressionAnimInfo();
                JSONObject jsonObject = array.getJSONObject(i);
                if (jsonObject != null) {
                    String fileName = CachePaths.chatroomExpressionItemDir(expressionId) + "/" + jsonObject.getString("fileName");
                    animInfo.setFileName(fileName);
                    animInfo.setDuration(jsonObject.getInt("duration"));
                    animInfoList.add(animInfo);
                }
            }
            // Keeps any list already stored by another thread, but still returns this call's own
            // list.
            synchronized (animInfoCache) {
                if (animInfoCache.get(expressionId) == null) {
                    animInfoCache.put(expressionId, animInfoList);
                }
            }
        } catch (Exception e) {
            logError("getExpressionAnimInfoList", e);
            e.printStackTrace();
        }
        return animInfoList;
    }

    /**
     * Reads a JSON object from the preview config, joins the item directory with its preview name,
     * and caches the result. It returns null when the file is missing, when the name is absent or
     * empty, or when parsing fails before the path is built.
     */
    public String parsePreview(int expressionId, String previewFilePath) {
        String previewFile = null;
        try {
            File file = new File(previewFilePath);
            if (!file.exists()) {
                logDebug("getExpressionPreviewInfo file is not exists, filePath=" + previewFilePath);
                return null;
            }
            String jsonStr = FileUtils.readText(previewFilePath);
            JSONObject object = new JSONObject(jsonStr);
            String preFileName = object.optString("preview");
            if (TextUtils.isEmpty(preFileName)) {
                return null;
            }
            previewFile = CachePaths.chatroomExpressionItemDir(expressionId) + "/" + preFileName;
            synchronized (previewPathCache) {
                previewPathCache.put(expressionId, previewFile);
            }
        } catch (Exception e) {
            logError("getExpressionPreviewInfo", e);
            e.printStackTrace();
        }
        return previewFile;
    }
}
