/*
 * Builds the list of config table and parser modules used by the app, 33 entries, from one method.
 */
package app.country;

import app.config.ApprenticeTipsTable;
import app.config.CharmLevelTable;
import app.config.DailySignRegionTable;
import app.config.DiscoverModuleTipsTable;
import app.config.GiveGiftSelectCntTable;
import app.config.GradeLevelTable;
import app.config.GroupCategoryTable;
import app.config.InvitationRewardTable;
import app.config.MockPropertyTable;
import app.config.MultiRandomMatchTable;
import app.config.NobleLevelManager;
import app.config.OfficialChatMenuTable;
import app.config.PetPageProfileTipsParser;
import app.config.RandomMatchImpressionTable;
import app.config.RandomMatchTipParser;
import app.config.RandomMatchTipsTable;
import app.config.RandomTextMatchTipsParser;
import app.config.RecommendSayHelloTipsParser;
import app.config.RoomActionListParser;
import app.config.RoomVisitorPermissionTable;
import app.config.SearchGroupWordTable;
import app.config.SecurityQuotaTable;
import app.config.TextPoolTable;
import app.config.TopicLabelGroupsParser;
import app.config.TradeReasonTable;
import app.config.TuwenLimitTable;
import app.config.UiTaskRegionTable;
import app.config.VisitorPermissionTable2;
import app.config.WealthLevelTable;

import constellation.ConstellationParser;

import family.ui.FamilyTaskXmlTable;

import app.farm.task.FarmLimitTaskXmlTable;

import wallet.task.xml.NewUserTaskXmlTable;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleRegistry {

    /**
     * Every call makes new instances of each module, so two callers never share module objects.
     */
    public static List createAllModules() {
        List modules = new ArrayList<>();

        // The list keeps this insertion order, and callers that walk it will see the modules in
        // this order.
        modules.add(new SecurityQuotaTable());
        modules.add(new GradeLevelTable());
        modules.add(new OfficialChatMenuTable());
        modules.add(new RandomTextMatchTipsParser());
        modules.add(new RoomActionListParser());
        modules.add(new UiTaskRegionTable());
        modules.add(new DailySignRegionTable());
        modules.add(new TradeReasonTable());
        modules.add(new WealthLevelTable());
        modules.add(new NobleLevelManager());
        modules.add(new CharmLevelTable());
        modules.add(new TuwenLimitTable());
        modules.add(new SearchGroupWordTable());
        modules.add(new GroupCategoryTable());
        modules.add(new TextPoolTable());
        modules.add(new MockPropertyTable());
        modules.add(new VisitorPermissionTable2());
        modules.add(new RoomVisitorPermissionTable());
        modules.add(new MultiRandomMatchTable());
        modules.add(new RandomMatchImpressionTable());
        modules.add(new RandomMatchTipsTable());
        modules.add(new TopicLabelGroupsParser());
        modules.add(new InvitationRewardTable());
        modules.add(new GiveGiftSelectCntTable());
        modules.add(new ApprenticeTipsTable());
        modules.add(new RecommendSayHelloTipsParser());
        modules.add(new PetPageProfileTipsParser());
        modules.add(new FamilyTaskXmlTable());
        modules.add(new ConstellationParser());
        modules.add(new DiscoverModuleTipsTable());
        modules.add(new NewUserTaskXmlTable());
        modules.add(new FarmLimitTaskXmlTable());
        modules.add(new RandomMatchTipParser());

        // The list is an ArrayList, so the caller may add or remove modules without touching a
        // shared list.
        return modules;
    }
}
