/*
 * Builds the fixed set of bet areas for a double-zero roulette table laid out in a 906 by 1812
 * coordinate space. Each area pairs a label, a bet made of a type and a value, a bounding
 * rectangle in that space, and one of two item layouts. Number cells use the width layout, and the
 * side strips use the height layout. createBetAreas returns a fresh array on every call. The
 * static getters expose the table size, a row height and the small integer markers.
 */
package app.roulette;

import android.graphics.Rect;

import chatroom.americanroulette.model.RouletteRaise;

import cn.velmeria.pengpeng.R;

/**
 * 轮盘桌面布局.
 */
public final class RouletteDeskLayout {
    // 传给桌面格子的位置标记
    private static final int zero = 0;
    // 桌面所有常量
    public static final RouletteDeskLayout INSTANCE = new RouletteDeskLayout();
    // 桌面全量区域
    private static final Rect tableRect = new Rect(0, 0, 906, 1812);
    // 桌面数字布局
    private static final int deskWidthLayout = R.layout.item_roulette_raise_desk_width;
    // 桌面大中小单双布局
    private static final int deskHeightLayout = R.layout.item_roulette_raise_desk_height;
    /**
     * Unlike the integer pixel coordinates in the rectangles, this is a float, and this class
     * hands it out only through getRowHeight.
     */
    private static final float rowHeight = 70;
    /**
     * The constants one through four are the optional last constructor argument in createBetAreas,
     * which passes it to only six items. The field zero is never passed there.
     */
    private static final int one = 1;
    private static final int two = 2;
    private static final int three = 3;
    private static final int four = 4;

    /**
     * The constructor is private, so only INSTANCE and the static members reach this class.
     */
    private RouletteDeskLayout() {

    }

