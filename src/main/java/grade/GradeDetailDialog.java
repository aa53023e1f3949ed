/*
 * A dialog that shows one user's wealth grade and online-time grade. Each grade has a
 * current-level icon, a next-level icon and text, a progress bar toward the next level, and a tip.
 * initView inflates the layout, looks up the views, wires the buy-coins and help buttons, and then
 * calls refreshHonor. refreshHonor binds both grades from the cached UserHonor, using level tables
 * taken from ConfigTableManager. When a grade has no next level, the next-level slot repeats the
 * current level and its progress bar is set to full.
 */
package grade;

import app.config.GradeLevelTable;
import app.config.WealthLevelTable;
import app.configtable.ConfigTableManager;
import app.analytics.UserCardManager;
import app.analytics.UserHonorCache;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.configtable.model.GradeLevel;
import common.configtable.model.WealthLevel;
import common.ui.BaseCustomDialog;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;

import shop.BuyCoinActUI;

public class GradeDetailDialog extends BaseCustomDialog {
    /**
     * Used to look up the cached honor and as the ywuid parameter of the help page.
     */
    private int userId;
    /**
     * Sent unchanged as the type parameter of the help page.
     */
    private int gradeType;

    private ImageView charmGradeIcon;
    private ImageView charmCurrentLevelIcon;
    private ImageView charmNextLevelIcon;
    private TextView charmGradeTitle;
    private TextView charmCurrentLevelText;
    private TextView charmNextLevelText;
    private ProgressBar charmProgress;
    private TextView charmNextLevelTips;

    private ImageView wealthGradeIcon;
    private ImageView wealthCurrentLevelIcon;
    private ImageView wealthNextLevelIcon;
    private TextView wealthGradeTitle;
    private TextView wealthCurrentLevelText;
    private TextView wealthNextLevelText;
    private ProgressBar wealthProgress;
    private TextView wealthNextLevelTips;

    private ImageView onlineGradeIcon;
    private ImageView onlineCurrentLevelIcon;
    private ImageView onlineNextLevelIcon;
    private TextView onlineGradeTitle;
    private TextView onlineCurrentLevelText;
    private TextView onlineNextLevelText;
    private ProgressBar onlineProgress;
    private TextView onlineNextLevelTips;

    public GradeDetailDialog(Context context, int userId, int gradeType) {
        super(context);
        this.userId = userId;
        this.gradeType = gradeType;
    }

