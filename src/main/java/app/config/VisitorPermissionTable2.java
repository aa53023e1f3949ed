/*
 * Parses a visitor-permissions XML table into VisitorPermission rows that pair a wealth level with
 * a record count, and answers lookups by wealth level. bind clears, parses and then sorts
 * ascending by wealth level, so the order getPermission depends on holds after every bind.
 */
package app.config;

import android.text.TextUtils;

import common.configtable.model.VisitorPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class VisitorPermissionTable2 extends VisitorPermissionTable {
    private List permissions;

    public VisitorPermissionTable2() {
        permissions = new ArrayList();
    }

    @Override
    public String getTableName() {
        return "visitor-permissions";
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object parser) {
        permissions.clear();
        parsePermissions((XmlPullParser) parser);
        // Collections.sort is stable, so rows with equal wealth levels keep their document order.
        Collections.sort((List<VisitorPermission>) permissions, (left, right) -> Integer.compare(left.getWealthLevel(), right.getWealthLevel()));
    }

    private void parsePermissions(XmlPullParser xpp) {
        try {
            int event = xpp.next();
            for (; ; ) {
                if ("visitor-permissions".equalsIgnoreCase(xpp.getName())) {
                    break;
                }
                // Missing attributes become 0.
                if ((event == XmlPullParser.START_TAG) && (xpp.getName().equalsIgnoreCase("permission"))) {
                    String wealthLevelStr = xpp.getAttributeValue(null, "wealthLevel");
                    String recordNumStr = xpp.getAttributeValue(null, "recordNum");
                    int wealthLevel = 0;
                    int recordNum = 0;
                    if (!TextUtils.isEmpty(wealthLevelStr)) {
                        // A non-numeric value ends parsing at that row; earlier rows are kept and
                        // still sorted.
                        wealthLevel = Integer.parseInt(wealthLevelStr);
                    }
                    if (!TextUtils.isEmpty(recordNumStr)) {
                        recordNum = Integer.parseInt(recordNumStr);
                    }
                    permissions.add(new VisitorPermission(wealthLevel, recordNum));
                }
                event = xpp.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List getPermissions() {
        return permissions;
    }

    /**
     * Returns the first row whose wealth level is strictly above the input, which after sorting is
     * the next tier up: with levels 0, 5 and 10, input 5 gives the 10 row and input 10 gives null.
     */
    @Override
    public VisitorPermission getPermission(int wealthLevel) {
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext()) {
            VisitorPermission visitorPermission = (VisitorPermission) iterator.next();
            if (visitorPermission.getWealthLevel() > wealthLevel) {
                return visitorPermission;
            }
        }
        return null;
    }

    /**
     * Exact match only, returning -1 when no row has this wealth level: with a level-5 row holding
     * recordNum 20, input 5 gives 20 and input 6 gives -1. A repeated level resolves to the first
     * row in sorted order.
     */
    public int getRecordNum(int userWealthLevel) {
        int recordNum = -1;
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext()) {
            VisitorPermission visitorPermission = (VisitorPermission) iterator.next();
            if (visitorPermission.getWealthLevel() == userWealthLevel) {
                recordNum = visitorPermission.getRecordNum();
                break;
            }
        }
        return recordNum;
    }
}
