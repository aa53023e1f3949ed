/*
 * Manages the resources for each pet type and grade. A server config list is loaded into a static
 * map keyed by getPetKey. downloadPetRes checks a downloaded zip against that config's MD5, unzips
 * it into a per-grade cache directory and then calls finishPetRes, which re-caches the parsed
 * config.json and, for zip type 0, preloads every Lottie animation. Readers such as loadAnimJson,
 * checkResUpdate and the async path getters use these shared static caches, each guarded by its
 * own synchronized block, and they post results to the UI thread. The class also shows pet names
 * and icons and caches the flirt info list.
 */
package app.pet;

import app.context.AppContext;
import app.context.FileUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import api.web.PetApi;
import api.web.ResultCallback;

import chatroom.core.model.PetFlirtInfo;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.pengpeng.R;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.pet.config.AnimationFile;
import app.pet.config.PetConfig;
import app.pet.config.PetConfigInfo;
import app.pet.config.PetConfigParser;
import app.pet.config.PetResAction;

import image.view.WebImageProxyView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipInputStream;

import pet.model.PetInfo;

import app.analytics.CachePaths;

import app.events2.ApiUrls;

import logging.Logger2;

/**
 * Declared abstract and holding only static members, it works as a static utility whose caches are
 * shared by the whole process.
 */
public abstract class PetResManager {
    /**
     * Server configs keyed by getPetKey(id, gradeLevel); loadServiceConfigs only puts entries here
     * and never removes any, and getServiceConfig reads them.
     */
    private static final SparseArray<PetConfigInfo> serviceConfigs = new SparseArray<>();
    /**
     * Replaced in place by requestFlirtList; getFlirtInfos hands out this same instance, which
     * fetchFlirtInfo and isFlirtSupported iterate.
     */
    private static final ArrayList<PetFlirtInfo> flirtInfos = new ArrayList<>();
    /**
     * Parsed config.json per pet key, filled by loadResInfo, isResComplete and cacheResInfo, and
     * cleared for one key by finishPetRes.
     */
    private static final SparseArray<PetConfig> resCache = new SparseArray<>();
    /**
     * Per pet key, a map from animation file name to composition; only preloadAnimByType fills it,
     * and its values may be null when a file failed to load.
     */
    private static final SparseArray<Map<String, LottieComposition>> animCache = new SparseArray<>();
    /**
     * Bundled fallback compositions keyed by asset path, for example "pet/default_3_1.json".
     */
    private static Map<String, LottieComposition> defaultAnims = new HashMap<>();

    private static final String TAG = "PetResManager";

    /**
     * Serializes downloadPetRes's config check against unzipPetRes's directory swaps.
     */
    private static final Object lock = new Object();

    /**
     * The name comes from PetInfoCache through a callback; a non-empty format is applied with
     * String.format, so "Pet: %s" with name "Bun" gives "Pet: Bun". A null PetInfo clears the name
     * and leaves the icon untouched.
     */
    public static void setPetNameFormat(int uid, String format, TextView nameView, WebImageProxyView iconView) {
        PetInfoCache.getPetInfo(uid, petInfo -> {
            if (petInfo != null) {
                String petName = petInfo.getPetName();
                if (!TextUtils.isEmpty(format)) {
                    petName = String.format(format, petInfo.getPetName());
                }
                nameView.setText(petName);
                ImageLoader2.getInstance().displayPetAvatar(uid, iconView);
            } else {
                nameView.setText("");
            }
        });
    }

    /**
     * Passes an empty format, so the raw pet name is shown.
     */
    public static void setPetName(int uid, TextView nameView, WebImageProxyView iconView) {
        setPetNameFormat(uid, "", nameView, iconView);
    }



    /**
     * Does nothing when the uri or the view is null.
     */
    public static void displayUri(Uri uri, WebImageProxyView view, DisplayOptions options) {
        if (uri != null && view != null) {
            WebImageManager.INSTANCE.getPresenter().display(uri, view, options);
        }
    }

    public static void displayUrl(String url, WebImageProxyView view) {
        if (!TextUtils.isEmpty(url) && view != null) {
            WebImageManager.INSTANCE.getPresenter().display(toFileUri(url), view);
        }
    }

    public static void displayUrlWithOptions(String url, WebImageProxyView view, DisplayOptions options) {
        if (!TextUtils.isEmpty(url) && view != null) {
            displayUri(toFileUri(url), view, options);
        }
    }

