/*
 * Serializable progress record used while a moment is published: moment id, type, progress, status
 * and an AttachInfo. Each value is replaced through its setter, with no checks.
 */
package moment.model;

import java.io.Serializable;

/**
 * 发布动态流程中上传信息的封装，
 * 用于更新进度
 */
public class MomentUploadInfo implements Serializable {

    private String momentId;

    private int momenType;

    /**
     * Starts at 10 rather than 0, so a fresh record already reports 10 before any setProgress
     * call.
     */
    private int progress = 10;

    /**
     * Defaults to 0; no constants for its values are defined here.
     */
    private int statu;

    /**
     * Null until setAttachInfo is called.
     */
    private AttachInfo attachInfo;

    private static final long serialVersionUID = 1L;

    public AttachInfo getAttachInfo() {
        return attachInfo;
    }

    public int getMomenType() {
        return momenType;
    }

    public String getMomentId() {
        return momentId;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatu() {
        return statu;
    }

    public void setAttachInfo(AttachInfo attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setMomenType(int momenType) {
        this.momenType = momenType;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    /**
     * Takes any int; the value is not clamped to a range.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
