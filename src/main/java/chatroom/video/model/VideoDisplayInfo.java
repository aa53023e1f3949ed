/*
 * Pull-side display settings that Gson reads from JSON. They cover H.264 and H.265
 * hardware-decoder flags, an automatic soft-decode fallback flag, a fill mode, and a list that
 * maps user ids to stream ssrcs. Besides the shared server fields, this class adds a lookup that
 * finds one user's entry in that list. isVideoCapture returns false, marking this as the pull
 * side.
 */
package chatroom.video.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频拉流信息
 */
public class VideoDisplayInfo extends BaseVideoInfo {
    @Override
    public boolean isVideoCapture() {
        return false;
    }

    /**
     * 是否使用硬件解码
     */
    @SerializedName("_isHardDecode")
    private int mUseH264HardwareDecoder;

    /**
     * 是否使用硬件解码 265流
     */
    @SerializedName("_h265HardDecode")
    private int mUseH265HardwareDecoder;

    /**
     * 是否开启自动降级软解
     */
    @SerializedName("_isAutoSoftDecode")
    private int isAutoSoftDecode;

    /**
     * 视频填充模式
     */
    @SerializedName("_fitImage")
    private int mFitImage;

    /**
     * 直播间视频拉流列表
     */
    @SerializedName("_list")
    private List<VideoDisplayingInfo> mDisplayUserInfos = new ArrayList<>();

    public int getFitImage() {
        return mFitImage;
    }

    /**
     * Scans the list from the start and returns the first entry whose user id matches. It returns
     * null when the list is empty or nothing matches, and when ids repeat, later duplicates are
     * never returned. It throws NullPointerException if setDisplayUserInfos was given null.
     */
    public VideoDisplayingInfo getVideoDisplayUserInfo(int userId) {
        if (!mDisplayUserInfos.isEmpty()) {
            for (VideoDisplayingInfo displayUserInfo : mDisplayUserInfos) {
                if (displayUserInfo.getUserId() == userId)
                    return displayUserInfo;
            }
        }
        return null;
    }

    /**
     * Returns the held list itself, so changes made by callers change this object's state.
     */
    public List<VideoDisplayingInfo> getVideoDisplayingInfos() {
        return mDisplayUserInfos;
    }

    /**
     * As with the decoder flags, only the stored value 1 counts as on.
     */
    public boolean isAutoSoftDecode() {
        return isAutoSoftDecode == 1;
    }

    public boolean isUseH264HardwareDecoder() {
        return mUseH264HardwareDecoder == 1;
    }

    public boolean isUseH265HardwareDecoder() {
        return mUseH265HardwareDecoder == 1;
    }

    public void setAutoSoftDecode(int autoSoftDecode) {
        isAutoSoftDecode = autoSoftDecode;
    }

    /**
     * Keeps the reference it is given, so later edits to that list show up in lookups.
     */
    public void setDisplayUserInfos(List<VideoDisplayingInfo> displayUserInfos) {
        mDisplayUserInfos = displayUserInfos;
    }

    public void setFitImage(int fitImage) {
        mFitImage = fitImage;
    }

    public void setUseH264HardwareDecoder(int useH264HardwareDecoder) {
        mUseH264HardwareDecoder = useH264HardwareDecoder;
    }

    public void setUseH265HardwareDecoder(int useH265HardwareDecoder) {
        mUseH265HardwareDecoder = useH265HardwareDecoder;
    }

    @Override
    public String toString() {
        return "VideoDisplayInfo{" +
                "mUseH264HardwareDecoder=" + mUseH264HardwareDecoder +
                ", mUseH265HardwareDecoder=" + mUseH265HardwareDecoder +
                ", isAutoSoftDecode=" + isAutoSoftDecode +
                ", mFitImage=" + mFitImage +
                ", mDisplayUserInfos=" + mDisplayUserInfos +
                '}';
    }
}
