/*
 * Holds static lookup tables from numeric music ids to file paths and to names. Each
 * LongSparseArray table is read and written only while holding its own monitor, so path and name
 * operations do not wait on each other. clearPaths empties the paths and leaves the names.
 */
package music.scan;

import android.util.LongSparseArray;
import android.util.SparseArray;

import cn.velmeria.lmkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MusicPathCache {

    public static List entryList = new ArrayList();
    public static Map entryMap = new HashMap();
    public static Map keyMap = new HashMap();
    public static List idList = new ArrayList();
    public static SparseArray indexSparse = new SparseArray();

    public final static LongSparseArray pathById = new LongSparseArray();
    private final static LongSparseArray nameById = new LongSparseArray();

    public static void clearPaths() {
        synchronized (pathById) {
            pathById.clear();
        }
    }

    public static String getNameById(long musicId) {
        synchronized (nameById) {
            return (String) nameById.get(musicId);
        }
    }

    public static String getPathById(long musicId) {
        synchronized (pathById) {
            return (String) pathById.get(musicId);
        }
    }

    public static long getIdByPath(String path) {
        synchronized (pathById) {
            // Linear search over the stored values through DataUtils; the id is the key at the
            // found index.
            int idx = DataUtils.indexOfSparseArrayValue(pathById, path);
            if (idx == -1)
                return -1L;
            else
                return pathById.keyAt(idx);
        }
    }

    public static boolean containsId(long musicId) {
        synchronized (pathById) {
            // An id stored with a null path counts as absent.
            return pathById.get(musicId) != null;
        }
    }

    public static boolean containsPath(String path) {
        synchronized (pathById) {
            return DataUtils.indexOfSparseArrayValue(pathById, path) != -1;
        }
    }

    public static void putName(long musicId, String name) {
        synchronized (nameById) {
            nameById.put(musicId, name);
        }
    }

    public static void putPath(long musicId, String path) {
        synchronized (pathById) {
            // Putting an existing id replaces its path.
            pathById.put(musicId, path);
        }
    }

    public static void removePath(long musicId) {
        synchronized (pathById) {
            pathById.remove(musicId);
        }
    }

    public static int pathCount() {
        synchronized (pathById) {
            // Number of ids that currently have a stored path.
            return pathById.size();
        }
    }
}