    /**
     * Unlike displayUrl, the url is parsed as given, and the round params are set on the view
     * before display.
     */
    public static void displayImage(WebImageProxyView view, String url, DisplayOptions options, RoundParams params) {
        if (view != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            view.setRoundParams(params);
            WebImageManager.INSTANCE.getPresenter().display(uri, view, options);
        }
    }

    /**
     * Uses center crop with the default avatar placeholder and RoundParams(true).
     */
    public static void displayPetIcon(PetInfo info, WebImageProxyView view){
        displayPetIconWithOptions(info,view,PetResManager.createDisplayOptions(),
                PetResManager.createCircleParams());
    }

    /**
     * PetApi derives the icon URL from type and grade; a null info does nothing.
     */
    public static void displayPetIconWithOptions(PetInfo info, WebImageProxyView view, DisplayOptions options, RoundParams params){
        if (info != null) {
            displayImage(view, PetApi.getPetIconUrl(info.getType(), info.getGradeLevel()), options, params);
        }
    }

    /**
     * Evicts cached images first; that work is posted to the common thread, so it may still be
     * running when the download starts. With no server config nothing is downloaded. Only zip
     * types up to 1 are requested, and the unzip runs only when the file's MD5 matches the field
     * for that type.
     */
    public static void downloadPetRes(int petType, int grade) {
        evictPetImages(petType, grade);
        synchronized (lock) {
            String typeAndGrade = "---petType:" + petType + ",petGrade:" + grade;
            PetConfigInfo configInfo = getServiceConfig(petType, grade);
            if (configInfo != null) {
                int zipAnimationType = configInfo.getZipAnimationType();
                logInfo("zipAnimationType：" + zipAnimationType + typeAndGrade);
                // Types above 1 are never downloaded here.
                if (zipAnimationType <= 1) {
                    PetApi.downloadPetRes(petType, grade, zipAnimationType, result -> {
                        if (result.isSuccess()) {
                            Logger2.log("download pet res zip file success " + " petType: " + petType + " petGrade: " + grade);
                            File zipFile = (File) result.getObject();
                            if (zipFile != null && zipFile.exists()) {
                                if (configInfo != null) {
                                    String fileMd5 = MD5Util.getFileMD5String(zipFile);
                                    // Type 0 is checked against getMd5 and type 1 against
                                    // getMd5AndroidWebp; on a mismatch nothing is unzipped.
                                    if (zipAnimationType == 0) {
                                        if (fileMd5.equals(configInfo.getMd5())) {
                                            unzipPetRes(petType, grade, zipAnimationType, zipFile.getAbsolutePath());
                                        }
                                    } else if (zipAnimationType == 1) {
                                        if (fileMd5.equals(configInfo.getMd5AndroidWebp())) {
                                            logInfo("download pet res Webp unPetResZip zipAnimationType:" + zipAnimationType + typeAndGrade);
                                            unzipPetRes(petType, grade, zipAnimationType, zipFile.getAbsolutePath());
                                        }
                                    } else {
                                        Logger2.log("fileMd5: " + fileMd5 + " configMd5: " + configInfo.getMd5());
                                        Logger2.log("download pet res zip file md5 code error " + " petType: " + petType + " petGrade: " + grade);
                                    }
                                } else {
                                    Logger2.log("unzip pet service config is null petType: " + petType + " petGrade: " + grade);
                                    unzipPetRes(petType, grade, zipAnimationType, zipFile.getAbsolutePath());
                                }
                            } else {
                                Logger2.log("download pet res zip file not exists " + " petType: " + petType + " petGrade: " + grade);
                            }
                        } else {
                            Logger2.log("download pet res zip file error " + " petType: " + petType + " petGrade: " + grade);
                        }
                    });
                }
            } else {
                logInfo("configInfo is null " + typeAndGrade);
            }

        }
    }

    /**
     * Logs under TAG.
     */
    private static void logInfo(String info) {
        Logger2.log(TAG, info);
    }

    public static RoundParams createCircleParams() {
        RoundParams params = new RoundParams(true);
        return params;
    }

    /**
     * The same drawable serves as both placeholder and failure image.
     */
    public static DisplayOptions createDisplayOptions() {
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        options.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        options.setFailureImageResID(R.drawable.default_avatar_failed);
        return options;
    }


