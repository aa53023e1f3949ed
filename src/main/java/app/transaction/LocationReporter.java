/*
 * Keeps the account's location in step with the device and the server. A location listener and an
 * on-demand upload both normalise the city name, compute a geohash, update and save the master
 * record when the city or geohash changed, and report it when online. Privacy switches live in a
 * 16-entry bit array mirrored as a short: bit 2 turns location reporting off, and bit 5 clears the
 * map-find-person setting. All state is static and shared, and the class also offers
 * do-not-disturb time-window checks and a deduplicated room-info query.
 */
package app.transaction;

import android.text.TextUtils;

import chatroom.core.model.RoomEx;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.request.ChatRoomRequest;
import app.request.UserSettingApi;

import chatroom.list.RoomListManager;

import rpc2.AccountRequests;

import location3.LocationService;
import location3.LocationInfo;
import location3.LocationCallback;
import location3.GeoHashEncoder;

import app.prefs.UserSettings;
import app.prefs.PrefsStore;

import app.chat.message.FeedbackLogHelper;

import logging.Logger2;

public abstract class LocationReporter {

    private static final String tag = "ei.a";

    /**
     * Log tag used by the room-info transaction's creation log.
     */
    static String getTag() {
        return tag;
    }

    public static boolean reportingEnabled = false;

    /**
     * Volatile so that a value set on one thread is seen by others; it is read and written only
     * through isUploading and setUploading.
     */
    private static volatile boolean uploading = false;

    private static boolean locationEnabled = true;

    private static boolean sharingEnabled = false;

    /**
     * Packed form of bitArray, where bit i equals bitArray[i]; it starts at -1, is rebuilt by
     * setFlag and is replaced wholesale by applySettings.
     */
    private static short flags = -1;

    /**
     * One entry per privacy bit, each 0 or 1, with index i being bit i of flags; index 4 is
     * answered by sharingEnabled instead of this array.
     */
    private static byte[] bitArray = new byte[16]; // 16bit

    /**
     * Id of the account whose location was last sent; 0 means none, since uploadLocationIfNeed
     * never reports for ids of 0 or below, and it skips any account equal to this value.
     */
    private static int lastReportedMasterId = 0;

    /**
     * Latest valid fix received while bit 2 was clear; uploadLocationIfNeed replays it later.
     */
    private static LocationInfo lastLocation = null;

    static void setLastLocation(LocationInfo lastLocation) {
        LocationReporter.lastLocation = lastLocation;
    }

    static void setLastReportedMasterId(int lastReportedMasterId) {
        LocationReporter.lastReportedMasterId = lastReportedMasterId;
    }

    /**
     * Registered with LocationService by refreshSubscriptions, so every fix arrives here.
     */
    private static LocationCallback locationListener = new LocationCallback() {

        // Ignores invalid fixes and any fix while privacy bit 2 is set, but still posts message
        // 40000017 in those cases; a null city returns before that message is sent.
        @Override
        public void onLocationChanged(LocationInfo mLocationInfo) {
            if (!mLocationInfo.isInvalid() && (!isFlagSet(2))) {
                LocationReporter.setLastLocation(mLocationInfo);
                String strNewLocation = "";
                // Accounts with registration region 2 use the alternate city name.
                if (MasterManager.getMaster().getRegRegion() == 2) {
                    strNewLocation = mLocationInfo.getAlternateCity();
                } else {
                    strNewLocation = mLocationInfo.getCity();
                }

                if (strNewLocation == null) {
                    return;
                }

                // Drops one trailing 市, so 北京市 is stored as 北京.
                if (!TextUtils.isEmpty(strNewLocation) && strNewLocation.endsWith("市")) {
                    strNewLocation = strNewLocation.substring(0, strNewLocation.length() - 1);
                }

                String geoHash = GeoHashEncoder.encode(mLocationInfo.getLatitude(), mLocationInfo.getLongitude());
                Master master = MasterManager.getMaster();

                // Only a change of city or geohash writes and reports, so repeated fixes with the
                // same city in the same geohash cell send nothing.
                if (!strNewLocation.equals(master.getLocation()) || !geoHash.equals(master.getGeoHash())) {
                    master.setLocation(strNewLocation);
                    master.setCityCode(mLocationInfo.getCityCode());
                    master.setLatitude(mLocationInfo.getLatitude());
                    master.setLongitude(mLocationInfo.getLongitude());
                    master.setGeoHash(geoHash);

                    // Saving runs on the common thread, but the in-memory master is already
                    // updated, so later comparisons see the new values.
                    Dispatcher.runOnCommonThread(MasterManager::saveMaster);

                    Logger2.log("reportLocation from onLocationChanged");
                    if (MasterManager.isUserOnline()) {
                        // Recorded before the request so that uploadLocationIfNeed won't send
                        // again for this account.
                        setLastReportedMasterId(MasterManager.getMasterId());
                        AccountRequests.reportLocation(strNewLocation, geoHash, mLocationInfo.getLongitude(), mLocationInfo.getLatitude());
                    }
                }
            }
            MessageProxy.sendEmptyMessage(40000017);
        }
    };

