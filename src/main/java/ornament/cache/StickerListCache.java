/*
 * Holds sticker package state in memory: an ordered list of package entries, a detail list per
 * package, and a selected sticker id per package. loadDetails serves detail lists from memory,
 * then from a JSON cache file read on a common thread, then from StickerRepository. Each change to
 * the list is written to EmojiPkgCfgTable, followed by a repository reload and message 40210006.
 * The remaining static helpers convert between TransferTask, GetStickerBean, StickerDetailsBean
 * and EmojiKey.
 */
package ornament.cache;

import app.analytics.CachePaths;

import app.context.FileUtils;

import app.emoji2.EmojiKey;
import app.emoji2.TransferTask;

import android.util.SparseArray;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.StickerRepository;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import farm.friend.diff.AppDatabase;
import database.table.function.EmojiPkgCfgTable;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ornament.model.GetStickerBean;
import ornament.model.StickerDetailsBean;

/**
 * 内存缓存的贴纸列表 + 详情
 */
public abstract class StickerListCache {
    /**
     * Package entries in display order with index 0 first; this list object is also the lock for
     * every change made to it.
     */
    private static final List stickerList = new ArrayList();
    /**
     * Selected sticker id per package id, attached to detail results as extra data.
     */
    private static final SparseArray selectedIdByPkgId = new SparseArray<>();
    /**
     * List of StickerDetailsBean per package id, filled from the cache file and by putDetails.
     */
    private static final SparseArray detailsByPkgId = new SparseArray<>();


