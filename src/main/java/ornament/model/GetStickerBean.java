/*
 * Carries a sticker's id, state, remaining time and name, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (stickerId, state, leftTime, stickerName), because a Parcel returns values by position,
 * not by name.
 */
package ornament.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetStickerBean implements Parcelable {

    private int stickerId;
    private int state;
    private int leftTime;

    public int getLeftTime() {
        return leftTime;
    }

    public int getState() {
        return state;
    }

    public int getStickerId() {
        return stickerId;
    }

    public String getStickerName() {
        return stickerName;
    }

    private String stickerName;

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setState(int state) {
        this.state = state;

    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public GetStickerBean() {
    }

    /**
     * Leaves leftTime at 0 and stickerName null.
     */
    public GetStickerBean(int stickerId, int state) {
        this.stickerId = stickerId;
        this.state = state;
    }

    protected GetStickerBean(Parcel in) {
        // Read order must match writeToParcel exactly; a new field has to be added at the same
        // position in both methods.
        stickerId = in.readInt();
        state = in.readInt();
        leftTime = in.readInt();
        stickerName = in.readString();

    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stickerId);
        dest.writeInt(state);
        dest.writeInt(leftTime);
        dest.writeString(stickerName);

    }

    /**
     * Static factory that Android looks up to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<GetStickerBean> CREATOR = new Creator<GetStickerBean>() {
        @Override
        public GetStickerBean createFromParcel(Parcel in) {
            return new GetStickerBean(in);
        }

        @Override
        public GetStickerBean[] newArray(int size) {
            return new GetStickerBean[size];
        }
    };
}
