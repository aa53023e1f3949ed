/*
 * Returns the indicator position for a tab index. An index beyond either end of the list is
 * extrapolated by shifting the nearest edge entry horizontally in whole widths of that edge.
 */
package viewpager.indicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public abstract class PositionDataHelper {
    public static PositionData extrapolatePosition(List<PositionData> dataList, int index) {
        // The list must not be empty, since any out-of-range index reads its first or last entry.
        if (index >= 0 && index <= dataList.size() - 1) {
            return dataList.get(index);
        } else {
            PositionData result = new PositionData();
            if (index < 0) {
                // For example, index -2 shifts the first entry's left, right and content edges
                // left by two widths; top and bottom are copied.
                index = -index;
                PositionData edge = dataList.get(0);
                result.mLeft = edge.mLeft - edge.width() * index;
                result.mTop = edge.mTop;
                result.mRight = edge.mRight - edge.width() * index;
                result.mBottom = edge.mBottom;
                result.mContentLeft = edge.mContentLeft - edge.width() * index;
                result.mContentTop = edge.mContentTop;
                result.mContentRight = edge.mContentRight - edge.width() * index;
                result.mContentBottom = edge.mContentBottom;
            } else {
                // Steps past the last entry: with 3 entries, index 5 gives 3, so a last entry at
                // left 200 with width 100 yields left 500.
                index = index - dataList.size() + 1;
                PositionData edge = dataList.get(dataList.size() - 1);
                result.mLeft = edge.mLeft + edge.width() * index;
                result.mTop = edge.mTop;
                result.mRight = edge.mRight + edge.width() * index;
                result.mBottom = edge.mBottom;
                result.mContentLeft = edge.mContentLeft + edge.width() * index;
                result.mContentTop = edge.mContentTop;
                result.mContentRight = edge.mContentRight + index * edge.width();
                result.mContentBottom = edge.mContentBottom;
            }

            return result;
        }
    }
}
