/*
 * Keeps chat-scene state in static fields and moves scene configs between the server list,
 * per-peer preferences and unpacked files on disk. loadSceneList fetches the list or serves the
 * cached copy, and refreshSceneState names each active non-default scene's zip, parses its
 * unpacked config.json and sets its download state. downloadScene fetches the zip, unzips it into
 * its own folder, re-parses the config and marks the scene downloaded only if every listed file
 * exists. The peer's chosen scene is stored as JSON through saveSceneInfo and loadSceneInfo, and
 * the cancel and delete methods fall back to the type-0 default scene, insert a tips message and
 * post a MessageProxy event.
 */
package app.chat.message;

import toast.ToastUtils;

import app.download.DownloadInfo;
import app.download.DownloadObserver;
import app.download.VoiceMessageManager;

import android.net.Uri;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.MessageWebApi;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.context.FileUtils;
import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;

import couple.model.QueryCoupleBean;

import database.table.function.MessageTable;

import farm.friend.diff.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import message.model.Message;
import message.model.TipsData;
import message.model.chatscene.ChatSceneInfo;
import message.model.chatscene.ChatSceneSvgaInfo;
import message.model.chatscene.ChatSceneSvgaItem;
import message.model.chatscene.SvgaFileAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * Scene manager
 */
public abstract class ChatSceneManager {
    /**
     * Cached server scene list; readers still copy it into an ArrayList before iterating, and
     * loadSceneList replaces it by clear then addAll, so a reader between the two calls sees it
     * empty.
     */
    private static final List sceneList = new CopyOnWriteArrayList();
    private static Map sceneMap = new HashMap();
    /**
     * URLs with a download in flight: downloadScene adds one before starting, its observer removes
     * it on completion or error, and refreshSceneState reports state 2 for any scene whose URL is
     * listed.
     */
    private static List downloadingUrls = new ArrayList();
    private static Map stateMap = new HashMap();
    /**
     * Keyed by peer id and read by getPeerState for the current peerId; the int lookup autoboxes
     * to Integer, so keys must be stored as Integer to match.
     */
    private static Map peerStates = new HashMap();
    /**
     * Current chat peer, used by getPeerState and isCoupleSceneActive; the per-peer methods take
     * their own peerId parameter and never read this field.
     */
    private static int peerId;
    private static boolean muted;
    private static int sceneType;
    private static QueryCoupleBean coupleQuery;
    private static boolean busy;