    /**
     * Each task's id, name and status become the entry's sticker id, name and state, in the same
     * order.
     */
    public static List toGetStickerBeans(List activeTasks) {
        List result = new ArrayList();
        for (Object item : activeTasks) {
            TransferTask task = (TransferTask) item;
            GetStickerBean sticker = new GetStickerBean();
            sticker.setStickerId(task.getTaskId());
            sticker.setStickerName(task.getName());
            sticker.setState(task.getStatus());
            result.add(sticker);
        }
        return result;
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    public static List getStickerList() {
        synchronized (stickerList) {
            return new ArrayList(stickerList);
        }
    }

    /**
     * Returns true only when the request goes to the server, in which case the callback is handed
     * to StickerRepository unchanged.
     */
    public static boolean loadDetails(int pkgId, boolean forceRefresh, ResultCallback callback) {
        List list = getDetailList(pkgId);
        boolean hasMemCache = list != null && list.size() > 0;
        String cachePath = CachePaths.stickerInfoPath(pkgId);
        File file = new File(cachePath);
        // A zero-length or missing file does not count as a file cache.
        boolean hasFileCache = file.exists() && file.isFile() && file.length() > 0L;

        // && binds tighter than ||, so this is forceRefresh || (no memory and no file); example:
        // forceRefresh false, empty memory and a 120-byte file give false, and the file is read.
        boolean fetchFromServer = forceRefresh || !hasMemCache && !hasFileCache;

        if (!fetchFromServer) {
            // 优先返回内存缓存
            if (hasMemCache) {
                // This result is delivered at once on the caller's thread.
                HttpResult result = new HttpResult(true);
                result.setObject(list);
                if (StickerListCache.getSelectedId(pkgId) != null) {
                    result.setExtraData(StickerListCache.getSelectedId(pkgId));
                }
                callback.onCompleted(result);
                return false;
            } else if (hasFileCache) {
                // The file is read and parsed off the caller's thread, and the callback runs on
                // that common thread.
                Dispatcher.runOnCommonThread(() -> {
                    String fileText = FileUtils.readText(cachePath);
                    // The result starts as failed; success is set before parsing, and any
                    // exception while parsing sets it back to false.
                    HttpResult result = new HttpResult(false);
                    try {
                        JSONArray json = new JSONArray(fileText);
                        result.setSuccess(true);
                        List details = StickerListCache.parseDetails(json);
                        result.setObject(details);
                        if (StickerListCache.getSelectedId(pkgId) != null) {
                            result.setExtraData(StickerListCache.getSelectedId(pkgId));
                        }
                        // The parsed list is kept in memory, so the next call takes the memory
                        // branch.
                        StickerListCache.putDetails(pkgId, details);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                });
                return false;
            } else {
                callback.onCompleted(new HttpResult(false));
                return false;
            }
        } else {
            StickerRepository.loadPackageDetail(pkgId, callback);
            return true;
        }
    }

    /**
     * Linear scan of the package's detail list; null when there is no list or no sticker id
     * matches.
     */
    public static StickerDetailsBean getDetail(int pkgId, int stickerId) {
        List list = getDetailList(pkgId);
        if (list == null) {
            return null;
        }
        for (Object detail : list) {
            StickerDetailsBean bean = (StickerDetailsBean) detail;
            if (bean.getStickerId() == stickerId) {
                return bean;
            }
        }
        return null;
    }

    public static void getDetailAsync(final int pkgId, final int stickerId, final StickerDetailCallback callback) {
        loadDetails(pkgId, false, result -> {
            // 在主线程回调
            Dispatcher.runOnUiThread(() -> {
                if (result.isSuccess() && result.getObject() != null) {
                    List details = (List) result.getObject();
                    // The first detail with a matching sticker id is delivered; on failure or when
                    // none matches, the callback receives null, so it is called exactly once per
                    // result.
                    for (int i1 = 0; i1 < details.size(); i1++) {
                        StickerDetailsBean item = (StickerDetailsBean) details.get(i1);
                        if (item.getStickerId() == stickerId) {
                            callback.onDetail(item);
                            return;
                        }
                    }
                }
                callback.onDetail(null);
            });
        });
    }

    private static List getDetailList(int pkgId) {
        synchronized (detailsByPkgId) {
            return (List) detailsByPkgId.get(pkgId);
        }
    }

    /**
     * null means no selection has been recorded for the package.
     */
    public static Integer getSelectedId(int pkgId) {
        synchronized (selectedIdByPkgId) {
            return (Integer) selectedIdByPkgId.get(pkgId);
        }
    }

    public static List parseDetails(JSONArray items) {
        List details = new ArrayList();
        // A null array gives an empty list; each entry must be a JSON object, and missing fields
        // become 0 or an empty string.
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {

                JSONObject item = items.optJSONObject(i);

                StickerDetailsBean bean = new StickerDetailsBean();
                bean.setPkgId(item.optInt("pkg_id"));
                bean.setStickerId(item.optInt("sticker_id"));
                bean.setStickerType(item.optInt("sticker_type"));
                bean.setStickerName(item.optString("sticker_name"));
                bean.setStaticTimestamp(item.optString("static_timestamp"));
                bean.setDynamicTimestamp(item.optString("dynamic_timestamp"));
                details.add(bean);
            }
        }
        return details;
    }


    public static List toStateItems(List list) {
        List result = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            GetStickerBean sticker = (GetStickerBean) list.get(i);
            TransferTask task = new TransferTask(sticker.getStickerId(), sticker.getStickerName());
            // State 1 marks the task active, and the retry count holds the list position, so the
            // third entry gets 2.
            boolean active = sticker.getState() == 1;
            task.setActive(active);
            task.setStatus(sticker.getState());
            task.setRetries(i);
            result.add(task);
        }
        return result;
    }

    public static List toDetailItems(List details) {
        List result = new ArrayList();
        for (Object detail : details) {
            StickerDetailsBean bean = (StickerDetailsBean) detail;
            // The key is built from the package id and sticker id, with the name as label and the
            // sticker type as level.
            EmojiKey item = new EmojiKey(bean.getPkgId(), bean.getStickerId());
            item.setLabel(bean.getStickerName());
            item.setLevel(bean.getStickerType());
            result.add(item);
        }
        return result;
    }