    public static Uri toFileUri(String path) {
        return Uri.parse("file://" + path);
    }

    /**
     * Returns "" when the config, the action or its file list is missing. A single file is
     * returned directly; otherwise one is picked at random, so three files give index nextInt(3),
     * which is 0 to 2.
     */
    private static String pickAnimFileName(int petType, int grade, int actionType) {
        String fileName = "";
        PetConfig config = loadResInfo(petType, grade);
        if (config != null) {
            SparseArray<PetResAction> actions = config.getActions();
            if (actions != null) {
                PetResAction action = actions.get(actionType);
                if (action != null) {
                    List<String> files = action.getFiles();
                    if (files != null && files.size() > 0) {
                        int count = files.size();
                        if (count == 1) {
                            fileName = files.get(0);
                        } else {
                            Random random = new Random();
                            fileName = files.get(random.nextInt(count));
                        }
                    }
                }
            }
        }
        return fileName;
    }

    /**
     * Runs on the common thread and reports a Boolean on the UI thread. No update is needed when
     * the local files are complete and the config parses, and either there is no server config or
     * the animation types match with a local token no lower than the server's. For example, local
     * token 5 against server 4 gives false and reloads the server configs; local 3 against server
     * 4 gives true.
     */
    public static void checkResUpdate(int petType, int grade, CompleteCallback listener) {
        Dispatcher.runOnCommonThread(() -> {
            boolean needUpdate = true;
            if (isResComplete(petType, grade)) {
                PetConfig config = loadResInfo(petType, grade);
                if (config != null) {
                    PetConfigInfo configInfo = getServiceConfig(petType, grade);
                    if (configInfo != null && config.getAnimationType() == configInfo
                            .getZipAnimationType()
                            && config.getToken() >= configInfo.getToken()) {
                        needUpdate = false;
                        if (config.getToken() > configInfo.getToken()) {
                            loadServiceConfigs();
                        }
                    } else if (configInfo == null) {
                        needUpdate = false;
                    }
                }
            }
            // Copied to an effectively final local so the UI lambda can capture it.
            boolean result = needUpdate;
            Dispatcher.runOnUiThread(() -> {
                if (listener != null)
                    listener.onComplete(result);
            });
        });
    }

    /**
     * Builds the URL from the upload base plus the fixed segment "/pet_animation/1/".
     */
    public static String getAnimationPath(String fileName) {
        return ApiUrls.getUploadUrl() + "/pet_animation/1/" + fileName;
    }

    /**
     * The listener may fire more than once: once for each cached match, then again for the server
     * result, which is always requested.
     */
    public static void fetchFlirtInfo(int petType, int petGrade, FlirtListener listener) {
        for (PetFlirtInfo info : flirtInfos) {
            if (info.getPetType() == petType && info.getPetLevel() == petGrade) {
                if (listener != null) {
                    Dispatcher.runOnUiThread(() -> listener.onFlirtInfo(info));
                }
            }
        }

        PetApi.getPetFlirt(petType, petGrade, result -> {
            if (result.isSuccess()) {
                PetFlirtInfo serviceFlirtInfo = (PetFlirtInfo) result.getObject();
                if (listener != null && serviceFlirtInfo != null) {
                    Dispatcher.runOnUiThread(() -> listener.onFlirtInfo(serviceFlirtInfo));
                }
            } else {
                Logger2.log(TAG, "get pet service Flirt list error");
            }
        });
    }

    /**
     * The list is replaced only on success with a non-null result; clear and addAll keep the same
     * instance, so holders of getFlirtInfos see the new contents.
     */
    public static void requestFlirtList() {
        PetApi.getPetFlirtList(result -> {
            if (result.isSuccess()) {
                List<PetFlirtInfo> flirtInfo = (List<PetFlirtInfo>) result.getObject();
                if (flirtInfo != null) {
                    synchronized (flirtInfos) {
                        flirtInfos.clear();
                        flirtInfos.addAll(flirtInfo);
                    }
                }
            } else {
                Logger2.log(TAG, "get pet service Flirt list error");
            }
        });
    }

