/*
 * Clears the app's on-disk and in-memory caches in two ways. clearAllCaches deletes a fixed set of
 * resource directories, asks the related managers and caches to drop their data, and hands WebView
 * storage and cookie clearing to Dispatcher.runOnCommonThread; an atomic flag lets one run proceed
 * at a time. trimCache sizes the current user's cache directory and, past 100 MB, deletes the
 * least recently modified files until under 60 MB. The trim works through the static entries list
 * and totalSize, which scanDirectory fills, deleteOldestEntries consumes and trimDirectory resets
 * before each pass.
 */
package app.analytics;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import app.anim2.ResourcePaths;
import app.chatroom.room.EnterRoomEffectManager;
import app.chatroom.room.FlickerResManager;
import app.chatroom.room.FunRoomManager;
import app.context.AppContext;
import app.context.FileUtils;
import app.gift.image.GiftImageCheckManager;
import app.zalvonor.ZalvonorResManager;
import app.prefs.PrefsStore;
import app.profile.GiftWallCache;

import language.AppLanguageManager;

import beauty.manager.BeautyManager;

import bubble.BubbleCache;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper;

import common.res_dowload.model.ResourceData;

import gift2.GiftCache;

import ornament.cache.OrnamentCache2;
import ornament.cache.OrnamentResourceManager;

import theme2.ThemeSkinManager;

import logging.Logger2;

