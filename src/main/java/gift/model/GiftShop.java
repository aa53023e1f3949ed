/*
 * Describes a gift shop by id, name, validity flag and a max timestamp; equals and hashCode use
 * only the shop id, so shops sharing an id match in sets and map keys even when names or flags
 * differ.
 */
package gift.model;

public class GiftShop {
	private int mShopID;
	/**
	 * Stays empty when built through the id-only constructor.
	 */
	private String mShopName = "";
	private boolean mIsValid;
	private long maxTimestamp;

	public GiftShop(int id) {
		super();
		mShopID = id;
	}

	public GiftShop(int shopId, String shopName, boolean isValid) {
		super();
		mShopID = shopId;
		mShopName = shopName;
		mIsValid = isValid;
	}

	public String getShopName() {
		return mShopName;
	}

	public int getShopID() {
		return mShopID;
	}

	public boolean isValid() {
		return mIsValid;
	}

	public void setIsValid(boolean isValid) {
		mIsValid = isValid;
	}

	public void setMaxTimestamp(long maxTimestamp) {
		this.maxTimestamp = maxTimestamp;
	}

	public long getMaxTimestamp() {
		return maxTimestamp;
	}

	public void setShopName(String name) {
		mShopName = name;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof GiftShop) {
			return ((GiftShop) o).getShopID() == mShopID;
		}
		// Non-GiftShop arguments fall back to identity, so null gives false.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return mShopID;
	}
}
