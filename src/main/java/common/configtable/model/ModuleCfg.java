/*
 * Configuration for one module: its type, name and tip texts keyed by id. Tips are added by
 * addModuleTips and read by getNextTips, both under a lock on the tip map. getModuleTips hands out
 * the map itself, so callers that read it directly bypass that lock.
 */
package common.configtable.model;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntDef;

public class ModuleCfg {

    @ModuleTypeDef
    private int mModuleType;
    private String mModuleName;
    /**
     * SparseArray keeps its keys in ascending order, so walking it by index visits tips from the
     * lowest id up.
     */
    private final SparseArray<String> mModuleTips = new SparseArray<>();

    public void addModuleTips(int tipsId, String content) {
        // Null or empty text is ignored, and reusing an existing id replaces its text.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        synchronized (mModuleTips) {
            mModuleTips.put(tipsId,content);
        }
    }

    @IntDef({ModuleType.MODULE_MATCH_GAME, ModuleType.MODULE_DRAW_GUESS, ModuleType.MODULE_WERE_WOLF,
            ModuleType.MODULE_SINGLE_MATCH})
    public @interface ModuleTypeDef {

    }

    public static class ModuleType {
        /**
         * 配对游戏
         */
        public static final int MODULE_MATCH_GAME = 1;

        /**
         * 你画我猜
         */
        public static final int MODULE_DRAW_GUESS = 2;

        /**
         * 狼人杀
         */
        public static final int MODULE_WERE_WOLF = 3;

        /**
         * 单身配对
         */
        public static final int MODULE_SINGLE_MATCH = 4;
    }

    public ModuleCfg(int moduleType, String moduleName) {
        mModuleType = moduleType;
        mModuleName = moduleName;

    }

    public String getModuleName() {
        return mModuleName;
    }

    public SparseArray<String> getModuleTips() {
        return mModuleTips;
    }

    public @ModuleTypeDef
    int getModuleType() {
        return mModuleType;
    }

    /**
     * Returns the first tip in id order whose text differs from currentTips ignoring case; with a
     * null or empty currentTips that is the lowest-id tip. E.g. tips {1:"a", 2:"b"} with current
     * "A" give "b". If every tip matches, or there are none, the result is an empty string.
     */
    public String getNextTips(String currentTips) {
        synchronized (mModuleTips) {
            for (int i = 0; i < mModuleTips.size(); i++) {
                String newTips =  mModuleTips.valueAt(i);
                //不是当前的tips
                if(TextUtils.isEmpty(currentTips)||!currentTips.equalsIgnoreCase(newTips)){
                    return newTips;
                }
            }
        }
        return "";
    }
}
