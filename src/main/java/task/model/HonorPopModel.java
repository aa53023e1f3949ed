/*
 * Level-up popup for three honor kinds, chosen by mHonorType with the ONLINE, WEALTH and CHARM
 * constants. bindViewData picks a value colour and a title icon for the kind, then calls the
 * matching helper. Each helper fetches its level table from ConfigTableManager, looks up the
 * record for mLevel, and fills the level-up icon and title. Every kind gets the same
 * congratulation text and celebration description. The popup has weight 3 and task popup type 3.
 */
package task.model;

import app.config.WealthLevelTable;
import app.config.CharmLevelTable;
import app.config.GradeLevelTable;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.configtable.ConfigTableManager;
import app.context.AppContext;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.pengpeng.R;

import common.configtable.model.CharmLevel;
import common.configtable.model.GradeLevel;
import common.configtable.model.WealthLevel;
import common.ui.UserDisplayUtils;

import org.json.JSONObject;

public class HonorPopModel extends TaskPopBaseModel {
    /**
     * Values for mHonorType. Each one selects a colour, an icon and a level table in bindViewData.
     */
    public static final int ONLINE = 0;
    public static final int WEALTH = 1;
    public static final int CHARM = 2;

    private int mHonorType;
    private int mLevel;

    /**
     * Leaves the type at 0, which is ONLINE, and the level at 0.
     */
    public HonorPopModel() {
    }

    public HonorPopModel(int honorType, int level) {
        mHonorType = honorType;
        mLevel = level;
    }

    @Override
    protected boolean bindViewData(ViewGroup contentView) {

        TextView levelValue = (TextView) contentView.findViewById(R.id.pop_level_value);
        TextView levelTitle = (TextView) contentView.findViewById(R.id.pop_level_title);
        TextView levelDescribe = (TextView) contentView.findViewById(R.id.pop_level_describe);
        ImageView ivPopWealth = (ImageView) contentView.findViewById(R.id.pop_level_icon);
        ImageView ivPopTitle = (ImageView) contentView.findViewById(R.id.pop_title_type);
        ImageView ivLevelUp = (ImageView) contentView.findViewById(R.id.icon_level_up);

        String gainLevel = AppContext.getApplication().getResources().getString(R.string.no_level);
        // A type other than 0, 1 or 2 matches no case, so the colour stays 0 and the icon id stays
        // 0 when they are applied below.
        int valueColor = 0;
        int iconId = 0;

        switch (mHonorType) {
            case WEALTH:    // 财富等级
                valueColor = contentView.getContext().getResources().getColor(R.color.task_pop_wealth);
                iconId = R.drawable.pop_wealth;
                WealthLevel wealthLevel = bindWealthUI(ivLevelUp, levelTitle);
                if (wealthLevel != null) {
                    gainLevel = wealthLevel.getTitle();
                }
                break;
            case ONLINE:  // 在线等级
                valueColor = contentView.getContext().getResources().getColor(R.color.task_pop_online);
                iconId = R.drawable.pop_online;
                GradeLevel gradeLevel = bindOnlineUI(ivLevelUp, levelTitle);
                if (gradeLevel != null) {
                     gainLevel = gradeLevel.getTitle();
                }
                break;
            case CHARM:
                valueColor = contentView.getContext().getResources().getColor(R.color.task_pop_charm);
                iconId = R.drawable.pop_charm;
                CharmLevel charmLevel = bindCharmUI(ivLevelUp, levelTitle);
                if (charmLevel != null) {
                    gainLevel = charmLevel.getMaleTitle();
                }
                break;
        }
        // The value text always shows the fixed congratulation string. The level number is shown
        // through the icon and title set by the helpers.
        levelValue.setTextColor(valueColor);
        levelValue.setText(R.string.vst_string_congratulations_upgrade);
        ivPopTitle.setImageResource(iconId);
        levelDescribe.setText(AppContext.getString2(R.string.vst_string_celebrate_for_level_up));
        return true;
    }

    private CharmLevel bindCharmUI(ImageView ivLevelUp, TextView levelTitle) {
        CharmLevel charmLevel = null;
        // If the table is absent, nothing is drawn and null is returned.
        CharmLevelTable charmLevelTable = ConfigTableManager.INSTANCE.getTable(CharmLevelTable.class);
        if (charmLevelTable != null) {
            // The record's titles are read without a null check, so the table must hold a record
            // for mLevel.
            charmLevel = charmLevelTable.findLevelByNumber(mLevel);
            int sex = UserCardManager.getMasterCard().getGenderType();
            charmLevelTable.showIconForLevel(ivLevelUp, mLevel);
            // When GenderManager.isMail is false the female title is used; otherwise the male
            // title is used.
            levelTitle.setText(!GenderManager.isMail(sex) ? charmLevel.getFemaleTitle() : charmLevel.getMaleTitle());
        }
        return charmLevel;
    }

    private GradeLevel bindOnlineUI(ImageView ivLevelUp, TextView levelTitle) {
        GradeLevel gradeLevel = null;
        GradeLevelTable gradeLevelTable = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
        if (gradeLevelTable != null) {
            gradeLevel = gradeLevelTable.findByLevel(mLevel);
            // Icon and title are both filled by the table's own setLevelView, using the record
            // found for mLevel.
            gradeLevelTable.setLevelView(ivLevelUp, levelTitle, gradeLevel, true);
        }
        return gradeLevel;
    }

    /**
     * Although the parameter is named ivPopWealth, bindViewData passes the level-up icon view
     * here.
     */
    private WealthLevel bindWealthUI(ImageView ivPopWealth, TextView levelTitle) {
        WealthLevel wealthLevel = null;
        WealthLevelTable wealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
        if (wealthLevelTable != null) {
            wealthLevel = wealthLevelTable.findLevel(mLevel);
            UserDisplayUtils.applyWealthLevel(ivPopWealth, null, wealthLevel, true);
            // As with charm, the record is read without a check, so mLevel must exist in the
            // wealth table.
            levelTitle.setText(wealthLevel.getTitle());
        }
        return wealthLevel;
    }

    @Override
    protected int getWeight() {
        return 3;
    }

    @Override
    protected boolean isShowOverFly() {
        return true;
    }

    @Override
    public int getTaskPopType() {
        return 3;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pop_level_up;
    }

    @Override
    public String toString() {
        return "HonorPopModel: type = " + mHonorType + "  level = " + mLevel;
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }
}
