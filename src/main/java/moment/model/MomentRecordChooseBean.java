/*
 * Pairs a recording file path with an image path. The constructor sets both, and setters can
 * replace either later.
 */
package moment.model;

/**
 * 录音文件和图片的封装
 */

public class MomentRecordChooseBean {

    private String recordPath;//录音的文件的path
    private String imagePath;//图片的path

    /**
     * Either path may be null; nothing here checks them or touches the files.
     */
    public MomentRecordChooseBean(String recordPath, String imagePath) {
        this.recordPath = recordPath;
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }
}
