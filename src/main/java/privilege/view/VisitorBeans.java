/*
 * Builds the list of visitor-privilege rows from a permission table found by service id. Each row
 * pairs a wealth-level icon with a localized rule string filled in with that level's record
 * number, and rows are matched to icons and rules by index.
 */
package privilege.view;

import app.config.VisitorPermissionTable;

import app.room.TransactionRegistry;

import android.content.Context;

import cn.velmeria.pengpeng.R;

import common.configtable.model.VisitorPermission;

import java.util.ArrayList;
import java.util.List;

import privilege.model.VisitorBean;

public abstract class VisitorBeans {

    /**
     * Icons are taken by position, so entry i belongs to permission i and to rule string i.
     */
    private final static int[] wealthLevelIcons = new int[]{
            R.drawable.icon_wealth_level_0,
            R.drawable.icon_wealth_level_1,
            R.drawable.icon_wealth_level_2,
            R.drawable.icon_wealth_level_11,
            R.drawable.icon_wealth_level_20,
            R.drawable.icon_wealth_level_29
    };

    /**
     * Returns an empty list when the registry has no table for serviceId.
     */
    public static List<VisitorBean> buildVisitorBeans(Context context, int serviceId) {
        List<VisitorBean> dataList = new ArrayList<>();
        VisitorPermissionTable table = TransactionRegistry.getInstance().getService(serviceId);
        String[] rules = context.getResources().getStringArray(R.array.visitor_rules);
        if (table != null) {
            int levelUpperBound = table.getPermissions().size();
            List<VisitorPermission> permissions = table.getPermissions();
            // The row count is the shortest of the three sources, so no index can overflow; for
            // example, 8 permissions, 5 rule strings and 6 icons give 5 rows.
            int total = Math.min(Math.min(levelUpperBound, rules.length), wealthLevelIcons.length);
            for (int i = 0; i < total; i++) {
                int iconId = wealthLevelIcons[i];
                // Each rule string is a format pattern whose placeholder receives the record
                // number of the permission at the same index.
                String content = String.format(rules[i], Integer.valueOf(permissions.get(i).getRecordNum()));
                dataList.add(new VisitorBean(iconId, content));
            }
        }
        return dataList;
    }
}
