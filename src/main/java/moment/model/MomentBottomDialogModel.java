package moment.model;

/**
 * One row of MomentBottomDialog: its text and its type (1 is the cancel row, 0 an option).
 */
public class MomentBottomDialogModel {

    private final String content;
    private final int type;

    public MomentBottomDialogModel(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
