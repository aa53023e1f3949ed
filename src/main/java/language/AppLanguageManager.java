package language;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.web.HttpResult;
import api.web.LocalizedConfigApi;
import app.analytics.CachePaths;
import app.prefs.PrefsStore;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import localized.model.LocalizedData;
import logging.Logger2;

/**
 * The texts the server translates (gift names, product names, gift words, ...), by config type
 * and config id, in the app's language. They are read from the file cache at start and fetched
 * again after login; the server answers a fetch with its token of the list, which is sent back
 * next time so that an unchanged list is not sent again.
 */
public class AppLanguageManager {

    private static final String TAG = "AppLanguageManager";

    /** 礼物名称 */
    public static final int TYPE_GIFT_NAME = 1;
    /** 商品名称 */
    public static final int TYPE_PRODUCT_NAME = 2;
    /** 商品花语 */
    public static final int TYPE_PRODUCT_HUAYU = 17;

    private static final int[] CONFIG_TYPES = {TYPE_GIFT_NAME, TYPE_PRODUCT_NAME, TYPE_PRODUCT_HUAYU};

    private static final AppLanguageManager INSTANCE = new AppLanguageManager();

    // The server's token of each config type's list.
    private final Map<Integer, String> tokens = new ConcurrentHashMap<>();

    // Config type -> config id -> texts.
    private final Map<Integer, SparseArray<LocalizedData>> configs = new ConcurrentHashMap<>();

    private AppLanguageManager() {
    }

    public static AppLanguageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the cached texts of every config type, off the main thread.
     */
    public void init() {
        Dispatcher.runOnCommonThread(() -> {
            for (int configType : CONFIG_TYPES) {
                LocalizedConfigApi.loadLocalizedFromCache(configType, result -> onConfigLoaded(configType, result));
            }
        });
    }

    /**
     * Fetches every config type's texts from the server (the cached ones stand while the server
     * has no newer list).
     */
    public void downloadVoices() {
        for (int configType : CONFIG_TYPES) {
            LocalizedConfigApi.getLocalizedConfig(configType, result -> onConfigLoaded(configType, result));
        }
    }

    private void onConfigLoaded(int configType, HttpResult result) {
        if (result == null || !result.isSuccess() || !(result.getObject() instanceof List)) {
            return;
        }
        List<?> list = (List<?>) result.getObject();
        SparseArray<LocalizedData> byId = new SparseArray<>(list.size());
        for (Object item : list) {
            if (item instanceof LocalizedData) {
                LocalizedData data = (LocalizedData) item;
                byId.put(data.getConfigId(), data);
            }
        }
        configs.put(configType, byId);
        Logger2.log(TAG, "config " + configType + " loaded, size=" + byId.size());
    }

    /**
     * The language the server confirmed for this account (its answer to setLanguage).
     */
    public void update(String language) {
        PrefsStore.setServerBackLanguage(language);
    }

    /**
     * The language tag sent with requests: the one the server confirmed, else the device's.
     */
    public String getLanguage() {
        String language = PrefsStore.getServerBackLanguage();
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().toLanguageTag();
        }
        return language;
    }

    /**
     * The text of [configId] in [configType] in the app's language ("zh-TW", else "zh"), or
     * [defaultText] when the server has none.
     */
    public String getText(int configType, int configId, String defaultText) {
        SparseArray<LocalizedData> byId = configs.get(configType);
        LocalizedData data = byId == null ? null : byId.get(configId);
        if (data == null) {
            return defaultText;
        }
        String language = getLanguage();
        String text = data.getConfigName(language);
        if (TextUtils.isEmpty(text)) {
            int dash = language.indexOf('-');
            if (dash > 0) {
                text = data.getConfigName(language.substring(0, dash));
            }
        }
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    public String getToken(int configType) {
        return tokens.get(configType);
    }

    public void saveToken(int configType, String token) {
        if (token == null) {
            tokens.remove(configType);
        } else {
            tokens.put(configType, token);
        }
    }

    /**
     * Forgets the texts and tokens and deletes the cached lists, so the next fetch gets them all
     * again.
     */
    public void clearCache() {
        tokens.clear();
        configs.clear();
        for (int configType : CONFIG_TYPES) {
            File file = new File(CachePaths.localizedJsonPath(String.valueOf(configType)));
            if (file.exists() && !file.delete()) {
                Logger2.log(TAG, "clearCache: cannot delete " + file.getPath());
            }
        }
    }
}
