/*
 * Reads screen-cutout facts from sources outside the public API: a global and a secure system
 * setting, a framework dimension resource, a vendor system property read by reflection on
 * android.os.SystemProperties, and a vendor helper class loaded by name. Each static method stands
 * alone and shares no state. When a source is missing, the method falls back to 0, false or {0,
 * 0}.
 */
package device.notch;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 获取刘海屏信息(适配华为,小米)
 */
public abstract class NotchUtils {

    //读取系统设置 force_black 是否为1
    public static boolean isForceBlack(Context context) {
        // The setting reads as 0 when it has never been written, so an unset key gives false, and
        // so does any value other than 1.
        return Settings.Global.getInt(context.getContentResolver(),
            "force_black", 0) == 1;
    }

    //获取刘海显示状态
    public static int getNotchStatus(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
            "display_notch_status", 0);
    }

    //获取刘海px值
    public static int getNotchHeight(Context context) {
        // getIdentifier returns 0 when no framework dimen of that name exists, which maps to a
        // height of 0; otherwise the dimension is converted to whole pixels for the current
        // density.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    //获取小米手机是否存在刘海
    public static boolean hasMiuiNotch(Context context) {

        try {
            // The class is hidden from the SDK, so it is loaded by name. getInt is static, so the
            // receiver passed to invoke is ignored, and the property reads as 0 when unset.
            Class SystemPropertiesClass = context.getClassLoader().loadClass("android.os.SystemProperties");

            Method getInt = SystemPropertiesClass.getMethod("getInt", String.class, int.class);
            return (int) getInt.invoke(SystemPropertiesClass, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing class or method, counts as no notch.
            return false;
        }
    }

    //获取华为手机的刘海尺寸，失败时返回{0, 0}
    public static int[] getNotchSize(Context context) {
        // Starts as {0, 0}, so a missing vendor class or method leaves that value as the answer.
        int[] result = new int[]{0, 0};
        try {
            Class SystemPropertiesClass = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = SystemPropertiesClass.getMethod("getNotchSize");
            result = (int[]) get.invoke(SystemPropertiesClass);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            // Returning from finally discards any throwable raised in the try, so the caller gets
            // whatever result held when control left it.
            return result;
        }
    }

    /**
     * 判断是否有刘海屏
     *
     * @param context 当前页面
     * @return true为有刘海   false为没有刘海
     */
    public static boolean hasNotchInScreen(Context context) {
        // Starts false, and the return in finally hands back this value whenever the reflective
        // call does not complete.
        boolean result = false;
        try {
            Class SystemPropertiesClass = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = SystemPropertiesClass.getMethod("hasNotchInScreen");
            result = (boolean) hasNotchInScreen.invoke(SystemPropertiesClass);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return result;
        }
    }


}
