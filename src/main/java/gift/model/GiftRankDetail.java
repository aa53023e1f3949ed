/*
 * Holds one giver's entry in a gift ranking: the giver id, coins spent, reward point and charm
 * values, and the gifts given, each stored as a product id and amount.
 */
package gift.model;

import java.util.ArrayList;
import java.util.List;

public class GiftRankDetail {

	/**
	 * Never reassigned, so getGiftList always returns the same list and callers see later addGift
	 * or setGiftList changes.
	 */
	private List<Gift> mGiftList = new ArrayList<Gift>();
	private int mGiverId;
	private int mCostCoin;
	private int mRewardPoint; // 送礼物奖励的积分
	private int mRewardCharm; // 送礼物奖励的SSID所属人魅力值

	public GiftRankDetail() {

	}

	public GiftRankDetail(int giverId, int costCoin) {
		super();
		mGiverId = giverId;
		mCostCoin = costCoin;
	}

	public List<Gift> getGiftList() {
		return mGiftList;
	}

	public void addGift(int productId, int amount) {
		mGiftList.add(new Gift(productId, amount));
	}

	public int getGiverId() {
		return mGiverId;
	}

	public void setGiverId(int giverId) {
		mGiverId = giverId;
	}

	public int getCostCoin() {
		return mCostCoin;
	}

	public void setCostCoin(int costCoin) {
		mCostCoin = costCoin;
	}

	public int getRewardPoint() {
		return mRewardPoint;
	}

	public void setRewardPoint(int rewardPoint) {
		mRewardPoint = rewardPoint;
	}

	public int getRewardCharm() {
		return mRewardCharm;
	}

	public void setRewardCharm(int rewardCharm) {
		mRewardCharm = rewardCharm;
	}

	/**
	 * Copies entries into the existing list instead of adopting the argument; a null argument
	 * throws after the list is already cleared.
	 */
	public void setGiftList(List<Gift> list) {
		mGiftList.clear();
		mGiftList.addAll(list);
	}

}