    /**
     * Returns the text before the first colon as an int, so "22:30" gives 22; an empty hour part
     * such as ":30" gives -1, and a non-numeric part throws NumberFormatException.
     */
    public static int parseHour(String string) {
        String[] strings = string.split(":");
        String strHour = strings[0];
        if (strHour != null && "".equals(strHour)) {
            return -1;
        } else {
            return Integer.parseInt(strings[0]);
        }
    }

    /**
     * Expects "year-month-day hour:minute", appends seconds and parses in the default time zone,
     * returning epoch seconds. Parse errors are printed and yield 0. Input that already carries
     * seconds still parses, because DateFormat.parse ignores text after the matched pattern.
     */
    public static int toTimeSeconds(String time) {
        StringBuilder stringBuilder = new StringBuilder(time);
        stringBuilder.append(":00");
        String timeWithSeconds = stringBuilder.toString();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(timeWithSeconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            long timeSec = date.getTime() / 1000;
            return (int) timeSec;
        }
        return 0;
    }

    public static boolean isLocationEnabled() {
        return locationEnabled;
    }

    /**
     * Index 4 returns sharingEnabled rather than the array entry; any other index must be 0–15, or
     * the array access throws.
     */
    public static boolean isFlagSet(int which) {
        if (which == 4) {
            return sharingEnabled;
        }
        return bitArray[which] == 1;
    }

    /**
     * Both stored settings become true exactly when bit 2 is clear. The listener is removed before
     * it is added, so repeated calls keep a single registration, and then message 40000017 is
     * posted.
     */
    private static void refreshSubscriptions() {
        UserSettings.setServerLocationServiceState(!isFlagSet(2));
        UserSettings.setEnableLbs(!isFlagSet(2));

        LocationService.getInstance().removeListener(locationListener);
        LocationService.getInstance().addListener(locationListener);

        MessageProxy.sendEmptyMessage(40000017);
    }

    /**
     * Called by setFlag after a bit changed. For bit 5, newState is the inverse of the bit's new
     * value, so map-find is enabled exactly when bit 5 is clear, as in applySettings.
     */
    private static void onSettingChanged(int which, boolean newState) {

        if (which == 2) {
            refreshSubscriptions();
        } else if (which == 5) {
            if (!isFlagSet(2)) {
                refreshSubscriptions();
            }
            applyServiceState(newState);
        }

    }

    public static boolean isUploading() {
        return uploading;
    }

    public static boolean isReportingEnabled() {
        return reportingEnabled;
    }

