/*
 * Callback delivering loaded TradeInfo records together with a success flag.
 */
package shop.model;

import java.util.List;

public interface OnLoadTradesListener {
    void onCompleted(List<TradeInfo> list, boolean success);
}
