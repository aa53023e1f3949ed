/*
 * Collects every value sent when joining a room, such as room id and type, user name and password,
 * device type, profile figures, a followed user, mount and effect ids, a location and a scene id.
 * Values are staged on the nested Builder through chained setters, and Builder.builder() passes
 * the builder to the constructor, which copies each of the 24 fields once. After that the object
 * and the builder are independent: the built object can still be changed through its own setters,
 * and later builder calls do not reach it. Unlike JoinRoom, this class is not Serializable.
 */
package chatroom.core.model;

public class JoinRoomParam {
    /* 房间ID */
    private long mRoomId;
    /* 客户端版本 */
    private int mClientVersion;
    /* 房间类型 */
    private int mRoomType;
    /* 用户名 */
    private String mUserName;
    /* 房间名称 */
    private String mRoomName;
    /* 房间密码 */
    private String mPassword;
    /* 是否进入自己的房间 */
    private int mIsJoinSelfRoom;
    /* 是否切换房间 */
    private int mIsSwitchRoom;
    /* 加入房间类型 */
    private int mJoinType;
    /* 手机类型 */
    private String mPhoneType;
    /* 手机操作系统 */
    private int mPhoneOS;
    /* 性别 */
    private int mGender;
    /* 生日 */
    private int mBirthDay;
    /* 财富 */
    private long mWealth;
    /* 在线时长 */
    private int mOnlineDur;
    /* 魅力 */
    private int mCharm;
    /* 预留字段 */
    private String mReseved;
    /* 跟随用户名 */
    private String mFollowUserName;
    /* 跟随用户ID */
    private int mFollowUserID;
    /* 坐骑ID */
    private int mMountsID;
    /* 特效ID */
    private int mSpecialEffectID;
    /**
     * Latitude and longitude can only be set through the Builder, since this class has getters but
     * no setters for them.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Scene id, copied from the builder and settable afterwards like most fields.
     */
    private int mSceneId;

    /**
     * Reads the builder's fields at call time, so one Builder can be reused to produce several
     * independent objects, and later builder changes do not affect objects already built. Any
     * builder field that was never set arrives here as its Java default: 0 for numbers, 0.0 for
     * coordinates, null for strings.
     */
    public JoinRoomParam(Builder builder) {
        mRoomId = builder.mRoomId;
        mClientVersion = builder.mClientVersion;
        mRoomType = builder.mRoomType;
        mUserName = builder.mUserName;
        mRoomName = builder.mRoomName;
        mPassword = builder.mPassword;
        mIsJoinSelfRoom = builder.mIsJoinSelfRoom;
        mIsSwitchRoom = builder.mIsSwitchRoom;
        mJoinType = builder.mJoinType;
        mPhoneType = builder.mPhoneType;
        mPhoneOS = builder.mPhoneOS;
        mGender = builder.mGender;
        mBirthDay = builder.mBirthDay;
        mWealth = builder.mWealth;
        mOnlineDur = builder.mOnlineDur;
        mCharm = builder.mCharm;
        mReseved = builder.mReseved;
        mFollowUserName = builder.mFollowUserName;
        mFollowUserID = builder.mFollowUserID;
        mMountsID = builder.mMountsID;
        mSpecialEffectID = builder.mSpecialEffectID;
        mLatitude = builder.mLatitude;
        mLongitude = builder.mLongitude;
        mSceneId = builder.mSceneId;
    }

    public int getBirthDay() {
        return mBirthDay;
    }

    public int getCharm() {
        return mCharm;
    }

    public int getClientVersion() {
        return mClientVersion;
    }

    public int getFollowUserID() {
        return mFollowUserID;
    }

    public String getFollowUserName() {
        return mFollowUserName;
    }

    public int getGender() {
        return mGender;
    }

    /**
     * Int flag rather than boolean, returned as stored; nothing here limits it to 0 or 1.
     */
    public int getIsJoinSelfRoom() {
        return mIsJoinSelfRoom;
    }

