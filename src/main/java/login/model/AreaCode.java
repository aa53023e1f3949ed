/*
 * Wraps one CountryRules entry as a diffable list item whose display text, such as "name(code)",
 * is built once in the constructor. Two items count as the same when their country codes match,
 * ignoring case.
 */
package login.model;

import androidx.annotation.NonNull;

import common.configtable.model.CountryRules;

import diff2.DiffItem;

public class AreaCode implements DiffItem {

    private final String mAreaWithCode;
    private final CountryRules mCountryRules;

    public AreaCode(@NonNull CountryRules countryRules) {
        this.mCountryRules = countryRules;
        this.mAreaWithCode = countryRules.getCountryName() + "(" + countryRules.getCountryCode() + ")";
    }

    @Override
    public boolean areItemTheSame(DiffItem newItem) {
        return newItem instanceof AreaCode && mCountryRules.getCountryCode().equalsIgnoreCase(((AreaCode) newItem).getCountryRules().getCountryCode());
    }

    @Override
    public boolean areContentTheSame(DiffItem newItem) {
        // This always returns false, so a diff treats every matched item as changed content.
        return false;
    }

    @NonNull
    public String getAreaWithCode() {
        return mAreaWithCode;
    }

    @NonNull
    public CountryRules getCountryRules() {
        return mCountryRules;
    }
}
