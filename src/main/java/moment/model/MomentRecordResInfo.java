/*
 * Serializable pair of a recording path and a local image path. The pair is filled only through
 * setters, so both are null until set.
 */
package moment.model;

import java.io.Serializable;

/**
 * 封装录音资源的类
 */

public class MomentRecordResInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure.
     */
    private String mRecordPath;

    private String mLocalImagePath;


    public String getLocalImagePath() {
        return mLocalImagePath;
    }

    public String getRecordPath() {
        return mRecordPath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.mLocalImagePath = localImagePath;
    }

    public void setRecordPath(String recordPath) {
        this.mRecordPath = recordPath;
    }

    /**
     * Each path is wrapped in single quotes, so an unset path prints as 'null'.
     */
    @Override
    public String toString() {
        return "MomentRecordResInfo{" +
                "mRecordPath='" + mRecordPath + '\'' +
                ", mLocalImagePath='" + mLocalImagePath + '\'' +
                '}';
    }
}
