/*
 * Keeps an in-memory list of country records fetched through RoomRecommendWebApi and answers
 * lookups by country code against it. refreshCountryInfos replaces the cached list only when a
 * successful, non-empty result arrives, so an empty or failed fetch keeps the previous entries.
 * getCountryInfo checks the cache first and fetches the list again once on a miss before answering
 * through its callback. showFlag and getFlagUrl build a flag image address from the upload base
 * URL and the code, and indexOfCountry finds a code's position in any list it is given.
 */
package profile;

import app.events2.ApiUrls;
import app.gift.ImageLoader2;

import android.text.TextUtils;
import android.view.View;

import api.web.ApiResult;
import api.web.ResultCallback;
import api.web.RoomRecommendWebApi;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import profile.model.CountryInfosBean;
import profile.model.CountryInfosResult;

public abstract class CountryInfoHelper {

    /**
     * Iterators over a CopyOnWriteArrayList work on a snapshot, so a lookup loop running while a
     * refresh does clear and addAll does not throw ConcurrentModificationException, though it can
     * see the list in between, when it is empty.
     */
    private static final List<CountryInfosBean> countryInfoCache = new CopyOnWriteArrayList<>();

    public static void preloadCountryInfos() {
        // The no-op callback means this call only fills the cache.
        refreshCountryInfos(apiResult -> {
        });
    }

    public static void refreshCountryInfos(final ResultCallback resultCallback) {
        RoomRecommendWebApi.getCountryInfos(apiResult -> {
            if (apiResult.isSuccess() && apiResult.getObject() != null) {
                List<CountryInfosBean> countryInfosBeans = ((CountryInfosResult) apiResult.getObject()).getData();
                if (!countryInfosBeans.isEmpty()) {
                    // The cache is replaced rather than merged, so codes missing from the new
                    // result drop out of it.
                    countryInfoCache.clear();
                    countryInfoCache.addAll(countryInfosBeans);
                }
            }

            // The caller is notified on every path with the raw result, whether or not the cache
            // changed.
            resultCallback.onCompleted(apiResult);
        });
    }

    public static void getCountryInfo(String code, final ResultCallback resultCallback) {
        // One result object serves every path: it starts as failure and becomes success only when
        // a match is found, so each path that finds nothing reports failure.
        final ApiResult apiResult = new ApiResult(false);
        if (code == null || code.isEmpty()) {
            apiResult.setObject(null);
            resultCallback.onCompleted(apiResult);
            return;
        }

        for (CountryInfosBean countryInfosBean : countryInfoCache) {
            // Matching ignores case, so "us" finds an entry whose code is "US", and the first
            // match wins.
            if (code.equalsIgnoreCase(countryInfosBean.getCountryCode())) {
                apiResult.setSuccess(true);
                apiResult.setObject(countryInfosBean);
                resultCallback.onCompleted(apiResult);
                return;
            }
        }

        // On a cache miss the list is fetched again. From here resultCallback reports failure if
        // the code is still not found after that refresh.
        refreshCountryInfos(apiResult1 -> {
            if (apiResult1.isSuccess()) {
                for (CountryInfosBean countryInfosBean : countryInfoCache) {
                    if (code.equalsIgnoreCase(countryInfosBean.getCountryCode())) {
                        apiResult.setSuccess(true);
                        apiResult.setObject(countryInfosBean);
                        resultCallback.onCompleted(apiResult);
                        return;
                    }
                }
            }
            resultCallback.onCompleted(apiResult);
        });
    }

    public static void showFlag(String countryCode, WebImageProxyView flagImageView) {
        // A null or empty code hides the view; otherwise the view is made visible before the image
        // is requested.
        if (TextUtils.isEmpty(countryCode)) {
            flagImageView.setVisibility(View.GONE);
        } else {
            flagImageView.setVisibility(View.VISIBLE);
            String flagUrl = getFlagUrl(countryCode);
            if (!TextUtils.isEmpty(flagUrl)) {
                ImageLoader2.getInstance().displayImage(flagUrl, flagImageView);
            }
        }
    }

    public static String getFlagUrl(String countryCode) {
        // For example, code "FR" gives the upload base followed by /country_info/1/FR.png; the
        // code is used as given, with no change of case.
        return ApiUrls.getUploadUrl() + "/country_info/1/" + countryCode + ".png";
    }

    public static List<CountryInfosBean> getCountryInfos() {
        // Returns the cache list itself, so callers see later refreshes and any change they make
        // alters the cache.
        return countryInfoCache;
    }

    /**
     * Returns -1 for an empty code, a null list or no match, otherwise the index of the first
     * case-insensitive match.
     */
    public static int indexOfCountry(String countryCode, List<CountryInfosBean> countryInfosBeans) {
        if (TextUtils.isEmpty(countryCode)) {
            return -1;
        }

        if (countryInfosBeans == null) {
            return -1;
        }

        for (int i = 0; i < countryInfosBeans.size(); i++) {
            CountryInfosBean countryInfosBean = countryInfosBeans.get(i);
            if (countryCode.equalsIgnoreCase(countryInfosBean.getCountryCode())) {
                return i;
            }
        }

        return -1;
    }
}