    /**
     * The content view must be set before the $ lookups, and refreshHonor runs last because the
     * bind methods use the fields assigned here.
     */
    @Override
    protected void initView() {

        setContentView(R.layout.view_my_grade_detail);

        charmGradeIcon = (ImageView) $(R.id.icon_charm_grade);
        charmCurrentLevelIcon = (ImageView) $(R.id.icon_charm_grade_current_level);
        charmNextLevelIcon = (ImageView) $(R.id.icon_charm_grade_next_level);
        charmGradeTitle = (TextView) $(R.id.text_charm_grade_title);
        charmCurrentLevelText = (TextView) $(R.id.text_charm_current_level);
        charmNextLevelText = (TextView) $(R.id.text_charm_next_level);
        charmProgress = (ProgressBar) $(R.id.progress_charm);
        charmNextLevelTips = (TextView) $(R.id.text_charm_next_level_tips);

        wealthGradeIcon = (ImageView) $(R.id.icon_wealth_grade);
        wealthCurrentLevelIcon = (ImageView) $(R.id.icon_wealth_grade_current_level);
        wealthNextLevelIcon = (ImageView) $(R.id.icon_wealth_grade_next_level);
        wealthGradeTitle = (TextView) $(R.id.text_wealth_grade_title);
        wealthCurrentLevelText = (TextView) $(R.id.text_wealth_current_level);
        wealthNextLevelText = (TextView) $(R.id.text_wealth_next_level);
        wealthProgress = (ProgressBar) $(R.id.progress_wealth);
        wealthNextLevelTips = (TextView) $(R.id.text_wealth_next_level_tips);

        onlineGradeIcon = (ImageView) $(R.id.icon_online_grade);
        onlineCurrentLevelIcon = (ImageView) $(R.id.icon_online_grade_current_level);
        onlineNextLevelIcon = (ImageView) $(R.id.icon_online_grade_next_level);
        onlineGradeTitle = (TextView) $(R.id.text_online_grade_title);
        onlineCurrentLevelText = (TextView) $(R.id.text_online_current_level);
        onlineNextLevelText = (TextView) $(R.id.text_online_next_level);
        onlineProgress = (ProgressBar) $(R.id.progress_online);
        onlineNextLevelTips = (TextView) $(R.id.text_online_next_level_tips);

        $(R.id.button_buy_more_coins)
                .setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        BuyCoinActUI.startActivity(getContext());
                    }
                });
        //帮助
        $(R.id.my_grad_help).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openLevelExplainPage(gradeType);
            }
        });

        refreshHonor();
    }

    /**
     * A dirty honor entry skips both binds, so the views keep their layout defaults until the
     * dialog is built again.
     */
    private void refreshHonor() {
        UserHonor honor = UserHonorCache.getHonor(userId);
        if (!honor.isDirty()) {
            bindWealthGrade(honor);
            bindOnlineGrade(honor);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
    }

    private void openLevelExplainPage(int dataType) {
        // Example: userId 123 and type 2 give "/help/LevelExplain?ywuid=123&type=2", which is
        // appended to the root URL.
        String url = String.format("/help/LevelExplain?ywuid=%s&type=%s", userId, dataType);
        BrowserUI.startActivity(getContext(), ApiUrls.getRootUrl() + url, false, true,
                VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(),
                UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    /**
     * Returns without changes if the table is not loaded or honor is null. Level bounds are
     * multiplied by 60 before they are compared with the minute count.
     */
    private void bindOnlineGrade(UserHonor honor) {
        GradeLevelTable gradeLevelTable = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
        if (gradeLevelTable == null || honor == null) {
            return;
        }
        int minutes = honor.getOnlineMinutes();
        gradeLevelTable.showLevelIconAndTitleWithFlag(onlineCurrentLevelIcon, null, honor.getOnlineMinutes(), true);
        gradeLevelTable.showLevelIconAndTitleWithFlag(onlineGradeIcon, null, honor.getOnlineMinutes(), true);
        // A null next level means the user is at the top grade, so the else branch below shows the
        // current level in the next-level slot.
        GradeLevel gradeLevel = gradeLevelTable.getNextLevel(minutes);
        if (gradeLevel != null) {
            gradeLevelTable.setLevelView(onlineNextLevelIcon, onlineNextLevelText, gradeLevel, true);
            onlineNextLevelTips.setText(gradeLevelTable.getNextGradeTip(getContext(), minutes));

            GradeLevel currentLevel = gradeLevelTable.getLevelAtMinute(minutes);
            // Computes progress inside the current level in minutes. Example: a level from 2 to 5,
            // with 240 minutes, gives (240-120)/(3*60)*100 ≈ 66.7, and the int cast makes it 66.
            float percent = (minutes - currentLevel.getStartInclude() * 60.0F) * 1.0F / ((currentLevel.getEndNotInclude() - currentLevel.getStartInclude()) * 60.0F) * 100.0F;
            onlineProgress.setProgress((int) percent);
        } else {
            gradeLevelTable.showLevelIconAndTitleWithFlag(onlineNextLevelIcon, null, minutes, true);
            gradeLevelTable.setLevelText(onlineNextLevelText, minutes, "");
            onlineProgress.setProgress(100);
        }
    }

    /**
     * Returns early the same way as the online grade. Wealth is a long, and the progress is
     * computed on the same rule as the online grade, without the minute scaling.
     */
    private void bindWealthGrade(UserHonor honor) {
        WealthLevelTable wealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
        if (wealthLevelTable == null || honor == null) {
            return;
        }
        long wealth = honor.getWealth();
        UserDisplayUtils.bindWealthLevelByUidFlag(wealthCurrentLevelIcon, null, honor.getWealth(), true);
        UserDisplayUtils.bindWealthLevelByUidFlag(wealthGradeIcon, null, honor.getWealth(), true);

        WealthLevel wealthLevel = wealthLevelTable.getNextLevel(wealth);
        if (wealthLevel != null) {
            UserDisplayUtils.applyWealthLevel(wealthNextLevelIcon, wealthNextLevelText, wealthLevel, true);
            // Example: a next level starting at 5000 with wealth 3200 leaves 1800, which is shown
            // through the tip string.
            long stillNeed = wealthLevel.getStartInclude() - wealth;
            wealthNextLevelTips.setText(getString(R.string.profile_wealth_next_level_tips, stillNeed));

            WealthLevel currentLevel = wealthLevelTable.getLevelFor(wealth);
            // Example: a current level from 1000 to 5000 with wealth 3200 gives 2200/4000*100 =
            // 55.
            float percent = (wealth - currentLevel.getStartInclude()) * 1.0F / ((currentLevel.getEndNotInclude() - currentLevel.getStartInclude()) * 1.0F) * 100;
            wealthProgress.setProgress((int) percent);
        } else {
            // At the top wealth level, the next-level slot repeats the current level, the tip says
            // the grade is topped, and the bar is full.
            UserDisplayUtils.bindWealthLevelByUidFlag(wealthNextLevelIcon, null, wealth, true);
            wealthLevelTable.showLevelText(wealthNextLevelText, wealth, "");
            wealthNextLevelTips.setText(getString(R.string.profile_grade_topped));
            wealthProgress.setProgress(100);
        }
    }
}
