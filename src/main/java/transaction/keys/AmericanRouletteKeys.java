/*
 * Builds fixed transaction key strings for roulette requests, each made of a shared prefix plus an
 * operation name, so that a requester and its result handler match on the same key.
 */
package transaction.keys;

public final class AmericanRouletteKeys {
	public static final AmericanRouletteKeys instance = new AmericanRouletteKeys();

	/**
	 * For example, getStartKey returns "transaction_key_start_american_roulette".
	 */
	private static final String keyPrefix = "transaction_key_";

	private AmericanRouletteKeys() {
	}

	public static final String getResultListKey() {
		return keyPrefix + "get_american_roulette_result_list";
	}

	public static final String getUserRankKey() {
		return keyPrefix + "get_american_roulette_user_rank";
	}

	public static final String getConfigKey() {
		return keyPrefix + "query_american_roulette_cfg";
	}

	public static final String getRaiseKey() {
		return keyPrefix + "raise_american_roulette";
	}
	public static final String getStartKey() {
		return keyPrefix + "start_american_roulette";
	}
	public static final String getStopKey() {
		return keyPrefix + "stop_american_roulette";
	}

}
