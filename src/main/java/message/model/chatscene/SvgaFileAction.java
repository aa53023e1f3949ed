/*
 * Mutable pair of an animation file name and an int action code.
 */
package message.model.chatscene;

/**
 * 文件 & 动作class
 */
public class SvgaFileAction {
    private String mFile;       //文件
    private int mAction;       //动画类型

    /**
     * The second argument becomes the action code despite its name.
     */
    public SvgaFileAction(String file, int msg) {
        this.mFile = file;
        this.mAction = msg;
    }

    public int getAction() {
        return mAction;
    }

    public String getFile() {
        return mFile;
    }

    public void setAction(int action) {
        this.mAction = action;
    }


    public void setFile(String file) {
        this.mFile = file;
    }
}
