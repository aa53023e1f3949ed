/*
 * Fixed values for moment video layout, recording limits and the comment input limit. Durations
 * are in seconds where noted.
 */
package moment.model;

public class MomentConstants {
    /** 时刻短视频的默认宽高比 */
    public static final float VIDEO_HEIGHT_WIDTH_RATIO = 0.5625F;

    /** 时刻短视频宽度 */
    public static final float VIDEO_WIDTH = 110.0F;

    /** 录制最短时长(秒) */
    public static final int MIN_RECORD_DURATION = 10;

    /** 短视频录制最短时长(秒) */
    public static final int MIN_VIDEO_DURATION = 4;

    /** 录制默认最大时长(秒) */
    public static final int DEFAULT_MAX_RECORD_SECONDS = 300;

    /** 录制默认音量 */
    public final static int DEFAULT_VOLUME = 50;

    /** 缩略图宽度 */
    public static final int RECORD_IMAGE_WIDTH = 100;

    /** 时刻轴更新时间间隔 */
    public static final int TIMELINE_INTERVAL = 1000;

    /** 评论输入框文字最大限制数目 */
    public static final int COMMENT_INPUT_MAX_LENGTH = 100;
}
