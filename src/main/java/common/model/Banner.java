/*
 * Advertising banner model that fromJsonObj fills from a JSON object and that setters can
 * otherwise fill; most of those setters return this so calls can be chained. Equality rests on the
 * two picture strings alone: banners match when their small pictures are equal or their big
 * pictures are equal. The other fields (id, text, link, time window, state, weight, token and the
 * limit values) have no part in equality and are only read back through getters and toString.
 */
package common.model;

import java.util.Objects;

import org.json.JSONObject;

public class Banner {

	private int mAdvId;
	private String mAdvContent;
	private String mBigAdvPicture;
	private String mAdvPicture;
	private String mAdvUrl;
	private long mBeginDT;
	private long mEndDT;
	private long mInsertDT;
	private int mAdvState;
	private int mWeights;
	private int mToken;
	private int isLimit;
    private long onlineGradeLimit;
    private long wealthValueLimit;

	/**
	 * Each key is read with an opt method, so a missing key gives 0 or an empty string instead of
	 * throwing. The three timestamps are read with optInt and then widened to long by their
	 * setters.
	 */
	public static Banner fromJsonObj(JSONObject jObj) {
		Banner adv = new Banner();
		adv.setAdvId(jObj.optInt("adv_id"));
		adv.setAdvContent(jObj.optString("adv_content"));
		adv.setAdvPicture(jObj.optString("adv_picture"));
		adv.setBigAdvPicture(jObj.optString("big_adv_picture"));
		adv.setAdvUrl(jObj.optString("adv_url"));

		adv.setBeginDT(jObj.optInt("begin_timestamp"));
		adv.setEndDT(jObj.optInt("end_timestamp"));
		adv.setInsertDT(jObj.optInt("insert_timestamp"));
		adv.setAdvState(jObj.optInt("adv_state"));
		adv.setWeights(jObj.optInt("weights"));
		adv.setToken(jObj.optInt("token"));
		// is_limit is stored as a raw int and read back through isLimit(), which returns that int.
		adv.setLimit(jObj.optInt("is_limit"));
		adv.setOnlineGradeLimit(jObj.optLong("online_grade_limit"));
		adv.setWealthValueLimit(jObj.optLong("wealth_value_limit"));
		return adv;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Banner)) return false;
		Banner banner = (Banner) o;
		// Objects.equals counts two nulls as equal, so two banners whose small pictures are both
		// null compare equal whatever their big pictures hold.
		return Objects.equals(mAdvPicture, banner.mAdvPicture) || Objects.equals(mBigAdvPicture, banner.mBigAdvPicture);
	}

	/**
	 * Equality may rest on either picture alone, so no field can take part in the hash.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	public String getAdvContent() {
		return mAdvContent;
	}

	public int getAdvId() {
		return mAdvId;
	}

	public String getAdvPicture() {
		return mAdvPicture;
	}

	public int getAdvState() {
		return mAdvState;
	}

	public String getAdvUrl() {
		return mAdvUrl;
	}

	public long getBeginDT() {
		return mBeginDT;
	}

	public String getBigAdvPicture() {
		return mBigAdvPicture;
	}

	public long getEndDT() {
		return mEndDT;
	}

	public long getInsertDT() {
		return mInsertDT;
	}

    public long getOnlineGradeLimit() {
        return onlineGradeLimit;
    }

    public int getToken() {
		return mToken;
	}
    public long getWealthValueLimit() {
        return wealthValueLimit;
    }

	public int getWeights() {
		return mWeights;
	}

	public int isLimit() {
		return isLimit;
	}

	public Banner setAdvContent(String advContent) {
		mAdvContent = advContent;
		return this;
	}

	public Banner setAdvId(int advId) {
		mAdvId = advId;
		return this;
	}

	public Banner setAdvPicture(String advPicture) {
		mAdvPicture = advPicture;
		return this;
	}

	public Banner setAdvState(int advState) {
		mAdvState = advState;
		return this;
	}

	public Banner setAdvUrl(String advUrl) {
		mAdvUrl = advUrl;
		return this;
	}

	public Banner setBeginDT(long beginDT) {
		mBeginDT = beginDT;
		return this;
	}

	/**
	 * Unlike most setters here, this one, setLimit and the two limit setters return void, so they
	 * cannot sit inside a chain.
	 */
	public void setBigAdvPicture(String bigAdvPicture) {
		mBigAdvPicture = bigAdvPicture;
	}

	public Banner setEndDT(long endDT) {
		mEndDT = endDT;
		return this;
	}

	public Banner setInsertDT(long insertDT) {
		mInsertDT = insertDT;
		return this;
	}

	public void setLimit(int limit) {
		isLimit = limit;
	}

    public void setOnlineGradeLimit(long onlineGradeLimit) {
        this.onlineGradeLimit = onlineGradeLimit;
    }

    public Banner setToken(int token) {
		mToken = token;
		return this;
	}

    public void setWealthValueLimit(long wealthValueLimit) {
        this.wealthValueLimit = wealthValueLimit;
    }

	public Banner setWeights(int weights) {
		mWeights = weights;
		return this;
	}

	/**
	 * Lists every field in declaration order, for logging.
	 */
	@Override
	public String toString() {
		return "Banner{" +
				"mAdvId=" + mAdvId +
				", mAdvContent='" + mAdvContent + '\'' +
				", mBigAdvPicture='" + mBigAdvPicture + '\'' +
				", mAdvPicture='" + mAdvPicture + '\'' +
				", mAdvUrl='" + mAdvUrl + '\'' +
				", mBeginDT=" + mBeginDT +
				", mEndDT=" + mEndDT +
				", mInsertDT=" + mInsertDT +
				", mAdvState=" + mAdvState +
				", mWeights=" + mWeights +
				", mToken=" + mToken +
				", isLimit=" + isLimit +
				", onlineGradeLimit=" + onlineGradeLimit +
				", wealthValueLimit=" + wealthValueLimit +
				'}';
	}
}