    /**
     * Returns false when do-not-disturb is off. Otherwise it builds today's date strings around
     * beginTime and endTime (HH:mm) and compares DateUtil.getNowTime() strictly against their
     * epoch seconds, so both must use the same scale.
     */
    public static boolean isInTimeRange(String beginTime, String endTime) {
        if (!UserSettings.isCallIsNoDisturb()) {
            return false;
        }
        boolean isInTime = false;
        int beginTimeHour;
        int endTimeHour;
        beginTimeHour = parseHour(beginTime);
        endTimeHour = parseHour(endTime);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        stringBuilder.append("-");
        stringBuilder.append(month);
        stringBuilder.append("-");
        stringBuilder.append(day);
        stringBuilder.append(" ");
        stringBuilder.append(beginTime);
        String beginTimeSign = stringBuilder.toString();

        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append(year);
        stringBuilder.append("-");
        stringBuilder.append(month);
        stringBuilder.append("-");
        stringBuilder.append(day);
        stringBuilder.append(" 23:59:59");
        String currentEndTime = stringBuilder.toString();

        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append(year);
        stringBuilder.append("-");
        stringBuilder.append(month);
        stringBuilder.append("-");
        stringBuilder.append(day);

        stringBuilder.append(" 00:00:00");
        String currentBeginTime = stringBuilder.toString();

        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append(year);
        stringBuilder.append("-");
        stringBuilder.append(month);
        stringBuilder.append("-");
        stringBuilder.append(day);
        stringBuilder.append(" ");
        stringBuilder.append(endTime);
        String endTimeSign = stringBuilder.toString();

        // 1.判断时间段是否跨天，跨天
        int now = DateUtil.getNowTime();
        // A begin hour later than the end hour means the window crosses midnight. For 22:00–07:00,
        // now counts if it is after 22:00 and before 23:59:59 today, or after 00:00 and before
        // 07:00 today.
        if (beginTimeHour > endTimeHour) {
            int beginTime2EndTimeAt23 = toTimeSeconds(beginTimeSign);
            int endTime2EndTimeAt23 = toTimeSeconds(currentEndTime);
            int beginTime2BeginTimeAt0 = toTimeSeconds(currentBeginTime);
            int endTime2BeginTimeAt0 = toTimeSeconds(endTimeSign);
            if ((beginTime2EndTimeAt23 < now && now < endTime2EndTimeAt23) ||
                    (beginTime2BeginTimeAt0 < now && now < endTime2BeginTimeAt0)) {
                isInTime = true;
            }
        } else if (beginTimeHour < endTimeHour) {
            //2.不跨天
            int beginSeconds = toTimeSeconds(beginTimeSign);
            int endSeconds = toTimeSeconds(endTimeSign);

            if (beginSeconds < now && now < endSeconds) {
                isInTime = true;
            }
        }
        // Equal begin and end hours match neither branch, so a window such as 08:00–08:30 yields
        // false.
        return isInTime;
    }

    public static boolean isServiceReady() {
        return PrefsStore.isKeyRecommend();
    }

    private static void applyServiceState(boolean newState) {
        UserSettings.setMapFindPerson(newState);
    }

    /**
     * Replaces every bit from the given short: privacy 36 (bits 2 and 5) turns both location
     * settings off, re-registers the listener and sets map-find to false. Unlike setFlag, it does
     * not send the value through UserSettingApi.
     */
    public static void applySettings(short privacy) {
        UserSettings.setPrivacySetting(privacy);
        flags = privacy;
        bitArray = shortToBits(privacy);
        refreshSubscriptions();
        applyServiceState(!isFlagSet(5));
    }

    public static void setSharingEnabled(boolean value) {
        sharingEnabled = value;
    }

    public static void setReportingEnabled(boolean value) {
        reportingEnabled = value;
    }

    public static void setUploading(boolean value) {
        uploading = value;
    }

    /**
     * Does nothing when the entry already has the wanted value. Otherwise it updates the array,
     * repacks flags, sends them through UserSettingApi.setPrivacy and then applies the side
     * effects; idx must be 0–15.
     */
    public static void setFlag(int idx, boolean on) {
        if (isFlagSet(idx) != on) {
            bitArray[idx] = (byte) (on ? 1 : 0);
            flags = bytesToShort(bitArray);
            boolean oldValue = !on;
            UserSettingApi.setPrivacy(flags);
            onSettingChanged(idx, oldValue);
        }
    }

    public static void setLocationEnabled(boolean locationEnabled) {
        LocationReporter.locationEnabled = locationEnabled;
    }

