/*
 * Splash-screen record parsed directly from a JSON object; isNormal tells whether parsing
 * finished. The four keys read with getString must be present, while the rest use opt methods and
 * fall back to 0. isServerShowTime tests on_show_time.
 */
package common.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏信息模型
 */
public class SplashInfo {

	public String startTime;
	public String endTime;
	public long startTimestamp;
	public long endTimestamp;
	public int onShowTime;
	public String fileName;
	public String url;
	public boolean isNormal;
	public int isLimit;
	public long onlineGradeLimit;
	public long wealthValueLimit;

	public SplashInfo(JSONObject json) {
		// getString throws JSONException for a missing key, which skips every later assignment.
		// Example: without file_name, both times and both timestamps are set, but fileName and url
		// stay null, the limits and onShowTime stay 0, and isNormal becomes false.
		try {
			startTime = json.getString("start_time");
			endTime = json.getString("end_time");
			startTimestamp = json.optLong("start_timestamp");
			endTimestamp = json.optLong("end_timestamp");
			fileName = json.getString("file_name");
			url = json.getString("url");
			isLimit = json.optInt("is_limit");
			onlineGradeLimit = json.optLong("online_grade_limit");
			wealthValueLimit = json.optLong("wealth_value_limit");
			onShowTime = json.optInt("on_show_time");
			isNormal = true;
		} catch (JSONException e) {
			e.printStackTrace();
			isNormal = false;
		}
	}

	/**
	 * True only for exactly 1; a missing on_show_time reads as 0 and gives false.
	 */
	public boolean isServerShowTime() {
		return onShowTime == 1;
	}

	/**
	 * onShowTime is not part of this text.
	 */
	@Override
	public String toString() {
		return "SplashInfo{" +
				"startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", startTimestamp=" + startTimestamp +
				", endTimestamp=" + endTimestamp +
				", fileName='" + fileName + '\'' +
				", url='" + url + '\'' +
				", isLimit=" + isLimit +
				", onlineGradeLimit=" + onlineGradeLimit +
				", wealthValueLimit=" + wealthValueLimit +
				", isNormal=" + isNormal +
				'}';
	}
}
