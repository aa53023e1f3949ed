/*
 * Resolves pet shard display data by shard type from a statically cached config list that PetApi
 * fills asynchronously. A lookup that misses or finds the cache empty triggers loadConfig and
 * returns a fallback at once, so the first call after startup usually gets the fallback and later
 * calls see the loaded list. loadConfig sends at most one request per 30 seconds, and a successful
 * response replaces the cached list through the singleton's setter. getPetShardById instead
 * searches the current master's own shard list.
 */
package app.chatroom.manager;

import app.context.AppContext;

import api.web.PetApi;

import chatroom.luckdraw.model.PetShardCfgData;
import chatroom.luckdraw.model.PetShardListData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.PetShard;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class PetShardManager {

    private volatile static PetShardManager instance = null;

    public static PetShardManager getInstance() {
        if (instance == null) {
            synchronized (PetShardManager.class) {
                if (instance == null) {
                    instance = new PetShardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by the static lookups and the instance methods; null until the first successful load,
     * and set back to null if a response carries no config object.
     */
    private static List petShardList;
    /**
     * Set when a request starts, not when it finishes.
     */
    private static long lastLoadTime = 0l;

    public static DisplayOptions createDisplayOptions() {
        DisplayOptions options = new DisplayOptions();
        options.setPlaceholderImageResID(R.drawable.pet_shard_show_img);
        options.setFailureImageResID(R.drawable.pet_shard_show_img);
        options.setScaleType(DisplayScaleType.CENTER_INSIDE);
        return options;
    }

    public static String getShardFileName(int shardType){
        if (petShardList != null && !petShardList.isEmpty()){
            for (Object item:petShardList) {
                PetShardListData data = (PetShardListData) item;
                if (data.getShardType() == shardType){
                    return data.getFileNameM();
                }
            }
        }
        // A miss returns an empty file name; e.g. an unknown type 7 requests a reload and yields
        // "" until the reloaded list holds it.
        loadConfig();
        return "";
    }
    public static String getShardName(int shardType){
        if (petShardList != null && !petShardList.isEmpty()){
            for (Object item:petShardList) {
                PetShardListData data = (PetShardListData) item;
                if (data.getShardType() == shardType){
                    return data.getShardName();
                }
            }
        }
        loadConfig();
        return AppContext.getString2(R.string.vst_string_pet_shard);
    }
    public static void loadConfig() {
        // The timestamp is taken before the request, so a failed load also blocks retries; e.g. a
        // miss at 0 s sends a request, one at 10 s only logs, and one at 31 s sends again.
        if (System.currentTimeMillis() - lastLoadTime < 30000) {
            log("loadPetShardCfg 30s");
            return;
        } else {
            lastLoadTime = System.currentTimeMillis();
        }

        PetApi.getPetShardConfig(result -> {
            if (result.isSuccess()) {
                PetShardCfgData cfgData = (PetShardCfgData) result.getObject();
                // A local list with the same name as the static field; it reaches the cache only
                // through setPetShardList.
                List petShardList =  null;
                if (cfgData != null) {
                    petShardList = cfgData.getList();
                }
                PetShardManager.getInstance().setPetShardList(petShardList);
            }else {
                log("loadPetShardCfg error");
            }
        });
    }


    private static void log(String msg) {
        Logger2.debug("PetShardManager", msg);
    }

    public PetShard getPetShardById(int petShardId) {
        List<PetShard> petShardList = MasterManager.getMaster().getPetShardList();
        // Matches the given id against getPetId and returns null when nothing matches.
        for (PetShard petShard : petShardList) {
            log("getPetShardById:" + petShardId + "petShard: " + petShard.toString());
            if (petShard.getPetId() == petShardId) {
                return petShard;
            }
        }
        return null;
    }

    public List getPetShardList2() {
        List list = petShardList;
        if (list == null) {
            loadConfig();
            // This empty list is not cached, so each call made before loading completes gets a new
            // one.
            list = new ArrayList();
        }
        return list;
    }

    public void setPetShardList(List petShardList) {
        PetShardManager.petShardList = petShardList;
    }
}
