/*
 * Pairs a seat's ssrc with a bitmap captured from what that seat is showing. Both values are set
 * only in the constructor, and no setters exist.
 */
package call.model;

import android.graphics.Bitmap;

public class CallDisplayingImageCapturedInfo {

    /** 所处seat的ssrc */
    private long mSsrc;
    /** 媒体截图位图 */
    private Bitmap mBitmap;

    /** @param ssrc 所处seat的ssrc
     * @param bitmap 显示图片截图Bitmap */
    public CallDisplayingImageCapturedInfo(long ssrc, Bitmap bitmap) {
        mSsrc = ssrc;
        mBitmap = bitmap;
    }

    /** 获取显示图片截图Bitmap */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** 获取所处seat的ssrc */
    public long getSsrc() {
        return mSsrc;
    }
}
