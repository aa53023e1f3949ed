/*
 * Carries one giver's weekly ranking record: user id, name, product id and an int send time, all
 * set by the constructor and replaceable through setters.
 */
package gift.model;

/**
 * 周风云榜送礼用户的信息
 *
 */
public class GiftWeekRankDetail {
	// userid
	private int mGiverId;
	// 用户名
	private String mGiveName;
	// 物品id
	private int mProductId;
	// 送礼的时间
	private int mReceiveDt;

	/**
	 * Parameters share the field names, so each assignment needs the this prefix to reach the
	 * field rather than the argument.
	 */
	public GiftWeekRankDetail(int mGiverId, String mGiveName, int mProductId,
			int mReceiveDt) {
		super();
		this.mGiverId = mGiverId;
		this.mGiveName = mGiveName;
		this.mProductId = mProductId;
		this.mReceiveDt = mReceiveDt;
	}

	public String getGiveName() {
		return mGiveName;
	}

	public int getGiverId() {
		return mGiverId;
	}

	public int getProductId() {
		return mProductId;
	}

	public int getReceiveDt() {
		return mReceiveDt;
	}

	public void setGiveName(String mGiveName) {
		this.mGiveName = mGiveName;
	}

	public void setGiverId(int mGiverId) {
		this.mGiverId = mGiverId;
	}

	public void setProductId(int mProductId) {
		this.mProductId = mProductId;
	}

	public void setReceiveDt(int mReceiveDt) {
		this.mReceiveDt = mReceiveDt;
	}

}
