package cn.velmeria.imagepreview.component.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 图片局部解码接口。
 */
@SuppressWarnings("WeakerAccess")
public interface ImageRegionDecoder {

    /**
     * 初始化图片解码器。
     *
     * @param context App内容
     * @param uri     加载图片的URI
     * @return 图片尺寸
     * @throws java.lang.Exception 如果无法解码图片，则引发异常。异常由方法调用方处理
     */
    @NonNull
    Point init(Context context, @NonNull Uri uri) throws Exception;

    /**
     * 解码图片的一个区域。
     *
     * @param sRect      需要解码的图片区域
     * @param sampleSize 采样率
     * @return 位图
     */
    @NonNull
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    /**
     * 确定解码器是否就绪。
     *
     * @return 就绪返回true，否则返回false
     */
    boolean isReady();

    /**
     * 回收解码器资源。
     */
    void recycle();
}