import cache.CacheStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CacheCleaner {
    /**
     * Set while clearAllCaches runs; compareAndSet admits a single caller, and the finally block
     * clears the flag even if a step throws.
     */
    private static final AtomicBoolean clearing = new AtomicBoolean(false);
    // 这个集合主要用来放那些文件的实体类
    private static ArrayList<CacheEntity> entries = new ArrayList<>();
    // 这个用来记录某个文件夹下的大小
    private static long totalSize = 0;

    public static void trimCache() {
        try {
            // Any exception from the path lookup, the scan or the deletes is printed and
            // swallowed, so callers get no sign of failure.
            String dir = CachePaths.userDir(MasterManager.getMasterId());
            trimDirectory(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean clearAllCaches() {
        // A concurrent second call returns false at once. True comes back only when no step threw;
        // an exception propagates after the flag is released.
        if (!clearing.compareAndSet(false, true)) {
            return false;
        }
        try {
            GiftImageCheckManager.INSTANCE.log("appSetting清除缓存");
            FrescoHelper.clearCaches();
            FileUtils.delete(CachePaths.matchGameResDir());
            FileUtils.delete(CachePaths.ornamentFlyDir());

            FileUtils.delete(CachePaths.magicDir());
            FileUtils.delete(CachePaths.bubblePicsDir());
            FileUtils.delete(CachePaths.bubbleAnimsDir());
            FileUtils.delete(CachePaths.enterRoomSePicsDir());

            FileUtils.delete(CachePaths.masterDir("/chat/pics"));
            FileUtils.delete(CachePaths.masterDir("/chat/background"));
            FileUtils.delete(CachePaths.masterDir("/snapshot/chatroom"));
            FileUtils.delete(CachePaths.masterDir("/group/pics"));
            FileUtils.delete(CachePaths.masterDir("/chatroom/daodao/pics"));
            FileUtils.delete(CachePaths.masterDir("/chatroom/daodao/text"));
            FileUtils.delete(ResourcePaths.ensureResourceDir(ResourceData.RESOURCE_LOTTIE_NOBLE.getValue()));

            FileUtils.delete(CachePaths.chatRoomMonutsSvgaDir());
            FileUtils.delete(CachePaths.giftSvgaDir());
            FileUtils.delete(CachePaths.giftSoundDir());
            FileUtils.delete(CachePaths.chatRoomMonutsMp4Dir());
            FileUtils.delete(CachePaths.chatRoomDecorationDir());

            // cp戒指缓存
            FileUtils.delete(CachePaths.cpRingDir());

            FileUtils.delete(CachePaths.homeEffectDir());
            FileUtils.delete(CachePaths.petAnimationDir());
            FileUtils.delete(CachePaths.petFlirtDir());
            //表情包删除
            FileUtils.delete(CachePaths.chatroomExpressionDir());
            FileUtils.delete(CachePaths.chatroomActionExpressionDir());
            //静态表情包
            FileUtils.delete(CachePaths.stickersDir());
            //游戏房间
            FileUtils.delete(CachePaths.gameRoomDir());

            EnterRoomEffectManager.clearCache();//清除入场特效图
            FlickerResManager.clearCache();//清除飞屏

            OrnamentResourceManager.clearResourceDir();
            // 清除H5缓存
            clearWebData();

            CachePaths.clearCaches();

            GiftWallCache.clearAllCaches();

            //清除荣耀信物缓存文件
            ZalvonorResManager.clearResourceDir();

            OrnamentCache2.clearOrnaments();
            //清除gift2静态文件
            GiftCache.clearCaches();
            //清除气泡背景根目录
            BubbleCache.clearToken();

            //清除exposed_config
            CacheStore.INSTANCE.clear();

            //清除服务端多语言配置文件
            AppLanguageManager.getInstance().clearCache();

            FunRoomManager.INSTANCE.clearAll();

            BeautyManager.reset();
            PrefsStore.setOpenBeauty(0);

            ThemeSkinManager.clearCache();

        } finally {
            clearing.set(false);
        }
        
        return true;

    }

    //清理图片缓存
    public static void clearImageCaches(){
        // Clears only the image caches, without the flag or the directory deletes of
        // clearAllCaches.
        FrescoHelper.clearCaches();
    }
    
    private static void clearWebData() {
        // The work runs through Dispatcher.runOnCommonThread rather than inline, and any exception
        // inside it is discarded.
        Dispatcher.runOnCommonThread(() -> {
            try {
                WebStorage.getInstance().deleteAllData();
                // createInstance has to come before getInstance, which throws when no instance
                // exists. removeSessionCookie removes session cookies only, so persistent cookies
                // stay.
                CookieSyncManager.createInstance(AppContext.getApplication());
                CookieSyncManager.getInstance().startSync();
                CookieManager.getInstance().removeSessionCookie();
            } catch (Exception err) {
            }
        });
    }
    /**
     * Mutable record for one scanned file; the path stays null for preserved avatar files, while
     * size and time are always set.
     */
    private static class CacheEntity {
        //要删除的那个文件的路径
        private String mFilePath;
        //文件的大小（单位是字节）
        private Long mFileSize;
        //文件的时间（这里代表的是最后一次修改的时间，时间越小代表离现在的时间越久，删除的时候就会优先删除离现在时间更久的）
        private Long mFileTime;

        public String getFilePath() {
            return mFilePath;
        }

        public Long getFileSize() {
            return mFileSize;
        }

        public Long getFileTime() {
            return mFileTime;
        }

        public void setFilePath(String mFilePath) {
            this.mFilePath = mFilePath;
        }

        public void setFileSize(Long mFileSize) {
            this.mFileSize = mFileSize;
        }

        public void setFileTime(Long mFileTime) {
            this.mFileTime = mFileTime;
        }

        @Override
        public String toString() {
            return "CacheEntity{" +
                    "mFilePath='" + mFilePath + '\'' +
                    ", mFileSize=" + mFileSize +
                    ", mFileTime=" + mFileTime +
                    '}';
        }
    }

    /**
     * 这个方法就是用来把那个文件夹里面的所有文件的对应的信息放进上面那个集合里面，并累加文件的总大小
     *
     * @param path 文件夹的路径
     */
    private static long scanDirectory(String path) {
        // Nested calls feed the shared entries and totalSize directly, so their return values are
        // ignored. If listFiles returns null because the path is missing or not a directory, the
        // loop throws NullPointerException, and trimCache's catch absorbs it.
        File filePath = new File(path);
        File[] files = filePath.listFiles();

        for (File f : files) {
            if (f.isDirectory()) {//如果是文件夹的话继续递归
                scanDirectory(f.getAbsolutePath());
            } else {//如果是文件的话就把相关信息添加进集合
                CacheEntity entity = new CacheEntity();
                //如果是普通用户头像保留下来
                if (f.getAbsolutePath().startsWith(CachePaths.userDir(MasterManager.getMasterId()) + "/avatar/chatroom/")
                        || f.getAbsolutePath().startsWith(CachePaths.userDir(MasterManager.getMasterId()) + "/avatar/user/")) {

                } else {
                    entity.setFilePath(f.getAbsolutePath());
                }
                entity.setFileTime(f.lastModified());
                entity.setFileSize(f.length());
                entries.add(entity);
                Logger2.debug("mClearCacheEntity================" + entity);
                totalSize = totalSize + entity.getFileSize();
            }
        }

        return totalSize;
    }

    /**
     * 这个方法就是用来删除文件的
     *
     * @param list 有文件信息的集合
     */
    private static void deleteOldestEntries(ArrayList<CacheEntity> list) {
        //控制的是缓存的容量的大小，这里的104857600代表的是100M,这里设置的是如果缓存超过100M那么就开始删除一些缓存
        if (totalSize > 1024 * 1024 * 100L) {
            //这里就是用时间排序，这个时间就是文件的最后修改时间，时间越近越后面
            Collections.sort(list, (o1, o2) ->
                    Long.compare(o1.getFileTime(), o2.getFileTime()));
            // Oldest files go first, and the limit is checked after each one. At 110 MB with
            // oldest files of 30 and 25 MB, the total drops to 80 and then 55 MB, and the loop
            // stops. If the total never falls below 60 MB, the loop simply runs out.
            for (CacheEntity e : list) {
                //缓存删除之后控制缓存剩下的大小 这里剩下的大小是60M
                FileUtils.delete(e.getFilePath());
                if (e.getFilePath() != null) {
                    totalSize -= e.getFileSize();
                }
                if (totalSize < 1024 * 1024 * 60) {
                    break;
                }
            }
        }
    }

    private static long trimDirectory(String filePath) {
        // Both are static and outlive calls; without this reset a second trim would count sizes
        // twice and revisit entries from earlier scans.
        totalSize = 0;
        entries.clear();
        scanDirectory(filePath);
        deleteOldestEntries(entries);
        Logger2.debug("size=============:" + totalSize);
        // Returns the estimated size left after trimming, or the full scanned size when it stayed
        // at or under 100 MB.
        return totalSize;
    }
}
