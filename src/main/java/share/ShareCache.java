/*
 * Stores and clears two sets of share login values in UserSettings, turning a lifetime in seconds
 * into an absolute expiry time.
 */
package share;

import app.prefs.UserSettings;

public abstract class ShareCache {
    public static void clearAll() {
        clearShareToken();
        clearShareContent();
    }

    public static void clearShareContent() {
        saveShareContent("", "", 0);
    }

    public static void clearShareToken() {
        saveShareToken("", 0);
    }

    public static void saveShareContent(String token, String openId, long expiresIn) {
        UserSettings.setQqAccessToken(token);
        UserSettings.setQqOpenId(openId);
        // Expiry is now plus seconds times 1000, so expiresIn 7200 stores now + 7,200,000 ms. The
        // clear methods pass 0, so expiry becomes now.
        UserSettings.setQqAccessExpiresIn(System.currentTimeMillis() + expiresIn * 1000);
    }

    public static void saveShareToken(String token, long expiresIn) {
        UserSettings.setSinaWeiboAccessToken(token);
        UserSettings.setSinaWeiboAccessTokenExpiresIn(System.currentTimeMillis() + expiresIn * 1000);
    }
}
