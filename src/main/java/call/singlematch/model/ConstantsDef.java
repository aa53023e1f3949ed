/*
 * Holds the int codes for video state, video option and video invite option. Each set is paired
 * with an @IntDef annotation, so lint can flag values outside that set where the annotation is
 * applied.
 */
package call.singlematch.model;

import androidx.annotation.IntDef;

public final class ConstantsDef {

    /**
     * VideoState and VideoOption both use 1 and 2 for clear and blur, but VideoState adds 0 for
     * closed, so the two annotations are not interchangeable.
     */
    @IntDef({VideoState.VIDEO_STATE_CLOSE,
            VideoState.VIDEO_STATE_CLARITY, VideoState.VIDEO_STATE_BLUR})
    public @interface VideoStateDef {
    }

    @IntDef({VideoOption.OPEN_CLEAR_VIDEO, VideoOption.OPEN_BLUR_VIDEO})
    public @interface VideoOptionDef {
    }

    /**
     * Covers all four invite codes, 0 through 3.
     */
    @IntDef({
            VideoInviteOption.OPTION_CANCEL, VideoInviteOption.OPTION_INVITE,
            VideoInviteOption.OPTION_REJECT, VideoInviteOption.OPTION_BUSY}
    )
    public @interface VideoInviteOptionDef {
    }


    /**
     * 视频状态
     */
    public static class VideoState {
        public static final int VIDEO_STATE_CLOSE = 0;// 关闭
        public static final int VIDEO_STATE_CLARITY = 1;// 清晰视频
        public static final int VIDEO_STATE_BLUR = 2;// 模糊视频
    }

    /**
     * 视频选项
     */
    public static class VideoOption {
        public static final int OPEN_CLEAR_VIDEO = 1;// 打开清晰视频
        public static final int OPEN_BLUR_VIDEO = 2;// 打开模糊视频
    }

    public static class VideoInviteOption {
        public static final int OPTION_CANCEL = 0;// 取消
        public static final int OPTION_INVITE = 1;// 邀请
        public static final int OPTION_REJECT = 2;// 拒绝
        public static final int OPTION_BUSY = 3;//设备繁忙
    }

}
