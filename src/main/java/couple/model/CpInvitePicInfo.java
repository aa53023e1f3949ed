/*
 * Describes one picture tied to a user by its small path, file name and integer aspect ratio. The
 * constructor sets all four fields, and each setter replaces one of them.
 */
package couple.model;

/**
 * CpInvitePicInfo
 */
public class CpInvitePicInfo {

    /**
     * The fields are package-private, so classes in couple.model can read them without going
     * through the getters.
     */
    int mUserId;
    String smallPath;
    String fileName;
    /**
     * Held as an int, so it cannot hold a fractional ratio such as 1.5.
     */
    int aspectRatio;

    public CpInvitePicInfo(int userId, String path, String filename, int ratio){
        this.mUserId = userId;
        this.smallPath = path;
        this.fileName = filename;
        this.aspectRatio = ratio;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSmallPath() {
        return smallPath;
    }

    public int getmUserId() {
        return mUserId;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSmallPath(String smallPath) {
        this.smallPath = smallPath;
    }

    public void setmUserId(int mUserId) {
        this.mUserId = mUserId;
    }
}