    /**
     * Load the locally saved scene
     *
     * @param peerId chat peer id
     * @return saved scene, or null if none was saved
     */
    public static ChatSceneInfo loadSceneInfo(int peerId) {
        // The stored JSON holds only the five fields written by saveSceneInfo; if it fails to
        // parse, the exception is only printed and a ChatSceneInfo with default values is still
        // returned, so null means only that nothing was stored.
        String state = UserSettings.getChatSceneStateFlag(peerId);
        if (state != null) {
            ChatSceneInfo chatSceneInfo = new ChatSceneInfo();
            try {
                JSONObject jsonObject = new JSONObject(state);
                chatSceneInfo.setId(jsonObject.optInt("mId"));
                chatSceneInfo.setUrl(jsonObject.optString("mUrl"));
                chatSceneInfo.setLocalName(jsonObject.optString("mLocalName"));
                chatSceneInfo.setType(jsonObject.optInt("mType"));
                chatSceneInfo.setHaveBgMusic(jsonObject.optInt("mHaveBgMusic"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return chatSceneInfo;
        }
        return null;
    }

    public static void log(String text) {
        Logger2.log("chat_scene", text);
    }

    /**
     * Received a black list, set current to the default scene
     *
     * @param peerId current peerId
     * @param isCanceled Has the scene been cancelled
     */
    public static void cancelSceneByBlack(int peerId, boolean isCanceled) {
        ChatSceneInfo chatSceneInfo = loadSceneInfo(peerId);
        // Type 0 is the default scene built by createDefaultScene, so a peer with no stored scene
        // or already on the default gets no tip and no event.
        if (chatSceneInfo == null || chatSceneInfo.getType() == 0) {
            return;
        }
        // The default scene is saved before the tip and event 40070307 go out, so anything that
        // reloads the stored scene on that event reads the default.
        saveSceneInfo(createDefaultScene(), peerId);
        String text = AppContext.getApplication().getResources().getString(isCanceled ? R.string.had_cancel_scene_by_black :
                R.string.vst_string_cancel_scene_by_black);
        insertTipsMessage(text, false, peerId, 100);
        MessageProxy.sendMessage(40070307, peerId);
    }

    /**
     * Reset a cp scene to the default scene
     *
     * @param peerId current peerId
     */
    public static void deleteCpScene(int peerId) {
        ChatSceneInfo chatSceneInfo = loadSceneInfo(peerId);
        // Only a stored scene of type 2 is reset; any other type is left as it is.
        if (chatSceneInfo == null || chatSceneInfo.getType() != 2) {
            return;
        }
        saveSceneInfo(createDefaultScene(), peerId);
        String text = AppContext.getApplication().getResources().getString(R.string.vst_string_message_chat_del_cp_scene_tip);
        insertTipsMessage(text, false, peerId, 100);
        MessageProxy.sendMessage(40070307, peerId);
    }

    /**
     * Friend deleted: insert the stranger tip and reset the scene
     *
     * @param peerId current peerId
     */
    public static void deleteFriendScene(int peerId) {
        String strangerSmsTips = AppContext.getApplication().getResources().getString(R.string.vst_string_stranger_sms_tips);
        // The stranger tip is inserted unconditionally, before the scene check, so it appears even
        // when no scene needs resetting.
        insertTipsMessage(strangerSmsTips, false, peerId, 0);

        ChatSceneInfo chatSceneInfo = loadSceneInfo(peerId);
        if (chatSceneInfo == null || chatSceneInfo.getType() == 0) {
            return;
        }
        saveSceneInfo(createDefaultScene(), peerId);
        String text = AppContext.getApplication().getResources().getString(R.string.vst_string_message_chat_scene_tip_msg_friend_del);
        // The 300 ms delay only postpones the refresh event sent by insertTipsMessage; the message
        // itself is cached and saved without waiting.
        insertTipsMessage(text, false, peerId, 300);
        MessageProxy.sendMessage(40070307, peerId);
    }

    public static void cancelSceneWithName(int peerId, String name) {
        ChatSceneInfo chatSceneInfo = loadSceneInfo(peerId);
        if (chatSceneInfo == null || chatSceneInfo.getType() == 0) {
            return;
        }
        saveSceneInfo(createDefaultScene(), peerId);
        // The peer name fills the format placeholder in the localized string, and passing color
        // true marks the tip with tips type 20.
        String format = String.format(AppContext.getApplication().getString(R.string.message_chat_scene_tip_msg_cancel), name);
        sendTipsMessage(format, true, peerId);
        MessageProxy.sendMessage(40070307, peerId);
    }

    public static void sendTipsMessage(String text, boolean color, int peerId) {
        insertTipsMessage(text, color, peerId, 0);
    }

    /**
     * Insert a local tips message
     *
     * @param text Dialog content
     * @param color   Whether to mark the tip with tips type 20
     * @param peerId  from peerId
     * @param delay   Insert the reminder delay (milliseconds)
     */
    public static void insertTipsMessage(final String text, final boolean color, final int peerId, final long delay) {
        final Message message = new Message();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setMediaType(8);
        message.setUserId(peerId);
        message.setIOType(1);
        message.setState(4);
        // Both times are the current Unix time in seconds, cast to int.
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        TipsData tipsData = new TipsData();
        if (color) {
            tipsData.setTipsType(20);
        }
        tipsData.setText(text);
        message.addData(tipsData);

        //Save the cache
        ChatStoreRegistry.addMessage(peerId, message);

        Runnable runnable = () -> {
            DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).saveMessage(message);

            // The event is posted only after saveMessage returns, so a handler that reads the
            // table finds the row; a delay of zero or less sends it at once and without the peer
            // id.
            if (delay > 0) {
                MessageProxy.sendMessageDelay(40070022, peerId, delay);
            } else {
                MessageProxy.sendEmptyMessage(40070022);
            }
        };

        // On the UI thread the database work moves to the common thread; on any other thread it
        // runs inline and the caller waits for the write.
        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnCommonThread(runnable);
        } else {
            runnable.run();
        }

    }

    public static void setMuted(boolean muted) {
        ChatSceneManager.muted = muted;
    }

    public static void setPeerId(int peerId) {
        ChatSceneManager.peerId = peerId;
    }

    public static void setSceneType(int type) {
        sceneType = type;
    }

    public static void setCoupleQuery(QueryCoupleBean queryCoupleBean) {
        coupleQuery = queryCoupleBean;
        // The logged value depends on the current peerId, so it is only meaningful once setPeerId
        // has been called for the open chat.
        log("scene couple is:" + isCoupleSceneActive());
    }

    public static void setBusy(boolean busy) {
        ChatSceneManager.busy = busy;
    }

    /**
     * Returns the live list, not a copy, so the download observer's removals change the shared
     * state.
     */
    static List getDownloadingUrls() {
        return downloadingUrls;
    }

    /**
     * Refresh the status of the scene
     *
     * @param config scene config
     */
    private static void refreshSceneState(ChatSceneInfo config) {
        // The zip name comes from the id, e.g. id 12 gives c_s_id12.zip; parsing then fills the
        // svga info only if the scene is already unpacked on disk.
        config.setLocalName(sceneZipName(config.getId()));
        parseSceneConfig(config);
        // Example: a server token of 5 against a local token of 3 forces an update; clearing the
        // svga info makes isSceneDownloaded return false afterwards, and this branch leaves the
        // download state untouched.
        if (config.getChatSceneSvgaInfo() != null && config.getToken() > config.getChatSceneSvgaInfo().getToken()) {
            log("scene force update id: " + config.getId());
            //Local resources are older than the server's token: mark for forced update
            config.setForceUpdate(true);
            config.setChatSceneSvgaInfo(null);
        } else {
            boolean exist = isSceneDownloaded(config);
            // 1 when every listed file exists, otherwise 2 while its URL is being downloaded, else
            // 0.
            config.setDownloaded(exist ? 1 : (downloadingUrls.contains(config.getUrl()) ? 2 : 0));
        }
    }

    public static void saveSceneInfo(ChatSceneInfo config, int peerId) {
        if (config == null) {
            return;
        }
        // Only id, type, URL, local name and the background-music flag are persisted; text, token
        // and download state are lost on reload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mId", config.getId());
            jsonObject.put("mType", config.getType());
            jsonObject.put("mUrl", config.getUrl());
            jsonObject.put("mLocalName", config.getLocalName());
            jsonObject.put("mHaveBgMusic", config.getHaveBgMusic());
            UserSettings.setChatSceneStateFlag(peerId, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void evictSceneImages() {
        List<ChatSceneInfo> tmpList = new ArrayList(sceneList);
        for (ChatSceneInfo chatSceneInfo : tmpList) {
            // Removes each scene's image URL from Fresco's caches so the next display fetches it
            // again.
            Fresco.getImagePipeline().evictFromCache(Uri.parse(chatSceneInfo.getImgUrl()));
        }
    }

    public static boolean downloadScene(final ChatSceneInfo chatSceneInfo, final DownloadObserver observer) {
        // Returns false without starting anything when the URL is already downloading; otherwise
        // it registers the URL, starts the download and returns true.
        if (downloadingUrls.contains(chatSceneInfo.getUrl())) {
            return false;
        }
        // The local name must already be set, as refreshSceneState does, because the zip path is
        // built from it.
        String localPath = toFileName(chatSceneInfo.getLocalName());
        if (!downloadingUrls.contains(chatSceneInfo.getUrl())) {
            downloadingUrls.add(chatSceneInfo.getUrl());
        }
        VoiceMessageManager.getInstance().download(chatSceneInfo.getUrl(), localPath, new DownloadObserver() {
            @Override
            public void onNext(Object object) {
                // Progress arrives as a DownloadInfo and is forwarded to the caller's observer
                // through setDownloadInfo.
                setDownloadInfo((DownloadInfo) object);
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
                // The scene is looked up again by URL because the list may have been replaced
                // during the download; a null result is harmless, since parseSceneConfig returns
                // at once on null.
                ChatSceneInfo saveInfo = findSceneByUrl(chatSceneInfo.getUrl());
                File zipFile = new File(localPath);
                String saveDir = zipFile.getParentFile().getAbsolutePath();
                // A trailing slash is added to the destination folder before unzipping.
                if (!saveDir.endsWith("/")) {
                    saveDir += "/";
                }

                try {
                    // An unzip failure is only logged and the zip is deleted anyway, so the file
                    // check below fails, a toast is shown and the scene must be downloaded again.
                    FileUtils.unZip(localPath, saveDir);//Decompression
                } catch (IOException e) {
                    log("StorageUtil.unZip: " + e.toString());
                    e.printStackTrace();
                }
                log("StorageUtil.unZip complete, delete File: " + zipFile.getAbsolutePath());
                FileUtils.deleteFile(zipFile.getAbsolutePath());//delete file

                parseSceneConfig(saveInfo);
                log("scene onComplete");

                // The list entry with this id takes precedence over the caller's object, and it is
                // parsed separately when it is not the object found by URL, so the object whose
                // state is set below carries fresh svga info.
                ChatSceneInfo info = findSceneById(chatSceneInfo.getId());
                if (info == null) {
                    info = chatSceneInfo;
                }
                if (info != saveInfo) {
                    parseSceneConfig(info);
                }
                getDownloadingUrls().remove(info.getUrl());
                boolean exist = isSceneDownloaded(info);
                if (exist) {
                    info.setDownloaded(1);
                } else {
                    info.setDownloaded(0);
                    log(info.toString());
                    ToastUtils.showResourceDefault(R.string.common_download_res_error);
                }

                if (observer != null) {
                    observer.onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the URL is released and the state reset to 0, so a later downloadScene
                // call can retry.
                super.onError(e);
                getDownloadingUrls().remove(chatSceneInfo.getUrl());
                chatSceneInfo.setDownloaded(0);
                if (observer != null) {
                    observer.onError(e);
                }
            }
        });
        // State 2 is set after the download call returns, marking the scene as downloading.
        chatSceneInfo.setDownloaded(2);
        return true;
    }

    public static Map getSceneMap() {
        return sceneMap;
    }

    /**
     * Find the scene by URL
     */
    public static ChatSceneInfo findSceneByUrl(String url) {
        // Scans a copy of the list and returns the first scene with an equal URL, or null when the
        // list is empty or nothing matches.
        if (!sceneList.isEmpty()) {
            List<ChatSceneInfo> tmpList = new ArrayList(sceneList);
            for (ChatSceneInfo chatSceneInfo : tmpList) {
                if (chatSceneInfo.getUrl().equals(url)) {
                    return chatSceneInfo;
                }
            }
        }
        return null;
    }

    public static void loadSceneList(ResultCallback callback, boolean safe) {
        final HttpResult httpResult = new HttpResult(false);
        // With a cached list and safe false, the callback runs synchronously with a copy flagged
        // as a refresh and no request is made; safe true always goes to the server.
        if (!sceneList.isEmpty() && !safe) {
            httpResult.setRefresh(true);
            httpResult.setObject(new ArrayList(sceneList));
            if (callback != null) {
                callback.onCompleted(httpResult);
            }
        } else {
            MessageWebApi.getChatSceneList(queryResult -> {
                // On failure or a null list the cache is kept; the callback receives the server
                // result either way.
                if (queryResult.isSuccess()) {
                    List<ChatSceneInfo> sceneList = (List<ChatSceneInfo>) queryResult.getObject();
                    if (sceneList != null) {
                        for (ChatSceneInfo scene : sceneList) {
                            // Only scenes with state 1 and a non-default type have their local
                            // files and download state checked.
                            if (scene.getState() == 1 && scene.getType() != 0) {
                                refreshSceneState(scene);
                            }
                        }
                        // Qualified because the local sceneList shadows the static field.
                        ChatSceneManager.sceneList.clear();
                        ChatSceneManager.sceneList.addAll(sceneList);
                    }
                }
                if (callback != null) {
                    callback.onCompleted(queryResult);
                }
            });
        }
    }

    public static int getPeerId() {
        return peerId;
    }

    public static int getSceneType() {
        return sceneType;
    }

    public static ChatSceneInfo createDefaultScene() {
        // Type 0 and id 0 mark the default scene that the cancel and delete methods fall back to;
        // it has no URL.
        ChatSceneInfo chatSceneInfo = new ChatSceneInfo();
        chatSceneInfo.setType(0);
        chatSceneInfo.setId(0);
        chatSceneInfo.setText(AppContext.getApplication().getResources().getString(R.string.vst_string_message_chat_default_scene));
        return chatSceneInfo;
    }

    public static String sceneZipName(int id) {
        // e.g. id 7 gives c_s_id7.zip.
        return "c_s_id" + id + ".zip";
    }

    public static String toFileName(String name) {
        return CachePaths.getScenePath(name);
    }

    public static Map getStateMap() {
        return stateMap;
    }

    public static List getSceneList() {
        return sceneList;
    }

    public static String getSceneFile(ChatSceneInfo sceneConfig, String key, int action) {
        if (sceneConfig == null || sceneConfig.getChatSceneSvgaInfo() == null || key == null) {
            return null;
        }
        String file = null;
        // init_action returns its first file whatever the action; click_action returns the first
        // file whose action equals the argument; any other present key scans its keyword map
        // values. Example: click actions [1, 3] with action 3 return the second file. Null comes
        // back when the config, svga info or key is null, the key is absent or nothing matches.
        if (sceneConfig.getChatSceneSvgaInfo().getItems().containsKey(key)) {
            if (key.equals("init_action")) {
                List<SvgaFileAction> files = sceneConfig.getChatSceneSvgaInfo().getItems().get(key).getFiles();
                if (!files.isEmpty()) {
                    file = files.get(0).getFile();
                }
            } else if (key.equals("click_action")) {
                List<SvgaFileAction> files = sceneConfig.getChatSceneSvgaInfo().getItems().get(key).getFiles();
                for (SvgaFileAction chatSceneSvgaFile : files) {
                    if (chatSceneSvgaFile.getAction() == action) {
                        file = chatSceneSvgaFile.getFile();
                        break;
                    }
                }
            } else {
                Map<List<String>, SvgaFileAction> files = sceneConfig.getChatSceneSvgaInfo().getItems().get(key).getWords();
                // When several keyword entries share the action, the one returned depends on the
                // map's iteration order.
                for (SvgaFileAction chatSceneSvgaFile : files.values()) {
                    if (chatSceneSvgaFile.getAction() == action) {
                        file = chatSceneSvgaFile.getFile();
                        break;
                    }
                }
            }
        }
        return file;
    }

    public static int getPeerState() {
        // Returns -1 when the current peer has no stored state.
        if (peerStates.containsKey(peerId)) {
            return (int) peerStates.get(peerId);
        }
        return -1;
    }

    public static Map getPeerStates() {
        return peerStates;
    }

    public static ChatSceneInfo findSceneById(int id) {
        if (!sceneList.isEmpty()) {
            List<ChatSceneInfo> tmpList = new ArrayList(sceneList);
            for (ChatSceneInfo item : tmpList) {
                if (item.getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    public static boolean isMuted() {
        return muted;
    }

    public static boolean isCoupleSceneActive() {
        // True only when a query is set, its queried id equals MasterManager.getMasterId() and its
        // peer is the current peerId.
        return coupleQuery != null && coupleQuery.getBeQueryID() == MasterManager.getMasterId() && coupleQuery.getPeerID() == peerId;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static boolean isSceneDownloaded(ChatSceneInfo config) {
        // False for a null config, no svga info or an empty file list, so a scene that was never
        // parsed never counts as downloaded.
        if (config == null || config.getChatSceneSvgaInfo() == null || config.getChatSceneSvgaInfo().getFiles().isEmpty()) {
            return false;
        }
        boolean isExist = true;
        List<String> files = config.getChatSceneSvgaInfo().getFiles();
        for (String file : files) {
            // After the first missing file the result stays false; the loop still visits the
            // remaining entries.
            if (isExist && new File(file).exists()) {
                continue;
            }
            isExist = false;
        }
        return isExist;
    }

    /**
     * Static synchronized, so the download callback and list refreshes never parse at the same
     * time. Returns false only when config.json or the files folder is missing under the scene's
     * id folder; a null config and a malformed config both return true, the latter leaving the
     * previous svga info in place.
     */
    public static synchronized boolean parseSceneConfig(final ChatSceneInfo config) {
        if (config == null) {
            return true;
        }
        File sceneDir = new File(CachePaths.chatSceneDir(), String.valueOf(config.getId()));
        File settingFile = new File(sceneDir, "config.json");
        File filesDir = new File(sceneDir, "files");
        boolean isReady = settingFile.exists() && filesDir.exists();
        if (!isReady) {
            return false;
        }
        String configJson = FileUtils.readText(settingFile.getAbsolutePath());
        try {
            JSONObject configObject = new JSONObject(configJson);
            ChatSceneSvgaInfo chatSceneSvgaInfo = new ChatSceneSvgaInfo();
            chatSceneSvgaInfo.setToken(configObject.optInt("token"));
            if (configObject.has("background")) {
                // Each section resolves its file inside the files folder and adds the absolute
                // path to the list that isSceneDownloaded checks; a section that is not a JSON
                // object throws and aborts the whole parse.
                String backgroundName = configObject.getJSONObject("background").optString("file");
                File backgroundFile = new File(filesDir, backgroundName);
                chatSceneSvgaInfo.setBackground(backgroundFile.getAbsolutePath());
                chatSceneSvgaInfo.getFiles().add(backgroundFile.getAbsolutePath());
            }
            if (configObject.has("init_action")) {
                String initActionName = configObject.getJSONObject("init_action").optString("file");
                File initActionFile = new File(filesDir, initActionName);
                ChatSceneSvgaItem item = new ChatSceneSvgaItem();
                // The init animation is stored with action 0, and getSceneFile ignores the action
                // for this key.
                item.getFiles().add(new SvgaFileAction(initActionFile.getAbsolutePath(), 0));
                chatSceneSvgaInfo.getFiles().add(initActionFile.getAbsolutePath());
                chatSceneSvgaInfo.getItems().put("init_action", item);
            }
            if (configObject.has("actions")) {
                JSONArray actionArray = configObject.getJSONArray("actions");
                ChatSceneSvgaItem item = new ChatSceneSvgaItem();
                for (int i = 0; i < actionArray.length(); i++) {
                    JSONObject actionObject = actionArray.getJSONObject(i);
                    String fileName = actionObject.optString("file");
                    int action = actionObject.optInt("action");
                    File tempFile = new File(filesDir, fileName);
                    item.getFiles().add(new SvgaFileAction(tempFile.getAbsolutePath(), action));
                    chatSceneSvgaInfo.getFiles().add(tempFile.getAbsolutePath());
                }
                // The actions array is stored under click_action, the key getSceneFile looks up
                // for clicks.
                chatSceneSvgaInfo.getItems().put("click_action", item);
            }
            if (configObject.has("keywords")) {
                JSONArray keywordsArray = configObject.getJSONArray("keywords");
                ChatSceneSvgaItem item = new ChatSceneSvgaItem();
                for (int i = 0; i < keywordsArray.length(); i++) {
                    JSONObject keywordObject = keywordsArray.getJSONObject(i);
                    List<String> keywordList = new ArrayList<>();
                    String keywords = keywordObject.optString("words");
                    // Words are split on a literal pipe, escaped because split takes a regex:
                    // hi|hello gives [hi, hello], and split drops trailing empty entries, so hi|
                    // gives [hi].
                    if (keywords.contains("|")) {
                        keywordList.addAll(Arrays.asList(keywords.split("\\|")));
                    } else {
                        keywordList.add(keywords);
                    }
                    String fileName = keywordObject.optString("file");
                    int action = keywordObject.optInt("action");
                    File tempFile = new File(filesDir, fileName);
                    // The word list itself is the map key, so a later entry with an equal list
                    // replaces the earlier one.
                    item.getWords().put(keywordList, new SvgaFileAction(tempFile.getAbsolutePath(), action));
                    chatSceneSvgaInfo.getFiles().add(tempFile.getAbsolutePath());
                }
                chatSceneSvgaInfo.getItems().put("keywords", item);
            }
            if (configObject.has("background_music")) {
                String bgmName = configObject.getJSONObject("background_music").optString("file");
                File bgmFile = new File(filesDir, bgmName);
                chatSceneSvgaInfo.setBackgroundMusic(bgmFile.getAbsolutePath());
                chatSceneSvgaInfo.getFiles().add(bgmFile.getAbsolutePath());
            }
            if (configObject.has("action_music")) {
                String actionMusicName = configObject.getJSONObject("action_music").optString("file");
                File actionMusicFile = new File(filesDir, actionMusicName);
                chatSceneSvgaInfo.setActionMusic(actionMusicFile.getAbsolutePath());
                chatSceneSvgaInfo.getFiles().add(actionMusicFile.getAbsolutePath());
            }
            // Assigned only after every section has parsed, so a failure never leaves a partly
            // filled svga info on the config.
            config.setChatSceneSvgaInfo(chatSceneSvgaInfo);
            log("resolve config：" + config);
        } catch (JSONException e) {
            e.printStackTrace();
            log("scene configJson format error");
        }
        return true;
    }
}
