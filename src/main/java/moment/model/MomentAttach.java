/*
 * Serializable holder for a moment's attachments together with a separately stored attachment
 * count.
 */
package moment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 时刻附件类
 *
 */
public class MomentAttach implements Serializable {
    private static final long serialVersionUID = 2L;

    /** 当前时刻的附件数量 */
    private int mAttachNum;

    /**
     * The list is final and getAttachList returns it by reference, so callers add and remove
     * attachments directly through the getter.
     */
    private final List<AttachInfo> mAttachList = new ArrayList<>();

    /**
     * 附件列表
     */
    public List<AttachInfo> getAttachList() {
        return mAttachList;
    }

    /**
     * 附件的数量
     *
     */
    public int getAttachNum() {
        return mAttachNum;
    }

    /**
     * The count is stored on its own and is not taken from the list size. It can disagree with the
     * list unless callers update both.
     */
    public void setAttachNum(int attachNum) {
        mAttachNum = attachNum;
    }
}
