package sorting;

import chatroom.expression.model.ExpressionModel;

import java.util.Comparator;

/**
 * Orders room expressions by weight, heaviest first; equal weights keep id order.
 */
public class ExpressionComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        ExpressionModel m1 = (ExpressionModel) o1;
        ExpressionModel m2 = (ExpressionModel) o2;
        if (m1.getWeight() != m2.getWeight()) {
            return Integer.compare(m2.getWeight(), m1.getWeight());
        }
        return Integer.compare(m1.getExpressionID(), m2.getExpressionID());
    }
}
