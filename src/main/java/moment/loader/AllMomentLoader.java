/*
 * Singleton holder of the public timeline list, also kept in a cache. requestPage forwards the
 * request's commitTime, type, count and extra to MomentApi.getPublicTimeline. applyData merges
 * each successful page into moments. A successful refresh clears the list and stores that page in
 * SharedPreferences as a Base64 string of a Java-serialized object. getMoments reads this back
 * when the in-memory list is empty, so the last refreshed page can be shown before any request
 * returns.
 */
package moment.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import api.web.MomentApi;
import api.web.ResultCallback;

import app.context.AppContext;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import moment.model.MomentInfo;

public class AllMomentLoader extends MomentLoader {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private volatile static AllMomentLoader instance = null;
    private final String cacheKey = "AllMomentLoader_Name_New_Key_V1";
    /**
     * getMoments may replace this with the list read from the cache, so it need not be the list
     * made in the constructor.
     */
    private List<MomentInfo> moments;

    private AllMomentLoader() {
        moments = new ArrayList<>();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AllMomentLoader getInstance() {
        if (null == instance) {
            synchronized (AllMomentLoader.class) {
                if (null == instance) {
                    instance = new AllMomentLoader();
                }
            }
        }
        return instance;
    }


    /**
     * A missing key yields the default empty string and returns null. Decode or deserialize errors
     * are logged and also return null, so a corrupt cache behaves like no cache.
     */
    private Object readCache(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("moment_share_references", Context.MODE_PRIVATE);
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try {
            String encoded = preferences.getString(key, "");
            if (encoded.equals("")) {
                return null;
            }
            byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
            bi = new ByteArrayInputStream(bytes);
            oi = new ObjectInputStream(bi);
            Object obj = oi.readObject();
            bi.close();
            oi.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.exception(e, "moment_cache", true);
            return null;
        }
    }

    /**
     * A null obj deletes the key. If serialization throws, the method returns early and the value
     * stored before stays. apply() commits asynchronously.
     */
    private void writeCache(Context context, Object obj, String key) {
        SharedPreferences preferences = context.getSharedPreferences("moment_share_references", Context.MODE_PRIVATE);
        if (obj == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = null;
        try {
            oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Encoded from the stream's bytes after writeObject has completed.
        String base = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));
        try {
            bo.close();
            oo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, base);
        edit.apply();
    }


    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> momentList, String cursor) {
        Logger2.log("AllMomentLoader", "load more over：isSuccess:" + isSuccess + ", isRefresh:" + isRefresh);
        // Only the refresh page is cached: a refresh of 20 items, then a load-more of 20, leaves
        // 40 in memory but 20 in the cache. A failed load leaves both untouched.
        if (isSuccess) {
            if (isRefresh && moments != null) {
                moments.clear();
                writeCache(AppContext.getApplication(), momentList, cacheKey);
            }
            if (moments != null) {
                Logger2.log("AllMomentLoader", "moment callback over:数据添加成功 momentList.size(): " + momentList.size());
                moments.addAll(momentList);
            }
        }
    }

    @Override
    public void clearData() {
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Prefixing the current master id gives each account its own key.
        return MasterManager.getMasterId() + "_getAllMomentList";
    }

    @Override
    public int getLoaderId() {
        return 1;
    }


    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        // Sends the time-based fields, not request.cursor.
        MomentApi.getPublicTimeline(request.commitTime, request.type, request.count, request.extra, callback);
    }

    /**
     * Left empty, so the request reaches requestPage as it was created.
     */
    @Override
    protected void fillRequest(boolean isRefresh, LoadRequest request) {
    }

    @Override
    public MomentInfo getLastMoment() {
        // Returns null when the list is empty.
        if (null != moments && !moments.isEmpty()) {
            return moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List<MomentInfo> getMoments() {
        // Reloads from the cache whenever the list is empty, including after clearData or a
        // refresh that returned no items. The field itself is returned, so callers see later
        // changes.
        if (moments == null || moments.size() == 0) {
            moments = (List<MomentInfo>) readCache(AppContext.getApplication(), cacheKey);
            if (moments == null) {
                moments = new ArrayList<>();
            }
        }
        return moments;
    }
}
