/*
 * Indexes the ornaments a user can use in two separate structures, each with its own lock and a
 * LiveData that posts the whole structure after every change. ornamentsByTypeAndKey maps a type to
 * an OrnamentKeyMap keyed by ornament key and is changed by addOrnament and replaceOrnaments.
 * ornamentsByTypeAndId maps a type to a SparseArray keyed by ornament id; replaceTypedOrnaments
 * and setSingleOrnament keep at most one ornament per type in it. A separate map holds a status
 * code and message per type.
 */
package ornament.cache;

import bubble.transaction.OrnamentPreloader;

import widget.timealert.OrnamentKeyMap;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.Iterator;
import java.util.List;

import app.request.OrnamentRequests;

import kotlin.Pair;

import ornament.model.IUsableOrnament;

public abstract class UsableOrnamentCache {
    private static final SparseArray ornamentsByTypeAndKey = new SparseArray();
    private static final SparseArray ornamentsByTypeAndId = new SparseArray();
    /**
     * The posted value is the cache's own SparseArray object, so observers see later changes made
     * to it.
     */
    private static final MutableLiveData keyedLiveData = new MutableLiveData();
    private static final MutableLiveData typedLiveData = new MutableLiveData();
    private static final SparseArray typeSlots = new SparseArray();
    /**
     * Holds a Pair of status code and message per type, written by setStatus and read by
     * getStatusInfo.
     */
    private static final SparseArray ornamentGroupsByType = new SparseArray();


    public static void addOrnament(final IUsableOrnament ornament) {
        synchronized (ornamentsByTypeAndKey) {
            // A type's group is created on first use, and an ornament with the same key replaces
            // the earlier one.
            OrnamentKeyMap group = (OrnamentKeyMap) ornamentsByTypeAndKey.get(ornament.getOrnamentType());
            if (group == null) {
                group = new OrnamentKeyMap();
                ornamentsByTypeAndKey.put(ornament.getOrnamentType(), group);
            }
            group.put(ornament.getOrnamentKey(), ornament);
            keyedLiveData.postValue(ornamentsByTypeAndKey);
        }
    }

    /**
     * First tries a direct lookup with the id, then scans the group's values for a matching
     * getOrnamentId; getOrnamentGroup takes the same lock again, which Java allows.
     */
    public static IUsableOrnament findOrnamentById(int type, int ornamentId) {
        synchronized (ornamentsByTypeAndKey) {
        OrnamentKeyMap group = getOrnamentGroup(type);
        if (group == null) {
            return null;
        } else {
            IUsableOrnament ornament = (IUsableOrnament) group.get(ornamentId);
            if (ornament != null) {
                return ornament;
            } else {
                for (int i = 0; i < group.size(); i++) {
                    ornament = (IUsableOrnament) group.valueAt(i);
                    if (ornament != null && ornament.getOrnamentId() == ornamentId) {
                        return ornament;
                    }
                }
                return null;
            }
        }
        }
    }

    public static IUsableOrnament getOrnamentByKey(int type, long key) {
        OrnamentKeyMap group = getOrnamentGroup(type);
        return group == null ? null : (IUsableOrnament) group.get(key);
    }

    public static OrnamentKeyMap getOrnamentGroup(int type) {
        synchronized (ornamentsByTypeAndKey) {
            return (OrnamentKeyMap) ornamentsByTypeAndKey.get(type);
        }
    }

    @SuppressWarnings("unchecked")
    public static Pair<Integer, String> getStatusInfo(int type) {
        synchronized (ornamentGroupsByType) {
            // (-1, "") is returned when no status was set for the type.
            return (Pair<Integer, String>) ornamentGroupsByType.get(type, new Pair<>(-1, ""));
        }
    }

    public static IUsableOrnament getOwnedOrnament(int type, int ornamentId) {
        synchronized (ornamentsByTypeAndId) {
            SparseArray group = (SparseArray) ornamentsByTypeAndId.get(type);
            return group == null ? null : (IUsableOrnament) group.get(ornamentId);
        }
    }

    /**
     * An ornament is returned only when both its id and its key match; an id match with another
     * key gives null.
     */
    public static IUsableOrnament getOrnamentMatching(int type, int ornamentId, long key) {
        synchronized (ornamentsByTypeAndId) {
            SparseArray group = (SparseArray) ornamentsByTypeAndId.get(type);
            if (group != null) {
                IUsableOrnament ornament = (IUsableOrnament) group.get(ornamentId);
                if (ornament != null) {
                    return ornament.getOrnamentKey() == key ? ornament : null;
                }
            }
        }
        return null;
    }

