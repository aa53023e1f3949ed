/*
 * Int constants for player state: IDEL 0, PLAYING 1, PAUSEING 2.
 */
package moment.model;

public class PlayerState {
    /**
     * 空闲
     */
    public static final int IDEL = 0;
    /**
     * 播放中
     */
    public static final int PLAYING = 1;
    /**
     * 暂停中
     */
    public static final int PAUSEING = 2;
}
