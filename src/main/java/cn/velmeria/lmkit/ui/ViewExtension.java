/*
 * Static wrappers that set a view's background or an ImageView's image and catch OutOfMemoryError
 * so a failed load does not crash the app. Each method calls the platform setter once; if that
 * error is thrown, it calls the same setter again with null or resource id 0 to clear the target,
 * then prints the stack trace. The error is not rethrown, so callers cannot tell that the image or
 * background was not shown.
 */
package cn.velmeria.lmkit.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 避免OOM时崩溃的问题
 */
public class ViewExtension {

    public static void setBackground(View view, Drawable drawable) {
        try {
            view.setBackground(drawable);
        } catch (OutOfMemoryError e) {
            // 输或可做一些提示工作，这里不处理
            view.setBackground(null);
            e.printStackTrace();
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        try {
            view.setBackgroundDrawable(drawable);
        } catch (OutOfMemoryError e) {
            // 输或可做一些提示工作，这里不处理
            view.setBackgroundDrawable(null);
            e.printStackTrace();
        }
    }

    /**
     * The fallback passes resource id 0, which the View treats as removing the background.
     */
    public static void setBackgroundResource(View view, int res) {
        try {
            view.setBackgroundResource(res);
        } catch (OutOfMemoryError e) {
            // 输或可做一些提示工作，这里不处理
            view.setBackgroundResource(0);
            e.printStackTrace();
        }
    }

    /**
     * The fallback passes a null bitmap, which leaves the ImageView with no image.
     */
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        try {
            imageView.setImageBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            // 输或可做一些提示工作，这里不处理
            imageView.setImageBitmap(null);
            e.printStackTrace();
        }
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        try {
            imageView.setImageDrawable(drawable);
        } catch (OutOfMemoryError e) {
            // 输或可做一些提示工作，这里不处理
            imageView.setImageDrawable(null);
            e.printStackTrace();
        }
    }

    /**
     * The fallback passes resource id 0, which leaves the ImageView with no image.
     */
    public static void setImageResource(ImageView imageView, int resId) {
        try {
            imageView.setImageResource(resId);
        } catch (OutOfMemoryError e) {
            // 输或可做一些提示工作，这里不处理
            imageView.setImageResource(0);
            e.printStackTrace();
        }
    }
}
