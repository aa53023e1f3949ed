package build;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.velmeria.pengpeng.BuildConfig;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * What this build and this device are, as the server and the debug screens want them: the
 * distribution channel, the flavor, the screen and the build time. App.onCreate calls
 * {@link #init} before anything reads them.
 */
public abstract class BuildTypeHelper {

    /**
     * The channel of beta builds handed out outside the app stores.
     */
    public static final int CHANNEL_BETA = 90002;

    private static final String PREFS = "build_info";
    private static final String KEY_CHANNELS = "publish_channels";

    private static int channel;
    private static String firstPublishChannels = "";
    private static long compileTime;
    private static String mapKey;
    private static int screenWidth;
    private static int screenHeight;
    private static float density = 1f;
    private static int densityDpi = DisplayMetrics.DENSITY_DEFAULT;

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        channel = readChannel(app);
        firstPublishChannels = recordChannel(app, channel);
        compileTime = readCompileTime(app);
        mapKey = readString(app, "mapbox_access_token");

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
        densityDpi = metrics.densityDpi;
    }

    public static String getBuildFlavor() {
        return BuildConfig.FLAVOR;
    }

    /**
     * The distribution channel the APK was packed for (the "channel" asset), 0 when it has none.
     * The server knows the client by it: login, start and report requests send it as user_from
     * ({@link #CHANNEL_BETA} for beta builds).
     */
    public static int getUserFrom() {
        return channel;
    }

    /**
     * Every channel this install has come through, oldest first, comma separated.
     */
    public static String getFirstPublishChannels() {
        return firstPublishChannels;
    }

    /**
     * Splash pictures are made for normal and for tall (18:9 and longer) screens: 1 or 2.
     */
    public static int getSplashType() {
        if (screenWidth <= 0) {
            return 1;
        }
        return (float) screenHeight / screenWidth >= 1.9f ? 2 : 1;
    }

    /**
     * When the APK was built (its code was packed), in ms; 0 when it cannot be read.
     */
    public static long getCompileTime() {
        return compileTime;
    }

    public static String getCompileDate() {
        if (compileTime <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(compileTime));
    }

    /**
     * The map service key of this build, null when it has none.
     */
    public static String getMapKey() {
        return mapKey;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    private static int readChannel(Context context) {
        try (InputStream in = context.getAssets().open("channel")) {
            byte[] buffer = new byte[16];
            int length = in.read(buffer);
            return length > 0 ? Integer.parseInt(new String(buffer, 0, length).trim()) : 0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Adds the current channel to the install's channel history when it differs from the last
     * one, and returns the history.
     */
    private static String recordChannel(Context context, int current) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String history = prefs.getString(KEY_CHANNELS, "");
        String last = history.isEmpty() ? null : history.substring(history.lastIndexOf(',') + 1);
        String value = String.valueOf(current);
        if (!value.equals(last)) {
            history = history.isEmpty() ? value : history + "," + value;
            prefs.edit().putString(KEY_CHANNELS, history).apply();
        }
        return history;
    }

    /**
     * The time stamp the packer wrote on the APK's code.
     */
    private static long readCompileTime(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            ZipEntry dex = apk.getEntry("classes.dex");
            return dex == null ? 0 : dex.getTime();
        } catch (IOException e) {
            return 0;
        }
    }

    private static String readString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String value = context.getString(id);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
