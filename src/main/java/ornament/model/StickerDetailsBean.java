/*
 * Describes one sub-sticker inside a package (pkgId) with its static and dynamic file timestamps,
 * sticker type, name and a show flag. Nested constant groups name the file roles, file kinds, logo
 * kinds, image types and use states. The IntDef annotations ImageTypeTag and UseStateTag let lint
 * check that ints they mark come from the listed constants.
 */
package ornament.model;

import androidx.annotation.IntDef;

public class StickerDetailsBean {

    /**
     * stickerId	int	子贴纸id
     * stickerType	int
     * 0:静态  1:动态
     * dynamicTimestamp	String	动态文件链接时间戳
     * staticTimestamp	String	静态文件链接时间戳
     * pkgId	int	服饰id
     * stickerName	String	贴纸名称
     */

    private int stickerId;
    /**
     * Lint checks only the field; setStickerType takes an unmarked int, so any value can be stored
     * through it.
     */
    @ImageTypeTag
    private int stickerType;
    private String dynamicTimestamp;
    private String staticTimestamp;
    private int pkgId;
    private String stickerName;
    /**
     * false until setShow(true) is called.
     */
    private boolean isShow;

    /**
     * 文件类型 预览图 小图标
     */
    public static final class WdsType {
        /**
         * String keys naming the file role, preview or icon; this class itself does not read them.
         */
        public static final String PREVIEW = "preview";
        public static final String ICON = "icon";
    }

    /**
     * 文件类型 动态 静态
     */
    public static final class FileType {
        /**
         * String keys naming the file kind, matching the dynamicTimestamp and staticTimestamp
         * fields.
         */
        public static final String DYNAMIC = "dynamic";
        public static final String STATIC = "static";
    }

    /**
     * 类型
     */
    public static final class LogoType {
        /**
         * SAMPLE is 0 and LOGO is 1; no member of this class refers to these values.
         */
        public static final int SAMPLE = 0;
        public static final int LOGO = 1;
    }

    /**
     * Lets lint flag any value other than ImageType.TYPE_GIF (1) or TYPE_IMAGE (0) where the
     * annotation is applied.
     */
    @IntDef({ImageType.TYPE_GIF, ImageType.TYPE_IMAGE})
    public @interface ImageTypeTag {
    }

    public static class ImageType {
        /**
         * GIF is 1 and plain image is 0, matching the 0 static and 1 dynamic meaning in the field
         * notes above.
         */
        public static final int TYPE_GIF = 1, TYPE_IMAGE = 0;
    }

    public String getDynamicTimestamp() {
        return dynamicTimestamp;
    }

    public int getPkgId() {
        return pkgId;
    }

    public String getStaticTimestamp() {
        return staticTimestamp;
    }

    public int getStickerId() {
        return stickerId;
    }

    public String getStickerName() {
        return stickerName;
    }

    public int getStickerType() {
        return stickerType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDynamicTimestamp(String dynamicTimestamp) {
        this.dynamicTimestamp = dynamicTimestamp;
    }

    public void setPkgId(int pkgId) {
        this.pkgId = pkgId;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStaticTimestamp(String staticTimestamp) {
        this.staticTimestamp = staticTimestamp;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    /**
     * 使用状态
     */
    public static class UseState {

        /**
         * In use is 0 and every other state is negative; -1 is not among the listed states.
         */
        public static final int STATE_USING = 0;
        public static final int STATE_NO = -2;
        public static final int STATE_CANCELED = -3;
        public static final int STATE_PAYED_EXPIRED = -4;
    }

    /**
     * Limits marked ints to the four UseState values, 0, -2, -3 and -4, when lint runs.
     */
    @IntDef({UseState.STATE_USING, UseState.STATE_NO, UseState.STATE_CANCELED, UseState.STATE_PAYED_EXPIRED})
    public @interface UseStateTag {

    }


}
