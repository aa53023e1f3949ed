/*
 * Describes one country entry: calling code, display name, ISO code, a rule expression and a phone
 * length. Setting the name also derives a pinyin sort key, and instances order by comparing names
 * with the default-locale Collator, so a list can be sorted with Collections.sort. parseFromJson
 * fills only the calling code, name and ISO code, leaving the rule as an empty string and the
 * phone length at 0.
 */
package common.configtable.model;

import cn.velmeria.lmkit.text.HanziToPinyinEx;

import java.text.Collator;

import org.json.JSONObject;

public class CountryRules implements Comparable<CountryRules> {
    private String mCountryCode;
    private String mCountryName;
    private String mSortKey;
    private String mIsoCountryCode;
    private String mRuleExpress;
    private int mPhoneLength;

    /**
     * Created once for the default locale and shared by every compareTo call.
     */
    private static final Collator COLLATOR = Collator.getInstance();

    /**
     * Code, name and rule start as empty strings, while the sort key and ISO code stay null until
     * set.
     */
    public CountryRules() {
        mCountryCode = "";
        mCountryName = "";
        mRuleExpress = "";
        mPhoneLength = 0;
    }

    @SuppressWarnings("unused")
    public static CountryRules parseFromJson(JSONObject jsonObject) {
        CountryRules countryRules = new CountryRules();
        // optString returns an empty string for a missing key, so absent fields end up empty
        // instead of throwing.
        countryRules.setCountryCode(jsonObject.optString("callingCode"));
        // Going through the setter means the sort key is derived as well.
        countryRules.setCountryName(jsonObject.optString("countryName"));
        countryRules.setIsoCountryCode(jsonObject.optString("isoCountryCode"));

        return countryRules;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getIsoCountryCode() {
        return mIsoCountryCode;
    }

    public int getPhoneLength() {
        return mPhoneLength;
    }

    public String getRuleExpress() {
        return mRuleExpress;
    }

    public String getSortKey() {
        return mSortKey;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
        // Keeps the sort key in step with the name; each later name change recomputes it.
        mSortKey = HanziToPinyinEx.getInstance().getPinyin(countryName);
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.mIsoCountryCode = isoCountryCode;
    }

    public void setPhoneLength(int numberLength) {
        mPhoneLength = numberLength;
    }

    public void setRuleExpress(String ruleExpress) {
        mRuleExpress = ruleExpress;
    }

    @Override
    public String toString() {
        return String.format("name=%s,code=%s", mCountryName, mCountryCode);
    }

    @Override
    public int compareTo(CountryRules countryRules) {
        // Orders by country name alone, so two entries with the same name compare as equal even
        // when their codes differ.
        return COLLATOR.compare(mCountryName, countryRules.getCountryName());
    }
}