    public static String getCustomText2(int type) {
        synchronized (ornamentsByTypeAndId) {
            SparseArray group = (SparseArray) ornamentsByTypeAndId.get(type);
            if (group != null && group.size() > 0) {
                // Each type group holds at most one ornament, so index 0 is that ornament; an
                // empty string is returned when the type has none.
                return ((IUsableOrnament) group.valueAt(0)).getCustomText();
            }
        }
        return "";
    }

    public static int getOrnamentIdByType(int type) {
        synchronized (ornamentsByTypeAndId) {
            SparseArray group = (SparseArray) ornamentsByTypeAndId.get(type);
            if (group != null && group.size() > 0) {
                IUsableOrnament ornament = (IUsableOrnament) group.valueAt(0);
                return ornament.getOrnamentId();
            }
        }
        // 0 is returned when the type has no ornament.
        return 0;
    }

    @SuppressWarnings("unchecked")
    public static MutableLiveData<SparseArray<OrnamentKeyMap>> getKeyedLiveData() {
        return keyedLiveData;
    }

    @SuppressWarnings("unchecked")
    public static MutableLiveData<SparseArray<SparseArray<IUsableOrnament>>> getTypedLiveData() {
        return typedLiveData;
    }

    public static void refreshMasterData() {
        // Requests the master user's current ornament and preloads ornaments; results arrive
        // through other code paths.
        OrnamentRequests.queryCurOrnament(MasterManager.getMasterId());
        OrnamentPreloader.preloadOrnaments();
    }

    public static void replaceOrnaments(List list, boolean clearDefaultOnly) {
        synchronized (ornamentsByTypeAndKey) {
            // Example: with groups 1, 2 and 10000, false empties groups 1 and 2 and keeps 10000,
            // while true empties only 10000; emptied groups stay in the map.
            if (!clearDefaultOnly) {
                for (int i = 0; i < ornamentsByTypeAndKey.size(); i++) {
                    int key = ornamentsByTypeAndKey.keyAt(i);
                    if (key != 10000) {
                        ((OrnamentKeyMap) ornamentsByTypeAndKey.valueAt(i)).clear();
                    }
                }
            } else {
                // getOrnamentGroup locks the monitor already held here, which Java allows.
                OrnamentKeyMap defaultGroup = getOrnamentGroup(10000);
                if (defaultGroup != null) {
                    defaultGroup.clear();
                }
            }

            // Items are added after the clearing, so ones whose type group was kept sit beside the
            // old entries there.
            for (Object obj : list) {
                IUsableOrnament ornament = (IUsableOrnament) obj;
                OrnamentKeyMap group = (OrnamentKeyMap) ornamentsByTypeAndKey.get(ornament.getOrnamentType());
                if (group == null) {
                    group = new OrnamentKeyMap();
                    ornamentsByTypeAndKey.put(ornament.getOrnamentType(), group);
                }

                group.put(ornament.getOrnamentKey(), ornament);
            }

            keyedLiveData.postValue(ornamentsByTypeAndKey);
        }
    }

    public static void replaceTypedOrnaments(List list) {
        synchronized (ornamentsByTypeAndId) {
            ornamentsByTypeAndId.clear();
            Iterator ournamentType = list.iterator();

            while (ournamentType.hasNext()) {
                IUsableOrnament fromServerMap = (IUsableOrnament) ournamentType.next();
                // A new group is made for every item, so when two items share a type, the later
                // one replaces the earlier.
                SparseArray byIdGroup = new SparseArray();
                ornamentsByTypeAndId.put(fromServerMap.getOrnamentType(), byIdGroup);
                byIdGroup.put(fromServerMap.getOrnamentId(), fromServerMap);
            }

            typedLiveData.postValue(ornamentsByTypeAndId);
        }
    }

    public static void setStatus(int type, int code, String msg) {
        synchronized (ornamentGroupsByType) {
            // Replaces any earlier status for the type.
            ornamentGroupsByType.put(type, new Pair<>(code, msg));
        }
    }

    public static void setSingleOrnament(IUsableOrnament ornament) {
        synchronized (ornamentsByTypeAndId) {
            SparseArray ornamentMap = (SparseArray) ornamentsByTypeAndId.get(ornament.getOrnamentType());
            if (ornamentMap == null) {
                ornamentMap = new SparseArray();
                ornamentsByTypeAndId.put(ornament.getOrnamentType(), ornamentMap);
            }

            // The type's group is emptied first; an ornament with id 0 is not stored, which leaves
            // the type with no current ornament.
            ornamentMap.clear();
            if (ornament.getOrnamentId() != 0) {
                ornamentMap.put(ornament.getOrnamentId(), ornament);
            }

            typedLiveData.postValue(ornamentsByTypeAndId);
        }
    }
}
