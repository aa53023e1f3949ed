/*
 * Links a mobile country code to a calling code and an ISO country code, all held in final fields.
 * parseFromJson reads the keys mcc, callingCode and isoCountryCode, and because it uses optInt and
 * optString, missing or non-numeric values become 0 or an empty string instead of throwing.
 */
package common.configtable.model;

import org.json.JSONObject;

public class MccCountryRules {
    private final int mcc;
    private final int countryCode;
    private final String isoCountryCode;

    public MccCountryRules(int mcc, int countryCode, String isoCountryCode) {
        this.mcc = mcc;
        this.countryCode = countryCode;
        this.isoCountryCode = isoCountryCode;
    }

    public static MccCountryRules parseFromJson(JSONObject jsonObject) {
        int mcc = jsonObject.optInt("mcc");
        int countryCode = jsonObject.optInt("callingCode");
        String isoCountryCode = jsonObject.optString("isoCountryCode");
        return new MccCountryRules(mcc, countryCode, isoCountryCode);
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public int getMcc() {
        return mcc;
    }

}
