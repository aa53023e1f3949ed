package app.moment2;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import database.table.function.MomentInfoTable;
import farm.friend.diff.AppDatabase;
import moment.loader.AllMomentLoader;
import moment.loader.CityMomentLoader;
import moment.loader.FamilyTimelineLoader;
import moment.loader.FriendMomentLoader;
import moment.loader.LatestMomentLoader;
import moment.loader.MomentLoader;
import moment.loader.NearbyMomentLoader100;
import moment.loader.NearbyMomentLoader1000;
import moment.loader.NearbyMomentLoader200;
import moment.loader.NearbyMomentLoader50;
import moment.loader.NearbyMomentLoader500;
import moment.loader.NearbyMomentLoaderUp1000;
import moment.loader.OnlineRoomLoader;
import moment.loader.PictureMomentLoader;
import moment.loader.PublicTopicLoader;
import moment.loader.RecommendMomentLoader;
import moment.loader.RecommendTopicLoader;
import moment.loader.RecordMomentLoader;
import moment.loader.VideoMomentLoader;
import moment.loader.WonderfulRecordFeedLoader;
import moment.loader.WonderfulRecordLoader;
import moment.model.MomentInfo;

/**
 * The moment feeds by loader id (the id each moment list screen shows): loading them, their pages,
 * and keeping one moment the same in all of them when it changes, is hidden or is deleted.
 * Every change to the lists is announced with message 40200025 (the lists redraw).
 */
public final class MomentListLoader {

    /** Message the moment lists redraw on. */
    private static final int MSG_LISTS_CHANGED = 40200025;

    private static final SparseArray<MomentLoader> LOADERS = new SparseArray<>();
    private static RecommendTopicLoader recommendTopicLoader;

    /** Moments hidden from the feeds, with the feeds and positions they were taken from. */
    private static final Map<String, List<int[]>> HIDDEN_POSITIONS = new HashMap<>();
    private static final Map<String, MomentInfo> HIDDEN_MOMENTS = new HashMap<>();

    private MomentListLoader() {
    }

    /** The feed with this id, or null for an id no feed has. */
    public static synchronized MomentLoader getLoader(int loaderId) {
        MomentLoader loader = LOADERS.get(loaderId);
        if (loader == null) {
            loader = createLoader(loaderId);
            if (loader != null) {
                LOADERS.put(loaderId, loader);
            }
        }
        return loader;
    }

    private static synchronized MomentLoader peekLoader(int loaderId) {
        return LOADERS.get(loaderId);
    }

    private static MomentLoader createLoader(int loaderId) {
        switch (loaderId) {
            case 1:
                return AllMomentLoader.getInstance();
            case 4:
                return RecordMomentLoader.getInstance();
            case 5:
                return FriendMomentLoader.getInstance();
            case 6:
                return CityMomentLoader.getInstance();
            case 7:
                return RecommendMomentLoader.getInstance();
            case 8:
                return NearbyMomentLoader50.getInstance();
            case 9:
                return NearbyMomentLoader100.getInstance();
            case 10:
                return NearbyMomentLoader200.getInstance();
            case 11:
                return NearbyMomentLoader500.getInstance();
            case 12:
                return NearbyMomentLoader1000.getInstance();
            case 13:
                return NearbyMomentLoaderUp1000.getInstance();
            case 14:
                return LatestMomentLoader.getInstance();
            case 15:
                return WonderfulRecordFeedLoader.getInstance();
            case 16:
                return PictureMomentLoader.getInstance();
            case 17:
                return VideoMomentLoader.getInstance();
            case 18:
                return FamilyTimelineLoader.getInstance();
            case 19:
                return WonderfulRecordLoader.getInstance();
            case 20:
                return PublicTopicLoader.getInstance();
            case 22:
                return OnlineRoomLoader.getInstance();
            default:
                return null;
        }
    }

    private static final int[] LOADER_IDS = {1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 22};

    public static synchronized RecommendTopicLoader getRecommendTopicLoader() {
        if (recommendTopicLoader == null) {
            recommendTopicLoader = new RecommendTopicLoader();
        }
        return recommendTopicLoader;
    }

    /**
     * Loads the feed: a reload starts from its first page, otherwise the next page follows.
     * requestedExplicitly marks a load the user asked for (a forced reload is not throttled then).
     */
    public static void load(int loaderId, boolean reload, boolean requestedExplicitly) {
        MomentLoader loader = getLoader(loaderId);
        if (loader != null) {
            loader.loadData(reload, requestedExplicitly);
        }
    }

    /** Reloads every feed that has been loaded before (after the master logs in again). */
    public static void reload() {
        for (int loaderId : LOADER_IDS) {
            MomentLoader loader = peekLoader(loaderId);
            if (loader != null && loader.isLoaded()) {
                loader.loadData(true, false);
            }
        }
    }

