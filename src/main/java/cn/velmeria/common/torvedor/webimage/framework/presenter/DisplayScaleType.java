package cn.velmeria.common.torvedor.webimage.framework.presenter;

/**
 * 图片缩放类型
 *
 */
public enum  DisplayScaleType{
    /**
     * 按比例铺满控件，左、右或上、下不一定能完全显示
     */
    FIT_XY,
    /**
     * 以ImageView的左上角为起始点对图片进行绘制，超出部分将被剪切
     */
    FIT_START,
    /**
     * 图片居中显示，超出部分将被剪切
     */
    FIT_CENTER,
    /**
     * 以ImageView的右下角为停止点对图片进行绘制，超出部分将被剪切
     */
    FIT_END,
    /**
     * 图片居中显示（不管图片尺寸与控件尺寸的大小比例关系）,超出部分将被剪切
     */
    CENTER,

    /**
     * 按照大的比例压缩图片，保持长宽比例，这时候要显示部分内容
     */
    CENTER_CROP,

    /**
     * 按照小的比例缩放图片，保持图片长宽比例，这时候可以完整显示图片
     */
    CENTER_INSIDE
}