    /**
     * Passes the raw result to the caller and leaves flirtInfos untouched.
     */
    public static void requestFlirtList(ResultCallback callback) {
        PetApi.getPetFlirtList(callback);
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public static ArrayList<PetFlirtInfo> getFlirtInfos() {
        return flirtInfos;
    }

    /**
     * Merges by key: entries in the response overwrite existing ones and the others stay.
     * getServiceConfig misses and checkResUpdate also trigger this.
     */
    public static void loadServiceConfigs() {
        PetApi.getPetConfigList(result -> {
            if (result.isSuccess()) {
                List<PetConfigInfo> configInfoList = (List<PetConfigInfo>) result.getObject();
                if (configInfoList != null) {
                    synchronized (serviceConfigs) {
                        for (PetConfigInfo item : configInfoList) {
                            int key = getPetKey(item.getId()
                                    , item.getGradeLevel());
                            serviceConfigs.put(key, item);
                        }
                    }
                }
            } else {
                Logger2.log(TAG, "get pet service config list error");
            }
        });
    }

    /**
     * The data is a Boolean from checkResUpdate, a path String from getPetResFileAsync and
     * getAnimFilePathAsync, and a LottieComposition, possibly null, from loadAnimJson.
     */
    public interface CompleteCallback {
        void onComplete(Object data);
    }

    public interface FlirtListener {
        void onFlirtInfo(PetFlirtInfo flirtInfo);
    }

    /**
     * Type 12, grade 3 gives 120003; keys stay distinct only while the grade lies in 0..9999.
     */
    public static int getPetKey(int petType, int petGrade) {
        return petType * 10000 + petGrade;
    }

    /**
     * The directory is named by the bare type, for example "<cache>/12"; unzipPetRes deletes it.
     */
    public static String getPetResDir(int petType) {
        return CachePaths.getPetCacheDir() + "/" + petType;
    }

    /**
     * Per-grade directory, for example "<cache>/120003" for type 12, grade 3.
     */
    public static String getPetDir(int petType, int petGrage) {
        return CachePaths.getPetCacheDir() + "/" + getPetKey(petType, petGrage);
    }

    /**
     * For example "<cache>/120003/files/walk.json".
     */
    public static String getPetResFilePath(int petType, int grage, String fileName) {
        return getPetDir(petType, grage) + "/files/" + fileName;
    }

    public static Uri getDrawableUri(int drawableId) {
        return Uri.parse("res://drawable/" + drawableId);
    }

    /**
     * Looks up the name in the config's beckons map. The listener is called only when both the
     * config and the entry exist; otherwise it is never called.
     */
    public static void getPetResFileAsync(int petType, int petGrade, String name,
                                          CompleteCallback listener) {
        Dispatcher.runOnCommonThread(() -> {
            String filePath = null;
            PetConfig config = loadResInfo(petType, petGrade);
            if (config != null) {
                Map<String, AnimationFile> beckons = config.getBeckons();
                AnimationFile file = beckons.get(name);
                if (file != null) {
                    filePath = getPetResFilePath(petType, petGrade, file.getFile());
                    String finalFileName = filePath;
                    Dispatcher.runOnUiThread(() -> {
                        if (listener != null) {
                            listener.onComplete(finalFileName);
                        }
                    });
                }
            }
        });
    }

    public static String getThankMp4Path(String thankName) {
        return CachePaths.getPetCacheDir() + "/pet_thank_" + thankName + ".mp4";
    }

    public static String getBeckonMp4Path(String beckonName) {
        return CachePaths.getPetCacheDir() + "/pet_beckon_new_" + beckonName + ".mp4";
    }

    /**
     * This file and the give SVGA file are deleted by evictPetImages.
     */
    public static String getBeckonSvgaPath(int petType, int grade) {
        return CachePaths.getPetCacheDir() + "/pet_svg_beckon_" + petType + "_" + grade + ".svga";
    }

    public static String getGiveSvgaPath(int petType, int grade) {
        return CachePaths.getPetCacheDir() + "/pet_svg_give_" + petType + "_" + grade + ".svga";
    }

    /**
     * Named by the current millisecond, so two calls in the same millisecond yield the same path.
     */
    public static String getTempZipPath() {
        return CachePaths.getPetCacheDir() + "/" + System.currentTimeMillis() + ".zip";
    }

    /**
     * Reads the cache first, then parses config.json synchronously and caches the result; returns
     * null when the file is missing or parsing fails.
     */
    private static PetConfig loadResInfo(int petType, int grade) {
        PetConfig resInfo = null;
        synchronized (resCache) {
            resInfo = resCache.get(getPetKey(petType, grade));
        }
        if (resInfo == null) {
            String path = getConfigJsonPath(petType, grade);
            if (FileUtils.exists(path)) {
                resInfo = PetConfigParser.parseFromFileSync(path);
                if (resInfo != null) {
                    synchronized (resCache) {
                        resCache.put(getPetKey(petType, grade), resInfo);
                    }
                }
            }
        }
        return resInfo;
    }

    public static String getConfigJsonPath(int petType, int grade) {
        return getPetDir(petType, grade) + "/config.json";
    }

    /**
     * Parses on the common thread through a callback and casts the result to PetConfig before
     * caching it.
     */
    private static void cacheResInfo(int petType, int grade) {
        String path = getConfigJsonPath(petType, grade);
        if (FileUtils.exists(path)) {
            Dispatcher.runOnCommonThread(() -> PetConfigParser.parseFromFile(path, serviceConfig -> {
                if (serviceConfig != null) {
                    synchronized (resCache) {
                        resCache.put(getPetKey(petType, grade), (PetConfig) serviceConfig);
                    }
                }
            }));
        }
    }

    /**
     * Collects the beckon files, then every action's files; duplicates are kept.
     */
    private static List<String> collectResFileNames(PetConfig config) {
        List<String> fileNames = new ArrayList<>();
        Map<String, AnimationFile> bekons = config.getBeckons();
        for (AnimationFile file : bekons.values()) {
            fileNames.add(file.getFile());
        }
        SparseArray<PetResAction> actions = config.getActions();
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                PetResAction action = actions.valueAt(i);
                if (action != null) {
                    fileNames.addAll(action.getFiles());
                }
            }
        }
        return fileNames;
    }

    /**
     * Removes the stale cache entry so readers reparse the new files. cacheResInfo refills it
     * asynchronously, while preloadAnimByType refills it synchronously through loadResInfo.
     */
    public static void finishPetRes(int petType, int grade, int zipAnimationType) {
        synchronized (resCache) {
            resCache.remove(getPetKey(petType, grade));
        }
        cacheResInfo(petType, grade);
        preloadAnimByType(petType, grade, zipAnimationType);
        // Sent only after preloadAnimByType returns, which for type 0 waits until every animation
        // load has finished.
        MessageProxy.sendMessage(40320010);
    }

    /**
     * The temporary directory is the zip name minus its last four characters, so "1700.zip" unzips
     * into "<cache>/1700/". The archive's folder named by the pet type is moved to the per-grade
     * directory. In finally, the zip and the temporary directory are deleted after both success
     * and failure.
     */
    private static void unzipPetRes(int petType, int grade, int zipAnimationType,
                                    String zipFile) {
        synchronized (lock) {
            String name = new File(zipFile).getName();
            String tmpPath = CachePaths.getPetCacheDir() + "/" + name.substring(0, name.length() - 4) + "/";
            try {
                // Removes the type-named directory directly under the cache directory before
                // unzipping.
                FileUtils.deleteDir(getPetResDir(petType));
                FileUtils.unzip(zipFile, tmpPath);
                String destDirectory = getPetDir(petType, grade);
                // Emptying the destination first keeps files from the previous contents out of the
                // moved directory.
                FileUtils.deleteDir(destDirectory);
                FileUtils.moveDir(tmpPath + petType + "/", destDirectory);
                // cache the config, preload animations and notify listeners
                finishPetRes(petType, grade, zipAnimationType);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                Logger2.log(TAG, "unZip pet res ArrayIndexOutOfBoundsException error petType: " + petType + " petGrade: " + grade);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(TAG, "unZip pet res error petType: " + petType + " petGrade: " + grade);
            } finally {
                FileUtils.deleteFile(zipFile);
                FileUtils.deleteDir(tmpPath);
            }
        }
    }

    /**
     * Reloads server configs, reward data and flirt info.
     */
    public static void refreshAll() {
        loadServiceConfigs();
        PetBoxManager.fetchRewardData();
        requestFlirtList();
    }

    /**
     * An empty list starts a fetch and returns false for now. Only the type is matched; the grade
     * is ignored.
     */
    public static boolean isFlirtSupported(PetInfo info) {
        List<PetFlirtInfo> pettFlirtInfos = getFlirtInfos();
        if (pettFlirtInfos.isEmpty()) {
            requestFlirtList();
            return false;
        } else {
            for (PetFlirtInfo flirtInfo : pettFlirtInfos) {
                if (flirtInfo.getPetType() == info.getType()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A miss starts a reload of the whole list and still returns null this time, so callers such
     * as downloadPetRes give up on this call.
     */
    public static PetConfigInfo getServiceConfig(int petType, int petGrade) {
        PetConfigInfo config = null;
        synchronized (serviceConfigs) {
            config = serviceConfigs.get(getPetKey(petType, petGrade));
        }
        if (config == null) {
            loadServiceConfigs();
        }
        return config;
    }

    /**
     * Returns true only when config.json parses, lists at least one file, and every listed file
     * exists under files/. An empty file list gives false. As a side effect it refreshes resCache.
     */
    private static boolean isResComplete(int petType, int grade) {
        boolean isSuccess = false;
        String resFilePath = getConfigJsonPath(petType, grade);
        if (FileUtils.exists(resFilePath)) {
            PetConfig petResInfo = PetConfigParser.parseFromFileSync(resFilePath);
            if (petResInfo != null) {
                //cache pet config info
                synchronized (resCache) {
                    resCache.put(getPetKey(petType, grade), petResInfo);
                }

                List<String> fileNames = collectResFileNames(petResInfo);
                if (fileNames.size() > 0) {
                    isSuccess = true;
                    for (String item : fileNames) {
                        if (!FileUtils.exists(getPetResFilePath(petType, grade, item))) {
                            isSuccess = false;
                            Logger2.log("pet res file not exists " + "pet type " + petType + " file name " + item);
                            break;
                        }
                    }
                }
            }
        }
        return isSuccess;
    }

    /**
     * On the common thread, evicts the icon, image and animate URLs from Fresco's cache and
     * deletes the beckon and give SVGA files.
     */
    private static void evictPetImages(int petType, int petGrade) {
        Dispatcher.runOnCommonThread(() -> {
            Uri beckonIconUri = Uri.parse(PetApi.getPetIconUrl(petType, petGrade));
            Fresco.getImagePipeline().evictFromCache(beckonIconUri);
            Uri petIconUri = Uri.parse(PetApi.getPetImageUrl(petType, petGrade));
            Fresco.getImagePipeline().evictFromCache(petIconUri);
            Uri beckonSvgaUri = Uri.parse(PetApi.getPetAnimateUrl(petType, petGrade));
            Fresco.getImagePipeline().evictFromCache(beckonSvgaUri);

            FileUtils.deleteFile(PetResManager.getBeckonSvgaPath(petType, petGrade));
            FileUtils.deleteFile(PetResManager.getGiveSvgaPath(petType, petGrade));
        });
    }

    /**
     * Tries the preloaded map, then loads from disk, then falls back to the bundled asset
     * "pet/default_<type>_1.json", so type 3 uses "pet/default_3_1.json". The listener receives
     * the result, possibly null, on the UI thread.
     */
    public static void loadAnimJson(int petType, int petGrade, int actionType,
                                    CompleteCallback listener) {
        Dispatcher.runOnCommonThread(() -> {
            String animFileName = PetResManager.pickAnimFileName(petType,
                    petGrade,
                    actionType);
            LottieComposition composition = null;
            if (!TextUtils.isEmpty(animFileName)) {
                synchronized (PetResManager.animCache) {
                    Map<String, LottieComposition> animMap = PetResManager.animCache.get(getPetKey(petType, petGrade));
                    if (animMap != null) {
                        composition = animMap.get(animFileName);
                    }
                }
                // load anim on the fly if not preloaded
                if (composition == null) {
                    composition = loadAnimFile(petType, petGrade, animFileName);
                }
            } else {
                Logger2.log(TAG, "pet anim json file name is empty, " + "petType: " + petType + " petGrade: " + petGrade + " actionType: " + actionType);
            }
            if (composition == null) {
                animFileName = "pet/default_" + petType + "_1.json";
                synchronized (PetResManager.defaultAnims) {
                    composition = PetResManager.defaultAnims.get(animFileName);
                }
                if (composition == null) {
                    LottieResult<LottieComposition> result = LottieCompositionFactory
                            .fromAssetSync(AppContext.getApplication(), animFileName);
                    composition = result.getValue();
                    // A null value stored here reads back as null, so a failed asset is loaded
                    // again on the next call.
                    synchronized (PetResManager.defaultAnims) {
                        PetResManager.defaultAnims.put(animFileName, composition);
                    }
                    if (result.getException() != null) {
                        Logger2.exception(result.getException(), TAG, true);
                    }
                }
                Logger2.log(TAG, "pet load anim json file error, " + "petType: " + petType + " petGrade: " + petGrade + " actionType: " + actionType + " show default anim");
            }

            LottieComposition finalComposition = composition;
            Dispatcher.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onComplete(finalComposition);
                }
            });
        });
    }

    /**
     * Files ending in ".zip" are read as zipped Lottie, and everything else as JSON. Returns null
     * when the file is missing or loading fails; Lottie errors go to the logger and to
     * Crashlytics.
     */
    private static LottieComposition loadAnimFile(int petType, int petGrade, String animFileName) {
        LottieComposition composition = null;
        String filePath = getPetResFilePath(petType, petGrade, animFileName);
        if (FileUtils.exists(filePath)) {
            try {
                FileInputStream fis = new FileInputStream(filePath);
                LottieResult<LottieComposition> result;
                if (animFileName.endsWith(".zip")) {
                    result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(fis), null);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(fis, null);
                }
                composition = result.getValue();
                if (result.getException() != null) {
                    Logger2.exception(result.getException(), TAG, true);
                    FirebaseCrashlytics.getInstance().recordException(result.getException());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(TAG, "load anim from file error " + "petType: " + petType + " petGrade: " + petGrade + ", fileName:" + animFileName);
            }
        } else {
            Logger2.log(TAG, "load anim from file error! file not exists ");
        }
        return composition;
    }

    /**
     * Acts only for zip type 0. It loads every action file in parallel on the common thread and
     * blocks on the latch until each task counts down; countDown sits in finally, so a throwing
     * load still releases it. The map then replaces any earlier one for the key; an empty file
     * list stores an empty map at once.
     */
    private static void preloadAnimByType(int petType, int petGrade, int zipAnimationType) {
        logInfo("loadRendaZoResByType" + " petType:" + petType + " petGrade:" + petGrade + " zipAnimationType:" + zipAnimationType);
        if (zipAnimationType == 0) {
            PetConfig config = loadResInfo(petType, petGrade);
            if (config != null) {
                SparseArray<PetResAction> actions = config.getActions();
                if (actions != null) {
                    List<String> rawList = new ArrayList<>();
                    int count = actions.size();
                    for (int i = 0; i < count; i++) {
                        PetResAction action = actions.valueAt(i);
                        // Each file name becomes one task, so the latch count equals rawList's
                        // size.
                        List<String> fileNames = action.getFiles();
                        if (fileNames != null && fileNames.size() > 0) {
                            rawList.addAll(fileNames);
                        }
                    }
                    final Map<String, LottieComposition> animMap = new HashMap<>();
                    // This local lock shadows the class field and guards the HashMap across the
                    // worker tasks.
                    final Object lock = new Object();
                    final CountDownLatch downLatch = new CountDownLatch(rawList.size());
                    for (String fileName : rawList) {
                        Dispatcher.runOnCommonThread(() -> {
                            try {
                                LottieComposition composition = loadAnimFile(petType, petGrade, fileName);
                                synchronized (lock) {
                                    animMap.put(fileName, composition);
                                }
                            } catch (Exception e) {
                                Logger2.log(TAG, "load anim json file error" + " petType:" + petType + " petGrade: " + petGrade + " json fileName:" + fileName);
                                Logger2.exception(e, TAG, true);
                            } finally {
                                downLatch.countDown();
                            }
                        });
                    }
                    try {
                        downLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (animCache) {
                        PetResManager.animCache.put(getPetKey(petType, petGrade), animMap);
                    }
                }
            }
        }
    }

    /**
     * Always calls the listener. When no file is picked, the path ends in "/files/", for example
     * "<cache>/120003/files/".
     */
    public static void getAnimFilePathAsync(int petType, int petGrade, int actionType,
                                            CompleteCallback listener) {
        Dispatcher.runOnCommonThread(() -> {
            String fileName = pickAnimFileName(petType,
                    petGrade,
                    actionType);
            String animFilePath = getPetResFilePath(petType, petGrade, fileName);
            Dispatcher.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onComplete(animFilePath);
                }
            });
        });
    }
}
