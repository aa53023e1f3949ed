/*
 * Push-side capture settings that Gson reads from JSON on top of the shared server and stream
 * fields. They cover H.264 and H.265 bitrates, codec type, frame rate, resolution type, two
 * encoder flags and a duration. isVideoCapture returns true, which lets code holding only the
 * VideoPlayBaseImpl interface tell this apart from the display variant. The encoder flags are
 * stored as the raw ints from JSON and exposed as booleans.
 */
package chatroom.video.model;

import com.google.gson.annotations.SerializedName;

public class VideoCaptureInfoNew extends BaseVideoInfo{

    /**
     * 264 比特率
     */
    @SerializedName("_bitrate")
    private int mH264Bitrate;

    /**
     * 265 比特率
     */
    @SerializedName("_h265Bitrate")
    private int mH265Bitrate;

    /**
     * 视频编码类型
     */
    @SerializedName("_codecType")
    private int mCodecType;

    /**
     * 视频采集帧率
     */
    @SerializedName("_fps")
    private int mFps;

    /**
     * 采集分辨率
     */
    @SerializedName("_resolutionType")
    private int mResolutionType;

    /**
     * 是否启用 硬件编码
     */
    @SerializedName("_isHardEncode")
    private int mUseH264HardwareEncoder;

    /**
     * 是否启用 265
     */
    @SerializedName("_useH265")
    private int mUseH265;

    @SerializedName(value = "_duration")
    private int duration;

    public int getCodecType() {
        return mCodecType;
    }

    public int getDuration() {
        return duration;
    }

    public int getFps() {
        return mFps;
    }

    public int getH264Bitrate() {
        return mH264Bitrate;
    }

    public int getH265Bitrate() {
        return mH265Bitrate;
    }

    public int getResolutionType() {
        return mResolutionType;
    }

    /**
     * True only for the exact value 1. A value of 0, an absent key (which leaves the default 0) or
     * any other number such as 2 reads as false.
     */
    public boolean isUseH264HardwareEncoder() {
        return mUseH264HardwareEncoder == 1;
    }

    public boolean isUseH265() {
        return mUseH265 == 1;
    }

    public void setCodecType(int codecType) {
        mCodecType = codecType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFps(int fps) {
        mFps = fps;
    }

    public void setH264Bitrate(int h264Bitrate) {
        mH264Bitrate = h264Bitrate;
    }

    public void setH265Bitrate(int h265Bitrate) {
        mH265Bitrate = h265Bitrate;
    }

    public void setResolutionType(int resolutionType) {
        mResolutionType = resolutionType;
    }

    /**
     * Takes the raw int rather than a boolean, so pass 1 to enable it. The getter treats every
     * other value as off.
     */
    public void setUseH264HardwareEncoder(int useH264HardwareEncoder) {
        mUseH264HardwareEncoder = useH264HardwareEncoder;
    }

    /**
     * Same rule as the hardware-encoder flag: only 1 makes isUseH265 true.
     */
    public void setUseH265(int useH265) {
        mUseH265 = useH265;
    }

    @Override
    public String toString() {
        return "VideoCaptureInfoNew{" +
                "mH264Bitrate=" + mH264Bitrate +
                ", mH265Bitrate=" + mH265Bitrate +
                ", mCodecType=" + mCodecType +
                ", mFps=" + mFps +
                ", mResolutionType=" + mResolutionType +
                ", mUseH264HardwareEncoder=" + mUseH264HardwareEncoder +
                ", mUseH265=" + mUseH265 +
                ", duration=" + duration +
                '}';
    }

    /**
     * Always true here, while the display subclass always returns false.
     */
    @Override
    public boolean isVideoCapture() {
        return true;
    }
}
