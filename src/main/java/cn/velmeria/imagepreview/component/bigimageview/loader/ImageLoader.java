package cn.velmeria.imagepreview.component.bigimageview.loader;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

/**
 * 大图加载器接口
 *
 */

public interface ImageLoader {

    /**
     * 加载图片
     *
     * @param loadId   加载id
     * @param imageUri 图片Uri
     */
    void loadImage(int loadId, Uri imageUri, Callback callback);

    /**
     * 取消加载
     *
     * @param loadId 要取消的加载id
     */
    void cancel(int loadId);

    /**
     * 准备
     */
    void prefetch(Uri imageUri);

    void cancelAll();

    /**
     * 加载回调接口
     */
    @UiThread
    interface Callback {

        /**
         * 加载开始，主线程回调
         */
        void onStart();

        /**
         * 加载进度，主线程回调
         */
        void onProgress(int progress);

        /**
         * 加载完成，主线程回调
         */
        void onFinish();

        /**
         * 缓存命中，文件为命中的缓存，主线程回调
         *
         * @param imageFile 命中的缓存图片文件，非直接图片文件
         */
        void onCacheHit(int imageType, File imageFile);

        /**
         * 缓存没命中，文件为源文件缓存，主线程回调
         *
         * @param imageFile 源文件
         */
        void onCacheMiss(int imageType, File imageFile);

        /**
         * 加载成功，主线程回调
         *
         * @param image 加载成功的图片文件
         */
        void onSuccess(File image);

        /**
         * 加载失败，主线程回调
         */
        void onFail(Exception error);
    }
}
