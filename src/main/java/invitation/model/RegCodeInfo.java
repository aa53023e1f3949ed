/*
 * A registration code with the numbers of codes still available today and this month. It can be
 * sent in a Parcel.
 */
package invitation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegCodeInfo implements Parcelable {

    /**
     * Android builds instances from a Parcel through this creator, and newArray supplies typed
     * arrays.
     */
    public static final Creator<RegCodeInfo> CREATOR = new Creator<RegCodeInfo>() {
        @Override
        public RegCodeInfo createFromParcel(Parcel in) {
            return new RegCodeInfo(in);
        }

        @Override
        public RegCodeInfo[] newArray(int size) {
            return new RegCodeInfo[size];
        }
    };

    private final String mRegCode;
    private final int mTodayRest; // 当日剩余领取邀请码的数量
    private final int mMonthRest; // 当月剩余领取邀请码的数量

    public RegCodeInfo(String regCode, int todayRest, int monthRest) {
        mRegCode = regCode;
        mTodayRest = todayRest;
        mMonthRest = monthRest;
    }

    public int getMonthRest() {
        return mMonthRest;
    }

    public String getRegCode() {
        return mRegCode;
    }

    public int getTodayRest() {
        return mTodayRest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is code, today, month. The Parcel constructor must read in the same
        // order, or the fields would be read back mixed up.
        dest.writeString(mRegCode);
        dest.writeInt(mTodayRest);
        dest.writeInt(mMonthRest);
    }

    /**
     * Used by CREATOR. It reads the fields in the order writeToParcel writes them.
     */
    public RegCodeInfo(Parcel in) {
        mRegCode = in.readString();
        mTodayRest = in.readInt();
        mMonthRest = in.readInt();
    }
}