    /**
     * A new array of 50 items is built on each call, in this order: 0, 00, 1 to 36, three row
     * bets, three column bets, then small, big, even, odd, red and black. Number n therefore sits
     * at index n + 1.
     */
    public static final RouletteRaiseDeskItem[] createBetAreas() {
        // This local named zero shadows the static field zero for the rest of the method. Zero and
        // 00 split the top band, y 3 to 132, into two halves 288 wide.
        RouletteRaiseDeskItem zero = new RouletteRaiseDeskItem("数字" + 0, new RouletteRaise(RouletteRaise.TYPE_NUM, 0), new Rect(327, 3, 615, 132), deskWidthLayout, one);
        // The double-zero cell is a number bet with value 37, which keeps it apart from 0 and from
        // 1 to 36.
        RouletteRaiseDeskItem zeroAndTwoSeven = new RouletteRaiseDeskItem("数字00", new RouletteRaise(RouletteRaise.TYPE_NUM, 37), new Rect(615, 3, 903, 132), deskWidthLayout, two);
        // Number cells form a grid three cells wide. Number n lies in row (n - 1) / 3 and column
        // (n - 1) % 3. Columns start at x 327, 518 and 711, and rows of about 129 start at y 132.
        // For n = 14, row 4 gives y 648 to 777 and column 1 gives x 518 to 711, which matches
        // num14.
        RouletteRaiseDeskItem num1 = new RouletteRaiseDeskItem("数字" + 1, new RouletteRaise(RouletteRaise.TYPE_NUM, 1), new Rect(327, 132, 518, 261), deskWidthLayout);
        RouletteRaiseDeskItem num2 = new RouletteRaiseDeskItem("数字" + 2, new RouletteRaise(RouletteRaise.TYPE_NUM, 2), new Rect(518, 132, 711, 261), deskWidthLayout);
        RouletteRaiseDeskItem num3 = new RouletteRaiseDeskItem("数字" + 3, new RouletteRaise(RouletteRaise.TYPE_NUM, 3), new Rect(711, 132, 903, 261), deskWidthLayout);
        RouletteRaiseDeskItem num4 = new RouletteRaiseDeskItem("数字" + 4, new RouletteRaise(RouletteRaise.TYPE_NUM, 4), new Rect(327, 261, 518, 390), deskWidthLayout);
        RouletteRaiseDeskItem num5 = new RouletteRaiseDeskItem("数字" + 5, new RouletteRaise(RouletteRaise.TYPE_NUM, 5), new Rect(518, 261, 711, 390), deskWidthLayout);
        RouletteRaiseDeskItem num6 = new RouletteRaiseDeskItem("数字" + 6, new RouletteRaise(RouletteRaise.TYPE_NUM, 6), new Rect(711, 261, 903, 390), deskWidthLayout);
        RouletteRaiseDeskItem num7 = new RouletteRaiseDeskItem("数字" + 7, new RouletteRaise(RouletteRaise.TYPE_NUM, 7), new Rect(327, 390, 518, 518), deskWidthLayout);
        RouletteRaiseDeskItem num8 = new RouletteRaiseDeskItem("数字" + 8, new RouletteRaise(RouletteRaise.TYPE_NUM, 8), new Rect(518, 390, 711, 518), deskWidthLayout);
        RouletteRaiseDeskItem num9 = new RouletteRaiseDeskItem("数字" + 9, new RouletteRaise(RouletteRaise.TYPE_NUM, 9), new Rect(711, 390, 903, 518), deskWidthLayout);
        RouletteRaiseDeskItem num10 = new RouletteRaiseDeskItem("数字" + 10, new RouletteRaise(RouletteRaise.TYPE_NUM, 10), new Rect(327, 518, 518, 648), deskWidthLayout);
        RouletteRaiseDeskItem num11 = new RouletteRaiseDeskItem("数字" + 11, new RouletteRaise(RouletteRaise.TYPE_NUM, 11), new Rect(518, 518, 711, 648), deskWidthLayout);
        RouletteRaiseDeskItem num12 = new RouletteRaiseDeskItem("数字" + 12, new RouletteRaise(RouletteRaise.TYPE_NUM, 12), new Rect(711, 518, 903, 648), deskWidthLayout);
        RouletteRaiseDeskItem num13 = new RouletteRaiseDeskItem("数字" + 13, new RouletteRaise(RouletteRaise.TYPE_NUM, 13), new Rect(327, 648, 518, 777), deskWidthLayout);
        RouletteRaiseDeskItem num14 = new RouletteRaiseDeskItem("数字" + 14, new RouletteRaise(RouletteRaise.TYPE_NUM, 14), new Rect(518, 648, 711, 777), deskWidthLayout);
        RouletteRaiseDeskItem num15 = new RouletteRaiseDeskItem("数字" + 15, new RouletteRaise(RouletteRaise.TYPE_NUM, 15), new Rect(711, 648, 903, 777), deskWidthLayout);
        RouletteRaiseDeskItem num16 = new RouletteRaiseDeskItem("数字" + 16, new RouletteRaise(RouletteRaise.TYPE_NUM, 16), new Rect(327, 777, 518, 906), deskWidthLayout);
        RouletteRaiseDeskItem num17 = new RouletteRaiseDeskItem("数字" + 17, new RouletteRaise(RouletteRaise.TYPE_NUM, 17), new Rect(518, 777, 711, 906), deskWidthLayout);
        RouletteRaiseDeskItem num18 = new RouletteRaiseDeskItem("数字" + 18, new RouletteRaise(RouletteRaise.TYPE_NUM, 18), new Rect(711, 777, 903, 906), deskWidthLayout);
        RouletteRaiseDeskItem num19 = new RouletteRaiseDeskItem("数字" + 19, new RouletteRaise(RouletteRaise.TYPE_NUM, 19), new Rect(327, 906, 518, 1034), deskWidthLayout);
        RouletteRaiseDeskItem num20 = new RouletteRaiseDeskItem("数字" + 20, new RouletteRaise(RouletteRaise.TYPE_NUM, 20), new Rect(518, 906, 711, 1034), deskWidthLayout);
        RouletteRaiseDeskItem num21 = new RouletteRaiseDeskItem("数字" + 21, new RouletteRaise(RouletteRaise.TYPE_NUM, 21), new Rect(711, 906, 903, 1034), deskWidthLayout);
        RouletteRaiseDeskItem num22 = new RouletteRaiseDeskItem("数字" + 22, new RouletteRaise(RouletteRaise.TYPE_NUM, 22), new Rect(327, 1034, 518, 1164), deskWidthLayout);
        RouletteRaiseDeskItem num23 = new RouletteRaiseDeskItem("数字" + 23, new RouletteRaise(RouletteRaise.TYPE_NUM, 23), new Rect(518, 1034, 711, 1164), deskWidthLayout);
        RouletteRaiseDeskItem num24 = new RouletteRaiseDeskItem("数字" + 24, new RouletteRaise(RouletteRaise.TYPE_NUM, 24), new Rect(711, 1034, 903, 1164), deskWidthLayout);
        RouletteRaiseDeskItem num25 = new RouletteRaiseDeskItem("数字" + 25, new RouletteRaise(RouletteRaise.TYPE_NUM, 25), new Rect(327, 1164, 518, 1293), deskWidthLayout);
        RouletteRaiseDeskItem num26 = new RouletteRaiseDeskItem("数字" + 26, new RouletteRaise(RouletteRaise.TYPE_NUM, 26), new Rect(518, 1164, 711, 1293), deskWidthLayout);
        RouletteRaiseDeskItem num27 = new RouletteRaiseDeskItem("数字" + 27, new RouletteRaise(RouletteRaise.TYPE_NUM, 27), new Rect(711, 1164, 903, 1293), deskWidthLayout);
        RouletteRaiseDeskItem num28 = new RouletteRaiseDeskItem("数字" + 28, new RouletteRaise(RouletteRaise.TYPE_NUM, 28), new Rect(327, 1293, 518, 1422), deskWidthLayout);
        RouletteRaiseDeskItem num29 = new RouletteRaiseDeskItem("数字" + 29, new RouletteRaise(RouletteRaise.TYPE_NUM, 29), new Rect(518, 1293, 711, 1422), deskWidthLayout);
        RouletteRaiseDeskItem num30 = new RouletteRaiseDeskItem("数字" + 30, new RouletteRaise(RouletteRaise.TYPE_NUM, 30), new Rect(711, 1293, 903, 1422), deskWidthLayout);
        RouletteRaiseDeskItem num31 = new RouletteRaiseDeskItem("数字" + 31, new RouletteRaise(RouletteRaise.TYPE_NUM, 31), new Rect(327, 1422, 518, 1551), deskWidthLayout);
        RouletteRaiseDeskItem num32 = new RouletteRaiseDeskItem("数字" + 32, new RouletteRaise(RouletteRaise.TYPE_NUM, 32), new Rect(518, 1422, 711, 1551), deskWidthLayout);
        RouletteRaiseDeskItem num33 = new RouletteRaiseDeskItem("数字" + 33, new RouletteRaise(RouletteRaise.TYPE_NUM, 33), new Rect(711, 1422, 903, 1551), deskWidthLayout);
        RouletteRaiseDeskItem num34 = new RouletteRaiseDeskItem("数字" + 34, new RouletteRaise(RouletteRaise.TYPE_NUM, 34), new Rect(327, 1551, 518, 1680), deskWidthLayout);
        RouletteRaiseDeskItem num35 = new RouletteRaiseDeskItem("数字" + 35, new RouletteRaise(RouletteRaise.TYPE_NUM, 35), new Rect(518, 1551, 711, 1680), deskWidthLayout);
        RouletteRaiseDeskItem num36 = new RouletteRaiseDeskItem("数字" + 36, new RouletteRaise(RouletteRaise.TYPE_NUM, 36), new Rect(711, 1551, 903, 1680), deskWidthLayout);
        // Each row bet is a vertical strip from x 165 to 327 spanning four grid rows. row1, at y
        // 132 to 648, lies beside the cells of 1 to 12, row2 beside 13 to 24, and row3 beside 25
        // to 36.
        RouletteRaiseDeskItem row1 = new RouletteRaiseDeskItem("行1(小中大：小)", new RouletteRaise(RouletteRaise.TYPE_ROW, 1), new Rect(165, 132, 327, 648), deskHeightLayout);
        RouletteRaiseDeskItem row2 = new RouletteRaiseDeskItem("行2(小中大：中)", new RouletteRaise(RouletteRaise.TYPE_ROW, 2), new Rect(165, 648, 327, 1164), deskHeightLayout);
        RouletteRaiseDeskItem row3 = new RouletteRaiseDeskItem("行3(小中大：大)", new RouletteRaise(RouletteRaise.TYPE_ROW, 3), new Rect(165, 1164, 327, 1680), deskHeightLayout);
        // Column bets sit under the grid at y 1680 to 1808, one per column. col1 spans x 327 to
        // 518, under the column holding 1, 4 and so on up to 34.
        RouletteRaiseDeskItem col1 = new RouletteRaiseDeskItem("列1", new RouletteRaise(RouletteRaise.TYPE_COL, 1), new Rect(327, 1680, 518, 1808), deskWidthLayout, three);
        RouletteRaiseDeskItem col2 = new RouletteRaiseDeskItem("列2", new RouletteRaise(RouletteRaise.TYPE_COL, 2), new Rect(518, 1680, 711, 1808), deskWidthLayout);
        RouletteRaiseDeskItem col3 = new RouletteRaiseDeskItem("列3", new RouletteRaise(RouletteRaise.TYPE_COL, 3), new Rect(711, 1680, 903, 1808), deskWidthLayout, four);
        // The outer strip, x 3 to 165, holds six areas, each 258 tall, which is two grid rows.
        // From top to bottom they are small, even, red, black, odd and big. small lies beside the
        // cells of 1 to 6, and big beside 31 to 36.
        RouletteRaiseDeskItem small = new RouletteRaiseDeskItem("小", new RouletteRaise(RouletteRaise.TYPE_SB, 1), new Rect(3, 132, 165, 390), deskHeightLayout, one);
        RouletteRaiseDeskItem big = new RouletteRaiseDeskItem("大", new RouletteRaise(RouletteRaise.TYPE_SB, 2), new Rect(3, 1422, 165, 1680), deskHeightLayout, three);
        // Even has bet value 2 and odd has 1, red 2 and black 1, small 1 and big 2. The value
        // order therefore does not follow the top-to-bottom order on screen.
        RouletteRaiseDeskItem ou = new RouletteRaiseDeskItem("偶", new RouletteRaise(RouletteRaise.TYPE_OE, 2), new Rect(3, 390, 165, 648), deskHeightLayout);
        RouletteRaiseDeskItem oj = new RouletteRaiseDeskItem("奇", new RouletteRaise(RouletteRaise.TYPE_OE, 1), new Rect(3, 1164, 165, 1422), deskHeightLayout);
        RouletteRaiseDeskItem red = new RouletteRaiseDeskItem("红", new RouletteRaise(RouletteRaise.TYPE_BR, 2), new Rect(3, 648, 165, 906), deskHeightLayout);
        RouletteRaiseDeskItem black = new RouletteRaiseDeskItem("黑", new RouletteRaise(RouletteRaise.TYPE_BR, 1), new Rect(3, 906, 165, 1164), deskHeightLayout);
        // Only zero, 00, col1, col3, small and big carry the extra marker argument. zero and small
        // get one, 00 gets two, col1 and big get three, and col3 gets four.
        return new RouletteRaiseDeskItem[]{
                zero, zeroAndTwoSeven, num1, num2, num3, num4, num5, num6,
                num7, num8, num9, num10, num11, num12, num13, num14, num15,
                num16, num17, num18, num19, num20, num21, num22, num23,
                num24, num25, num26, num27, num28, num29, num30, num31,
                num32, num33, num34, num35, num36, row1, row2, row3, col1,
                col2, col3, small, big, ou, oj, red, black
        };
    }

    /**
     * This returns the static field, which is 0, not the local item named zero inside
     * createBetAreas.
     */
    public static final int getZero() {
        return zero;
    }

    /**
     * The value 1 here is the marker that createBetAreas gives to the zero and small items.
     */
    public static final int getOne() {
        return one;
    }

    /**
     * The value 2 here is the marker that createBetAreas gives only to the 00 item.
     */
    public static final int getTwo() {
        return two;
    }

    /**
     * The value 3 here is the marker that createBetAreas gives to the col1 and big items.
     */
    public static final int getThree() {
        return three;
    }

    /**
     * The value 4 here is the marker that createBetAreas gives only to the col3 item.
     */
    public static final int getFour() {
        return four;
    }

    /**
     * This returns the single shared Rect instead of a copy, so any change made through it is seen
     * by every later caller. The table bounds, 906 by 1812, enclose every bet rectangle, which
     * stay 3 or more units inside the edges.
     */
    public static final Rect getTableRect() {
        return tableRect;
    }

    /**
     * The value is returned as the float 70, and no rectangle in this class is built from it.
     */
    public static final float getRowHeight() {
        return rowHeight;
    }
}
