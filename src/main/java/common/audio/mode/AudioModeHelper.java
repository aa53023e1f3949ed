/*
 * Holds the process-wide audio adapter and decides which configuration it loads. A saved local
 * mode loads a built-in raw resource; otherwise it loads an encrypted config file in the cache
 * directory, falling back to the adapter's default config. The adapter is shared static state, and
 * applyMode, loadConfig and resetMode assume getAdapter or setMode has already created it.
 * checkUpdate downloads a config only when no local mode is chosen and reloads when the server
 * token changes.
 */
package common.audio.mode;

import app.context.AppContext;
import app.context.FileUtils;
import app.analytics.CachePaths;
import app.prefs.AppCache;
import audio.AudioAdapter;
import api.web.AudioModeApi;
import logging.Logger2;

import android.content.Context;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import lombok.SneakyThrows;

public abstract class AudioModeHelper {

    private static final String configFile = CachePaths.configTablePath("audiomode.xml");

    /**
     * Created lazily by getAdapter with argument 2, or replaced by setMode; null until one of them
     * runs.
     */
    private static AudioAdapter adapter;

    /**
     * Persists the mode before loading so later loadConfig calls pick the same raw resource;
     * modeId is expected in 1..5.
     */
    static void applyMode(Context context, int modeId) {
        AppCache.setLocalAudioMode(modeId);
        adapter.loadConfig(ModeResource.openModeStream(context, modeId));
    }

    public static AudioAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AudioAdapter(AppContext.getApplication(), 2);
        }
        return adapter;
    }

    /**
     * Builds a new adapter instead of reusing the old one, then loads config at once so the new
     * adapter is not left unconfigured.
     */
    public static void setMode(int master) {
        adapter = new AudioAdapter(AppContext.getApplication(), master);
        loadConfig();
    }

    @SneakyThrows
    public static void loadConfig() {
        // A positive saved mode wins over the downloaded file; 0 (set by resetMode) or a negative
        // value means use the file or the defaults.
        if (AppCache.getLocalAudioMode() > 0) {
            adapter.loadConfig(ModeResource.openModeStream(AppContext.getApplication(), AppCache.getLocalAudioMode()));
            return;
        }

        boolean initSuccess = false;
        File file = new File(configFile);
        if (file.exists()) {
            FileInputStream storage = null;
            try {
                storage = new FileInputStream(file);
                // The file is decrypted with the master's auth key. A rejected file is deleted, so
                // later loads skip straight to defaults until a new file appears.
                initSuccess = adapter.loadEncryptedConfig(storage, MasterManager.getMaster().getAuthKey());
                if (!initSuccess) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                    Logger2.info("AudioAdapter init failed.");
                }
            } catch (FileNotFoundException ignored) {
                Logger2.info("AudioAdapter init failed.");
            } finally {
                FileUtils.close(storage);
            }
        }
        // Reached when the file is missing, cannot be opened or is rejected, so the adapter ends
        // up with some configuration in every path.
        if (!initSuccess) adapter.initDefaultConfig();
    }

    static void resetMode() {
        AppCache.setLocalAudioMode(0);
        loadConfig();
    }

    public static void checkUpdate() {
        // Skipped while a local mode is saved, since loadConfig would ignore the file anyway.
        if (adapter != null && AppCache.getLocalAudioMode() <= 0) {
            // The current token is sent with the request. For example, with token 7, a newToken of
            // 7 only logs, while 8 calls loadConfig, which reads configFile.
            int token = adapter.getConfig().getToken();
            AudioModeApi.downloadAudioModeConfig(configFile, token, (code, newToken) -> {
                // Negative codes only log; any other code besides 0 falls through with no action.
                switch (code) {
                    case -2:
                    case -3:
                    case -1:
                        Logger2.info("AudioMode:no_exist or unchanged or network_error");
                        break;
                    case 0:
                        if (token == newToken) {
                            Logger2.info("AudioMode: token = " + newToken + ", config not changed");
                        } else {
                            loadConfig();
                        }
                }
            });
        }
    }

    public abstract static class ModeResource {

        /**
         * A flag outside 1..5 leaves rawResId at 0, for which openRawResource throws
         * NotFoundException. The returned stream is not closed here.
         */
        public static InputStream openModeStream(Context context, int modeFlag) {
            int rawResId = 0;
            switch (modeFlag) {
                case 1:
                    rawResId = R.raw.newdefaultspeakeron;
                    break;
                case 2:
                    rawResId = R.raw.newdefault;
                    break;
                case 3:
                    rawResId = R.raw.newdefaultmic;
                    break;
                case 4:
                    rawResId = R.raw.olddefault;
                    break;
                case 5:
                    rawResId = R.raw.olddefaultmusic;
                    break;
            }
            return context.getResources().openRawResource(rawResId);
        }
    }
}
