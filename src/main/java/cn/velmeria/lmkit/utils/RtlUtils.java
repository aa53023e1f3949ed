/*
 * Adapts UI to text direction. The no-argument checks read the default Locale, while the View
 * overloads read the view's resolved layout direction. The remaining helpers use the locale check
 * to rotate a view, place a TextView's compound icon on the right in RTL and on the left
 * otherwise, and put a number before or inside a string resource.
 */
package cn.velmeria.lmkit.utils;

import app.context.AppContext;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public class RtlUtils {
    /**
     * Unicode directional controls: RTL is right-to-left embedding, LTR is left-to-right
     * embedding, and POP ends the most recent embedding.
     */
    public final static String RTL = "\u202B";
    public final static String LTR = "\u202A";
    public final static String POP = "\u202C";

    /**
     * 是否是RTL布局
     */
    public static boolean isRTL() {
        // Follows Locale.getDefault(), so the result can differ from a view whose layout direction
        // is set explicitly.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 是否是LTR布局
     */
    public static boolean isLTR() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isRTL(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isLTR(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * 根据布局方向进行旋转适配
     */
    public static void fitLocaleByRotation(View view) {
        // Any locale that is not LTR gets a 180-degree rotation, which turns a horizontal arrow to
        // point the other way.
        view.setRotation(isLTR() ? 0 : 180);
    }

    /**
     * 控件图标适配
     */
    public static void rtlIconChange(TextView textView, @DrawableRes int resId) {
        if (isRTL()) {
            // In RTL the icon goes in the right slot, otherwise in the left. Passing 0 leaves the
            // other three slots empty.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    public static void rtlIconChange(TextView textView, Drawable drawable) {
        if (isRTL()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }


    /**
     * 如果是rtl,文字标题位置互换适配,format:rtl:{00:00,xx},ltr:{xx,00:00}
     */
    public static String rtlTimeChange(long num, @StringRes int resId) {
        // In RTL the resource must contain a format specifier for the long, such as %d, so the
        // string decides where the number goes. In LTR the number is simply prefixed: 5 with "s"
        // gives "5s".
        return isRTL() ?
                String.format(Locale.getDefault(), AppContext.getString2(resId), num)
                : num + AppContext.getString2(resId);
    }

    /**
     * 通过格式化字符串资源适配文字与数字的位置
     */
    public static String rtlTimeChangeString(long num, @StringRes int resId) {
        // The number is passed as text, and its position within each language's format resource
        // sets the order.
        return AppContext.getFormattedString(resId, String.valueOf(num));
    }
}
