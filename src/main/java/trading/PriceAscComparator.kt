/*
 * Orders trade items by price from lowest to highest, nulls first.
 */
package trading

import trading.model.TransItem

class PriceAscComparator : Comparator<TransItem> {
    override fun compare(o1: TransItem, o2: TransItem): Int {
        return compareValues(o1.price, o2.price)
    }
}
