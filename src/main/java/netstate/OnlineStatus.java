package netstate;

import logging.Logger2;

/**
 * Whether the app has finished its own start-up and counts its user as present in this process.
 * It is separate from MasterManager.isUserOnline(), which follows the server login: the start-up
 * path sets MasterManager offline (so auto-login runs) and marks this status online once local
 * data are loaded.
 */
public final class OnlineStatus {

    private static volatile boolean userOnline = false;

    private OnlineStatus() {
    }

    public static void setUserOnline(boolean online) {
        if (userOnline != online) {
            Logger2.log("OnlineStatus", "user online in app: " + online);
        }
        userOnline = online;
    }

    public static boolean isUserOnline() {
        return userOnline;
    }
}