    /** Empties every feed (the master logs out). */
    public static synchronized void clear() {
        for (int i = 0; i < LOADERS.size(); i++) {
            MomentLoader loader = LOADERS.valueAt(i);
            loader.clearData();
            loader.reset();
        }
        if (recommendTopicLoader != null) {
            recommendTopicLoader.clearData();
            recommendTopicLoader.reset();
        }
        synchronized (HIDDEN_MOMENTS) {
            HIDDEN_MOMENTS.clear();
            HIDDEN_POSITIONS.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public static List<MomentInfo> getMoments(int loaderId) {
        MomentLoader loader = getLoader(loaderId);
        if (loader == null || loader.getMoments() == null) {
            return Collections.emptyList();
        }
        return (List<MomentInfo>) loader.getMoments();
    }

    public static boolean isLoading(int loaderId) {
        MomentLoader loader = getLoader(loaderId);
        return loader != null && loader.isLoading();
    }

    public static boolean isLoaded(int loaderId) {
        MomentLoader loader = getLoader(loaderId);
        return loader != null && loader.isLoaded();
    }

    /** True when the last page the feed loaded was its first one. */
    public static boolean isFirstPage(int loaderId) {
        MomentLoader loader = getLoader(loaderId);
        return loader != null && loader.isLoaded() && loader.isReloading();
    }

    public static boolean isFirstPageLoaded(int loaderId) {
        return isFirstPage(loaderId);
    }

    public static boolean hasMore(int loaderId) {
        MomentLoader loader = getLoader(loaderId);
        return loader != null && loader.hasMore();
    }

    /** Puts the changed moment in place of its old copy in every feed, and redraws the lists. */
    public static void updateMoment(MomentInfo moment) {
        if (moment == null) {
            return;
        }
        boolean changed = false;
        for (int loaderId : LOADER_IDS) {
            MomentLoader loader = peekLoader(loaderId);
            if (loader == null) {
                continue;
            }
            List<MomentInfo> moments = getMoments(loaderId);
            synchronized (moments) {
                int index = moments.indexOf(moment);
                if (index >= 0 && moments.get(index) != moment) {
                    moments.set(index, moment);
                    changed = true;
                }
            }
        }
        if (changed) {
            MessageProxy.sendEmptyMessage(MSG_LISTS_CHANGED);
        }
    }

    /** The moment changed where it is (comments, likes...): the lists redraw it. */
    public static void notifyMomentChanged(MomentInfo moment) {
        updateMoment(moment);
        MessageProxy.sendEmptyMessage(MSG_LISTS_CHANGED);
    }

    /** Keeps the changed moment: in the feeds and in the local moment table. */
    public static void saveMomentInfo(MomentInfo moment) {
        if (moment == null) {
            return;
        }
        notifyMomentChanged(moment);
        Dispatcher.runOnCommonThread(() ->
                DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(moment));
    }

    /** Takes the moment out of every feed; restore() puts it back where it was. */
    public static void hide(MomentInfo moment) {
        if (moment == null) {
            return;
        }
        List<int[]> positions = new ArrayList<>();
        for (int loaderId : LOADER_IDS) {
            if (peekLoader(loaderId) == null) {
                continue;
            }
            List<MomentInfo> moments = getMoments(loaderId);
            synchronized (moments) {
                int index = moments.indexOf(moment);
                if (index >= 0) {
                    moments.remove(index);
                    positions.add(new int[]{loaderId, index});
                }
            }
        }
        synchronized (HIDDEN_MOMENTS) {
            HIDDEN_MOMENTS.put(moment.getMomentId(), moment);
            HIDDEN_POSITIONS.put(moment.getMomentId(), positions);
        }
        MessageProxy.sendEmptyMessage(MSG_LISTS_CHANGED);
    }

    /** Puts a hidden moment back into the feeds it was taken from. */
    public static void restore(MomentInfo moment) {
        if (moment == null) {
            return;
        }
        List<int[]> positions;
        MomentInfo hidden;
        synchronized (HIDDEN_MOMENTS) {
            positions = HIDDEN_POSITIONS.remove(moment.getMomentId());
            hidden = HIDDEN_MOMENTS.remove(moment.getMomentId());
        }
        if (positions == null || hidden == null) {
            return;
        }
        for (int[] position : positions) {
            List<MomentInfo> moments = getMoments(position[0]);
            synchronized (moments) {
                if (!moments.contains(hidden)) {
                    moments.add(Math.min(position[1], moments.size()), hidden);
                }
            }
        }
        MessageProxy.sendEmptyMessage(MSG_LISTS_CHANGED);
    }

    /** Removes a deleted moment from every feed and from the local moment table. */
    public static void deleteLocal(MomentInfo moment) {
        if (moment == null) {
            return;
        }
        for (int loaderId : LOADER_IDS) {
            MomentLoader loader = peekLoader(loaderId);
            if (loader != null) {
                List<MomentInfo> moments = getMoments(loaderId);
                synchronized (moments) {
                    moments.remove(moment);
                }
            }
        }
        Dispatcher.runOnCommonThread(() ->
                DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class)
                        .deleteMomentWithRelay(moment));
        MessageProxy.sendEmptyMessage(MSG_LISTS_CHANGED);
    }
}
