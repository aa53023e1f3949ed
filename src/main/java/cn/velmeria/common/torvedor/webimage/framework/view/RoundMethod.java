package cn.velmeria.common.torvedor.webimage.framework.view;

/**
 * 圆形图片控件绘制圆角使用的方法
 *
 */
public enum RoundMethod {

    /**
     * 通过画4个扇形使一个矩形的四个角变成圆角，实现圆角
     */
    OVERLAY_COLOR,

    /**
     * 通过拉伸或挤压一张宽高相等图片的四边，使其边框变成圆角，实现圆角
     */
    BITMAP_ONLY
}
