package app.stroke;

/**
 * 定义抽象接口StrokeColor
 *
 * @see #setStrokeColor(int)
 */
public interface StrokeColorSetter {

    /**
     * 设置颜色
     *
     * @param strokeColor 笔画颜色
     */
    void setStrokeColor(int strokeColor);

}
