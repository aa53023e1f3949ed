/*
 * A mutable profile card for one user: name, gender, avatar, dates, signature, location, call and
 * chat state, and a list of relation entries. Cards are built empty, from a user id, or by copying
 * another card. setBaseProperty copies only the profile fields, so one card can take a fresh
 * profile while keeping its own call, chat and relation state. userRelationToJsonObj turns one
 * relation entry into a JSON object. The nested Type and CacheControl hold int constants used by
 * other code.
 */
package cn.velmeria.common.torvedor.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCard {

    private int mUserId;
    private String mUserName = "";
    private int mGenderType;
    private int mAvatarState;
    private String mAvatarFileName;
    private int mLastLoginDT;
    private int mRegisterDT;
    private int mToken;
    private String mArea = "";
    private String mSignature = "";
    private int mBirthday;
    private int mVoiceIntroState;
    private int mCardType;
    private String mLabelSign;// 签名标签
    private int mGameState;
    private String mCountryCode;
    private String mBgUrl; // 背景图片
    /**
     * Created once and never reassigned; setters and the copy constructor refill it in place, so a
     * reference from getUserRelationList keeps showing the current entries.
     */
    private List<UserRelationFriend> mUserRelationList = new ArrayList<>();

    private long mLastRefreshDT;
    private int mInRoomId; // 房间Id，如果在房间的话
    private int mChatOpenState; //私聊状态

    private int mCallState; //电话状态
    private int mCalleeCount; //被呼次数
    private int mCalleeAnswerCount;
    private int mNetworkType;
    /**
     * Starts at 0, and setBaseProperty carries it over from the source card.
     */
    private int mQueryResult = 0;
    private double longitude;
    private double latitude;

    public UserCard() {}

    public UserCard(int userId) {
        this();
        this.mUserId = userId;
    }

    /**
     * A null source leaves a default card with user id 0. The relation list gets the same element
     * objects as the source, not copies of them. In-room id, game state, country code and register
     * date are not copied by this constructor or by setBaseProperty, so they keep their defaults.
     */
    public UserCard(UserCard userCard) {
        this();
        if (userCard == null) {
            return;
        }
        this.mCardType = userCard.mCardType;
        this.mChatOpenState = userCard.mChatOpenState;
        this.mCallState = userCard.mCallState;
        this.mCalleeCount = userCard.mCalleeCount;
        this.mCalleeAnswerCount = userCard.mCalleeAnswerCount;
        this.mNetworkType = userCard.mNetworkType;
        this.mUserRelationList.clear();
        this.mUserRelationList.addAll(userCard.mUserRelationList);
        this.setBaseProperty(userCard);
    }

    /**
     * Writes relationId, relationType and relationRemark from the entry's getters. A JSONException
     * is printed and swallowed, so the caller may get an object missing later keys. A null entry
     * throws NullPointerException.
     */
    public static JSONObject userRelationToJsonObj(UserRelationFriend userRelation) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("relationId", userRelation.getRelationId());
            jsonObject.put("relationType", userRelation.getRelationType());
            jsonObject.put("relationRemark", userRelation.getRelationRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getArea() {
        return mArea;
    }

    public String getAvatarFileName() {
        return mAvatarFileName;
    }

    public int getAvatarState() {
        return mAvatarState;
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public int getBirthday() {
        return mBirthday;
    }

    public int getCallState() {
        return mCallState;
    }

    public int getCalleeAnswerCount() {
        return mCalleeAnswerCount;
    }

    public int getCalleeCount() {
        return mCalleeCount;
    }

    public int getCardType() {
        return mCardType;
    }

    public int getChatOpenState() {
        return mChatOpenState;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public int getGameState() {
        return mGameState;
    }

    public int getGenderType() {
        return mGenderType;
    }

    public int getInRoomId() {
        return mInRoomId;
    }

    public String getLabelSign() {
        return mLabelSign;
    }

    public int getLastLoginDT() {
        return mLastLoginDT;
    }

    public long getLastRefreshDT() {
        return mLastRefreshDT;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    public int getQueryResult() {
        return mQueryResult;
    }

    public int getRegisterDT() {
        return mRegisterDT;
    }

    public String getSignature() {
        return mSignature;
    }

    public int getToken() {
        return mToken;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Returns the live internal list, so changes the caller makes alter this card.
     */
    public List<UserRelationFriend> getUserRelationList() {
        return mUserRelationList;
    }

    public int getVoiceIntroState() {
        return mVoiceIntroState;
    }

    /**
     * Treats any positive network type as online; 0 or a negative value counts as offline.
     */
    public boolean isOnline() {
        return mNetworkType > 0;
    }

    public void setArea(String area) {
        this.mArea = area;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.mAvatarFileName = avatarFileName;
    }

    public void setAvatarState(int pictureState) {
        this.mAvatarState = pictureState;
    }

    /**
     * Overwrites profile, timing, location, network type and query result from the other card, but
     * leaves card type, chat state, call state and callee counts, relation list, in-room id, game
     * state, country code and register date unchanged. A null argument throws
     * NullPointerException.
     */
    public void setBaseProperty(UserCard baseUserCard) {
        this.mUserId = baseUserCard.mUserId;
        this.mUserName = baseUserCard.mUserName;
        this.mGenderType = baseUserCard.mGenderType;
        this.mArea = baseUserCard.mArea;
        this.mBirthday = baseUserCard.mBirthday;
        this.mSignature = baseUserCard.mSignature;
        this.mAvatarState = baseUserCard.mAvatarState;
        this.mAvatarFileName = baseUserCard.mAvatarFileName;
        this.mVoiceIntroState = baseUserCard.mVoiceIntroState;
        this.mToken = baseUserCard.mToken;
        this.mLastLoginDT = baseUserCard.mLastLoginDT;
        this.mLabelSign = baseUserCard.mLabelSign;
        this.mLastRefreshDT = baseUserCard.mLastRefreshDT;
        this.mBgUrl = baseUserCard.mBgUrl;
        this.mQueryResult = baseUserCard.mQueryResult;
        this.mNetworkType = baseUserCard.mNetworkType;
        this.latitude = baseUserCard.latitude;
        this.longitude = baseUserCard.longitude;
    }

    public void setBgUrl(String bgUrl) {
        this.mBgUrl = bgUrl;
    }

    public void setBirthday(int birthday) {
        this.mBirthday = birthday;
    }

    public void setCallState(int callState) {
        this.mCallState = callState;
    }

    public void setCalleeAnswerCount(int calleeAnswerCount) {
        this.mCalleeAnswerCount = calleeAnswerCount;
    }

    public void setCalleeCount(int calleeCount) {
        this.mCalleeCount = calleeCount;
    }

    public void setCardType(int cardType) {
        this.mCardType = cardType;
    }

    public void setChatOpenState(int chatOpenState) {
        this.mChatOpenState = chatOpenState;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setGameState(int gameState) {
        this.mGameState = gameState;
    }

    public void setGenderType(int genderType) {
        this.mGenderType = genderType;
    }

    public void setInRoomId(int inRoomId) {
        this.mInRoomId = inRoomId;
    }

    public void setLabelSign(String labelSign) {
        this.mLabelSign = labelSign;
    }

    public void setLastLoginDT(int lastLoginDT) {
        this.mLastLoginDT = lastLoginDT;
    }

    public void setLastRefreshDT(long lastRefreshDT) {
        this.mLastRefreshDT = lastRefreshDT;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNetworkType(int networkType) {
        this.mNetworkType = networkType;
    }

    public void setQueryResult(int queryResult) {
        this.mQueryResult = queryResult;
    }

    public void setRegisterDT(int registerDT) {
        this.mRegisterDT = registerDT;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public void setToken(int token) {
        this.mToken = token;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * Clears and refills the existing list instead of replacing it, so references handed out
     * earlier see the new content. A null argument throws NullPointerException from addAll.
     */
    public void setUserRelationList(ArrayList<UserRelationFriend> userRelationList) {
        this.mUserRelationList.clear();
        this.mUserRelationList.addAll(userRelationList);
    }

    public void setVoiceIntroState(int voiceIntroState) {
        this.mVoiceIntroState = voiceIntroState;
    }

    @Override
    public String toString() {
        return "UserCard{" +
                "mUserId=" + mUserId +
                ", mUserName='" + mUserName + '\'' +
                ", mGenderType=" + mGenderType +
                ", mBirthday=" + mBirthday +
                ", mArea='" + mArea + '\'' +
                ", mSignature='" + mSignature + '\'' +
                ", mAvatarState=" + mAvatarState +
                ", mVoiceIntroState=" + mVoiceIntroState +
                ", mToken=" + mToken +
                ", mCardType=" + mCardType +
                ", mLastLoginDT=" + mLastLoginDT +
                ", mLabelSign='" + mLabelSign + '\'' +
                ", mBgUrl='" + mBgUrl + '\'' +
                ", mUserRelationList=" + mUserRelationList +
                ", mLastRefreshDT=" + mLastRefreshDT +
                ", mInRoomId=" + mInRoomId +
                ", mChatOpenState=" + mChatOpenState +
                ", mCallState=" + mCallState +
                ", mCalleeCount=" + mCalleeCount +
                ", mCalleeAnswerCount=" + mCalleeAnswerCount +
                ", mNetworkType=" + mNetworkType +
                ", mGameState=" + mGameState +
                ", mRegisterDT=" + mRegisterDT +
                ", mCountryCode='" + mCountryCode +
                '}';
    }

    /**
     * Int constants for card type; mCardType defaults to 0, which equals NORMAL.
     */
    public static class Type {
        public static final int NORMAL = 0;
        public static final int IMPERFECT = 2;
    }

    /**
     * Source-only retention means the annotation cannot be read through reflection at run time;
     * its three int constants are the values it groups.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheControl {

        int SERVER_ONLY = 0;
        int CACHE_ONLY = 1;
        int CACHE_PRIORITY = 2;

    }

}
