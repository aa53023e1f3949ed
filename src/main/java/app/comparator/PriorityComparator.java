/*
 * Orders single-match impression configs by priority, highest first. The raw compare casts both
 * arguments to SingleMatchImpressionsModel, so other types throw ClassCastException.
 */
package app.comparator;

import common.configtable.model.SingleMatchImpressionsModel;

import java.util.Comparator;

/**
 * 优先级的比较器
 *
 */
public class PriorityComparator implements Comparator {
    public int comparePriority(SingleMatchImpressionsModel o1, SingleMatchImpressionsModel o2) {
        int p1 = o1.getPriority();
        int p2 = o2.getPriority();
        // Reversed arguments give descending order: priorities 1 and 5 return positive, placing 5
        // before 1.
        return Integer.compare(p2, p1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePriority((SingleMatchImpressionsModel) o1, (SingleMatchImpressionsModel) o2);
    }
}
