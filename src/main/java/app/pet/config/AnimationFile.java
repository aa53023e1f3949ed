/*
 * Holds one animation file entry from the pet config JSON: a file name plus an inclusive
 * minor-version range that PetConfigParser checks before storing the entry.
 */
package app.pet.config;

/**
 * 配置文件中BECKON等动画文件配置信息
 */
public class AnimationFile {

    private String file = "";
    private int minVer;
    private int maxVer;

    public String getFile() {
        return file;
    }

    public int getMaxVer() {
        return maxVer;
    }

    public int getMinVer() {
        return minVer;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setMaxVer(int maxVer) {
        this.maxVer = maxVer;
    }

    public void setMinVer(int minVer) {
        this.minVer = minVer;
    }

}
