package cn.velmeria.lmkit.animgroup.model;

/**
 * One frame of a frame animation: its image file name and how long it shows (ms).
 */
public class ImageModel {

    private String imgName;
    private int duration;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
