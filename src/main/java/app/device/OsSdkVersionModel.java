/*
 * Holds twelve integer test flags, one for each API level from 21 to 33, with no field for 32.
 * firstFailedSdk scans the flags in ascending order and treats 0 as a failed level. toJson writes
 * them under sdk_NN_test keys. equals, hashCode and toString each cover all twelve fields in
 * declaration order.
 */
package app.device;

import org.json.JSONException;
import org.json.JSONObject;

public final class OsSdkVersionModel {
    /**
     * Only 0 counts as a failure in firstFailedSdk; any other value, negatives included, counts as
     * a pass.
     */
    private int sdk21Test;
    private int sdk22Test;
    private int sdk23Test;
    private int sdk24Test;
    private int sdk25Test;
    private int sdk26Test;
    private int sdk27Test;
    private int sdk28Test;
    private int sdk29Test;
    private int sdk30Test;
    private int sdk31Test;
    private int sdk33Test;

    public OsSdkVersionModel(int sdk21Test, int sdk22Test, int sdk23Test, int sdk24Test, int sdk25Test, int sdk26Test, int sdk27Test, int sdk28Test, int sdk29Test, int sdk30Test, int sdk31Test, int sdk33Test) {
        this.sdk21Test = sdk21Test;
        this.sdk22Test = sdk22Test;
        this.sdk23Test = sdk23Test;
        this.sdk24Test = sdk24Test;
        this.sdk25Test = sdk25Test;
        this.sdk26Test = sdk26Test;
        this.sdk27Test = sdk27Test;
        this.sdk28Test = sdk28Test;
        this.sdk29Test = sdk29Test;
        this.sdk30Test = sdk30Test;
        this.sdk31Test = sdk31Test;
        this.sdk33Test = sdk33Test;
    }

    /**
     * Returns the first level, in ascending order, whose flag is 0. For example, flags 1, 1, 0, 0
     * and then all 1s give 23, because the scan stops at the first 0.
     */
    public final int firstFailedSdk() {
        if (this.sdk21Test == 0)
            return 21;
        if (this.sdk22Test == 0)
            return 22;
        if (this.sdk23Test == 0)
            return 23;
        if (this.sdk24Test == 0)
            return 24;
        if (this.sdk25Test == 0)
            return 25;
        if (this.sdk26Test == 0)
            return 26;
        if (this.sdk27Test == 0)
            return 27;
        if (this.sdk28Test == 0)
            return 28;
        if (this.sdk29Test == 0)
            return 29;
        if (this.sdk30Test == 0)
            return 30;
        if (this.sdk31Test == 0)
            return 31;
        // With no flag for level 32, the scan moves from 31 to 33. A result of 0 means no flag was
        // 0.
        return this.sdk33Test == 0 ? 33 : 0;
    }

    /**
     * DeviceInfoCollector sends this object as entry 13, converted to text. The keys written here
     * match the labels that toString prints.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("sdk_21_test", this.sdk21Test);
        jSONObject.put("sdk_22_test", this.sdk22Test);
        jSONObject.put("sdk_23_test", this.sdk23Test);
        jSONObject.put("sdk_24_test", this.sdk24Test);
        jSONObject.put("sdk_25_test", this.sdk25Test);
        jSONObject.put("sdk_26_test", this.sdk26Test);
        jSONObject.put("sdk_27_test", this.sdk27Test);
        jSONObject.put("sdk_28_test", this.sdk28Test);
        jSONObject.put("sdk_29_test", this.sdk29Test);
        jSONObject.put("sdk_30_test", this.sdk30Test);
        jSONObject.put("sdk_31_test", this.sdk31Test);
        jSONObject.put("sdk_33_test", this.sdk33Test);
        return jSONObject;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof OsSdkVersionModel))
            return false;
        // The nested ternaries amount to twelve equality checks joined by AND. They run in
        // declaration order, and the first mismatch returns false.
        return (this.sdk21Test != ((OsSdkVersionModel) other).sdk21Test)
                ? false : ((this.sdk22Test != ((OsSdkVersionModel) other).sdk22Test)
                ? false : ((this.sdk23Test != ((OsSdkVersionModel) other).sdk23Test)
                ? false : ((this.sdk24Test != ((OsSdkVersionModel) other).sdk24Test)
                ? false : ((this.sdk25Test != ((OsSdkVersionModel) other).sdk25Test)
                ? false : ((this.sdk26Test != ((OsSdkVersionModel) other).sdk26Test)
                ? false : ((this.sdk27Test != ((OsSdkVersionModel) other).sdk27Test)
                ? false : ((this.sdk28Test != ((OsSdkVersionModel) other).sdk28Test)
                ? false : ((this.sdk29Test != ((OsSdkVersionModel) other).sdk29Test)
                ? false : ((this.sdk30Test != ((OsSdkVersionModel) other).sdk30Test)
                ? false : ((this.sdk31Test != ((OsSdkVersionModel) other).sdk31Test)
                ? false : ((this.sdk33Test != ((OsSdkVersionModel) other).sdk33Test)
                ? false : true)))))))))));
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order that equals checks them, so equal
        // models get equal hashes. Twelve steps overflow int and wrap, which does not affect that
        // rule.
        return ((((((((((this.sdk21Test * 31 + this.sdk22Test) * 31 + this.sdk23Test) * 31
                + this.sdk24Test) * 31 + this.sdk25Test) * 31
                + this.sdk26Test) * 31 + this.sdk27Test) * 31
                + this.sdk28Test) * 31 + this.sdk29Test) * 31
                + this.sdk30Test) * 31 + this.sdk31Test) * 31
                + this.sdk33Test;
    }

    public String toString() {
        return "OSSdkVersionModel(sdk_21_test=" +
                this.sdk21Test +
                ", sdk_22_test=" +
                this.sdk22Test +
                ", sdk_23_test=" +
                this.sdk23Test +
                ", sdk_24_test=" +
                this.sdk24Test +
                ", sdk_25_test=" +
                this.sdk25Test +
                ", sdk_26_test=" +
                this.sdk26Test +
                ", sdk_27_test=" +
                this.sdk27Test +
                ", sdk_28_test=" +
                this.sdk28Test +
                ", sdk_29_test=" +
                this.sdk29Test +
                ", " + "sdk_30_test=" +
                this.sdk30Test +
                ", sdk_31_test=" +
                this.sdk31Test +
                ", sdk_33_test=" +
                this.sdk33Test +
                ")";
    }
}
