/*
 * Orders trade items by price from highest to lowest, nulls last.
 */
package trading

import trading.model.TransItem

class PriceDescComparator : Comparator<TransItem> {
    override fun compare(o1: TransItem, o2: TransItem): Int {
        return compareValues(o2.price, o1.price)
    }
}
