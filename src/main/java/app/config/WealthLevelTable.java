/*
 * Holds wealth level bands parsed from a "wealth-levels" XML section and maps a wealth value to
 * its level, the following level, a title, a badge drawable or level text. bind clears and refills
 * the list under the instance lock through parseLevels. getLevelFor is the core lookup that
 * getTitle8, getLevelNumber, getIconDrawable, showIcon and showLevelText rely on.
 * minLevelShowIcon, read from the same data, gates getIconDrawable and so showIcon.
 */
package app.config;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.configtable.ListItemDescriptor;
import app.context.AppContext;

import cn.velmeria.lmkit.ui.ViewHelper;

import common.configtable.model.WealthLevel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class WealthLevelTable extends ListItemDescriptor {

    /**
     * File order matters because range lookups take the first band that contains the value.
     */
    private List<WealthLevel> wealthLevels;
    /**
     * Level of the last element flagged minLevelShowIcon="true"; bind does not reset it, and 0
     * lets the caller's default apply.
     */
    private int minLevelShowIcon = 0; // 最小显示徽章的等级

    public WealthLevelTable() {
        wealthLevels = new ArrayList<WealthLevel>();
    }

    @Override
    public String getTableName() {
        return "wealth-levels";
    }

    @Override
    public int getCount() {
        return wealthLevels.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected synchronized void bind(Object param) {
        wealthLevels.clear();
        parseLevels((XmlPullParser) param);
    }

    private void parseLevels(XmlPullParser parser) {
        try {
            int eventType = parser.next();
            while (!"wealth-levels".equalsIgnoreCase(parser.getName())) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equalsIgnoreCase("level")) {
                        String sStartInclude = parser.getAttributeValue(null, "startInclude");
                        String sEndNotInclude = parser.getAttributeValue(null, "endNotInclude");
                        String sTitle = parser.getAttributeValue(null, "title");
                        String sLevel = parser.getAttributeValue(null, "level");
                        String sIcon = parser.getAttributeValue(null, "iconName");
                        String sShowIcon = parser.getAttributeValue(null, "minLevelShowIcon");
                        int startInclude = TextUtils.isEmpty(sStartInclude) ? 0 : Integer.parseInt(sStartInclude);
                        // A missing start becomes 0, a missing end 999999999 and a missing level
                        // 0; a non-numeric value ends the parse through the catch below, keeping
                        // earlier bands.
                        int endNotInclude = TextUtils.isEmpty(sEndNotInclude) ? 999999999 : Integer.parseInt(sEndNotInclude);
                        int level = TextUtils.isEmpty(sLevel) ? 0 : Integer.parseInt(sLevel);
                        if (!TextUtils.isEmpty(sShowIcon) && sShowIcon.equalsIgnoreCase("true")) {
                            minLevelShowIcon = level;
                        }

                        wealthLevels.add(new WealthLevel(level, startInclude, endNotInclude, sTitle, sIcon));
                    }
                }

                eventType = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized WealthLevel getNextLevel(long wealth) {
        if (wealth < 0) {
            wealth = 0;
        }

        if (wealthLevels == null || wealthLevels.isEmpty()) {
            return null;
        } else {
            WealthLevel currLevel = null;
            WealthLevel nextLevel = null;
            for (WealthLevel level : wealthLevels) {
                if (wealth >= level.getStartInclude() && wealth < level.getEndNotInclude()) {
                    currLevel = level;
                    break;
                }
            }

            // Unlike getLevelFor, an out-of-range value gives null here rather than the last band.
            if (currLevel == null) {
                return null;
            }

            for (WealthLevel level : wealthLevels) {
                // The next band is the one starting exactly where the current one ends: with
                // [0,100) as level 1 and [100,500) as level 2, wealth 50 gives level 2, while
                // wealth 300 gives null because no band starts at 500.
                if (level.getStartInclude() == currLevel.getEndNotInclude()) {
                    nextLevel = level;
                    break;
                }
            }

            return nextLevel;
        }
    }

    public Drawable getIconDrawable(long wealth,int minLevelShowDefault) {
        // The configured threshold wins when positive; otherwise the caller's value applies.
        int level = minLevelShowIcon > 0 ? minLevelShowIcon : minLevelShowDefault;
        WealthLevel wealthLevel = getLevelFor(wealth);
        if (wealthLevel == null || wealthLevel.getLevel() < level) {
            return null;
        } else {
            Drawable drawable = null;
            String iconName = wealthLevel.getIconName();
            // The icon name only has to be non-empty, because the resource is chosen by level
            // number: level 5 loads "small_icon_wealth_level_5".
            if (!TextUtils.isEmpty(iconName)) {
                int drawableResId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "small_icon_wealth_level_" + wealthLevel.getLevel());
                drawable = AppCompatResources.getDrawable(AppContext.getApplication(), drawableResId);
            }

            return drawable;
        }

    }

    public synchronized WealthLevel getLevelFor(long wealth) {
        if (wealth < 0) {
            wealth = 0;
        }

        if (wealthLevels == null || wealthLevels.isEmpty()) {
            // Fallback when nothing is loaded: level 0 over [0, 60) with an empty title and icon
            // name, so getIconDrawable returns null for it.
            return new WealthLevel(0, 0, 60, "", "");
        } else {
            WealthLevel level = null;

            for (WealthLevel wealthLevel : wealthLevels) {
                // Half-open check: wealth 100 falls in [100,500), not [0,100).
                if (wealth >= wealthLevel.getStartInclude() && wealth < wealthLevel.getEndNotInclude()) {
                    level = wealthLevel;
                    break;
                }
            }

            if (level == null) {
                // Values past every band, such as 600 in the example above, take the last listed
                // band.
                level = wealthLevels.get(wealthLevels.size() - 1);
            }

            return level;
        }
    }

    /**
     * Linear search by level number; returns null when absent or when nothing is loaded.
     */
    public synchronized WealthLevel findLevel(int lv) {
        if (wealthLevels == null || wealthLevels.isEmpty()) {
            return null;
        } else {
            WealthLevel level = null;

            for (WealthLevel wealthLevel : wealthLevels) {
                if (wealthLevel.getLevel() == lv) {
                    level = wealthLevel;
                    break;
                }
            }

            return level;
        }
    }

    public synchronized String getTitle8(int wealth) {
        // The int argument widens to long for getLevelFor.
        WealthLevel level = getLevelFor(wealth);
        return level.getTitle();
    }

    public synchronized int getLevelNumber(long wealth) {
        WealthLevel level = getLevelFor(wealth);
        return level.getLevel();
    }

    public void showIcon(ImageView view, long wealth,int minLevelShow) {
        if (view == null) {
            return;
        }
        Drawable drawable = getIconDrawable(wealth,minLevelShow);
        // The view is hidden with GONE whenever no drawable results, including when the level is
        // below the threshold.
        if (drawable != null) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(drawable);
        } else {
            view.setVisibility(View.GONE);
            view.setImageDrawable(null);
        }
    }

    public void showLevelText(TextView txtView, long wealth, String preTxt) {
        if (preTxt == null) {
            preTxt = "";
        }

        StringBuilder sb = new StringBuilder();
        int levelNumber = getLevelNumber(wealth);
        // For example, prefix "Wealth " with a value in level 2's band gives "Wealth Lv.2"; a null
        // prefix becomes empty.
        sb.append(preTxt).append("Lv.").append(levelNumber);
        txtView.setText(sb.toString());
    }

    @Override
    public String toString() {
        return "WealthLevelTable{" +
                "mWealthLevelCfg=" + wealthLevels +
                ", mMinLevelShowIcon=" + minLevelShowIcon +
                '}';
    }
}
