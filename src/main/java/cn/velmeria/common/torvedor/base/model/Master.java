/*
 * Holds one account's identity, auth key, session id, server address and ports, coin and shard
 * balances, location and a list of pet shards, all filled through setters. Most getters return the
 * stored value as is. A few derive display values: the creator-plan amount is formatted with
 * thousands separators and the coin type, the unsettled value is scaled down by 100, coin totals
 * are summed, and a room id is picked from the freeze map. The currency getters read the app's
 * current locale through AppContext, so the application context must be set up before they are
 * called.
 */
package cn.velmeria.common.torvedor.base.model;

import app.context.AppContext;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Master {


    private int mUserId;
    private int mAccountType;
    /**
     * String fields with an empty initializer read back as "" rather than null until a setter
     * stores null. mBindPhone, mRegCountry, mGeoHash, mLocation and mCityCode have no initializer
     * and start as null.
     */
    private String mAccount = "";
    private String mAuthKey = "";
    private boolean mNameIsLegal = true; // 默认true
    private String mSessionId = "";
    private long mPesIP;
    private int mPesPort;
    private String mPesAddr = "";
    private long mRealPesIP;
    private int mRealPesPort;
    private int mShardCount;
    private int mBalance;
    private int mExchgCert;
    private int mVipState = 0;
    // 金币数
    private long mGoldCoinCount;
    // 羽玩币数
    private long mBindCoin;
    // 金豆数
    private long mGoldBeanCount;
    // 过期羽玩币数
    private long mExpireCoin;
    private String unsettledCoin = "";
    private int mYouthExchgCert;
    /**
     * The unit that getFreezeCoinCount divides by 100 to get whole coins, and that
     * getShowTotalCoinCount adds to the visible total.
     */
    private long mFreezeChipCount;
    /**
     * Maps a room id to a frozen amount; it stays null until setFreezeMap or getFreezeMap fills
     * it, and getFreezeRoomId reads it.
     */
    private Map<Integer, Integer> freezeMap;

    private int mTimeZone;

    private String mBindPhone;

    private List<PetShard> mPetShardList;
    private int mPointsCount;
    private int mRegRegion;
    private String mRegCountry;
    private int stealthState;
    private double mLongitude;
    private double mLatitude;
    private String mGeoHash;
    private String mLocation;
    private String mCityCode;

    private int petShardCount;
    private int giftShardCount;

    /**
     * Numeric text parsed by BigDecimal only when read; the empty default and "0" are treated as
     * zero by the readers.
     */
    private String creatorPlanCurrencyValue = "";

    private String creatorPlanCurrencyType = "";

    /**
     * Numeric text in hundredths that getDecUnsettledValue divides by 100.
     */
    private String decUnsettledValue = "";


    public Master() {
    }

    /**
     * Uses StealthState.Online as the fallback passed to the lookup below.
     */
    public StealthState findStealthState() {
        return findStealthState(StealthState.Online);
    }

    public String getAccount() {
        return mAccount;
    }

    public int getAccountType() {
        return mAccountType;
    }

    public String getAuthKey() {
        return mAuthKey;
    }

    public int getBalance() {
        return mBalance;
    }

    public long getBindCoinCount() {
        return mBindCoin;
    }

    public String getBindPhone() {
        return mBindPhone;
    }

    public String getCityCode() {
        return mCityCode;
    }

    /**
     * Only the two codes matched here give a label; any other value, including the empty default,
     * gives "", so the combined string in getCreatorPlanCurrencyValueTypeString then starts with a
     * bare space.
     */
    public String getCoinType() {
        if ("360".equals(creatorPlanCurrencyType)) {
            return "RP";
        } else if ("704".equals(creatorPlanCurrencyType)) {
            return "VND";
        }
        return "";
    }

    public String getCreatorPlanCurrencyType() {
        return creatorPlanCurrencyType;
    }

    /**
     * Takes the comma-grouped text from getCreatorPlanCurrencyValue_String and, when the locale's
     * country is "ID", swaps each comma for a dot, e.g. "1,234,567" becomes "1.234.567". Any other
     * country gets the commas unchanged.
     */
    public String getCreatorPlanCurrencyValue() {
        String value = getCreatorPlanCurrencyValue_String();
        String language = AppContext.getApplication().getResources().getConfiguration().locale.getCountry().toUpperCase();
        if (language.equals("ID") && value.contains(",")) {
            return value.replace(",", ".");
        } else {
            return value;
        }

    }

    /**
     * Same as getCreatorPlanCurrencyValue but with the coin type in front. The comma swap runs
     * after the prefix is added, so with type "360" under country "ID", value "1234567" gives "RP
     * 1.234.567".
     */
    public String getCreatorPlanCurrencyValueTypeString() {
        String value = getCreatorPlanCurrencyValue_String();
        value = getCoinType() + " " + value;
        String language = AppContext.getApplication().getResources().getConfiguration().locale.getCountry().toUpperCase();
        if (language.equals("ID") && value.contains(",")) {
            return value.replace(",", ".");
        } else {
            return value;
        }
    }

    /**
     * Empty or "0" returns "0" without parsing. Otherwise the text is parsed as BigDecimal and
     * formatted as an integer with English grouping, so "1234567" gives "1,234,567". Any fraction
     * is dropped by the format's rounding, and text that is not a number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public String getCreatorPlanCurrencyValue_String() {
        if (TextUtils.isEmpty(creatorPlanCurrencyValue) || "0".equals(creatorPlanCurrencyValue)) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(creatorPlanCurrencyValue);

        NumberFormat num_format = NumberFormat.getIntegerInstance(Locale.ENGLISH);

        return num_format.format(bigDecimal);
    }


    /**
     * Divides the stored hundredths by 100 to two decimals with HALF_DOWN: "12345" gives "123.45",
     * "1" gives "0.01", and "12345.5" (123.455) gives "123.45". Empty or "0" short-circuits to
     * "0.00".
     */
    public String getDecUnsettledValue() {
        if (TextUtils.isEmpty(decUnsettledValue) || "0".equals(decUnsettledValue)) {
            return "0.00";
        }
        return new BigDecimal(decUnsettledValue).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString();
    }

    /**
     * 服务器 2702 使用青少年兑换率，其余使用普通兑换率
     */
    public int getExchgCert(int serverId) {
        if (serverId == 2702) {
            return mYouthExchgCert;
        }
        return mExchgCert;
    }

    /**
     * Ignores the server and always returns the normal rate, never the youth rate.
     */
    public int getExchgCert() {
        return mExchgCert;
    }

    public long getExpireCoinCoinCount() {
        return mExpireCoin;
    }
    public long getFreezeChipCount(){
        return mFreezeChipCount;
    }

    /**
     * Integer division truncates, so 250 chips give 2 coins and 99 give 0.
     */
    public long getFreezeCoinCount() {
        return mFreezeChipCount / 100;
    }

    /**
     * Creates and keeps an empty map on first call, so the result is never null and changes the
     * caller makes to it stay in this object.
     */
    public Map<Integer, Integer> getFreezeMap(){
        if (freezeMap == null){
            freezeMap = new HashMap<>();
        }
        return freezeMap;
    }

    /**
     * Returns the key of the first entry whose value is at least 100, or -1 when the map is null,
     * empty or has no such entry. With several qualifying rooms the pick follows the map's
     * iteration order. Unlike getFreezeMap, this never creates the map.
     */
    public int getFreezeRoomId(){
        int finalRoomId = -1;
        if (freezeMap != null && !freezeMap.isEmpty()){
            for (Map.Entry<Integer, Integer> entry : freezeMap.entrySet()){
                Integer roomId = entry.getKey();
                Integer freezeCount = entry.getValue();
                if (freezeCount != null && freezeCount >= 100){
                    finalRoomId = roomId;
                    break;
                }
            }
        }
        return finalRoomId;
    }

    public String getGeoHash() {
        return mGeoHash;
    }


    public int getGiftShardCount() {
        return giftShardCount;
    }

    public long getGoldBeanCount() {
        return mGoldBeanCount;
    }

    public long getGoldCoinCount() {
        return mGoldCoinCount;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getLocation() {
        return mLocation;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getPesAddr() {
        return mPesAddr;
    }

    public long getPesIP() {
        return mPesIP;
    }

    public int getPesPort() {
        return mPesPort;
    }

    public int getPetShardCount() {
        return petShardCount;
    }

    /**
     * Lazily creates an empty list, so callers can add to it without a null check.
     */
    public List<PetShard> getPetShardList() {
        if (mPetShardList == null) {
            mPetShardList = new ArrayList<>();
        }
        return mPetShardList;
    }

    public int getPointsCount() {
        return mPointsCount;
    }

    public long getRealPesIP() {
        return mRealPesIP;
    }

    public int getRealPesPort() {
        return mRealPesPort;
    }

    public String getRegCountry() {
        return mRegCountry;
    }

    public int getRegRegion() {
        return mRegRegion;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getShardCount() {
        return mShardCount;
    }

    /**
     * Adds frozen coins to the spendable total: gold 10, bind 5 and 250 chips give 10 + 5 + 2 =
     * 17, where getTotalCoinCount gives 15.
     */
    public long getShowTotalCoinCount() {
        return getGoldCoinCount() + getBindCoinCount() + getFreezeCoinCount();
    }

    public int getStealthState() {
        return stealthState;
    }

    public int getTimeZone() {
        return mTimeZone;
    }

    public long getTotalCoinCount() {
        return getGoldCoinCount() + getBindCoinCount();
    }

    /**
     * Parses the raw stored text without grouping or rounding; only empty text maps to zero, and
     * non-numeric text throws NumberFormatException.
     */
    public BigDecimal getTotalCurrency() {
        if (TextUtils.isEmpty(creatorPlanCurrencyValue)) {
            return new BigDecimal(0);
        } else {
            return new BigDecimal(creatorPlanCurrencyValue);
        }
    }

    public String getUnsettledCoin() {
        return unsettledCoin;
    }

    public int getUserId() {
        return mUserId;
    }

    public int getVipState() {
        return mVipState;
    }

    public int getmYouthExchgCert() {
        return mYouthExchgCert;
    }

    public boolean isNameIsLegal() {
        return mNameIsLegal;
    }

    public boolean isNormal() {
        return mUserId > 0;
    }

    /**
     * Stricter than isNormal: a positive user id alone is not enough, the auth key must also be
     * non-empty.
     */
    public boolean isValid() {
        return (mUserId > 0 && !TextUtils.isEmpty(mAuthKey));
    }

    public boolean isVip() {
        return mVipState > 0;
    }

    public void setAccount(String account) {
        this.mAccount = account;
    }

    public void setAccountType(int accountType) {
        this.mAccountType = accountType;
    }

    public void setAuthKey(String AuthKey) {
        this.mAuthKey = AuthKey;
    }

    public void setBalance(int balance) {
        this.mBalance = balance;
    }

    public void setBindCoinCount(long bindCoin) {
        this.mBindCoin = bindCoin;
    }

    public void setBindPhone(String bindPhone) {
        this.mBindPhone = bindPhone;
    }

    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    public void setCreatorPlanCurrencyType(String creatorPlanCurrencyType) {

        this.creatorPlanCurrencyType = creatorPlanCurrencyType;
    }

    /**
     * Stores the text unchecked; a malformed value only fails later, when the currency getters
     * parse it.
     */
    public void setCreatorPlanCurrencyValue(String creatorPlanCurrencyValue) {
        this.creatorPlanCurrencyValue = creatorPlanCurrencyValue;
    }

    public void setExchgCert(int exchgCert) {
        this.mExchgCert = exchgCert;
    }

    public void setExpireCoinCount(long expireCoin) {
        this.mExpireCoin = expireCoin;
    }

    public void setFreezeChipCount(long freezeChipCount){
        this.mFreezeChipCount = freezeChipCount;
    }

    /**
     * Keeps the caller's map itself rather than a copy; passing null lets getFreezeMap create a
     * fresh empty one on its next call.
     */
    public void setFreezeMap(Map<Integer, Integer> freezeMap) {
        this.freezeMap = freezeMap;
    }

    public void setGeoHash(String geoHash) {
        this.mGeoHash = geoHash;
    }

    public void setGiftShardCount(int giftShardCount) {
        this.giftShardCount = giftShardCount;
    }

    public void setGoldBeanCount(long goldBeanCount) {
        this.mGoldBeanCount = goldBeanCount;
    }

    public void setGoldCoinCount(long goldCoinCount) {
        this.mGoldCoinCount = goldCoinCount;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setNameIsLegal(boolean nameIsLegal) {
        this.mNameIsLegal = nameIsLegal;
    }

    public void setPesAddr(String addr) {
        this.mPesAddr = addr;
    }

    public void setPesIP(long IP) {
        this.mPesIP = IP;
    }

    public void setPesPort(int port) {
        this.mPesPort = port;
    }

    public void setPetShardCount(int petShardCount) {
        this.petShardCount = petShardCount;
    }

    /**
     * Keeps the caller's list itself; passing null makes getPetShardList create a new empty list.
     */
    public void setPetShardList(List<PetShard> petShardList) {
        this.mPetShardList = petShardList;
    }

    public void setPointsCount(int pointsCount) {
        this.mPointsCount = pointsCount;
    }

    public void setRealPesIP(long realPesIP) {
        this.mRealPesIP = realPesIP;
    }

    public void setRealPesPort(int realPesPort) {
        this.mRealPesPort = realPesPort;
    }

    public void setRegCountry(String regCountry) {
        this.mRegCountry = regCountry;
    }

    public void setRegRegion(int regRegion) {
        this.mRegRegion = regRegion;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setShardCount(int count) {
        this.mShardCount = count;
    }

    public void setStealthState(int stealthState) {
        this.stealthState = stealthState;
    }

    public void setTimeZone(int timeZone) {
        this.mTimeZone = timeZone;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setVipState(int vipState) {
        this.mVipState = vipState;
    }

    public void setmYouthExchgCert(int mYouthExchgCert) {
        this.mYouthExchgCert = mYouthExchgCert;
    }

    @Override
    public String toString() {
        return "Master{" +
                "mUserId=" + mUserId +
                ", mAccountType=" + mAccountType +
                ", mAccount='" + mAccount + '\'' +
                ", mAuthKey='" + mAuthKey + '\'' +
                ", mSessionId='" + mSessionId + '\'' +
                ", mPesIP=" + mPesIP +
                ", mPesPort=" + mPesPort +
                ", mPesAddr='" + mPesAddr + '\'' +
                ", mRealPesIP=" + mRealPesIP +
                ", mRealPesPort=" + mRealPesPort +
                ", mLocation='" + mLocation + '\'' +
                ", mBindPhone='" + mBindPhone + '\'' +
                ", mVipState=" + mVipState +
                '}';
    }

    /**
     * Passes the stored int and the fallback to StealthState.Companion.find, which picks the
     * resulting state.
     */
    public StealthState findStealthState(@NonNull StealthState defState) {
        return StealthState.Companion.find(stealthState, defState);
    }

    /**
     * Plain int constants with no link to any field enforced here; nothing in this class checks a
     * stored account type against them.
     */
    public static final class Type {
        public static final int GUEST = 0;
        public static final int WECHAT = 1;
        public static final int QQ = 2;
        public static final int WEIBO = 3;
        public static final int PHONENUMBER = 4;
        public static final int TORVEDOR = 5;
        public static final int HUAWEI = 7;

    }


}
