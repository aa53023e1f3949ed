/*
 * Appends two cubic Bézier segments to a Path, running from start through an apex to end, with
 * flag choosing the side of the bulge. cubicTo continues from the path's current point, so that
 * point should already be at start. For a horizontal or vertical chord, the result approximates a
 * semicircle centered on the midpoint, with a radius of half the chord. For a slanted chord the
 * apex is still offset straight along y by that radius.
 */
package graphics.curve;

import android.graphics.Path;
import android.graphics.PointF;

public abstract class CurveDrawer {

    //
    // 画一条从start到end、经过中点偏移处的曲线
    //
    // flag来区分曲线弯曲的两个方向
    //
    public static void drawCurve(PointF start,//起始坐标
                                 PointF end,//终点坐标
                                 Path pWidthLine,//path
                                 boolean flag //flag来区分画线的两个方向
    ){
        float k = 0.55191505F;//用三次贝塞尔曲线近似圆弧的控制点系数

        PointF middle = new PointF(start.x + (end.x - start.x) / 2, start.y + (end.y - start.y) / 2);//中点坐标
        float len = (float) Math.sqrt(Math.pow(middle.x - start.x,2) + Math.pow(middle.y - start.y,2));
        // For start (0,0) and end (2,0), middle is (1,0), len is 1 and val is about 0.552.
        float val = len * k;//控制点距端点的长度

        // Going right to left makes this -1, which mirrors every offset so that the same flag
        // bulges to the same side relative to the direction of travel.
        int influence = end.x - start.x > 0 ? 1 : -1;
        // When x is equal, the direction cannot come from x. The offsets then move along x, and
        // the sign comes from the y direction; a start x that equals end x first gets -1 here and
        // is then overwritten.
        if(start.x == end.x){
            // 竖直方向：曲线向x方向弯曲
            influence = end.y - start.y > 0 ? 1 : -1;
            // For start (0,0), end (0,2) and flag true, the segments go through (1,1) and finish
            // at (0,2), bulging toward positive x; false bulges to (-1,1) instead.
            if(flag){
                pWidthLine.cubicTo(
                        start.x + val * influence,
                        start.y,
                        middle.x + len * influence,
                        middle.y - val * influence,
                        middle.x + len * influence,
                        middle.y);
                pWidthLine.cubicTo(
                        middle.x + len * influence,
                        middle.y + val * influence,
                        end.x + val * influence,
                        end.y,
                        end.x,
                        end.y);
            }else{
                pWidthLine.cubicTo(
                        start.x - val * influence,
                        start.y,
                        middle.x - len * influence,
                        middle.y - val * influence,
                        middle.x - len * influence,
                        middle.y);
                pWidthLine.cubicTo(
                        middle.x - len * influence,
                        middle.y + val * influence,
                        end.x - val * influence,
                        end.y,
                        end.x,
                        end.y);
            }
            // Returning here keeps the general branch below from appending a second pair of
            // segments.
            return;
        }
        // For start (0,0), end (2,0) and flag true, the first segment ends at the apex (1,-1) and
        // the second at (2,0), bulging toward negative y; the else branch mirrors this through
        // (1,1).
        if(flag){
            pWidthLine.cubicTo(
                    start.x,
                    start.y - val * influence,
                    middle.x - val * influence,
                    middle.y - len * influence,
                    middle.x,
                    middle.y - len * influence);
            pWidthLine.cubicTo(
                    middle.x + val * influence,
                    middle.y - len * influence,
                    end.x,
                    end.y - val * influence,
                    end.x,
                    end.y);
        }else{
            pWidthLine.cubicTo(
                    start.x,
                    start.y + val * influence,
                    middle.x - val * influence,
                    middle.y + len * influence,
                    middle.x,
                    middle.y + len * influence);
            pWidthLine.cubicTo(
                    middle.x + val * influence,
                    middle.y + len * influence,
                    end.x,
                    end.y + val * influence,
                    end.x,
                    end.y);
        }
    }

}
