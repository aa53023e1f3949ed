/*
 * Wraps a GetStickerBean with a row type and an order flag, so one list can mix header rows and
 * normal sticker rows, and makes the whole thing Parcelable. The nested bean goes through its own
 * Parcelable code, and the fields pass through the parcel in the order type, bean, isOrder, which
 * the constructor and writeToParcel must both keep.
 */
package ornament.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyStickerModel implements Parcelable {

    /**
     * Source-retained marker listing the allowed row types; it is not visible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModelType {
        int TYPE_HEADER = 0, TYPE_NORMAL = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateType {
        //0代表未使用/使用完
        int TYPE_UNUSED = 0;
        //1目前使用部分
        int TYPE_USING = 1;
    }

    @ModelType
    private int mType;

    private GetStickerBean mGetStickerBean;


    /**
     * Leaves the bean null and isOrder false.
     */
    public MyStickerModel(int type) {
        mType = type;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    private boolean isOrder;

    public MyStickerModel(int type, GetStickerBean mGetStickerBean) {
        mType = type;
        this.mGetStickerBean = mGetStickerBean;
    }

    public GetStickerBean getGetStickerBean() {
        return mGetStickerBean;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    protected MyStickerModel(Parcel in) {
        mType = in.readInt();
        // Passing GetStickerBean's class loader lets its CREATOR be found when the nested bean is
        // read; a bean written as null reads back as null.
        mGetStickerBean = in.readParcelable(GetStickerBean.class.getClassLoader());
        isOrder = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeParcelable(mGetStickerBean, flags);
        // Stores the boolean as one byte, 1 for true and 0 for false; the reading constructor
        // treats any non-zero byte as true.
        dest.writeByte((byte) (isOrder ? 1 : 0));
    }

    public static final Creator<MyStickerModel> CREATOR = new Creator<MyStickerModel>() {
        @Override
        public MyStickerModel createFromParcel(Parcel in) {
            return new MyStickerModel(in);
        }

        @Override
        public MyStickerModel[] newArray(int size) {
            return new MyStickerModel[size];
        }
    };
}
