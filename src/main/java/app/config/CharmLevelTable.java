/*
 * Holds charm level bands parsed from a "charm-levels" XML section and turns a charm value into a
 * level number, text and badge icon. bind clears the list and refills it through parseLevels under
 * the instance lock. getLevelFor maps a value to the first band containing it, and the show
 * methods use getLevelFor and findLevelByNumber to set ImageView and TextView content.
 * minLevelShowIcon comes from the same data and decides in showIconIfAboveMin whether a badge is
 * drawn at all.
 */
package app.config;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.configtable.ListItemDescriptor;
import app.context.AppContext;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.CharmLevel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class CharmLevelTable extends ListItemDescriptor {

    /**
     * Kept in file order; lookups return the first match, so where ranges overlap the order
     * decides which band wins.
     */
    private List<CharmLevel> charmLevels;
    /**
     * Set to the level of the last level element marked minLevelShowIcon="true"; bind does not
     * reset it, and 0 means the caller's default applies.
     */
    private int minLevelShowIcon = 0; // 最小显示徽章的等级

    public CharmLevelTable() {
        charmLevels = new ArrayList<CharmLevel>();
    }

    @Override
    public String getTableName() {
        return "charm-levels";
    }

    @Override
    public int getCount() {
        return charmLevels.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected synchronized void bind(Object param) {
        charmLevels.clear();
        parseLevels((XmlPullParser) param);
    }

    private void parseLevels(XmlPullParser parser) {
        try {
            int eventType = parser.next();
            // Ends at the next tag named charm-levels.
            while (!"charm-levels".equalsIgnoreCase(parser.getName())) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equalsIgnoreCase("level")) {
                        String sStartInclude = parser.getAttributeValue(null, "startInclude");
                        String sEndNotInclude = parser.getAttributeValue(null, "endNotInclude");

                        String sMaleTitle = parser.getAttributeValue(null, "male-title");
                        String sFemaleTitle = parser.getAttributeValue(null, "female-title");
                        String sMaleIconNameKey = parser.getAttributeValue(null, "male-icon");
                        String sLevel = parser.getAttributeValue(null, "level");
                        String sShowIcon = parser.getAttributeValue(null, "minLevelShowIcon");
                        // A missing start becomes 0, a missing end 999999999 and a missing level
                        // 0; a non-numeric value throws, and the catch below ends the parse with
                        // earlier levels kept.
                        int startInclude = TextUtils.isEmpty(sStartInclude) ? 0 : Integer.parseInt(sStartInclude);
                        int endNotInclude = TextUtils.isEmpty(sEndNotInclude) ? 999999999 : Integer.parseInt(sEndNotInclude);
                        int level = TextUtils.isEmpty(sLevel) ? 0 : Integer.parseInt(sLevel);
                        if (!TextUtils.isEmpty(sShowIcon) && sShowIcon.equalsIgnoreCase("true")) {
                            minLevelShowIcon = level;
                        }

                        // The male-icon value fills both icon arguments; the female-icon attribute
                        // is not read.
                        charmLevels.add(new CharmLevel(level, sMaleTitle, sFemaleTitle, sMaleIconNameKey, sMaleIconNameKey, startInclude, endNotInclude));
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

    /**
     * Linear search by level number; returns null when none matches or the list is empty.
     */
    public synchronized CharmLevel findLevelByNumber(int level) {
        if (charmLevels == null || charmLevels.isEmpty()) {
            return null;
        } else {
            CharmLevel _level = null;

            for (CharmLevel wealthLevel : charmLevels) {
                if (wealthLevel.getLevel() == level) {
                    _level = wealthLevel;
                    break;
                }
            }

            return _level;
        }
    }

    public synchronized CharmLevel getLevelFor(long wealth) {
        if (wealth < 0) {
            wealth = 0;
        }

        if (charmLevels == null || charmLevels.isEmpty()) {
            // With no data, a fresh level 0 covering [0, 60) with default icon names is returned,
            // so this method does not return null.
            return new CharmLevel(0, "", "", "charm_grade_male_level_0", "charm_grade_female_level_0", 0, 60);
        } else {
            CharmLevel level = null;

            for (CharmLevel wealthLevel : charmLevels) {
                // Half-open range check: with bands [0,100) as level 1 and [100,500) as level 2, a
                // charm of 100 gives level 2.
                if (wealth >= wealthLevel.getStartInclude() && wealth < wealthLevel.getEndNotInclude()) {
                    level = wealthLevel;
                    break;
                }
            }

            // No band matched, as for a charm of 600 in the example above, so the last listed band
            // is used, whatever its level number.
            if (level == null) {
                level = charmLevels.get(charmLevels.size() - 1);
            }

            return level;
        }
    }

    private int getLevelNumber(long charm) {
        CharmLevel level = getLevelFor(charm);
        return level.getLevel();
    }

    public void showIcon(ImageView view, long charm) {
        showIconWithStyle(view, charm, false);
    }

    public void showIconWithStyle(ImageView view, long charm, boolean newStyle) {
        if (view == null) {
            return;
        }

        int level = getLevelNumber(charm);

        showLevelIcon(view, level, newStyle);
    }


    public void showIconIfAboveMin(ImageView view, long charm, int minLevelShowDefault) {
        if (view == null) {
            return;
        }

        // The configured threshold wins when positive, otherwise the caller's default applies;
        // with default 3 and no flagged level, levels 0 to 2 show no icon.
        int itemMinLevelShow = minLevelShowIcon > 0 ? minLevelShowIcon : minLevelShowDefault;

        int level = getLevelNumber(charm);

        if (level >= itemMinLevelShow) {

            // Sets the regular icon first; the lines below then replace it with the
            // "icon_"-prefixed resource for the same level.
            showIconForLevel(view, level);

            int drawableResId = 0;
            CharmLevel charmLevel = findLevelByNumber(level);
            if (charmLevel != null) {
                // Only a configured level makes the view visible; below the threshold the drawable
                // is cleared but visibility is left as it was.
                drawableResId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "icon_" + charmLevel.getMaleIconName());
                view.setVisibility(View.VISIBLE);
            }

            view.setImageResource(drawableResId);
        } else {
            view.setImageDrawable(null);
        }
    }

    public void showIconForLevel(ImageView view, int level) {
        showLevelIcon(view, level, false);
    }

    public void showLevelIcon(ImageView view, int level, boolean newStyle) {
        if (view == null) {
            return;
        }

        CharmLevel charmLevel = findLevelByNumber(level);

        int drawableResId;
        if (newStyle) {
            drawableResId = R.drawable.charm_grade_male_level_0_new;
        } else {
            drawableResId = R.drawable.charm_grade_male_level_0;
        }

        if (charmLevel != null) {
            // A configured level picks its resource by name; a lookup result of 0 falls back to
            // the style's default drawable below.
            drawableResId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), newStyle ? charmLevel.getMaleIconNameWithNew() : charmLevel.getMaleIconName());
        }

        if (drawableResId == 0) {
            drawableResId = newStyle ? R.drawable.charm_grade_male_level_0_new : R.drawable.charm_grade_male_level_0;
        }

        view.setImageResource(drawableResId);
    }

    public void showLevelText(TextView txtView, long charm, String preTxt) {
        if (preTxt == null) {
            preTxt = "";
        }

        StringBuilder sb = new StringBuilder();
        int levelNumber = getLevelNumber(charm);
        // For example, prefix "Charm " and a charm value in level 2's band give "Charm Lv.2"; a
        // null prefix becomes empty.
        sb.append(preTxt).append("Lv.").append(levelNumber);
        txtView.setText(sb.toString());
    }

}
