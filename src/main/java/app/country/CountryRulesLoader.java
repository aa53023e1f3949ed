/*
 * Loads country rules and MCC rules from JSON assets into two static caches. getCountryRules
 * parses the country rules lazily on first use and sorts them. The MCC cache is filled only by an
 * explicit parseMccRules call, so getMccRules gives null before that call and for codes that are
 * not present. Read and parse errors are printed and leave the caches as they were.
 */
package app.country;

import app.context.AppContext;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.SparseArray;

import cn.velmeria.pengpeng.R;

import common.configtable.model.CountryRules;
import common.configtable.model.MccCountryRules;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CountryRulesLoader {
    private static final List countryRules = new ArrayList<>();
    private static final SparseArray mccRules = new SparseArray<>();

    /**
     * Hands back a copy, so callers cannot change the cache. If a parse yields nothing, the cache
     * stays empty and the next call parses again.
     */
    public static List getCountryRules() {
        List countryRules_ = countryRules;
        if (countryRules_.size() == 0) {
            parseCountryRules();
        }
        return new ArrayList<>(countryRules_);
    }

    /**
     * The string resource holds the asset path, and the text of that asset is what gets returned.
     */
    private static String getCountryRulesFileUrl() {
        return readAssetText(AppContext.getApplication().getString(R.string.country_rules_file_url));
    }
    /**
     * Lines are appended with no separator, so the line breaks in the file are dropped. On an
     * IOException the text read so far is returned.
     */
    private static String readAssetText(String FilePath) {
        Context context = AppContext.getApplication();
        StringBuilder textBuilder = new StringBuilder();
        AssetManager assets = context.getAssets();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(FilePath), StandardCharsets.UTF_8));
            String line;
            while (( line = reader.readLine()) != null) {
                textBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return textBuilder.toString();
    }

    /**
     * Looks up by the numeric MCC key, and gives null for a code that is absent.
     */
    public static MccCountryRules getMccRules(int mcc) {
        return (MccCountryRules) mccRules.get(mcc);
    }

    /**
     * Array entries that are not JSON objects are skipped. The cache is replaced only when the
     * array is non-empty, so an empty array keeps the rules that were already loaded.
     */
    public static void parseCountryRules() {
        try {
            JSONArray jsonArray = new JSONArray(getCountryRulesFileUrl());
            if (jsonArray.length() > 0) {
                List list = new ArrayList<>();

                for (int currentIndex = 0; currentIndex < jsonArray.length(); currentIndex++) {
                    JSONObject result = jsonArray.optJSONObject(currentIndex);
                    if (result != null) {
                        list.add(CountryRules.parseFromJson(result));
                    }
                }

                // Sorted with CountryRules.compareTo, so getCountryRules returns the rules in that
                // order.
                Collections.sort(list, CountryRules::compareTo);

                List countryRules_ = countryRules;
                // Clear and addAll replace the whole cache, so a second parse does not leave
                // duplicate entries.
                countryRules_.clear();
                countryRules_.addAll(list);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Entries are keyed by getMcc. If two entries share an MCC, the later one overwrites the
     * earlier.
     */
    public static void parseMccRules() {
        try {
            JSONArray jSONArray = new JSONArray(readAssetText("mcc-code.json"));
            if (jSONArray.length() > 0) {
                // Cleared only after the array proves non-empty, so an empty file leaves the old
                // MCC rules in place.
                mccRules.clear();
                for (int currentIndex = 0; currentIndex < jSONArray.length(); currentIndex++) {
                    JSONObject result = jSONArray.optJSONObject(currentIndex);
                    if (result != null) {
                        MccCountryRules mccCountryRules = MccCountryRules.parseFromJson(result);
                        mccRules.put(mccCountryRules.getMcc(), mccCountryRules);
                    }
                }
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }
}
