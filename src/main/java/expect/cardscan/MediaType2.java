/*
 * Media kinds: none, images, audio or video.
 */
package expect.cardscan;


public enum MediaType2 {
    NONE,
    /**
     * 图片
     */
    IMAGES,
    /**
     * 音频
     */
    AUDIO,
    /**
     * 视频
     */
    VIDEO;


}
