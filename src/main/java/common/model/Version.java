/*
 * Plain value object for a version record: an APK URL, build, limit, name, code, feature text, MD5
 * string and APK size. It is filled either through the no-argument constructor and setters or
 * through the four-argument constructor, and holds no logic beyond toString.
 */
package common.model;

public class Version {

    private String mApkUrl;
    private int mBuild;
    private int mLimitVersion;
    private String mVersionName;
    private int mVersionCode;
    private String mVersionFeature;
    private String mVersionMD5;
    private long mVersionApkSize;

    /**
     * Leaves every field at its default, null or 0, for the setters to fill.
     */
    public Version() {

    }

    public String getApkUrl() {
        return mApkUrl;
    }

    public int getBuild() {
        return mBuild;
    }

    public int getLimitVersion() {
        return mLimitVersion;
    }

    public long getVersionApkSize() {
        return mVersionApkSize;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionFeature() {
        return mVersionFeature;
    }

    public String getVersionMD5() {
        return mVersionMD5;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setApkUrl(String mApkUrl) {
        this.mApkUrl = mApkUrl;
    }

    public void setBuild(int mBuild) {
        this.mBuild = mBuild;
    }

    public void setLimitVersion(int mLimitVersion) {
        this.mLimitVersion = mLimitVersion;
    }

    public void setVersionApkSize(long mVersionApkSize) {
        this.mVersionApkSize = mVersionApkSize;
    }

    public void setVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public void setVersionFeature(String mVersionFeature) {
        this.mVersionFeature = mVersionFeature;
    }

    public void setVersionMD5(String mVersionMD5) {
        this.mVersionMD5 = mVersionMD5;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    @Override
    public String toString() {
        // Only code, feature, size and MD5 are printed; URL, build, limit and name are left out.
        return "VersionCode::" + mVersionCode
                + "----VersionFeatrue::" + mVersionFeature
                + "------VersionApkSize::" + mVersionApkSize
                + "-----VersionMD5::" + mVersionMD5;
    }

    /**
     * Sets only code, feature, size and MD5; the APK URL and name stay null and build and limit
     * stay 0 until their setters are called.
     */
    public Version(int current, String versionFeatrue, long versionApkSize, String versionMD5) {
        mVersionCode = current;
        mVersionFeature = versionFeatrue;
        mVersionApkSize = versionApkSize;
        mVersionMD5 = versionMD5;
    }
}
