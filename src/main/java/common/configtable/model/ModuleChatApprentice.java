/*
 * Holds a content string for one gender, which ModuleGenderDef limits to MODULE_MALE or
 * MODULE_FEMALE, plus tip texts keyed by id. addModuleTips skips empty text and writes under a
 * lock on the map, while getModuleTips returns that same map without copying it.
 */
package common.configtable.model;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntDef;

public class ModuleChatApprentice {

    @ModuleGenderDef
    private int mGender;
    private String mContent;
    private final SparseArray<String> mModuleTips = new SparseArray<>();

    public ModuleChatApprentice(@ModuleGenderDef int gender, String content) {
        this.mGender = gender;
        this.mContent = content;
    }

    public void addModuleTips(int tipsId, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        synchronized (mModuleTips) {
            mModuleTips.put(tipsId,content);
        }
    }

    public String getContent() {
        return mContent;
    }

    public int getGender() {
        return mGender;
    }
    public SparseArray<String> getModuleTips() {
        return mModuleTips;
    }

    /**
     * Limits the ints that may be passed to the two gender constants; like any IntDef it is
     * checked only by lint, not at run time.
     */
    @IntDef({ModuleGenderType.MODULE_MALE, ModuleGenderType.MODULE_FEMALE})
    public @interface ModuleGenderDef {

    }

    public static class ModuleGenderType {
        public static final int MODULE_MALE = 1;
        public static final int MODULE_FEMALE = 2;
    }
}
