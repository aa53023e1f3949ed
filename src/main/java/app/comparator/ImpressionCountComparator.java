/*
 * Orders impression models by count, largest first. The raw compare casts both arguments, so a
 * non-ImpressionModel element throws ClassCastException.
 */
package app.comparator;

import call.singlematch.model.ImpressionModel;

import java.util.Comparator;

/**
 *
 * 印象的统计信息比较器
 *
 */
public class ImpressionCountComparator implements Comparator {

    public int compareCount(ImpressionModel o1, ImpressionModel o2) {
        int c1 = o1.getCount();
        int c2 = o2.getCount();
        // Arguments are swapped for descending order: counts 3 and 7 return positive, so 7 sorts
        // first.
        return Integer.compare(c2, c1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareCount((ImpressionModel) o1, (ImpressionModel) o2);
    }
}
