/*
 * Int constants for recorder state, from IDEL 0 through RECORDING, PAUSEING and TIME_OVER up to
 * DONE 4.
 */
package moment.model;

public class RecordState {
    /**
     * 空闲
     */
    public static final int IDEL = 0;
    /**
     * 录音中
     */
    public static final int RECORDING = 1;
    /**
     * 暂停中
     */
    public static final int PAUSEING = 2;
    /**
     * 录音时长用完
     */
    public static final int TIME_OVER = 3;

    /**
     * The highest value, 4, which follows TIME_OVER.
     */
    public static final int DONE = 4;

}
