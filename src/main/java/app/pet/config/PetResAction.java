/*
 * Holds one parsed action entry: its name, the id toActionId derives from that name, an inclusive
 * minor-version range and its animation file names. PetConfigParser fills every field; toString
 * serves logging.
 */
package app.pet.config;

import java.util.List;

/**
 * JSON文件中动画数据结构
 */
public class PetResAction {

    private String name = "";
    private int minVer;
    private int maxVer;
    /**
     * Stays null until setFiles; the parser always passes a list, possibly empty.
     */
    private List<String> files;
    private int actionId;

    public int getActionId() {
        return actionId;
    }

    public List<String> getFiles() {
        return files;
    }

    public int getMaxVer() {
        return maxVer;
    }

    public int getMinVer() {
        return minVer;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setMaxVer(int maxVer) {
        this.maxVer = maxVer;
    }

    public void setMinVer(int minVer) {
        this.minVer = minVer;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PetResAction{mName:" + this.name + ", mMinVer:" + this.minVer + ", mMaxVer:" + this.maxVer + ", Files:[" + this.files + "]}";
    }
}
