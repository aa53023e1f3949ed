/*
 * Tracks chat background images on disk and during download, keyed by a local name built from the
 * background id. refreshDownloadState works out a model's state from the cached file and the
 * shared downloadingUrls list. downloadBackground fetches the URL into a "_temp" file through
 * VoiceMessageManager, then renames that file to the final cache path in onComplete. The model's
 * local name must be set before downloading, because every path is built from it.
 */
package app.chat.message;

import app.analytics.CachePaths;
import app.download.DownloadInfo;
import app.download.DownloadObserver;
import app.download.VoiceMessageManager;
import logging.Logger2;

import cn.velmeria.pengpeng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.model.Background;
import message.model.ChatBackgroundModel;

import toast.ToastUtils;

public abstract class ChatBackgroundManager {

    private static List downloadingUrls = new ArrayList();

    private static Map urlMap = new HashMap();

    private static Map localNameMap = new HashMap();

    static List getDownloadingUrls() {
        return downloadingUrls;
    }

    static void moveFile(String src, String dest) {
        renameFile(src, dest);
    }

    /**
     * Sets the local name first because isFileExist reads it. State is 3 when the final file
     * exists, else 2 when the URL is in downloadingUrls, else 1; for example, no file and a listed
     * URL gives 2. Only an existing file also sets the background, as type 2 with the local name.
     */
    public static void refreshDownloadState(ChatBackgroundModel model){
        model.setLocalName(getBackgroundLocalName(model.getId()));
        boolean isFileExist = isFileExist(model);
        boolean isDownloadIng = downloadingUrls.contains(model.getUrl());
        Logger2.info("chat bg id: " + model.getId() + ",isFileExist: " + isFileExist + ",isDownloadIng: " + isDownloadIng);
        model.setDownloadState(isFileExist?3:isDownloadIng?2:1);

        if (isFileExist) {
            model.setBackground(new Background(2, ChatBackgroundManager.getBackgroundLocalName(model.getId())));
        }
    }
    /**
     * Returns false and starts nothing when the URL is already listed. Otherwise it lists the URL,
     * starts the download, marks the model 2 and returns true. The observer may be null; it is
     * told of progress, completion and errors after the model's own state is updated.
     */
    public static boolean downloadBackground(ChatBackgroundModel model, DownloadObserver observer) {

        if (!downloadingUrls.contains(model.getUrl())) {
            String tempPath = getTempFilePath(model.getLocalName());
            if (!downloadingUrls.contains(model.getUrl())) {
                downloadingUrls.add(model.getUrl());
            }
            Logger2.debug("chat bg download url: " + model.getUrl());
            VoiceMessageManager.getInstance().download(model.getUrl(), tempPath, new DownloadObserver() {
                @Override
                public void onNext(Object value) {
                    setDownloadInfo((DownloadInfo) value);
                }

                @Override
                public void setDownloadInfo(DownloadInfo downloadInfo) {
                    super.setDownloadInfo(downloadInfo);
                    if (observer != null) {
                        observer.setDownloadInfo(downloadInfo);
                    }
                }

                @Override
                public void onComplete() {
                    Logger2.debug("chat bg onComplete");
                    // The URL is unlisted before the file check, so a download that ended without
                    // a file can be started again at once.
                    getDownloadingUrls().remove(model.getUrl());
                    // Completion alone is not success: only an existing temp file gives state 3
                    // and a rename to the final path. Otherwise the state returns to 1 and an
                    // error toast is shown.
                    if (isTempFileExist(model)) {
                        model.setDownloadState(3);
                        moveFile(getTempFilePath(model.getLocalName()), getFilePath(model.getLocalName()));
                    } else {
                        model.setDownloadState(1);
                        ToastUtils.showResourceDefault(R.string.common_download_res_error);
                    }
                    if (observer != null) {
                        observer.onComplete();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    getDownloadingUrls().remove(model.getUrl());
                    model.setDownloadState(1);
                    if (observer != null) {
                        observer.onError(throwable);
                    }
                }
            });
            model.setDownloadState(2);
            return true;
        }
        return false;
    }

    public static Map getUrlMap() {
        return urlMap;
    }

    /**
     * For example, id 7 gives "c_b_id7"; refreshDownloadState stores this as the model's local
     * name.
     */
    public static String getBackgroundLocalName(int bid) {
        return "c_b_id"+bid;
    }

    public static String getFilePath(String fileName) {
        return CachePaths.chatBackgroundPath(fileName);
    }

    public static Map getLocalNameMap() {
        return localNameMap;
    }

    public static String getTempFilePath(String fileName) {
        return CachePaths.chatBackgroundPath(fileName) + "_temp";
    }

    public static boolean isFileExist(ChatBackgroundModel model){
        String path = getFilePath(model.getLocalName());
        File file = new File(path);
        if(file.exists()){
            return true;
        }
        return false;
    }

    public static boolean isTempFileExist(ChatBackgroundModel model) {
        String path = getFilePath(model.getLocalName()) + "_temp";
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    private static void renameFile(String srcPath, String newPath){
        File srcFile = new File(srcPath);
        if(!srcFile.exists()){
            return;
        }
        srcFile.renameTo(new File(newPath));
    }
}
