/*
 * Plain Serializable holder for a feedback report: client build and channel, device details, SIM
 * codes, runtime network type and location, and the names of several attached files. It is not a
 * MessageData subclass, so the factory never creates it and it has no JSON build or parse step.
 * Values go in only through the setters and come out through the getters or toString. Nothing here
 * validates, trims or copies a value, so any field can be null or empty.
 */
package message.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and makes previously serialized instances unreadable.
 */
public class MsgFeedbackData implements Serializable {
    /**
     * Client build number and channel id default to 0 when never set.
     */
    private int mClientBuild;
    private int mChannelId;
    /**
     * Device and SIM strings start as null, and toString then shows them as null inside quotes.
     */
    private String mDeviceModel;
    private String mDeviceOsVersion;
    /**
     * Memory size is the only long field; this class fixes no unit, so callers must agree on one.
     */
    private long mDeviceMemSize;
    private String mDeviceResolution;
    /**
     * The getter and setter keep this field's spelling (getDeivceMac, setDeivceMac), so renaming
     * it means updating every caller.
     */
    private String mDeivceMac;
    private String mDeviceKeychain;
    private String mSimMcc;
    private String mSimMnc;
    private String mRuntimeNetworkType;
    private String mRuntimeLocation;
    /**
     * The five attachment fields hold file names only; this class neither opens nor checks the
     * files.
     */
    private String mAttachPropsFilename;
    private String mAttachMeminfoFilename;
    private String mAttachPkgMeminfoFilename;
    private String mAttachProcstatFilename;
    private String mAttachRequestFilename;

    public String getAttachMeminfoFilename() {
        return mAttachMeminfoFilename;
    }

    public String getAttachPkgMeminfoFilename() {
        return mAttachPkgMeminfoFilename;
    }

    public String getAttachProcstatFilename() {
        return mAttachProcstatFilename;
    }

    public String getAttachPropsFilename() {
        return mAttachPropsFilename;
    }

    public String getAttachRequestFilename() {
        return mAttachRequestFilename;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public int getClientBuild() {
        return mClientBuild;
    }

    public String getDeivceMac() {
        return mDeivceMac;
    }

    public String getDeviceKeychain() {
        return mDeviceKeychain;
    }

    public long getDeviceMemSize() {
        return mDeviceMemSize;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceOsVersion() {
        return mDeviceOsVersion;
    }

    public String getDeviceResolution() {
        return mDeviceResolution;
    }

    public String getRuntimeLocation() {
        return mRuntimeLocation;
    }

    public String getRuntimeNetworkType() {
        return mRuntimeNetworkType;
    }

    public String getSimMcc() {
        return mSimMcc;
    }

    public String getSimMnc() {
        return mSimMnc;
    }

    /**
     * Setters are independent: no call order is required, and a later call simply overwrites the
     * earlier value.
     */
    public void setAttachMeminfoFilename(String mAttachMeminfoFilename) {
        this.mAttachMeminfoFilename = mAttachMeminfoFilename;
    }

    public void setAttachPkgMeminfoFilename(String mAttachPkgMeminfoFilename) {
        this.mAttachPkgMeminfoFilename = mAttachPkgMeminfoFilename;
    }

    public void setAttachProcstatFilename(String mAttachProcstatFilename) {
        this.mAttachProcstatFilename = mAttachProcstatFilename;
    }

    public void setAttachPropsFilename(String mAttachPropsFilename) {
        this.mAttachPropsFilename = mAttachPropsFilename;
    }

    public void setAttachRequestFilename(String mAttachRequestFilename) {
        this.mAttachRequestFilename = mAttachRequestFilename;
    }

    public void setChannelId(int mChannelId) {
        this.mChannelId = mChannelId;
    }

    public void setClientBuild(int mClientBuild) {
        this.mClientBuild = mClientBuild;
    }

    public void setDeivceMac(String mDeivceMac) {
        this.mDeivceMac = mDeivceMac;
    }

    public void setDeviceKeychain(String mDeviceKeychain) {
        this.mDeviceKeychain = mDeviceKeychain;
    }

    public void setDeviceMemSize(long mDeviceMemSize) {
        this.mDeviceMemSize = mDeviceMemSize;
    }

    public void setDeviceModel(String mDeviceModel) {
        this.mDeviceModel = mDeviceModel;
    }

    public void setDeviceOsVersion(String mDeviceOsVersion) {
        this.mDeviceOsVersion = mDeviceOsVersion;
    }

    public void setDeviceResolution(String mDeviceResolution) {
        this.mDeviceResolution = mDeviceResolution;
    }

    public void setRuntimeLocation(String mRuntimeLocation) {
        this.mRuntimeLocation = mRuntimeLocation;
    }

    public void setRuntimeNetworkType(String mRuntimeNetworkType) {
        this.mRuntimeNetworkType = mRuntimeNetworkType;
    }

    public void setSimMcc(String mSimMcc) {
        this.mSimMcc = mSimMcc;
    }

    public void setSimMnc(String mSimMnc) {
        this.mSimMnc = mSimMnc;
    }

    /**
     * Builds a one-line debug string of field names and values, with string values in single
     * quotes and numbers unquoted.
     */
    @Override
    public String toString() {
        return "MsgFeedBackData{" +
                "mClientBuild=" + mClientBuild +
                ", mChannelId=" + mChannelId +
                ", mDeviceModel='" + mDeviceModel + '\'' +
                ", mDeviceOsVersion='" + mDeviceOsVersion + '\'' +
                ", mDeviceMemSize=" + mDeviceMemSize +
                ", mDeviceResolution='" + mDeviceResolution + '\'' +
                ", mDeivceMac='" + mDeivceMac + '\'' +
                ", mDeviceKeychain='" + mDeviceKeychain + '\'' +
                ", mSimMcc='" + mSimMcc + '\'' +
                ", mSimMnc='" + mSimMnc + '\'' +
                ", mRuntimeNetworkType='" + mRuntimeNetworkType + '\'' +
                ", mRuntimeLocation='" + mRuntimeLocation + '\'' +
                ", mAttachPropsFilename='" + mAttachPropsFilename + '\'' +
                ", mAttachMeminfoFilename='" + mAttachMeminfoFilename + '\'' +
                ", mAttachPkgMeminfoFilename='" + mAttachPkgMeminfoFilename + '\'' +
                ", mAttachProcstatFilename='" + mAttachProcstatFilename + '\'' +
                '}';
    }
}
