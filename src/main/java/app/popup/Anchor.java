/*
 * Names the edge or center line of a reference object that a position is measured from.
 */
package app.popup;

/**
 * 锚点。
 */
public enum Anchor {
    /**
     * 参照对象的四边
     */
    LEFT,TOP,RIGHT,BOTTOM,
    /**
     * 参照对象的内容区域的四边
     */
    CONTENT_LEFT,CONTENT_TOP,CONTENT_RIGHT,CONTENT_BOTTOM,
    /**
     * 参照对象中心线（X轴中点的Y轴向垂线）
     */
    CENTER_X,
    /**
     * 参照对象中轴线（Y轴中点的X轴平行线）
     */
    CENTER_Y,
    LEFT_EDGE_CENTER_X,TOP_EDGE_CENTER_Y,RIGHT_EDGE_CENTER_X,BOTTOM_EDGE_CENTER_Y
}
