/*
 * Callback set for trader item and extras events, each keyed by a trader id. The nested Factory's
 * create returns a new TradingNotifier on every call. factory is an implicitly static constant
 * holding the single Factory instance.
 */
package trading.callback;

import common.model.Extras;

import trading.model.TransItem;

public interface TradeItemCallback {
	void onItemClick(int traderID, TransItem item);
	
	void onItemLongClick(int traderID, TransItem item);
	
	void onExtrasChanged(int traderID, Extras extras);
	
	void onItemRemoved(int traderID, TransItem item);
	
	void onExtrasRemoved(int traderID, Extras extras);
	
	void onItemUpdated(int traderID, TransItem item);
	
	/**
	 * 创建实例工厂
	 */
	final class Factory {
		static final Factory instance = new Factory();
		
		private Factory() {
		}
		
		public final TradeItemCallback create() {
			return new TradingNotifier();
		}
	}
	
	// 单例实例
	Factory factory = Factory.instance;
}