    /**
     * Opens a 3-second transaction keyed by the room's property key and sends the request only
     * when the transaction is new, so overlapping queries for one room share a single request.
     * Completion passes code 0 with the RoomEx, or -1 and null when the result is null; a timeout
     * calls onTimeout.
     */
    public static void queryRoomInfo(final int roomId, final Callback callback) {
        if (!TransactionManager.newTransaction(RoomListManager.buildRoomPropertyKey(roomId), null, 3000L, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCreated(Object key, boolean isRepeated) {
                Logger2.log(getTag(), String.format("Created.%s.%s", key, isRepeated));
            }

            @Override
            public void onTransactionTimeout(Object key) {
                if (callback != null) {
                    callback.onTimeout(roomId);
                }
            }

            @Override
            public void onTransactionCompleted(Object key, Object transParam) {
                Logger2.log(key + " onTransactionCompleted");
                if (callback != null) {
                    RoomEx roomEx = (RoomEx) transParam;
                    if (roomEx != null) {
                        callback.onCallback(roomId, 0, roomEx);
                    } else {
                        callback.onCallback(roomId, -1, null);
                    }
                }
            }
        }).isRepeated()) {
            ChatRoomRequest.queryRoomPropertyInfo(roomId);
        }
    }

    /**
     * Uses one fixed transaction key, so a report still pending within its 3-second window
     * suppresses another. On timeout while the user is online, logs are uploaded with code 20001.
     */
    private static void uploadLocation(String location, String geoHash, LocationInfo mLocationInfo) {
        if (!TransactionManager.newTransaction("key_uploadLocationInfo", null, 3000L, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionTimeout(Object key) {
                if (MasterManager.isUserOnline()) {
                    FeedbackLogHelper.uploadLogs(20001);
                }
            }
        }).isRepeated()) {
            AccountRequests.reportLocation(location, geoHash, mLocationInfo.getLongitude(), mLocationInfo.getLatitude());
        }
    }

    /**
     * Without a fix or a city, it only re-registers the listener so that a later fix can report.
     * Unlike the listener, it always uses getCity, strips a trailing 市 or 县, and sends through
     * uploadLocation's transaction.
     */
    public static void uploadLocationIfNeed() {
        if (lastLocation == null || TextUtils.isEmpty(lastLocation.getCity())) {
            Logger2.log("lbs", "uploadLocationIfNeed : " + lastLocation);
            refreshSubscriptions();
            return;
        }

        // Skips when offline, not logged in, privacy bit 2 is set, or when this account has already reported.
        if (lastLocation == null || isFlagSet(2) || !MasterManager.isUserOnline() || MasterManager.getMasterId() <= 0 || MasterManager.getMasterId() == lastReportedMasterId) {
            return;
        }

        LocationInfo mLocationInfo = lastLocation;
        String strNewLocation = mLocationInfo.getCity();
        if (strNewLocation == null) {
            return;
        }

        if (!TextUtils.isEmpty(strNewLocation) && (strNewLocation.endsWith("市") || strNewLocation.endsWith("县"))) {
            strNewLocation = strNewLocation.substring(0, strNewLocation.length() - 1);
        }

        String geoHash = GeoHashEncoder.encode(mLocationInfo.getLatitude(), mLocationInfo.getLongitude());
        Master master = MasterManager.getMaster();

        if (!strNewLocation.equals(master.getLocation()) || !geoHash.equals(master.getGeoHash())) {
            master.setLocation(strNewLocation);
            master.setCityCode(mLocationInfo.getCityCode());
            master.setLatitude(mLocationInfo.getLatitude());
            master.setLongitude(mLocationInfo.getLongitude());
            master.setGeoHash(geoHash);

            Dispatcher.runOnCommonThread(MasterManager::saveMaster);

            Logger2.log("reportLocation from uploadLocationIfNeed");
            if (MasterManager.isUserOnline()) {
                setLastReportedMasterId(MasterManager.getMasterId());
                uploadLocation(strNewLocation, geoHash, mLocationInfo);
            }
        }
    }

    /**
     * Sums bytes[i]·2^i over the first 16 entries, so entries 2 and 5 give 36. The compound
     * assignment narrows each sum to short, so a set entry 15 makes the result negative. The array
     * needs at least 16 entries.
     */
    public static short bytesToShort(byte[] bytes) {
        short addr = 0;
        for (int i = 0; i < 16; i++) {
            addr += bytes[i] * Math.pow(2, i);
        }
        return addr;
    }

    /**
     * Entry i is bit i of data, so 36 gives 1 at entries 2 and 5; -1 gives all ones, because the
     * shift works on the sign-extended int.
     */
    public static byte[] shortToBits(short data) {
        byte[] bytes = new byte[16];
        byte temp = 0x01;
        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) (data >> i & temp);
        }
        return bytes;
    }
}
