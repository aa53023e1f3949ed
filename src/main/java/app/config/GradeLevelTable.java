/*
 * Loads grade tiers from an XML config table and answers questions about a total measured in
 * minutes: which tier it falls in, which tier follows, how long until that next tier, and what
 * text or icon to show. bind clears the list and refills it from the parser. Every lookup scans
 * that list for the first tier whose hour range, scaled by 60, holds the given minute count.
 * Lookups and view helpers share the levels list and the minIconLevel threshold set while parsing,
 * so lookups find nothing until bind has run.
 */
package app.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.configtable.ListItemDescriptor;
import app.context.AppContext;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.GradeLevel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class GradeLevelTable extends ListItemDescriptor {
	/**
	 * GradeLevel rows in document order; lookups return the first row whose range matches, so
	 * where ranges overlap the earlier row wins.
	 */
	private List levels = new ArrayList<>();
	/**
	 * Level of the last row parsed with minLevelShowIcon="true"; while it is 0 or below,
	 * getLevelIcon uses 21 as the threshold instead.
	 */
	private int minIconLevel = 0;
	@Override
	public int getType() {
		return 2;
	}

	@Override
	public String getTableName() {
		return "grade-levels-new";
	}

	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	protected synchronized void bind(Object parser) {
		// Clearing first makes a rebind replace the tiers rather than append to them.
		levels.clear();
		parseLevels((XmlPullParser) parser);

	}

	private void parseLevels(XmlPullParser xpp) {
		try {
			// Reads events until any event named like the root tag, normally its closing tag; each
			// <level> start tag becomes one GradeLevel and other events are skipped. A malformed
			// number stops parsing at that row and keeps the rows already added.
			int event = xpp.next();
			for (;;) {
				if ("grade-levels-new".equalsIgnoreCase(xpp.getName())) {
					break;
				}

				if (event == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("level")) {
					String startIncludeStr = xpp.getAttributeValue(null, "startInclude");
					String endNotInclude = xpp.getAttributeValue(null, "endNotInclude");

					String levelStr = xpp.getAttributeValue(null, "level");
					String coinsStr = xpp.getAttributeValue(null, "coins");

					String title = xpp.getAttributeValue(null, "title");
					String iconName = xpp.getAttributeValue(null, "iconName");
					String minLevelShowIcon = xpp.getAttributeValue(null, "minLevelShowIcon");

					// startInclude and endNotInclude are hours: lookups multiply them by 60, so
					// startInclude="2" with endNotInclude="5" covers minutes 120 to 299.
					float startInclude = 0;
					if (!TextUtils.isEmpty(startIncludeStr)) {
						startInclude = Float.parseFloat(startIncludeStr);
					}
					// 未配置上限时使用一个极大值作为上限
					float end = 1000000000;
					// In lookups the default of 1e9 hours times 60 is beyond int range, and the
					// (int) cast clamps it to Integer.MAX_VALUE, so an open top tier matches every
					// larger minute count.
					if (!TextUtils.isEmpty(endNotInclude)) {
						end = Float.parseFloat(endNotInclude);
					}
					int level = 0;
					int coins = 0;
					if (!TextUtils.isEmpty(levelStr)) {
						level = Integer.parseInt(levelStr);
					}
					if (!TextUtils.isEmpty(coinsStr)) {
						coins = Integer.parseInt(coinsStr);
					}
					// If several rows set the flag, the last one parsed wins.
					if (!TextUtils.isEmpty(minLevelShowIcon) && minLevelShowIcon.equalsIgnoreCase("true")){
						minIconLevel = level;
					}

					levels.add(new GradeLevel(level, title, iconName, startInclude, end, coins));
				}
				event = xpp.next();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the level number exactly; returns a blank GradeLevel instead of null when the table
	 * is empty or no row has that level.
	 */
	public synchronized GradeLevel findByLevel(int level) {
		if (levels == null || levels.isEmpty()) {
			return new GradeLevel();
		}

		for (Iterator it = levels.iterator(); it.hasNext(); ) {
			GradeLevel gradeLevel = (GradeLevel) it.next();
			if (gradeLevel.getLevel() == level) {
				return gradeLevel;
			}
		}
		return new GradeLevel();
	}

	/**
	 * 当前等级的下一等级，通过当前的等级结束的时间得到
	 */
	public synchronized GradeLevel getNextLevel(int minutes) {
		// The next tier is the row whose start equals the current row's end exactly (float ==),
		// e.g. a 2 to 5 hour row pairs with the row starting at 5. Returns null when the minutes
		// fall in no tier or no row starts there.
		GradeLevel currLevel = getLevelAtMinute(minutes);
		if (currLevel == null) {
			return null;
		}
		GradeLevel nextLevel = null;
		Iterator i = levels.iterator();
		while (i.hasNext()) {
			GradeLevel level = (GradeLevel) i.next();
			if (currLevel.getEndNotInclude() == level.getStartInclude()) {
				nextLevel = level;
				break;
			}
		}
		return nextLevel;
	}

	/**
	 * 获取距离下一等级的描述
	 */
	public synchronized String getNextGradeTip(Context context, int minute) {
		String result;
		// Picks the coarsest unit that fits, with integer division: 45 minutes gives the minutes
		// text with 45, 90 gives the hours text with 1, 1440 gives 1 day with no hours, and 1500
		// gives 1 day and 1 hour. The max-level text is used whenever getNextLevel finds no
		// successor.
		int minutesToNextLevel = getMinutesToNextLevel(minute);
		//等级已满
		if (getNextLevel(minute) == null) {
			result = context.getString(R.string.common_next_grade_days_hours_max_level);
		} else if (minutesToNextLevel < 60) {
			result = String.format(Locale.ENGLISH, context.getString(R.string.common_next_grade_tip_minutes), minutesToNextLevel);
		} else if (minutesToNextLevel < 1440) {
			result = String.format(Locale.ENGLISH, context.getString(R.string.common_next_grade_tip), minutesToNextLevel / 60);
		} else {
			int nextDays = minutesToNextLevel / 1440;
			int nextHours = (minutesToNextLevel % 1440) / 60;
			if (nextHours == 0) {
				result = String.format(Locale.ENGLISH, context.getString(R.string.common_next_grade_days_tip), String.valueOf(nextDays));
			} else {
				result = String.format(Locale.ENGLISH, context.getString(R.string.common_next_grade_days_hours_tip), String.valueOf(nextDays), String.valueOf(nextHours));
			}
		}
		return result;
	}

	/**
	 * 当前级别结束剩余时间
	 */
	public synchronized int getMinutesToNextLevel(int minutes) {
		// Returns 0 for negative input, an empty table or minutes in no tier; otherwise the scaled
		// end minus the input, e.g. range 120 to 300 at 150 minutes gives 150.
		if (minutes < 0) {
			return 0;
		}
		if (levels == null || levels.isEmpty()) {
			return 0;
		}
		for (Iterator i = levels.iterator(); i.hasNext(); ) {
			GradeLevel gradeLevel = (GradeLevel) i.next();
			if (minutes >= (int) (gradeLevel.getStartInclude() * 60) && minutes < (int) (gradeLevel.getEndNotInclude() * 60)) {
				return (int) (gradeLevel.getEndNotInclude() * 60) - minutes;
			}
		}
		return 0;
	}

	/**
	 * 获取当前的等级
	 */
	public synchronized GradeLevel getLevelAtMinute(int minute) {
		// Null when the table is empty or no range holds the minute count.
		if (levels == null || levels.isEmpty()) {
			return null;
		}
		for (Iterator i = levels.iterator(); i.hasNext(); ) {
			GradeLevel gradeLevel = (GradeLevel) i.next();
			if (minute >= (int) (gradeLevel.getStartInclude() * 60) && minute < (int) (gradeLevel.getEndNotInclude() * 60)) {
				return gradeLevel;
			}
		}
		return null;
	}

	public synchronized String getChineseTitle(int minute) {
		//提取标题中的中文部分，没有则返回完整标题
		GradeLevel gradeLevel = getLevelAtMinute(minute);
		if (gradeLevel == null) {
			return "";
		}
		String title = gradeLevel.getTitle();

		// Only the first contiguous run of characters in this CJK block is kept, and text after it
		// is dropped; minutes in no tier give "".
		Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]+");
		Matcher m = p.matcher(title);
		if (m.find()) {
			title = m.group();
		}
		return title;
	}

	/**
	 * 获取当前的等级数值
	 */
	public synchronized int getLevelNumber(int minute) {
		// Returns 0 for negative minutes, an empty table or no matching tier, so 0 also means no
		// level.
		if (minute < 0) {
			return 0;
		}
		if (levels == null || levels.isEmpty()) {
			return 0;
		}
		for (Iterator i = levels.iterator(); i.hasNext(); ) {
			GradeLevel gradeLevel = (GradeLevel) i.next();
			if (minute >= (int) (gradeLevel.getStartInclude() * 60) && minute < (int) (gradeLevel.getEndNotInclude() * 60)) {
				return gradeLevel.getLevel();
			}
		}
		return 0;
	}

	//获取等级对应的图标
	public Drawable getLevelIcon(int minute) {
		// Icons appear only from the threshold level up: with minIconLevel unset the threshold is
		// 21, so a level-20 tier gets null and a level-21 tier gets the drawable named
		// small_icon_online_level_21.
		int level = minIconLevel;
		if (minIconLevel <= 0){
			level = 21;
		}
		GradeLevel gradeLevel = getLevelAtMinute(minute);
		if (gradeLevel == null || gradeLevel.getLevel() < level){
			return null;
		}
		int resourceId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "small_icon_online_level_" + gradeLevel.getLevel());
		return AppCompatResources.getDrawable(AppContext.getApplication(),resourceId);
	}

	/**
	 * 显示等级对应的图标
	 */
	public void showLevelIcon(ImageView image, int minute){
		// A null drawable hides the view and clears its image, so no earlier icon stays set.
		if (image == null){
			return;
		}
		Drawable drawable = getLevelIcon(minute);
		if (drawable != null){
			image.setVisibility(View.VISIBLE);
			image.setImageDrawable(drawable);
		}else {
			image.setVisibility(View.GONE);
			image.setImageDrawable(null);
		}
	}

	/**
	 * viewImage must be non-null; viewText may be null. A null level or level 0 shows the level-0
	 * icon with the no-level string, and an icon name with no resource (id 0) falls back to that
	 * icon but keeps the title. isNewLevelIcon chooses both the level-based icon name and the _new
	 * fallback.
	 */
	public void setLevelView(ImageView viewImage, TextView viewText, GradeLevel level, boolean isNewLevelIcon) {
		String title = "";
		int iconResId = 0;
		int levelNum = 0;
		if (level != null) {
			title = level.getTitle();
			levelNum = level.getLevel();
			String iconName = isNewLevelIcon ? level.getIconNameWithLevel(levelNum) : level.getIconName();
			iconResId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), iconName);
		}

		if (levelNum == 0) {
			if (isNewLevelIcon) {
				iconResId = R.drawable.icon_online_level_0_0_new;
			} else {
				iconResId = R.drawable.icon_online_level_0;
			}
			title = AppContext.getApplication().getResources().getString(R.string.no_level);
		}

		if (iconResId == 0){
			if (isNewLevelIcon) {
				iconResId = R.drawable.icon_online_level_0_0_new;
			} else {
				iconResId = R.drawable.icon_online_level_0;
			}
		}

		viewImage.setImageResource(iconResId);
		if (viewText != null)
			viewText.setText(title);

	}

	/**
	 * @param prefix  可能显示的前缀文案
	 */
	public synchronized void setLevelText(TextView tvLevel, int minutes, String prefix) {
		// Leaves the TextView untouched for negative minutes, an empty table or no matching tier;
		// otherwise sets prefix plus "Lv." plus the level, e.g. a null prefix and level 3 give
		// "Lv.3".
		if (minutes < 0) {
			return;
		}

		if (prefix == null) {
			prefix = "";
		}

		if (levels == null || levels.isEmpty()) {
			return;
		}

		for (Iterator i = levels.iterator(); i.hasNext();) {
			GradeLevel level = (GradeLevel) i.next();
			if (minutes >= (int) (level.getStartInclude() * 60) && minutes < (int) (level.getEndNotInclude() * 60)) {
				tvLevel.setText(prefix + "Lv." + level.getLevel());
				break;
			}
		}
	}


	/**
	 * 显示分段的图片和文字
	 */
	public void showLevelIconAndTitle(ImageView imageView, TextView textView, int gradeTimes){
		// Uses the older icon set, with isNewLevelIcon false.
		showLevelIconAndTitleWithFlag(imageView, textView, gradeTimes, false);
	}

	public void showLevelIconAndTitleWithFlag(ImageView imageView, TextView textView, int gradeTimes, boolean isNewLevelIcon) {
		// Minutes in no tier pass null to setLevelView, which shows the no-level icon and text.
		GradeLevel level = getLevelAtMinute(gradeTimes);
		setLevelView(imageView,textView,level, isNewLevelIcon);
	}

}
