package shared;

import home.manager.AbTestConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The home screen's layout for the current user, worked out once (AppBootstrap caches it until a
 * test region or flag is switched): which bottom tabs there are and in what order, which opens
 * first, which one carries the radar animation, and which task kinds are on.
 *
 * Tabs: 1 meet, 2 messages, 3 rooms, 4 moments, 5 me.
 */
public final class SharedManager {

    private static final int TAB_MEET = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_ROOM = 3;
    private static final int TAB_MOMENT = 4;
    private static final int TAB_ME = 5;

    private final List<Integer> tabList;
    private final int defaultTab;
    private final int radarTab;
    private final int hiddenTab;
    private final Set<Integer> taskTypes;

    private SharedManager(List<Integer> tabList, int defaultTab, int radarTab, int hiddenTab, Set<Integer> taskTypes) {
        this.tabList = Collections.unmodifiableList(tabList);
        this.defaultTab = defaultTab;
        this.radarTab = radarTab;
        this.hiddenTab = hiddenTab;
        this.taskTypes = Collections.unmodifiableSet(taskTypes);
    }

    /**
     * Regions 4 and 7 (and region 2 under test flag 2) open on the meet tab, where their farm
     * entry lives; everyone else opens on the rooms.
     */
    public static SharedManager create() {
        AbTestConfig.AbTestHelper helper = AbTestConfig.helper;
        boolean special = helper.isSpecialRegion();
        List<Integer> tabs = Arrays.asList(TAB_ROOM, TAB_MEET, TAB_MOMENT, TAB_MESSAGE, TAB_ME);
        int defaultTab = special ? TAB_MEET : TAB_ROOM;
        Set<Integer> taskTypes = new HashSet<>(Arrays.asList(6, 7));
        return new SharedManager(tabs, defaultTab, TAB_MEET, 0, taskTypes);
    }

    public List<Integer> getTabList() {
        return tabList;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    /**
     * The tab that shows the radar animation while a match search runs.
     */
    public int getRadarTab() {
        return radarTab;
    }

    /**
     * A tab left out of the bar, 0 for none.
     */
    public int getHiddenTab() {
        return hiddenTab;
    }

    /**
     * The task kinds this user gets.
     */
    public Set<Integer> restoreVersionState() {
        return taskTypes;
    }
}
