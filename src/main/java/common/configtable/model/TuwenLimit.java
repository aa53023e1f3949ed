/*
 * Chat limit rule for one level: an interval, a power value and an optional title. getTitle
 * returns the configured title; when that is empty, it builds one from the rule with
 * getDefaultTitle, using the application context.
 */
package common.configtable.model;

import app.context.AppContext;

import android.content.Context;
import android.text.TextUtils;

import cn.velmeria.pengpeng.R;

import logging.Logger2;

public class TuwenLimit {
	private int mLevel;
	private int mInterval;
	private int mPower;
	private String mTitle;

	public TuwenLimit(int level, int interval, int power, String title) {
		mLevel = level;
		mInterval = interval;
		mPower = power;
		mTitle = title;
	}

	public String getDefaultTitle(Context context) {
		// Checks run in order, so a power of 1 wins over any interval value.
		if (getPower() == 1) {
			return context
					.getString(R.string.vst_string_chat_room_daodao_limit_only_speaker);
		}
		if (getInterval() == 65535) {
			return context
					.getString(R.string.vst_string_chat_room_daodao_disable_daodao);
		}
		if (getInterval() == 0) {
			return context
					.getString(R.string.chat_room_daodao_time_limit_cancel);
		}

		// Intervals below 60, negatives included, are shown as seconds only.
		if (getInterval() < 60) {
			return context.getString(
					R.string.chat_room_daodao_time_limit_second,
					getInterval());
		}

		String minuteString = context
				.getString(R.string.chat_room_daodao_time_limit_minute,
						getInterval() / 60);
		// Example: 125 gives the minute string for 2 followed by the second string for 5, while
		// 120 gives only the minute string for 2.
		int second = getInterval() % 60;
		if (second != 0) {
			minuteString += context.getString(
					R.string.chat_room_daodao_time_limit_second,
					(getInterval() % 60));
		}

		return minuteString;
	}

	public int getInterval() {
		return mInterval;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getPower() {
		return mPower;
	}

	public String getTitle() {
		String title = mTitle;
		// A null or empty title both fall back to the generated one.
		if (TextUtils.isEmpty(title)) {
			title = getDefaultTitle(AppContext.getApplication());
		}
		if (getInterval() == 65535) {
			Logger2.info("TuwenLimitTable", "get disable daodao title is " + title);
		}
		return title;
	}
}
