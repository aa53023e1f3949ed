/*
 * Models a gift series read from JSON through Gson: id, name, the products in the series, a
 * duration, reward type and badge id, and a display name. Constructors fill only the id, or the
 * id, name and a product-info string; other fields come from deserialization or setters. Equality
 * and hash code use the series id alone, so two instances with one id match in collections
 * whatever their other fields hold.
 */
package gift.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeriesInfo {

	@SerializedName("series_id")
	private int mSeriesId;
	@SerializedName("series_name")
	private String mSeriesName;
	/**
	 * Lacks SerializedName, so the JSON key product_infos fills giftProducts instead; this string
	 * is set only by the three-argument constructor or its setter.
	 */
	private String mProductInfos;
	@SerializedName("product_infos")
	private List<GiftProduct> giftProducts;
	@SerializedName("duration")
	private int duration;
	@SerializedName("reward_type")
	private int rewardType;
	@SerializedName("reward_badge_id")
	private int rewardBadgeId;
	@SerializedName("show_name")
	private String showName;

	public SeriesInfo(int id) {
		super();
		mSeriesId = id;
	}

	public SeriesInfo(int seriesId, String seriesName, String productInfos) {
		super();
		mSeriesId = seriesId;
		mSeriesName = seriesName;
		mProductInfos = productInfos;
	}

	public int getSeriesId() {
		return mSeriesId;
	}

	public String getSeriesName() {
		return mSeriesName;
	}

	public String getProductInfos() {
		return mProductInfos;
	}

	public void setSeriesId(int seriesId) {
		mSeriesId = seriesId;
	}

	public void setSeriesName(String seriesName) {
		mSeriesName = seriesName;
	}

	public void setProductInfos(String productInfos) {
		mProductInfos = productInfos;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public void setRewardBadgeId(int rewardBadgeId) {
		this.rewardBadgeId = rewardBadgeId;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public int getDuration() {
		return duration;
	}

	public int getRewardType() {
		return rewardType;
	}

	public int getRewardBadgeId() {
		return rewardBadgeId;
	}

	public String getShowName() {
		return showName;
	}

	public List<GiftProduct> getGiftProducts() {
		return giftProducts;
	}

	public void setGiftProducts(List<GiftProduct> giftProducts) {
		this.giftProducts = giftProducts;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SeriesInfo) {
			return ((SeriesInfo) o).getSeriesId() == mSeriesId;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return mSeriesId;
	}
}
