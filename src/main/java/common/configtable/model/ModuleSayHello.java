/*
 * Holds a pairing type, a target string and a list of tip texts, and each of them can be replaced
 * through its setter. The constructor and setType take a plain int, so the type is not
 * range-checked.
 */
package common.configtable.model;

import androidx.annotation.IntDef;

import java.util.List;

public class ModuleSayHello {

    @ModuleChatApprentice.ModuleGenderDef
    private int mType;
    private String mSayHelloObj;
    /**
     * The list passed in is stored as is and returned by getModuleTips, so a change made through
     * either reference is seen through both.
     */
    private List<String> mModuleTips;

    public ModuleSayHello(int type,String sayHelloObj, List<String> moduleTips) {
        this.mType=type;
        this.mSayHelloObj = sayHelloObj;
        this.mModuleTips = moduleTips;
    }

    public List<String> getModuleTips() {
        return mModuleTips;
    }

    public String getSayHelloObj() {
        return mSayHelloObj;
    }

    public int getType() {
        return mType;
    }

    public void setModuleTips(List<String> moduleTips) {
        this.mModuleTips = moduleTips;
    }

    public void setSayHelloObj(String sayHelloObj) {
        this.mSayHelloObj = sayHelloObj;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Limits annotated ints to the four pair codes below, again checked only by lint.
     */
    @IntDef({ModuleGenderType.MODULE_MALE_TO_MALE,ModuleGenderType.MODULE_MALE_TO_FEMALE, ModuleGenderType.MODULE_FEMALE_TO_MALE,ModuleGenderType.MODULE_FEMALE_TO_FEMALE})
    public @interface ModuleGenderDef {

    }

    /**
     * The codes run from 4 down to 1 in the order male-to-male, male-to-female, female-to-male,
     * female-to-female.
     */
    public static class ModuleGenderType {
        public static final int MODULE_MALE_TO_MALE = 4;
        public static final int MODULE_MALE_TO_FEMALE = 3;
        public static final int MODULE_FEMALE_TO_MALE = 2;
        public static final int MODULE_FEMALE_TO_FEMALE = 1;
    }
}
