/*
 * Mutable attachment record tied to a thread id, holding an int kind, a position, an owning user
 * id, a name, an assist string, a commit time, a local path and a length. String fields default to
 * empty strings, so getters and toString give "" rather than null until a setter stores something
 * else. The nested Type lists int codes, but setType stores any int unchanged.
 */
package common.model;

public class Attach {

    /**
     * The codes are not contiguous: 5 to 8 are unused and MP3_VOICE is 9. UNKNOWN is -1, while a
     * new Attach starts with type 0, which equals TEXT.
     */
    public static class Type {
        public static final int UNKNOWN = -1;
        public static final int TEXT = 0;
        public static final int VOICE = 1;
        public static final int PICTURE = 2;
        public static final int LONG_TEXT = 3;
        public static final  int DYNAMIC_EMOJI = 4;
        public static final  int MP3_VOICE = 9 ;
    }

    protected String mThreadId = "";
    protected int mIndex;
    protected int mType;
    protected int mUserId;
    protected String mName = "";
    protected String mAssist = "";
    protected long mCommitDate;
    protected String mLocalPath = "";
    private int mLength;

    public Attach() {
    }

    /**
     * Chains to the no-argument constructor first, then stores the thread id; passing null
     * replaces the empty-string default with null.
     */
    public Attach(String threadId) {
        this();

        mThreadId = threadId;
    }

    public String getAssist() {
        return mAssist;
    }

    public long getCommitDate() {
        return mCommitDate;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getLength() {
        return mLength;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getName() {
        return mName;
    }

    public String getThreadId() {
        return mThreadId;
    }

    public int getType() {
        return mType;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setAssist(String assist) {
        mAssist = assist;
    }

    public void setCommitDate(long commitDate) {
        mCommitDate = commitDate;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setLength(int length) {
        mLength = length;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setThreadId(String threadId) {
        mThreadId = threadId;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    /**
     * Debug form that lists every field, each wrapped in parentheses, e.g. "threadId(t1) type(2)
     * index(0) ...".
     */
    @Override
    public String toString() {
        return "threadId(" + mThreadId + ") type(" + mType + ") index(" + mIndex + ") name("
                + mName + ") userId(" + mUserId + ") assist(" + mAssist + ") commitDate("
                + mCommitDate + ") localPath(" + mLocalPath + ") length(" + mLength + ")";
    }

}
