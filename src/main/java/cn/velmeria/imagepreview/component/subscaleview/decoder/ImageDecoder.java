package cn.velmeria.imagepreview.component.subscaleview.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * 图片解码接口。
 */
@SuppressWarnings("WeakerAccess")
public interface ImageDecoder {
    /**
     * 解码图片
     *
     * @param context App内容
     * @param uri     加载图片的URI
     * @return 已解码的图片
     * @throws IOException 如果无法读/打开图片，则引发异常。异常由方法调用方处理
     */
    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws PackageManager.NameNotFoundException, IOException;

}