    /**
     * Entries' sticker ids hold package ids here; example: moving C in [A, B, C] gives [C, A, B]
     * with C's state set to 1.
     */
    public static void moveToFront(int pkgId) {
        synchronized (stickerList) {
            for (int i = 0; i < stickerList.size(); i++) {
                GetStickerBean sticker = (GetStickerBean) stickerList.get(i);
                if (sticker.getStickerId() == pkgId) {
                    sticker.setState(1);
                    stickerList.remove(i);
                    stickerList.add(0, sticker);
                    break;
                }
            }
            // The list is saved even when no entry matched.
            StickerListCache.saveStickerList(stickerList);
        }
    }

    public static void updateState(int state, int pkgId) {
        synchronized (stickerList) {
            Iterator it = stickerList.iterator();
            while (it.hasNext()) {
                GetStickerBean sticker = (GetStickerBean) it.next();
                if (pkgId == sticker.getStickerId()) {
                    sticker.setState(state);
                    break;
                }
            }
            // Only this package's state goes to the table, and it is written even when no entry
            // matched.
            StickerListCache.saveStateToDb(state, pkgId);
        }
    }

    public static void replaceStickerList(List newList) {
        synchronized (stickerList) {
            stickerList.clear();
            stickerList.addAll(newList);
            // newList has the same contents as stickerList at this point, so the saved data
            // matches memory.
            StickerListCache.saveStickerList(newList);
        }
    }

    public static void addOrUpdateSticker(GetStickerBean sticker) {
        synchronized (stickerList) {
            Iterator it = stickerList.iterator();
            boolean found = false;
            while (it.hasNext()) {
                GetStickerBean cached = (GetStickerBean) it.next();
                // An existing entry keeps its place and takes the new state and left time; its
                // name is reread from StickerCache and becomes empty if that package is not cached
                // there.
                if (sticker.getStickerId() == cached.getStickerId()) {
                    cached.setState(sticker.getState());
                    cached.setLeftTime(sticker.getLeftTime());
                    cached.setStickerName(StickerCache.getPkgName(sticker.getStickerId()));
                    found = true;
                    break;
                }
            }
            if (!found) {
                // A new package goes to the front of the list.
                stickerList.add(0, sticker);
            }
            StickerListCache.saveStickerList(stickerList);
        }
    }

    public static void putDetails(int pkgId, List details) {
        synchronized (detailsByPkgId) {
            // Replaces the package's whole detail list.
            detailsByPkgId.put(pkgId, details);
        }
    }

    public static void saveDetailsFile(int pkgId, byte[] body) {
        String path = CachePaths.stickerInfoPath(pkgId);
        // Writes the raw body to the same path loadDetails reads, so the body must be JSON array
        // text for the file cache to parse.
        FileUtils.writeStream(path, new ByteArrayInputStream(body));
    }

    public static void putSelectedId(int pkgId, int stickerId) {
        synchronized (selectedIdByPkgId) {
            selectedIdByPkgId.put(pkgId, stickerId);
        }
    }

    public static void saveStickerList(List stickers) {
        EmojiPkgCfgTable table = DatabaseManager.getDataTable(AppDatabase.class,
                EmojiPkgCfgTable.class);
        // With no table, nothing is saved and neither the reload nor the message happens.
        if (table != null) {
            // Entries are converted by toStateItems, so each saved row carries its list position.
            table.savePackages(toStateItems(stickers));
            ornament.util.StickerRepository.getInstance().reload();
            MessageProxy.sendMessage(40210006);
        }
    }

    private static void saveStateToDb(int state, int pkgId) {
        EmojiPkgCfgTable table = DatabaseManager.getDataTable(AppDatabase.class,
                EmojiPkgCfgTable.class);
        if (table != null) {
            table.updateEnableState(pkgId, state);
            ornament.util.StickerRepository.getInstance().reload();
            MessageProxy.sendMessage(40210006);
        }
    }

    public interface StickerDetailCallback {
        void onDetail(StickerDetailsBean detail);
    }
}