    /**
     * Also an int flag passed through unchanged, with no range check.
     */
    public int getIsSwitchRoom() {
        return mIsSwitchRoom;
    }

    public int getJoinType() {
        return mJoinType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getMountsID() {
        return mMountsID;
    }

    public int getOnlineDur() {
        return mOnlineDur;
    }

    public String getPassword() {
        return mPassword;
    }

    public int getPhoneOS() {
        return mPhoneOS;
    }

    public String getPhoneType() {
        return mPhoneType;
    }

    public String getReseved() {
        return mReseved;
    }

    /**
     * Room id is a long here, while JoinRoomResponseParam stores the room id as an int.
     */
    public long getRoomId() {
        return mRoomId;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public int getSceneId() {
        return mSceneId;
    }

    public int getSpecialEffectID() {
        return mSpecialEffectID;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Wealth is a long, the only numeric profile figure wider than int.
     */
    public long getWealth() {
        return mWealth;
    }

    /**
     * Instance setters overwrite values copied from the builder; they change only this object,
     * never the builder it came from.
     */
    public void setBirthDay(int birthDay) {
        this.mBirthDay = birthDay;
    }

    public void setCharm(int charm) {
        this.mCharm = charm;
    }

    public void setClientVersion(int clientVersion) {
        this.mClientVersion = clientVersion;
    }

    public void setFollowUserID(int followUserID) {
        this.mFollowUserID = followUserID;
    }

    public void setFollowUserName(String followUserName) {
        this.mFollowUserName = followUserName;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setIsJoinSelfRoom(int isJoinSelfRoom) {
        this.mIsJoinSelfRoom = isJoinSelfRoom;
    }

    public void setIsSwitchRoom(int isSwitchRoom) {
        this.mIsSwitchRoom = isSwitchRoom;
    }

    public void setJoinType(int joinType) {
        this.mJoinType = joinType;
    }

    public void setMountsID(int mountsID) {
        this.mMountsID = mountsID;
    }

    public void setOnlineDur(int onlineDur) {
        this.mOnlineDur = onlineDur;
    }

    /**
     * The password is kept as plain text and is also printed by toString.
     */
    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setPhoneOS(int phoneOS) {
        this.mPhoneOS = phoneOS;
    }

    public void setPhoneType(String phoneType) {
        this.mPhoneType = phoneType;
    }

    public void setReseved(String reseved) {
        this.mReseved = reseved;
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.mRoomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.mRoomType = roomType;
    }

    public void setSceneId(int sceneId) {
        this.mSceneId = sceneId;
    }

    public void setSpecialEffectID(int specialEffectID) {
        this.mSpecialEffectID = specialEffectID;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setWealth(long wealth) {
        this.mWealth = wealth;
    }

    /**
     * Builds a one-line dump of the fields, including the password text, in the order they are
     * declared.
     */
    @Override
    public String toString() {
        return "JoinRoomParam{" +
                "mRoomId=" + mRoomId +
                ", mClientVersion=" + mClientVersion +
                ", mRoomType=" + mRoomType +
                ", mUserName='" + mUserName + '\'' +
                ", mRoomName='" + mRoomName + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mIsJoinSelfRoom=" + mIsJoinSelfRoom +
                ", mIsSwitchRoom=" + mIsSwitchRoom +
                ", mJoinType=" + mJoinType +
                ", mPhoneType='" + mPhoneType + '\'' +
                ", mPhoneOS=" + mPhoneOS +
                ", mGender=" + mGender +
                ", mBirthDay=" + mBirthDay +
                ", mWealth=" + mWealth +
                ", mOnlineDur=" + mOnlineDur +
                ", mCharm=" + mCharm +
                ", mReseved='" + mReseved + '\'' +
                ", mFollowUserName='" + mFollowUserName + '\'' +
                ", mFollowUserID=" + mFollowUserID +
                ", mMountsID=" + mMountsID +
                ", mSpecialEffectID=" + mSpecialEffectID +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                '}';
    }

    /**
     * Mutable staging area for JoinRoomParam: each setter stores one value and returns this, so
     * calls can be chained in any order and repeated, with the last call for a field winning.
     */
    public static class Builder {
        /**
         * Builder fields mirror the outer class one for one and start at Java defaults until their
         * setter is called.
         */
        private long mRoomId;
        private int mClientVersion;
        private int mRoomType;
        private String mUserName;
        private String mRoomName;
        private String mPassword;
        private int mIsJoinSelfRoom;
        private int mIsSwitchRoom;
        private int mJoinType;
        private String mPhoneType;
        private int mPhoneOS;
        private int mGender;
        private int mBirthDay;
        private long mWealth;
        private int mOnlineDur;
        private int mCharm;
        private String mReseved;
        private String mFollowUserName;
        private int mFollowUserID;
        private int mMountsID;
        private int mSpecialEffectID;
        private double mLatitude;
        private double mLongitude;
        private int mSceneId;

        /**
         * Despite its name this is the build step: it creates a new JoinRoomParam from the
         * builder's current values on each call, so two calls give two separate objects.
         */
        public JoinRoomParam builder() {
            return new JoinRoomParam(this);
        }

        public Builder setBirthDay(int birthDay) {
            this.mBirthDay = birthDay;
            return this;
        }

        public Builder setCharm(int charm) {
            this.mCharm = charm;
            return this;
        }

        public Builder setClientVersion(int clientVersion) {
            this.mClientVersion = clientVersion;
            return this;
        }

        public Builder setFollowUserID(int followUserID) {
            this.mFollowUserID = followUserID;
            return this;
        }

        public Builder setFollowUserName(String followUserName) {
            this.mFollowUserName = followUserName;
            return this;
        }

        public Builder setGender(int gender) {
            this.mGender = gender;
            return this;
        }

        public Builder setIsJoinSelfRoom(int isJoinSelfRoom) {
            this.mIsJoinSelfRoom = isJoinSelfRoom;
            return this;
        }

        public Builder setIsSwitchRoom(int isSwitchRoom) {
            this.mIsSwitchRoom = isSwitchRoom;
            return this;
        }

        public Builder setJoinType(int joinType) {
            this.mJoinType = joinType;
            return this;
        }

        /**
         * Coordinates are stored as given; no range check is made here.
         */
        public Builder setLatitude(double latitude) {
            this.mLatitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.mLongitude = longitude;
            return this;
        }

        public Builder setMountsID(int mountsID) {
            this.mMountsID = mountsID;
            return this;
        }

        public Builder setOnlineDur(int onlineDur) {
            this.mOnlineDur = onlineDur;
            return this;
        }

        public Builder setPassword(String password) {
            this.mPassword = password;
            return this;
        }

        public Builder setPhoneOS(int phoneOS) {
            this.mPhoneOS = phoneOS;
            return this;
        }

        public Builder setPhoneType(String phoneType) {
            this.mPhoneType = phoneType;
            return this;
        }

        public Builder setReseved(String reseved) {
            this.mReseved = reseved;
            return this;
        }

        public Builder setRoomId(long roomId) {
            this.mRoomId = roomId;
            return this;
        }

        public Builder setRoomName(String roomName) {
            this.mRoomName = roomName;
            return this;
        }

        public Builder setRoomType(int roomType) {
            this.mRoomType = roomType;
            return this;
        }

        /**
         * A chain ending in this setter still needs builder() to produce the object, e.g. new
         * Builder().setRoomId(7L).setSceneId(3).builder().
         */
        public Builder setSceneId(int sceneId) {
            this.mSceneId = sceneId;
            return this;
        }

        public Builder setSpecialEffectID(int specialEffectID) {
            this.mSpecialEffectID = specialEffectID;
            return this;
        }

        public Builder setUserName(String userName) {
            this.mUserName = userName;
            return this;
        }

        public Builder setWealth(long wealth) {
            this.mWealth = wealth;
            return this;
        }
    }
}
