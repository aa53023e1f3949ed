/*
 * Builds file names for noble-level seat decoration zips (small ripple, big ripple and big seat)
 * and checks whether the small-ripple and big-seat zips exist at the path ResourcePaths gives for
 * each name. getScreenSizeType returns a code meant for the screenSizeType argument of
 * rippleZipName, which picks the small or big ripple name.
 */
package chatroom.seatview.widget;

import app.context.AppContext;
import app.context.FileUtils;

import cn.velmeria.lmkit.device.ScreenHelper;

import java.io.File;

import app.anim2.ResourcePaths;

/**
 * 统一处理「麦位贵族装扮」相关的资源文件名与存在性判断（小麦/大麦光环 + 大麦座位动画）。
 */
public final class NobleSeatResources {

    /**
     * Single shared instance; the private constructor below blocks any other instance.
     */
    public static final NobleSeatResources instance = new NobleSeatResources();

    private NobleSeatResources() {
    }

    // ------------------------------------------------------------------
    // 常量
    // ------------------------------------------------------------------

    private static final String LOTTIE_DIR =
            "lottie" + File.separator + "noble" + File.separator;

    private static final String[] SMALL_RIPPLE_FILES = {
            "small_ripple_noble_level_3.json",
            "small_ripple_noble_level_4.json",
            "small_ripple_noble_level_5.json",
            "small_ripple_noble_level_6.json"
    };

    private static final String[] BIG_SEAT_FILES = {
            "big_seat_noble_level_4.json",
            "big_seat_noble_level_5.json",
            "big_seat_noble_level_6.json"
    };

    // ------------------------------------------------------------------
    // 文件名拼装
    // ------------------------------------------------------------------

    private String smallRippleZipName(int level) {
        return "small_ripple_noble_level_" + level + ".zip";
    }

    private String bigRippleZipName(int level) {
        return "big_ripple_noble_level_" + level + ".zip";
    }

    private String bigSeatZipName(int level) {
        return "big_seat_noble_level_" + level + ".zip";
    }

    /** 小麦光环 zip 文件是否存在 */
    public final boolean hasSmallRippleZip(int level) {
        return FileUtils.fileExists(ResourcePaths.getLottieNoblePath(smallRippleZipName(level)));
    }

    /** 指定光环 zip 的文件名：0=小光环，1=大光环，其它返回空串 */
    public final String rippleZipName(int level, int screenSizeType) {
        // Example: level 5 with type 1 gives "big_ripple_noble_level_5.zip"; any type other than 0
        // or 1 yields an empty string.
        switch (screenSizeType) {
            case 0:
                return smallRippleZipName(level);
            case 1:
                return bigRippleZipName(level);
            default:
                return "";
        }
    }

    /**
     * 本级缺失则递减到下一个等级，直到找到存在的文件。
     */
    public final String findBigSeatLevel(int currentLevel) {
        // Example: starting at 6 when only level 4 exists checks 6, then 5, then 4, and returns
        // "big_seat_noble_level_4.zip". The existence check runs before the negative test, so a
        // level -1 file is also looked for before the method gives up with an empty string.
        if (hasBigSeatZip(currentLevel)) {
            return bigSeatZipName(currentLevel);
        }
        // 等级小于 0 时结束递归
        return currentLevel < 0 ? "" : findBigSeatLevel(currentLevel - 1);
    }

    /** 屏幕尺寸分类：0=小屏，1=非小屏 */
    public final int getScreenSizeType() {
        if (!ScreenHelper.isSmallScreen(AppContext.getApplication())) {
            return 1;
        }
        return 0;
    }

    private boolean hasBigSeatZip(int level) {
        return FileUtils.fileExists(ResourcePaths.getLottieNoblePath(bigSeatZipName(level)));
    }

}
