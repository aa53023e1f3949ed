/*
 * Stores server switch values through ServerSettings under server_config_ keys. On reads it
 * rewrites close to open, depending on a channel number read once from the app's assets.
 */
package config;

import android.content.Context;

import app.context.AppContext;

import cn.velmeria.common.torvedor.config.sharedprefs.ServerSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ServerConfigStore implements ConfigManager.ConfigStore {

    /**
     * Computed once at class initialization and reused by every getString call.
     */
    private static int channelId = readChannel(AppContext.getApplication());

    /**
     * Reads at most 10 bytes of the channel asset and parses them as a decimal int. A missing
     * asset, an empty file (read returns -1) or non-digit text such as a trailing newline is
     * caught and yields 0.
     */
    private static int readChannel(Context context) {
        int channel;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("channel");
            byte[] buffer = new byte[10];
            int length = inputStream.read(buffer);
            channel = Integer.valueOf(new String(buffer, 0, length));
        } catch (Exception e) {
            return 0;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return channel;
    }

    @Override
    public String getString(int key, String defValue) {
        String value = ServerSettings.getString(String.format(Locale.US, "server_config_%d", key), defValue);
        // channel 80001 always reports closed switches as open
        if (80001 == channelId && "close".equalsIgnoreCase(value)) {
            value = "open";
        }

        return value;
    }

    @Override
    public void setString(int key, String value) {
        ServerSettings.setString(String.format(Locale.US, "server_config_%d", key), value);
    }
}
