/*
 * Describes one role in a scene with images for an avatar and for normal, crying and liking poses.
 * These images come in two forms: Android resource IDs or resource URI strings. Each constructor
 * fills only one form, so the other stays 0 or null. Only the ID fields, role, scene and update
 * time have chained setters, so the URI fields can be filled only through the constructor.
 * mRoleName has no setter or constructor argument, so it is always null here.
 */
package call.matchgame.model;

public class MatchGameRole {

    private int mRoleId;

    private int mSceneId;

    private String mRoleName;

    /*
     *  更新时返回时间
     */
    private int mUpdDT;

    /*
     *  角色头像对应图片的resId
     */
    private int mAvatarResId;

    private int mRoleNormalResId;
    private int mRoleCryResId;
    private int mRoleLikeResId;

    /*
     *  角色头像对应图片的resUri
     */
    private String mAvatarResUri;

    private String mRoleNormalResUri;
    private String mRoleCryResUri;
    private String mRoleLikeResUri;

    /**
     * Resource-ID form: every URI getter returns null for a role built this way.
     */
    public MatchGameRole(int roleId, int scene, int avatarResId, int normalResId, int cryResId, int likeResId) {
        mRoleId = roleId;
        mSceneId = scene;
        mAvatarResId = avatarResId;
        mRoleNormalResId = normalResId;
        mRoleCryResId = cryResId;
        mRoleLikeResId = likeResId;
    }

    /**
     * URI form: every resource-ID getter returns 0 for a role built this way.
     */
    public MatchGameRole(int roleId, int scene, String avatarResUri, String normalResUri, String cryResUri, String likeResUri) {
        mRoleId = roleId;
        mSceneId = scene;
        mAvatarResUri = avatarResUri;
        mRoleNormalResUri = normalResUri;
        mRoleCryResUri = cryResUri;
        mRoleLikeResUri = likeResUri;
    }

    public int getAvatarResId() {
        return mAvatarResId;
    }

    public int getRoleCryResId() {
        return mRoleCryResId;
    }

    public String getRoleCryResUri() {
        return mRoleCryResUri;
    }

    public int getRoleId() {
        return mRoleId;
    }

    public int getRoleLikeResId() {
        return mRoleLikeResId;
    }

    public String getRoleLikeResUri() {
        return mRoleLikeResUri;
    }

    public int getRoleNormalResId() {
        return mRoleNormalResId;
    }

    public String getRoleNormalResUri() {
        return mRoleNormalResUri;
    }

    public int getSceneId() {
        return mSceneId;
    }

    /**
     * Set only through setUpdDT; 0 until then.
     */
    public int getUpdDT() {
        return mUpdDT;
    }

    /**
     * Returns the avatar URI, null for roles built with resource IDs.
     */
    public String getavatarResUri() {
        return mAvatarResUri;
    }


    public MatchGameRole setAvatarResId(int avatarResId) {
        this.mAvatarResId = avatarResId;
        return this;
    }

    public MatchGameRole setRoleCryResId(int roleCryResId) {
        this.mRoleCryResId = roleCryResId;
        return this;
    }

    public MatchGameRole setRoleId(int roleId) {
        this.mRoleId = roleId;
        return this;
    }

    public MatchGameRole setRoleLikeResId(int roleLikeResId) {
        this.mRoleLikeResId = roleLikeResId;
        return this;
    }

    public MatchGameRole setRoleNormalResId(int roleNormalResId) {
        this.mRoleNormalResId = roleNormalResId;
        return this;
    }

    public MatchGameRole setSceneId(int sceneId) {
        this.mSceneId = sceneId;
        return this;
    }

    public MatchGameRole setUpdDT(int updDT) {
        this.mUpdDT = updDT;
        return this;
    }

    /**
     * The label prints as MatchGameSceneRole, the like image appears as mRoleLoveResId, and no URI
     * fields are included, which matters when searching logs.
     */
    @Override
    public String toString() {
        return "MatchGameSceneRole{" +
                "mRoleId=" + mRoleId +
                ", mSceneId=" + mSceneId +
                ", mRoleName='" + mRoleName + '\'' +
                ", mUpdDT=" + mUpdDT +
                ", mAvatarResId=" + mAvatarResId +
                ", mRoleNormalResId=" + mRoleNormalResId +
                ", mRoleCryResId=" + mRoleCryResId +
                ", mRoleLoveResId=" + mRoleLikeResId +
                '}';
    }
}
